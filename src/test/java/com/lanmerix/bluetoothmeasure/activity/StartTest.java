/*
 * Covers the launch screen's routing. On the first run it opens the guide at once and records the
 * app version. On later runs it opens the home screen only after a delay of more than one second
 * and at most 1.6 seconds. Recreating the launch screen during that delay must still yield a
 * single home start. The home screen must show its four tab labels and hold a customer id after
 * registering.
 */
package com.lanmerix.bluetoothmeasure.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lanmerix.bluetoothmeasure.AppTest;
import com.lanmerix.bluetoothmeasure.BuildConfig;
import com.lanmerix.bluetoothmeasure.utils.Storage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

public class StartTest extends AppTest {

    @Test
    public void firstRunOpensTheGuideAndALaterOneTheHomeAfterTheDelay() {
        // No clock advance is needed: the guide intent is already queued when setup returns.
        StartActivity first = Robolectric.buildActivity(StartActivity.class).setup().get();
        Intent guide = shadowOf(first).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());

        Storage storage = new Storage(RuntimeEnvironment.getApplication());
        // The first launch stores the current version name, and the test relies on that stored
        // value to make the next launch a later run.
        assertEquals(BuildConfig.VERSION_NAME, storage.getAppVersion());
        StartActivity later = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Nothing is started at 1000 ms but something is by 1600 ms, which brackets the delay
        // between the two.
        idleFor(1000);
        assertNull(shadowOf(later).getNextStartedActivity());
        idleFor(600);
        Intent main = shadowOf(later).getNextStartedActivity();
        assertNotNull(main);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }

    @Test
    public void aTurnDuringTheDelayOpensTheHomeOnlyOnce() {
        Robolectric.buildActivity(StartActivity.class).setup();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // The first launch's guide intent is cleared, so the queue holds only what the later
        // launch starts.
        app.clearNextStartedActivities();
        // recreate() destroys and rebuilds the activity while its delay is pending; both instances
        // could schedule the home start, yet exactly one intent may appear.
        Robolectric.buildActivity(StartActivity.class).setup().recreate();
        idleFor(1600);
        assertEquals(MainActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
        assertNull(app.getNextStartedActivity());
    }

    @Test
    public void homeShowsItsFourTabs() {
        MainActivity main = startApp();
        for (String tab : new String[]{"首页", "健康监护", "健康资讯", "我的"}) {
            assertNotNull(tab, findText(main.getWindow().getDecorView(), tab));
        }
        registerAndLogin(main);
        // A non-empty customer id shows that registration left a logged-in account.
        assertEquals(false, customerId().isEmpty());
    }
}
