package com.lanmerix.bluetoothmeasure;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lanmerix.bluetoothmeasure.activity.LoginActivity;
import com.lanmerix.bluetoothmeasure.activity.MainActivity;
import com.lanmerix.bluetoothmeasure.activity.RegisterActivity;
import com.lanmerix.bluetoothmeasure.activity.StartActivity;
import com.lanmerix.bluetoothmeasure.utils.Storage;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import stubs.backend.BackendServer;

/**
 * Base of the job tests: the backend replacement runs once per test JVM on the port the app's base-URL setting
 * names, and the helpers below drive the program's own screens the way a user would, from StartActivity on.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    private static BackendServer server;
    private static final AtomicInteger PHONES = new AtomicInteger();

    protected BackendServer backend;

    @Before
    public void startBackend() {
        synchronized (AppTest.class) {
            if (server == null) server = BackendServer.start(8090);
        }
        backend = server;
    }

    /** Runs the main looper, with real time passing for the network threads, until the condition holds. */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper's clock run on, so delayed tasks (splash timers, animations) fire. */
    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T open(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for the screen that the given one starts next, and opens it. */
    protected static <T extends Activity> T next(Activity from) {
        Intent[] started = new Intent[1];
        waitUntil("a screen started by " + from.getClass().getSimpleName(),
                () -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return open(started[0]);
    }

    /** Starts the program from its launcher as a returning user (the guide already seen). */
    protected MainActivity startApp() {
        String version = BuildConfig.VERSION_NAME;
        new Storage(RuntimeEnvironment.getApplication()).setAppVersion(version);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        idleFor(1600);
        MainActivity main = next(start);
        waitUntil("home page requests", () -> true);
        return main;
    }

    /** Registers a new customer through Mine -> login -> register and is logged in by the app; returns the phone. */
    protected String registerAndLogin(MainActivity main) {
        String phone = String.format("139%08d", PHONES.incrementAndGet());
        click(main.findViewById(R.id.navigate_btn_tab5));
        click(main.findViewById(R.id.info_container));
        LoginActivity login = next(main);
        ((android.widget.CheckBox) login.findViewById(R.id.agree_checkbox)).setChecked(true);
        login.toRegister(null);
        RegisterActivity register = next(login);
        type(register, R.id.phone, phone);
        type(register, R.id.name, "测试用户");
        type(register, R.id.password, "pw123456");
        type(register, R.id.password_check, "pw123456");
        ((android.widget.CheckBox) register.findViewById(R.id.register_checkbox)).setChecked(true);
        click(register.findViewById(R.id.register_button));
        waitUntil("registration", register::isFinishing);
        shadowOf(login).receiveResult(register.getIntent(), Activity.RESULT_OK,
                shadowOf(register).getResultIntent());
        waitUntil("login", login::isFinishing);
        return phone;
    }

    protected static String customerId() {
        return new Storage(RuntimeEnvironment.getApplication()).getCustomerId();
    }

    protected static void click(View view) {
        assertNotNull("view to click", view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The first view under root showing exactly this text, or null. */
    protected static View findText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
