/*
 * Stand-in for the app's backend, which cannot be reached here: the /rest and .do customer, measurement,
 * hospital, rent and report server, the version-check service and the news source. It is a small local
 * replacement that computes every reply from the request and the stored data. Fixed data the app cannot
 * create (hospitals, areas, rent types, packages, CGM devices, reports, news, the version record) comes
 * from backend-seed.json on the class path; everything else lives in memory for the life of the process.
 */
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.ToNumberPolicy;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

@SuppressWarnings("unchecked")
public class BackendServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Pattern PART_NAME = Pattern.compile("name=\"([^\"]*)\"");
    private static final List<String> INTS = Arrays.asList("gender", "height", "provinceId", "cityId", "countyId",
            "pregnantStatus", "isHighrisk", "level", "pregnancyIn", "pregnancyOut");
    private static final List<String> TEXTS = Arrays.asList("name", "birthday", "idcard", "address", "urgentName",
            "urgentPhone", "medicalHistory", "pregnantTime", "pregnancy", "highriskReason");
    private static final List<String> SUGAR_SLOTS = Arrays.asList("breakfastBefore", "breakfastAfter", "lunchBefore",
            "lunchAfter", "dinnerBefore", "dinnerAfter", "sleepBefore");
    private static final String[] STATUS_NAMES = {"", "备孕中", "怀孕中", "已分娩"};

    private final HttpServer server;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final String base;
    private final Map<String, Object> seed;
    private final Map<String, Map<String, Object>> customers = new LinkedHashMap<>();
    /** Per-customer rows by kind (bloodSugar, target, order, ...), newest first. */
    private final Map<String, List<Map<String, Object>>> tables = new HashMap<>();
    private long nextId = 1;

    private BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        Gson reader = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
        seed = (Map<String, Object>) absolute(reader.fromJson(new InputStreamReader(
                BackendServer.class.getResourceAsStream("/backend-seed.json"), StandardCharsets.UTF_8), Map.class));
        server.createContext("/", this::handle);
        server.setExecutor(pool);
        server.start();
    }

    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("backend stand-in listening on " + s.base);
    }

    // ---- test hooks: data the app cannot create itself ----

    /** Replaces the version the update check reports (seed: "2.39", so no update is offered). */
    public synchronized void setLatestVersion(String appVersion) {
        ((Map<String, Object>) seed.get("version")).put("appVersion", appVersion);
    }

    /** Adds a fetal heart report for the customer, running (no end, no PDF) or finished with a PDF; returns its id. */
    public synchronized long addFetalReport(String customerId, boolean finished) {
        Map<String, Object> r = insert("fetal", customerId);
        r.put("startTime", LocalDateTime.now().minusMinutes(30).format(TIME));
        r.put("endTime", finished ? now() : null);
        r.put("pdfUrl", finished ? base + "/files/fetal-report.pdf" : "");
        return (long) r.get("id");
    }

    /** Moves a rental order to a status ("2" paid, "3" renting from today for its lease days, ...), as payment would. */
    public synchronized void setOrderStatus(String orderCode, String status) {
        for (Map<String, Object> o : table("order")) {
            if (o.get("orderCode").equals(orderCode)) {
                o.put("orderStatus", status);
                if (status.equals("3")) {
                    o.put("startTime", now());
                    o.put("endDate", LocalDate.now().plusDays((int) o.get("leaseDays")).toString());
                }
            }
        }
    }

    // ---- HTTP plumbing ----

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] out;
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> p = new LinkedHashMap<>();
            String method = parseQuery(ex.getRequestURI().getRawQuery(), p);
            parseBody(ex, p);
            Object reply;
            synchronized (this) {
                reply = route(path.endsWith(".do") ? path + "?" + method : path, p);
            }
            if (reply == null) {
                status = 404;
                out = "not found".getBytes(StandardCharsets.UTF_8);
                type = "text/plain; charset=utf-8";
            } else if (reply instanceof byte[]) {
                out = (byte[]) reply;
                type = path.endsWith(".pdf") ? "application/pdf" : path.endsWith(".png") ? "image/png"
                        : "application/vnd.android.package-archive";
            } else if (reply instanceof String) {
                out = ((String) reply).getBytes(StandardCharsets.UTF_8);
                type = "text/html; charset=utf-8";
            } else {
                out = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            status = 500;
            out = GSON.toJson(fail(String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    /** Adds the query parameters to p and returns the bare first key (the .do method name), or "". */
    private static String parseQuery(String query, Map<String, String> p) {
        String method = "";
        if (query == null || query.isEmpty()) return method;
        String[] pairs = query.split("&");
        for (int i = 0; i < pairs.length; i++) {
            int eq = pairs[i].indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pairs[i] : pairs[i].substring(0, eq), StandardCharsets.UTF_8);
            if (i == 0 && eq < 0) method = key;
            p.put(key, eq < 0 ? "" : URLDecoder.decode(pairs[i].substring(eq + 1), StandardCharsets.UTF_8));
        }
        return method;
    }

    /** Adds the JSON, urlencoded or multipart/form-data body fields to p, as strings. */
    private static void parseBody(HttpExchange ex, Map<String, String> p) throws IOException {
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("application/json")) {
            JsonElement json = JsonParser.parseString(body);
            if (!json.isJsonObject()) return;
            json.getAsJsonObject().entrySet().forEach(e -> {
                if (!e.getValue().isJsonNull()) {
                    p.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                }
            });
        } else if (type.startsWith("multipart/form-data")) {
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
            for (String part : body.split(Pattern.quote(boundary))) {
                int head = part.indexOf("\r\n\r\n");
                Matcher m = PART_NAME.matcher(part);
                if (head < 0 || !m.find() || m.start() > head) continue;
                String v = part.substring(head + 4);
                p.put(m.group(1), v.endsWith("\r\n") ? v.substring(0, v.length() - 2) : v);
            }
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            parseQuery(body, p);
        }
    }

    // ---- endpoints ----

    private Object route(String key, Map<String, String> p) throws IOException {
        String cid = p.getOrDefault("customerId", "");
        if (key.startsWith("/rest/") && !key.startsWith("/rest/pubAreaController/") && !key.endsWith("/login")
                && !key.endsWith("/register") && !customers.containsKey(key.endsWith("/update") ? p.get("id") : cid)) {
            return fail("用户不存在");
        }
        Map<String, Object> c = customers.get(cid);
        switch (key) {
            case "/rest/ftCustomerController/login": {
                Map<String, Object> found = byPhone(p.get("phone"));
                if (found == null) return fail("用户不存在");
                if (!found.get("password").equals(p.get("password"))) return fail("密码错误");
                return ok(found.get("id"));
            }
            case "/rest/ftCustomerController/register": {
                if (byPhone(p.get("phone")) != null) return fail("该手机号已注册");
                c = new LinkedHashMap<>();
                String id = String.valueOf(100000 + nextId++);
                c.put("id", id);
                c.put("phone", p.get("phone"));
                c.put("password", p.get("password"));
                for (String k : TEXTS) c.put(k, null);
                for (String k : INTS) c.put(k, 0);
                c.put("prePregnancyWeight", 0.0);
                applyProfile(c, p);
                customers.put(id, c);
                // every new account gets the seeded sample reports
                for (Map<String, Object> r : seedList("reports")) {
                    Map<String, Object> copy = insert("report", id);
                    copy.put("reportType", r.get("reportType"));
                    copy.put("createTime", millis((String) r.get("createTime")));
                    copy.put("updateTime", copy.get("createTime"));
                    copy.put("reportPdfUrl", r.get("reportPdfUrl"));
                }
                return ok(id);
            }
            case "/rest/ftCustomerController/info": {
                Map<String, Object> info = new LinkedHashMap<>(c);
                info.remove("password");
                int status = (int) c.get("pregnantStatus");
                info.put("pregnantStatusName", status >= 1 && status <= 3 ? STATUS_NAMES[status] : "");
                return ok(info);
            }
            case "/rest/ftCustomerController/update":
                c = customers.get(p.get("id"));
                applyProfile(c, p);
                if (!p.containsKey("pregnantTime")) { // pregnancy box unticked: leave pregnancy mode
                    c.put("pregnantTime", null);
                    c.put("pregnancy", null);
                    c.put("pregnantStatus", 0);
                }
                return ok(null);
            case "/rest/ftCustomerController/saveHeight":
                c.put("height", integer(p.get("height")));
                return ok(null);
            case "/rest/ftCustomerController/saveTarget": {
                Map<String, Object> r = upsertToday("target", cid, p.get("targetType"));
                r.put("targetBefore", number(p.get("targetBefore")));
                r.put("targetAfter", number(p.get("targetAfter")));
                return ok(null);
            }
            case "/rest/ftCustomerController/target/list":
                return page(rows("target", cid).stream().filter(r -> r.get("targetType").equals(p.get("targetType")))
                        .collect(Collectors.toList()), p);
            case "/rest/ftCustomerController/saveBloodSugar": {
                Map<String, Object> r = upsertToday("bloodSugar", cid, null);
                for (String k : SUGAR_SLOTS) {
                    if (r.get(k) == null || has(p, k)) r.put(k, number(p.get(k)));
                }
                return ok(null);
            }
            case "/rest/ftCustomerController/saveBloodPressure": {
                Map<String, Object> r = insert("bloodPressure", cid);
                for (String k : Arrays.asList("highPressure", "lowPressure", "heartRate")) r.put(k, integer(p.get(k)));
                return ok(null);
            }
            case "/rest/ftCustomerController/saveWeight": {
                Map<String, Object> r = insert("weight", cid);
                r.put("measuredValue", number(p.get("weight")));
                r.put("bmi", number(p.get("bmi")));
                return ok(null);
            }
            case "/rest/ftCustomerController/saveTemperature":
                insert("temperature", cid).put("measuredValue", number(p.get("temperature")));
                return ok(null);
            case "/rest/ftCustomerController/bloodSugar/list":
            case "/rest/ftCustomerController/bloodPressure/list":
            case "/rest/ftCustomerController/weight/list":
            case "/rest/ftCustomerController/temperature/list":
            case "/rest/ftfetalheartReportController/list":
                return page(rows(kindOf(key), cid), p);
            case "/rest/ftCustomerController/bloodSugar/findlast":
            case "/rest/ftCustomerController/bloodPressure/findlast":
            case "/rest/ftCustomerController/weight/findlast":
            case "/rest/ftCustomerController/temperature/findlast": {
                List<Map<String, Object>> rows = rows(kindOf(key), cid);
                return ok(rows.isEmpty() ? null : rows.get(0));
            }
            case "/rest/ftfetalheartReportController/end": {
                long id = (long) Double.parseDouble(p.getOrDefault("reportId", "-1"));
                for (Map<String, Object> r : rows("fetal", cid)) {
                    if ((long) r.get("id") == id) {
                        r.put("endTime", now());
                        r.put("updateTime", now());
                        return ok(null);
                    }
                }
                return fail("报告不存在");
            }
            case "/rest/ftHospitalController/findHospitalByCustomerId": {
                Map<String, Object> h = byId("hospitals", c.get("hospitalId"));
                Map<String, Object> reply = ok(h);
                if (h == null) {
                    reply.put("code", 0);
                    reply.put("message", "未绑定医院");
                }
                return reply;
            }
            case "/rest/pubAreaController/list":
                return page(seedList("areas").stream().filter(a -> String.valueOf(a.get("parentId"))
                        .equals(p.getOrDefault("parentId", "0"))).collect(Collectors.toList()), p);
            case "/ftCustomerController.do?cancellation": {
                String id = p.getOrDefault("id", "");
                if (customers.remove(id) == null) return map("success", false, "msg", "用户不存在");
                tables.values().forEach(rows -> rows.removeIf(r -> id.equals(r.get("customerId"))));
                return map("success", true, "msg", "注销成功");
            }
            case "/departController.do?hospationqueryList": {
                String city = p.getOrDefault("cityId", "");
                return map("code", 1, "msg", "成功", "resultList", seedList("hospitals").stream()
                        .filter(h -> city.isEmpty() || String.valueOf(h.get("cityId")).equals(city))
                        .collect(Collectors.toList()));
            }
            case "/ftCustomerJaundiceController.do?savejaundiceinfo": {
                if (c == null) return map("success", false, "message", "用户不存在");
                Double value;
                try {
                    value = Double.parseDouble(p.getOrDefault("measuredValue", ""));
                } catch (NumberFormatException e) {
                    return map("success", false, "message", "黄疸值格式错误");
                }
                Map<String, Object> r = insert("jaundice", cid);
                r.put("measuredValue", value);
                r.put("remark", p.getOrDefault("remark", ""));
                r.put("createTime", has(p, "createTime") ? millis(p.get("createTime")) : System.currentTimeMillis());
                r.put("updateTime", has(p, "updateTime") ? millis(p.get("updateTime")) : System.currentTimeMillis());
                return map("success", true, "message", "成功");
            }
            case "/ftCustomerJaundiceController.do?queryList": {
                List<Map<String, Object>> rows = new ArrayList<>(rows("jaundice", cid));
                rows.sort(Comparator.comparing(r -> -(long) r.get("createTime")));
                return map("data", pageOf(rows, p, "100"));
            }
            case "/ftDeviceRenttypeController.do?queryList":
                return map("list", seedList("rentTypes").stream().filter(t -> !has(p, "isdisable")
                        || String.valueOf(t.get("isdisable")).equals(p.get("isdisable"))).collect(Collectors.toList()));
            case "/ftPackageController.do?queryList": {
                String type = p.getOrDefault("rentTypeId", "");
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> pkg : seedList("packages")) {
                    if (!type.isEmpty() && !pkg.get("rentTypeId").equals(type)) continue;
                    Map<String, Object> row = new LinkedHashMap<>(pkg);
                    row.put("hospitalName", byId("hospitals", pkg.get("hospitalId")).get("hospitalName"));
                    list.add(row);
                }
                return map("data", list);
            }
            case "/ftRentOrderController.do?saveOrUpdateOrder":
                return saveOrder(p);
            case "/ftRentOrderController.do?queryList": {
                String status = p.getOrDefault("orderStatus", "");
                List<Map<String, Object>> rows = rows("order", cid).stream()
                        .filter(o -> status.isEmpty() || o.get("orderStatus").equals(status)).collect(Collectors.toList());
                return map("data", pageOf(rows, p, "15"));
            }
            case "/xueTang.do?getOnlyCgmDataByDeviceSnAndTime":
                return cgm(p.getOrDefault("deviceSn", ""));
            case "/api.do?reportQueryList": {
                String type = p.getOrDefault("reporttype", "");
                List<Map<String, Object>> rows = rows("report", p.getOrDefault("coustomid", "")).stream()
                        .filter(r -> type.isEmpty() || String.valueOf(r.get("reportType")).equals(type))
                        .sorted(Comparator.comparing(r -> -(long) r.get("createTime"))).collect(Collectors.toList());
                return map("code", 1, "msgbox", "成功", "data", rows);
            }
            case "/api/app/version/getLastVersion":
                return map("status", 0, "msg", "success", "data", seed.get("version"));
            case "/index.php":
                return news(p.getOrDefault("id", ""));
            case "/news":
                for (Map<String, Object> n : seedList("news")) {
                    if (String.valueOf(n.get("id")).equals(p.get("id"))) {
                        return "<html><head><meta charset=\"utf-8\"><title>" + n.get("shytitle") + "</title></head><body><h3>"
                                + n.get("shytitle") + "</h3><p>" + n.get("date") + "</p><p>" + n.get("content") + "</p></body></html>";
                    }
                }
                return null;
            default:
                return key.startsWith("/files/") ? file(key.substring(7)) : null;
        }
    }

    private Map<String, Object> saveOrder(Map<String, String> p) {
        Map<String, Object> pkg = byId("packages", p.get("leasepkgId"));
        Map<String, Object> hospital = byId("hospitals", p.get("hospitalId"));
        if (pkg == null || hospital == null) return map("success", false, "msg", "套餐或医院不存在");
        // orders carry no customerId: they are linked to the customer through the mobile number
        Map<String, Object> c = byPhone(p.get("mobile"));
        Map<String, Object> o = insert("order", c == null ? null : (String) c.get("id"));
        o.putAll(p);
        o.keySet().removeAll(Arrays.asList("saveOrUpdateOrder", "app"));
        o.put("orderCode", "ZL" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + o.get("id"));
        o.put("orderStatus", "1");
        o.put("leasepkgName", pkg.get("packageName"));
        o.put("hospitalName", hospital.get("hospitalName"));
        o.put("payTotal", integer(p.get("totalAmount")));
        o.put("leaseDays", has(p, "leaseDays") ? integer(p.get("leaseDays")) : ((Number) pkg.get("tenancy")).intValue());
        o.put("beginDate", o.get("createTime"));
        o.put("startTime", "");
        o.put("endDate", "");
        if (c != null) c.put("hospitalId", hospital.get("id"));
        return map("success", true, "msg", "成功", "orderCode", o.get("orderCode"));
    }

    /** CGM readings of the last 24 h, computed from the device's seeded baseline, amplitude and interval. */
    private Map<String, Object> cgm(String sn) {
        for (Map<String, Object> d : seedList("cgmDevices")) {
            if (!d.get("deviceSn").equals(sn)) continue;
            long step = ((Number) d.get("intervalMinutes")).longValue() * 60;
            long now = System.currentTimeMillis() / 1000;
            List<Map<String, Object>> records = new ArrayList<>();
            for (long t = now - now % step; t > now - 24 * 3600; t -= step) {
                double v = ((Number) d.get("baseline")).doubleValue() + ((Number) d.get("amplitude")).doubleValue() * Math.sin(2 * Math.PI * (t % 86400) / 86400.0);
                String time = LocalDateTime.ofInstant(Instant.ofEpochSecond(t), ZoneId.systemDefault()).format(TIME);
                records.add(map("fkUser", d.get("fkUser"), "deviceSn", sn, "eventData", Math.round(v * 10) / 10.0,
                        "eventType", (t / step) % 12 == 0 ? 8 : 7, "createTime", time, "deviceTime", time));
            }
            List<Object> data = new ArrayList<>();
            data.add(map("deviceSn", sn, "grantTime", d.get("grantTime"), "cgmRecords", records));
            return map("code", 200, "msg", "成功", "data", data);
        }
        return map("code", 200, "msg", "暂无数据", "data", null);
    }

    /** News of one category as an object of objects keyed "0", "1", ..., newest first. */
    private Map<String, Object> news(String category) {
        Map<String, Object> out = new LinkedHashMap<>();
        seedList("news").stream().filter(n -> String.valueOf(n.get("catid")).equals(category))
                .sorted(Comparator.comparing(n -> -millis((String) n.get("date")))).forEach(n -> out.put(
                String.valueOf(out.size()), map("id", String.valueOf(n.get("id")), "catid", category,
                        "shytitle", n.get("shytitle"), "inputtime", String.valueOf(millis((String) n.get("date")) / 1000),
                        "thumb", base + "/files/news-" + n.get("id") + ".png", "url", base + "/news?id=" + n.get("id"))));
        return out;
    }

    /** Files handed out by URL: any *.pdf is a one-page report, *.png a placeholder image, *.apk the update. */
    private static byte[] file(String name) throws IOException {
        if (name.endsWith(".pdf")) return pdf(name);
        if (name.endsWith(".apk")) return ("stand-in update package " + name).getBytes(StandardCharsets.UTF_8);
        if (!name.endsWith(".png")) return null;
        BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 256; i++) img.setRGB(i % 16, i / 16, 0x4A90E2);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        return png.toByteArray();
    }

    private static byte[] pdf(String title) {
        String text = "BT /F1 14 Tf 30 100 Td (Report " + title.replaceAll("[()\\\\]", "") + ") Tj ET";
        String[] objects = {"<</Type/Catalog/Pages 2 0 R>>", "<</Type/Pages/Kids[3 0 R]/Count 1>>",
                "<</Type/Page/Parent 2 0 R/MediaBox[0 0 300 200]/Resources<</Font<</F1 5 0 R>>>>/Contents 4 0 R>>",
                "<</Length " + text.length() + ">>stream\n" + text + "\nendstream",
                "<</Type/Font/Subtype/Type1/BaseFont/Helvetica>>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<</Size 6/Root 1 0 R>>\nstartxref\n").append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    // ---- store helpers ----

    private List<Map<String, Object>> table(String kind) {
        return tables.computeIfAbsent(kind, k -> new ArrayList<>());
    }

    private List<Map<String, Object>> rows(String kind, String cid) {
        return table(kind).stream().filter(r -> cid.equals(r.get("customerId"))).collect(Collectors.toList());
    }

    /** A new row for the customer, put first (newest first). */
    private Map<String, Object> insert(String kind, String cid) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("id", nextId++);
        r.put("customerId", cid);
        r.put("createTime", now());
        r.put("updateTime", now());
        table(kind).add(0, r);
        return r;
    }

    /** Today's row of the customer (and target type), created if missing. */
    private Map<String, Object> upsertToday(String kind, String cid, String targetType) {
        for (Map<String, Object> r : rows(kind, cid)) {
            if (((String) r.get("createTime")).startsWith(LocalDate.now().toString())
                    && (targetType == null || targetType.equals(r.get("targetType")))) {
                r.put("updateTime", now());
                return r;
            }
        }
        Map<String, Object> r = insert(kind, cid);
        if (targetType != null) r.put("targetType", targetType);
        return r;
    }

    private void applyProfile(Map<String, Object> c, Map<String, String> p) {
        for (String k : TEXTS) if (p.containsKey(k)) c.put(k, p.get(k));
        for (String k : INTS) if (p.containsKey(k)) c.put(k, integer(p.get(k)));
        if (p.containsKey("prePregnancyWeight")) c.put("prePregnancyWeight", number(p.get("prePregnancyWeight")));
    }

    private Map<String, Object> byPhone(String phone) {
        return customers.values().stream().filter(c -> c.get("phone").equals(phone)).findFirst().orElse(null);
    }

    private Map<String, Object> byId(String seedKey, Object id) {
        return seedList(seedKey).stream().filter(r -> r.get("id").equals(id)).findFirst().orElse(null);
    }

    private List<Map<String, Object>> seedList(String key) {
        return (List<Map<String, Object>>) seed.get(key);
    }

    private static String kindOf(String key) {
        return key.startsWith("/rest/ftfetal") ? "fetal" : key.split("/")[3];
    }

    /** Seed paths under /files/ become absolute URLs of this server. */
    private Object absolute(Object o) {
        if (o instanceof String && ((String) o).startsWith("/files/")) return base + o;
        if (o instanceof Map) ((Map<String, Object>) o).replaceAll((k, v) -> absolute(v));
        if (o instanceof List) ((List<Object>) o).replaceAll(this::absolute);
        return o;
    }

    private static boolean has(Map<String, String> p, String k) {
        return p.get(k) != null && !p.get(k).isEmpty();
    }

    private static double number(String v) {
        return v == null || v.isEmpty() ? 0 : Double.parseDouble(v);
    }

    private static int integer(String v) {
        return (int) number(v);
    }

    private static long millis(String time) {
        return LocalDateTime.parse(time, TIME).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private static Map<String, Object> page(List<Map<String, Object>> rows, Map<String, String> p) {
        int size = has(p, "pageSize") ? integer(p.get("pageSize")) : rows.size();
        int from = Math.min(rows.size(), (Math.max(1, integer(p.get("pageNo"))) - 1) * size);
        return ok(map("data", rows.subList(from, Math.min(rows.size(), from + size)), "total", rows.size()));
    }

    /** One page of a .do list query: pageIndex counts from 1, everyPage rows each. */
    private static List<Map<String, Object>> pageOf(List<Map<String, Object>> rows, Map<String, String> p, String everyPage) {
        int size = (int) number(p.getOrDefault("everyPage", everyPage));
        int from = ((int) number(p.getOrDefault("pageIndex", "1")) - 1) * size;
        return rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size()));
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static Map<String, Object> ok(Object data) {
        return map("respCode", "0", "ok", true, "code", 1, "message", "成功", "data", data);
    }

    private static Map<String, Object> fail(String message) {
        return map("respCode", "1", "ok", false, "code", 0, "message", message, "data", null);
    }
}
