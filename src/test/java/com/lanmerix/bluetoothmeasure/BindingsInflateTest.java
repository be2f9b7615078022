/*
 * Lists the compiled binding classes from the test classpath, inflates each one reflectively with
 * a themed activity's inflater, and gathers every failure so that a single run names all broken
 * layouts.
 */
package com.lanmerix.bluetoothmeasure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Every layout matches its binding class: each binding is inflated through its own
 * inflate(LayoutInflater, ViewGroup, boolean), so a missing id or a view of the wrong type fails.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingsInflateTest {

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set on the activity before create(), so create() and every later inflation
        // use it.
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = controller.create().get();
        LayoutInflater inflater = activity.getLayoutInflater();
        // With attachToParent false the parent only supplies layout params, so it stays empty
        // across all inflations.
        FrameLayout parent = new FrameLayout(activity);

        String pkg = "com.lanmerix.bluetoothmeasure.databinding";
        // The package must exist as a directory of class files; if the resource is missing,
        // getResource returns null.
        File dir = new File(getClass().getClassLoader().getResource(pkg.replace('.', '/')).toURI());
        List<String> failures = new ArrayList<>();
        int count = 0;
        for (String file : dir.list()) {
            // Skips other classes, including nested ones such as XBinding$1.class, which do not
            // end in Binding.class.
            if (!file.endsWith("Binding.class")) {
                continue;
            }
            count++;
            Class<?> binding = Class.forName(pkg + "." + file.replace(".class", ""));
            try {
                // inflate is static, so it is invoked with a null receiver.
                binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                        .invoke(null, inflater, parent, false);
            } catch (Exception e) {
                // Reflection wraps an exception thrown inside inflate in an
                // InvocationTargetException, so its cause is reported; a missing method has no
                // cause and is reported as it is.
                Throwable cause = e.getCause() != null ? e.getCause() : e;
                failures.add(binding.getSimpleName() + ": " + cause);
            }
        }
        // Pins the number of bindings found, so adding or dropping a layout without updating this
        // count also fails.
        assertEquals(97, count);
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }
}
