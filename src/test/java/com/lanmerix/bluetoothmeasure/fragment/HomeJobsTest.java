/*
 * Drives the home and news tabs of a started MainActivity through Robolectric, using AppTest
 * helpers to click, pull to refresh, wait and post records straight to the backend. Readings are
 * saved through the backend's save endpoints, and the home cards show them only after a resume or
 * a pull on the refresh layout, so each test posts first and then refreshes. The binding lookup
 * and the logout helper are shared by the tests. One binding reference is kept across login and
 * logout, so checks made after logout read the same views again.
 */
package com.lanmerix.bluetoothmeasure.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanmerix.bluetoothmeasure.AppTest;
import com.lanmerix.bluetoothmeasure.R;
import com.lanmerix.bluetoothmeasure.activity.BloodPressureHistoryActivity;
import com.lanmerix.bluetoothmeasure.activity.MainActivity;
import com.lanmerix.bluetoothmeasure.activity.MorePregnancyTipActivity;
import com.lanmerix.bluetoothmeasure.activity.MotherShouldKnowActivity;
import com.lanmerix.bluetoothmeasure.activity.WebViewActivity;
import com.lanmerix.bluetoothmeasure.databinding.FragmentHealthyNewsBinding;
import com.lanmerix.bluetoothmeasure.databinding.FragmentMainBinding;

import org.junit.Test;

import java.time.LocalDate;

/** J1 home dashboard, J2 pregnancy status and weekly tip, J27 health news. */
public class HomeJobsTest extends AppTest {
    /**
     * Returns the binding of the fragment hosted at main_fragment; the cast fails if another
     * fragment type sits there.
     */
    private static FragmentMainBinding home(MainActivity main) {
        return ((MainFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_fragment)).getFragmentBinding();
    }

    /**
     * Every view passed here must be a TextView, or the cast throws.
     */
    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** Mine -> 退出登录 -> 确定, back to the home tab. */
    private static void logout(MainActivity main) {
        // Tab 5 is opened first because the settings list belongs to the Mine fragment. Row 0 of
        // its third list opens the confirmation dialog, taken as the newest dialog, and its
        // confirm button is found by its text. Going back to tab 1 makes the home views the
        // visible ones again.
        click(main.findViewById(R.id.navigate_btn_tab5));
        clickRow(((MineFragment) main.getSupportFragmentManager().findFragmentById(R.id.mine_fragment))
                .getFragmentBinding().settingList3, 0);
        click(findText(latestDialog().getWindow().getDecorView(), "确定"));
        click(main.findViewById(R.id.navigate_btn_tab1));
    }

    @Test
    public void homeShowsLatestReadingsWithRatingsNewsAndHistoryBehindLogin() {
        MainActivity main = startApp();
        FragmentMainBinding home = home(main);
        // Before any login the cards show placeholder dashes, and the pressure history link toasts
        // the login prompt instead of opening a screen.
        assertEquals("---", text(home.ssy));
        assertEquals("--", text(home.sugarResult));
        assertEquals("--", text(home.tvMotherStatus));
        click(home.morePressureData);
        assertEquals("请先登录", latestToast());
        assertEquals(3, home.bannerView.getAdapter().getCount());
        // Idling 7000 ms of looper time shows that the 3-page banner does not advance by itself.
        idleFor(7000);
        assertEquals("the banner moves only when swiped", 0, home.bannerView.getCurrentItem());

        // 5 of the 6 news of category 5, newest first; a tap opens its page
        waitUntil("home news", () -> home.listView.getCount() == 5);
        // The WebView of the started WebViewActivity must have loaded the server base URL followed
        // by /news?id=102.
        clickRow(home.listView, 1);
        WebViewActivity web = next(main);
        assertEquals(main.getString(R.string.server_base_url) + "/news?id=102",
                shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());

        registerAndLogin(main);
        // Builds the customerId JSON member once; each post below wraps it with the record's own
        // fields.
        String id = "\"customerId\":\"" + customerId() + "\"";
        // Posting directly to the backend stores readings without the measuring screens; the
        // fragment only learns of them on the resume that follows.
        post("/rest/ftCustomerController/saveBloodPressure", "{" + id + ",\"highPressure\":150,\"lowPressure\":95,\"heartRate\":72}");
        post("/rest/ftCustomerController/saveBloodSugar", "{" + id + ",\"breakfastBefore\":5.0,\"lunchAfter\":11.2}");
        post("/rest/ftCustomerController/saveTarget", "{" + id + ",\"targetType\":\"cholesterol\",\"targetBefore\":4.5,\"targetAfter\":0}");
        post("/rest/ftCustomerController/saveTarget", "{" + id + ",\"targetType\":\"uricacid\",\"targetBefore\":380.6,\"targetAfter\":0}");
        post("/rest/ftCustomerController/saveHeight", "{" + id + ",\"height\":175}");
        post("/rest/ftCustomerController/saveWeight", "{" + id + ",\"weight\":70,\"bmi\":0}");
        resume(main);
        // The loads finish asynchronously, so the test waits until every card has left its
        // placeholder. resultBmi shows the weight with a Kg suffix, while weightResult carries the
        // BMI.
        waitUntil("home cards", () -> text(home.resultBmi).equals("70.0Kg") && !text(home.ssy).equals("---")
                && !text(home.sugarResult).equals("--") && !text(home.fatResult).equals("--") && !text(home.niaosuanResult).equals("--"));
        assertEquals("150", text(home.ssy));
        assertEquals("95", text(home.szy));
        assertEquals("72", text(home.xl));
        // 150/95 falls in the 140-159 and 90-99 bands, so both sides read as slightly high.
        assertEquals("略微偏高", text(home.resultL));
        assertEquals("略微偏高", text(home.resultR));
        assertEquals(LocalDate.now().toString(), text(home.pressureDate));
        assertEquals(View.GONE, home.pressureNoRecordToday.getVisibility());
        // Of today's two slots, lunchAfter 11.2 comes after breakfastBefore 5.0 and is the one
        // shown; it is above the after-meal limit of 10, hence high.
        assertEquals("11.2", text(home.sugarResult));
        assertEquals("(偏高)", text(home.sugarLowHigh));
        // With a record today the sugar hint is INVISIBLE rather than GONE like the pressure hint,
        // so it still takes up its space in the layout.
        assertEquals(View.INVISIBLE, home.sugarNoRecordToday.getVisibility());
        assertEquals("4.5", text(home.fatResult));
        assertEquals("(正常)", text(home.fatLowHigh));
        // 380.6 is shown as 380, so the uric acid value is cut to an integer rather than rounded
        // to 381.
        assertEquals("380", text(home.niaosuanResult));
        assertEquals("(偏高)", text(home.niaosuanLowHigh));
        // BMI from 70 kg at 175 cm: 70 / 1.75² = 70 / 3.0625 ≈ 22.86, shown with one decimal as
        // 22.9.
        assertEquals("BMI：22.9", text(home.weightResult));

        // Once logged in, the same link starts BloodPressureHistoryActivity instead of toasting.
        click(home.morePressureData);
        assertEquals(BloodPressureHistoryActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // After logout the cards fall back to their placeholders, and resultBmi shows its BMI
        // label again.
        logout(main);
        assertEquals("---", text(home.ssy));
        assertEquals("--", text(home.sugarResult));
        assertEquals("BMI", text(home.resultBmi));
    }

    @Test
    public void pressureAndSugarRatingsFollowTheirBands() {
        MainActivity main = startApp();
        FragmentMainBinding home = home(main);
        registerAndLogin(main);
        // Logging in and resuming first gives the fragment a customer, so each later pull reloads
        // that customer's latest values.
        resume(main);
        String id = "\"customerId\":\"" + customerId() + "\"";
        // systolic, diastolic, expected ratings
        Object[][] pressures = {{89, 59, "偏低", "偏低"}, {90, 60, "正常", "正常"}, {139, 89, "正常", "正常"},
                {140, 90, "略微偏高", "略微偏高"}, {159, 99, "略微偏高", "略微偏高"}, {160, 100, "中度偏高", "中度偏高"},
                {179, 109, "中度偏高", "中度偏高"}, {180, 110, "重度偏高", "重度偏高"}};
        // Each pair sits on the edge of a band: below 90/60 is low, up to 139/89 normal, up to
        // 159/99 slightly high, up to 179/109 moderately high, and from 180/110 severely high.
        // Each post is a new reading, and the pull reloads it before the check.
        for (Object[] p : pressures) {
            post("/rest/ftCustomerController/saveBloodPressure", "{" + id + ",\"highPressure\":" + p[0]
                    + ",\"lowPressure\":" + p[1] + ",\"heartRate\":70}");
            pull(home.refreshLayout);
            assertEquals(p[0] + "/" + p[1], text(home.ssy) + "/" + text(home.szy));
            // The failure message names the reading, so a broken band shows which pair failed.
            assertEquals(p[0] + "/" + p[1], p[2] + "/" + p[3], text(home.resultL) + "/" + text(home.resultR));
        }
        // today's slots, the latest non-zero one shown: before meals 3.9-7.2, after meals and bedtime 3.9-10
        String[][] sugars = {{"\"breakfastBefore\":3.8", "3.8 (偏低)"}, {"\"breakfastBefore\":3.9", "3.9 (正常)"},
                {"\"breakfastBefore\":7.2", "7.2 (正常)"}, {"\"breakfastBefore\":7.3", "7.3 (偏高)"},
                {"\"breakfastAfter\":10.0", "10.0 (正常)"}, {"\"dinnerBefore\":7.5", "7.5 (偏高)"},
                {"\"breakfastAfter\":3.5", "7.5 (偏高)"}, {"\"sleepBefore\":10.1", "10.1 (偏高)"},
                {"\"sleepBefore\":0", "7.5 (偏高)"}};
        // Posts add to today's slots, so values build up. After dinnerBefore 7.5, a new
        // breakfastAfter 3.5 is not shown because dinner comes later in the day. sleepBefore 0
        // drops the display back to 7.5 because zero slots are skipped.
        for (String[] s : sugars) {
            post("/rest/ftCustomerController/saveBloodSugar", "{" + id + "," + s[0] + "}");
            pull(home.refreshLayout);
            // s[0] is the failure message, naming the slot that was just posted.
            assertEquals(s[0], s[1], text(home.sugarResult) + " " + text(home.sugarLowHigh));
        }
    }

    @Test
    public void pregnancyWeekPicksItsTipAndBothStatusesOpenTheirScreensBehindLogin() {
        MainActivity main = startApp();
        FragmentMainBinding home = home(main);
        registerAndLogin(main);
        String pregnant = "\"pregnantStatus\":2,\"pregnantTime\":\"" + LocalDate.now().minusWeeks(10) + "\"";
        // Sets gender 2 and a pregnancy start exactly ten weeks before today, so the card must
        // report week 10.
        post("/rest/ftCustomerController/update", "{\"id\":\"" + customerId() + "\",\"gender\":2," + pregnant + "}");
        resume(main);
        // The status arrives with the resume's asynchronous load, hence the wait.
        waitUntil("pregnancy status", () -> text(home.tvMotherStatus).equals("怀孕中"));
        assertEquals("孕10周：主要器官开始形成", text(home.tvBabyStatus));

        // Tapping the mother status opens the weekly tip for the same week; its caution section is
        // hidden for week 10.
        click(home.tvMotherStatus);
        MorePregnancyTipActivity tip = next(main);
        assertEquals("10周孕期提示", text(tip, R.id.tip_title));
        assertEquals("孕10周，主要器官开始形成。", text(tip, R.id.tip_content));
        assertEquals(View.GONE, tip.findViewById(R.id.week_caution_title).getVisibility());

        // Tapping the baby status opens the must-know screen, which repeats the status and shows
        // its advice.
        click(home.tvBabyStatus);
        MotherShouldKnowActivity know = next(main);
        assertEquals("怀孕中", text(know, R.id.tv_mother_status));
        assertEquals("注意休息，补充叶酸，避免剧烈运动。", text(know, R.id.tv_should_know));

        // a man sees no pregnancy status
        post("/rest/ftCustomerController/update", "{\"id\":\"" + customerId() + "\",\"gender\":1," + pregnant + "}");
        // After the switch to gender 1, a pull reloads the profile and both statuses go back to
        // dashes, even though the pregnancy fields are unchanged.
        pull(home.refreshLayout);
        assertEquals("--", text(home.tvMotherStatus));
        assertEquals("--", text(home.tvBabyStatus));

        // the listener set while logged in asks for a login after logging out
        post("/rest/ftCustomerController/update", "{\"id\":\"" + customerId() + "\",\"gender\":2," + pregnant + "}");
        // The profile is made pregnant again and reloaded, so the status listeners are set while
        // logged in, before the logout.
        pull(home.refreshLayout);
        logout(main);
        // Clearing earlier started activities makes the null check below see only what the tap
        // after logout starts.
        shadowOf(main).clearNextStartedActivities();
        click(home.tvMotherStatus);
        assertEquals("请先登录", latestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void newsTabListsEachCategoryAndOpensAnArticle() {
        MainActivity main = startApp();
        // Tab 3 hosts the news fragment; its binding is fetched only after the tab is shown.
        click(main.findViewById(R.id.navigate_btn_tab3));
        FragmentHealthyNewsBinding news = ((HealthyNewsFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.healthy_news_fragment)).getFragmentBinding();
        // There is one tab per category; the first page shows category 5 and loads asynchronously.
        assertEquals(6, news.tabSegment.getTabCount());
        waitUntil("news of category 5", () -> findText(news.viewPager, "胎心监护的正确时间") != null);
        View row = findText(news.viewPager, "胎心监护的正确时间");
        // The row's source line lives in the parent of the title view, not in the title view
        // itself.
        assertEquals("示例资讯   2024-06-03", text(((View) row.getParent()).findViewById(R.id.from)));
        // The news tab lists all 6 news of category 5, one more than the home list shows.
        assertEquals(6, listOf(row).getCount());

        // 营养饮食 is category 9
        tapTab(news.tabSegment, 4);
        // Tab index 4 moves the pager to page 4, whose list loads its own category.
        assertEquals(4, news.viewPager.getCurrentItem());
        waitUntil("news of category 9", () -> findText(news.viewPager, "孕期心理调适") != null);
        row = findText(news.viewPager, "孕期心理调适");
        ListView list = listOf(row);
        // The list's grandparent is the page's SwipeRefreshLayout. Pulling it reloads the
        // category, and the count is still 1 afterwards, so a refresh does not append duplicates.
        pull((SwipeRefreshLayout) list.getParent().getParent());
        assertEquals(1, list.getCount());
        // performItemClick with the first child at position 0 goes through the list's item
        // listener, which starts a WebViewActivity on the article's URL.
        list.performItemClick(list.getChildAt(0), 0, 0);
        WebViewActivity web = next(main);
        assertEquals(main.getString(R.string.server_base_url) + "/news?id=501",
                shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    /**
     * Climbs from a row to the enclosing ListView. The row must lie inside one, or the walk
     * reaches a parent that is not a View and the cast fails.
     */
    private static ListView listOf(View row) {
        View view = row;
        while (!(view instanceof ListView)) view = (View) view.getParent();
        return (ListView) view;
    }
}
