/*
 * Extracts every AAR under target/aar-files, copies its jar classes into the class output folder
 * and records each file written, then gathers the library res folders and packages to hand to a
 * single aapt run. Class files of the previous run are deleted first, using the per-scope lists
 * that this run rewrites, so each run starts from a class output without earlier AAR classes.
 * Test-scope AARs go only through the class step. Resource folders are edited in place by
 * rewriteRes before aapt reads them. The aapt command line is built from the project folders plus
 * the collected lists, and a non-zero aapt exit ends the build with the same code.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step run by exec-maven-plugin (java build/AarTool.java basedir target frameworkRes appPackage).
 * Maven can't unpack AARs, so this unzips those copied to target/aar-files/scope, puts their
 * classes on the class path (target/classes, or target/test-classes for test scope), rewrites the
 * few library resource forms that Debian's aapt v1 rejects, and runs aapt once to make R for the
 * app and each library package, and the resource apk Robolectric loads.
 */
public class AarTool {
    /**
     * Arguments are positional: project base dir, target dir, framework android.jar path for -I,
     * and the app package that is kept out of --extra-packages.
     */
    public static void main(String[] args) throws Exception {
        Path project = Paths.get(args[0]);
        Path target = Paths.get(args[1]);
        String frameworkRes = args[2];
        String appPackage = args[3];
        Path aarFiles = target.resolve("aar-files");
        Path aarDir = target.resolve("aar");

        // resDirs is in sorted AAR order; packages is a TreeSet, so duplicates collapse and the
        // --extra-packages list is sorted; extracted maps "main" and "test" to the class files
        // written for that scope.
        List<Path> resDirs = new ArrayList<>();
        Set<String> packages = new TreeSet<>();
        Map<String, List<String>> extracted = new HashMap<>();
        // Deleting last run's files before extracting means a class from an AAR that was removed
        // or changed does not stay behind in target/classes.
        for (String kind : List.of("main", "test")) {
            Path list = target.resolve("aar-classes-" + kind + ".txt");
            if (Files.exists(list)) {
                for (String f : Files.readAllLines(list)) Files.deleteIfExists(Paths.get(f));
            }
            extracted.put(kind, new ArrayList<>());
        }

        List<Path> aars = new ArrayList<>();
        if (Files.isDirectory(aarFiles)) {
            try (Stream<Path> s = Files.walk(aarFiles)) {
                // Sorting makes the order of -S folders and of extraction the same on every run.
                s.filter(p -> p.toString().endsWith(".aar")).sorted().forEach(aars::add);
            }
        }
        for (Path aar : aars) {
            // The scope is the AAR's parent folder name: target/aar-files/test/x.aar gives "test",
            // and any other name is treated as main.
            String scope = aar.getParent().getFileName().toString();
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path out = aarDir.resolve(scope).resolve(name);
            unzip(aar, out);
            boolean test = scope.equals("test");
            Path classesOut = target.resolve(test ? "test-classes" : "classes");
            List<Path> jars = new ArrayList<>();
            if (Files.exists(out.resolve("classes.jar"))) jars.add(out.resolve("classes.jar"));
            if (Files.isDirectory(out.resolve("libs"))) {
                try (Stream<Path> s = Files.list(out.resolve("libs"))) {
                    s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add);
                }
            }
            for (Path jar : jars) extractClasses(jar, classesOut, extracted.get(test ? "test" : "main"));
            if (test) continue;
            Path res = out.resolve("res");
            boolean hasRes = Files.isDirectory(res) && hasFiles(res);
            Path rtxt = out.resolve("R.txt");
            // An empty R.txt counts as no R, so such an AAR adds a package only if it has resource
            // files.
            boolean hasR = Files.exists(rtxt) && Files.size(rtxt) > 0;
            if (hasRes) {
                rewriteRes(res);
                resDirs.add(res);
            }
            if (hasRes || hasR) {
                String pkg = manifestPackage(out.resolve("AndroidManifest.xml"));
                // A manifest without a package attribute adds nothing.
                if (pkg != null && !pkg.equals(appPackage)) packages.add(pkg);
            }
        }
        // Both lists are written even when empty, so the next run deletes exactly what this run
        // wrote.
        for (String kind : List.of("main", "test")) {
            Files.createDirectories(target);
            Files.write(target.resolve("aar-classes-" + kind + ".txt"), extracted.get(kind));
        }

        Path gen = target.resolve("generated-sources/aapt");
        Path android = target.resolve("android");
        Files.createDirectories(gen);
        Files.createDirectories(android);
        // -f overwrites outputs, -m creates package folders under the -J output, and
        // --auto-add-overlay lets the extra -S folders add resources the app's folder does not
        // define.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", project.resolve("src/main/AndroidManifest.xml").toString(), "-I", frameworkRes,
                "-S", project.resolve("src/main/res").toString()));
        for (Path r : resDirs) {
            cmd.add("-S");
            cmd.add(r.toString());
        }
        Path assets = project.resolve("src/main/assets");
        if (Files.isDirectory(assets)) {
            cmd.add("-A");
            cmd.add(assets.toString());
        }
        if (!packages.isEmpty()) {
            cmd.add("--extra-packages");
            cmd.add(String.join(":", packages));
        }
        cmd.addAll(List.of("-J", gen.toString(), "-F", android.resolve("resources.ap_").toString()));
        // The full command is saved beside the output so it can be run again by hand.
        Files.writeString(android.resolve("aapt-command.txt"), String.join(" ", cmd));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        int rc = p.waitFor();
        // Exiting with aapt's code makes the Maven step fail.
        if (rc != 0) {
            System.err.println("aapt failed: " + String.join(" ", cmd));
            System.exit(rc);
        }
    }

    /**
     * Empty subfolders do not count; only a regular file at any depth makes this true.
     */
    static boolean hasFiles(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) {
            return s.anyMatch(Files::isRegularFile);
        }
    }

    static void unzip(Path zip, Path out) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // An entry whose normalized path leaves out, such as "../x", is skipped.
                Path f = out.resolve(e.getName()).normalize();
                if (!f.startsWith(out)) continue;
                if (e.isDirectory()) {
                    Files.createDirectories(f);
                } else {
                    Files.createDirectories(f.getParent());
                    // Copying from the ZipInputStream reads only the current entry's bytes.
                    Files.copy(in, f, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    static void extractClasses(Path jar, Path out, List<String> written) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(jar))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                String n = e.getName();
                // Because && binds tighter than ||, this skips every folder entry and, only under
                // META-INF/, the manifest and signature files; other META-INF files are copied.
                if (e.isDirectory() || n.startsWith("META-INF/") && (n.endsWith("MANIFEST.MF")
                        || n.endsWith(".SF") || n.endsWith(".RSA") || n.endsWith(".DSA"))) continue;
                Path f = out.resolve(n).normalize();
                if (!f.startsWith(out)) continue;
                Files.createDirectories(f.getParent());
                Files.copy(in, f, StandardCopyOption.REPLACE_EXISTING);
                // The path is recorded so the next run can delete it.
                written.add(f.toString());
            }
        }
    }

    static String manifestPackage(Path manifest) throws IOException {
        if (!Files.exists(manifest)) return null;
        // A plain text search: the first package="..." anywhere in the file wins, comments
        // included.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    /** Rewrites library resource forms that aapt v1 rejects into equivalent ones it accepts. */
    static void rewriteRes(Path res) throws IOException {
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) {
            files = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList());
        }
        for (Path f : files) {
            String text = new String(Files.readAllBytes(f), StandardCharsets.UTF_8);
            // The parent folder name, such as "values-v21" or "layout", decides which rewrite
            // applies.
            String dir = f.getParent().getFileName().toString();
            String n;
            if (dir.startsWith("values")) {
                // For example <id name="x"/> becomes <item type="id" name="x"/>, and <attr
                // format="color" name="android:textColor" becomes <attr name="android:textColor"
                // with either attribute order; attrs outside the android: namespace keep their
                // format.
                n = text.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                        .replaceAll("<attr\\s+format=\"[^\"]*\"\\s+name=\"(android:[^\"]+)\"", "<attr name=\"$1\"")
                        .replaceAll("<attr\\s+name=\"(android:[^\"]+)\"\\s+format=\"[^\"]*\"", "<attr name=\"$1\"");
            } else {
                // Outside values folders each "@id/x" reference becomes "@+id/x", which also
                // declares the id.
                n = text.replace("\"@id/", "\"@+id/");
            }
            // Files are rewritten only when something changed.
            if (!n.equals(text)) Files.write(f, n.getBytes(StandardCharsets.UTF_8));
        }
    }
}
