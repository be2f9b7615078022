/*
 * Exercises the Mine tab's three settings lists by row position through Robolectric and AppTest
 * helpers, checking the toast, dialog or started screen each row gives with and without a login.
 * Several tests confirm effects beyond the screen: the backend's customer info, Storage
 * preferences, files in the cache and external files directories, and the backend's latest
 * version, which one test changes and restores in a finally block. Row labels and extras are read
 * through the small helpers at the end, each returning the text of one view inside a row.
 */
package com.lanmerix.bluetoothmeasure.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.lanmerix.bluetoothmeasure.AppTest;
import com.lanmerix.bluetoothmeasure.R;
import com.lanmerix.bluetoothmeasure.activity.AboutActivity;
import com.lanmerix.bluetoothmeasure.activity.HospitalMessageActivity;
import com.lanmerix.bluetoothmeasure.activity.MainActivity;
import com.lanmerix.bluetoothmeasure.databinding.FragmentMineBinding;
import com.lanmerix.bluetoothmeasure.utils.Storage;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/** The 我的 tab's settings rows: height, contraction reset, my hospital, cache, update check, legal pages, about. */
public class MineJobsTest extends AppTest {

    @Test
    public void setHeightNeedsLoginRefusesEmptyEntriesAndIsStoredAndUsedForBmi() {
        MainActivity main = startApp();
        FragmentMineBinding mine = mine(main);
        // Row 2 of the first list is the height setting; without a login it only toasts.
        clickRow(mine.settingList1, 2);
        assertEquals("您还没有登录", latestToast());

        registerAndLogin(main);
        clickRow(mine.settingList1, 2);
        Dialog dialog = latestDialog();
        // The dialog is the newest one shown; OK with an empty field toasts the height prompt.
        click(dialog.findViewById(R.id.ok));
        assertEquals("请输入身高(cm)", latestToast());
        EditText field = dialog.findViewById(R.id.edit_text);
        // A lone dot passes the empty check but is no number, so a second message appears and the
        // dialog stays open.
        field.setText(".");
        click(dialog.findViewById(R.id.ok));
        assertEquals("请输入正确的身高(cm)", latestToast());
        assertTrue(dialog.isShowing());

        field.setText("165");
        // The field adds a cm suffix to the typed number, while the height stored on the backend
        // below is still the bare 165.
        assertEquals("165cm", field.getText().toString());
        click(dialog.findViewById(R.id.ok));
        saved();
        assertFalse(dialog.isShowing());
        // Reads the profile back from the backend, proving the height reached the server and not
        // just the screen.
        JsonObject info = post("/rest/ftCustomerController/info", "{\"customerId\":\"" + customerId() + "\"}");
        assertEquals(165, info.getAsJsonObject("data").get("height").getAsInt());

        // the weight history's BMI uses the new height: 65 kg at 165 cm
        post("/rest/ftCustomerController/saveWeight", "{\"customerId\":\"" + customerId() + "\",\"weight\":65,\"bmi\":0}");
        click(main.findViewById(R.id.navigate_btn_tab1));
        settle();
        // 65 / 1.65² = 65 / 2.7225 ≈ 23.88, shown as 23.9 on the home card and in the first row of
        // the weight history.
        assertEquals("BMI：23.9", text(main, R.id.weight_result));
        click(main.findViewById(R.id.more_weight_tv));
        // next returns the activity started by the tap; its list adapter is set only once the
        // history has loaded.
        ListView weights = next(main).findViewById(R.id.list_view);
        waitUntil("the weight history", () -> weights.getAdapter() != null);
        assertEquals("BMI：23.9", rowText(weights, 0, R.id.result_bmi));
    }

    @Test
    public void contractionResetValueIsChosenWithoutLoginAndShownAgainOnTheNextStart() {
        FragmentMineBinding mine = mine(startApp());
        // The contraction reset row shows its current value in its label and works without a
        // login.
        assertEquals("宫缩复位值 (当前：0)", label(mine.settingList1, 1));
        clickRow(mine.settingList1, 1);
        choose(latestDialog(), "15");
        // Picking 15 stores 2 in Storage, so the persisted value and the shown number differ,
        // while the label still reads 15.
        assertEquals(2, new Storage(RuntimeEnvironment.getApplication()).getToco());
        assertEquals("宫缩复位值 (当前：15)", label(mine.settingList1, 1));

        // A fresh startApp reads Storage again, so the choice survives a restart.
        assertEquals("宫缩复位值 (当前：15)", label(mine(startApp()).settingList1, 1));
    }

    @Test
    public void myHospitalNeedsLoginAndARentalThenShowsTheHospital() {
        MainActivity main = startApp();
        FragmentMineBinding mine = mine(main);
        // Row 3 is the hospital row; it needs a login and then a rental before it opens anything.
        clickRow(mine.settingList1, 3);
        assertEquals("您还没有登录", latestToast());
        String phone = registerAndLogin(main);
        clickRow(mine.settingList1, 3);
        assertEquals("租赁设备后将自动绑定医院", latestToast());

        // a rental order for package 11 of hospital 1, as FetalDeviceListActivity sends it
        JsonObject order = post("/ftRentOrderController.do?saveOrUpdateOrder&app=1", "{\"leasepkgId\":\"11\","
                + "\"hospitalId\":\"1\",\"mobile\":\"" + phone + "\",\"totalAmount\":12900,\"leaseDays\":30}");
        // The order carries the phone number returned by registerAndLogin and hospital 1; success
        // must be true before the hospital can appear.
        assertTrue(order.get("success").getAsBoolean());

        // The binding is loaded at startup, so a new MainActivity is started and the test waits
        // for the fragment's hospitalName to fill in.
        MainActivity later = startApp();
        MineFragment fragment = (MineFragment) later.getSupportFragmentManager().findFragmentById(R.id.mine_fragment);
        waitUntil("the bound hospital", () -> !fragment.hospitalName.isEmpty());
        clickRow(mine(later).settingList1, 3);
        HospitalMessageActivity hospital = next(later);
        assertEquals("示例妇产医院", text(hospital, R.id.hospital_name));
        assertEquals("示例妇产医院提供孕期检查、胎心监护与产后随访服务。", text(hospital, R.id.hospital_describe));
        ImageView banner = hospital.findViewById(R.id.hospital_img);
        // The hospital image loads asynchronously, hence the wait for a drawable.
        waitUntil("the hospital image", () -> banner.getDrawable() != null);

        // the next customer, with no rental, is not shown the previous one's hospital
        clickRow(mine(later).settingList3, 0);
        // Logs out through row 0 of the third list and its confirm button, then registers another
        // customer on the same activity.
        click(latestDialog().findViewById(R.id.btn_confirm));
        registerAndLogin(later);
        resume(later);
        settle();
        clickRow(mine(later).settingList1, 3);
        // After the resume and settle reload the profile, the row toasts again, so the earlier
        // customer's hospital was cleared.
        assertEquals("租赁设备后将自动绑定医院", latestToast());
    }

    @Test
    public void clearCacheShowsTheSizeAndEmptiesTheCache() throws IOException {
        MainActivity main = startApp();
        File junk = new File(main.getCacheDir(), "images/junk.bin");
        // mkdirs must create the folder, so the images subfolder does not exist before the test.
        assertTrue(junk.getParentFile().mkdirs());
        // 3 << 20 = 3,145,728 bytes, exactly 3 × 1024 × 1024, which the label renders as 3.0MB.
        Files.write(junk.toPath(), new byte[3 << 20]);
        FragmentMineBinding mine = mine(main); // with the home page's cached images
        assertEquals("清理缓存 (3.0MB)", label(mine.settingList2, 0));

        clickRow(mine.settingList2, 0);
        // Confirming the dialog clears the cache. The size then reads 0.0B and the file is gone,
        // yet the cache directory itself remains.
        click(latestDialog().findViewById(R.id.btn_confirm));
        assertEquals("清理完成", latestToast());
        assertEquals("清理缓存 (0.0B)", label(mine.settingList2, 0));
        assertFalse(junk.exists());
        assertTrue(main.getCacheDir().exists());
    }

    @Test
    public void updateCheckTellsNoNewVersionOrOffersAndDownloadsTheNewOne() throws IOException {
        MainActivity main = startApp();
        FragmentMineBinding mine = mine(main);
        // The startup update check fills the row's extra text; the wait lets it finish before the
        // row is tapped.
        waitUntil("the startup check", () -> "未发现新版本".equals(extra(mine.settingList2, 1)));
        clickRow(mine.settingList2, 1);
        // With the backend at the app's own version, the tap only toasts.
        waitUntil("no new version", () -> "已经是最新版本".equals(latestToast()));

        // Raising the backend's latest version makes the next check offer an update. The finally
        // block sets it back to 2.39 so other tests see no update.
        backend.setLatestVersion("2.40");
        try {
            clickRow(mine.settingList2, 1);
            waitUntil("new version", () -> "发现新版本".equals(extra(mine.settingList2, 1)));
            // The offer dialog's question and release notes are found by text in its decor view.
            View offer = latestDialog().getWindow().getDecorView();
            assertNotNull(findText(offer, "有新版本，是否更新？"));
            assertNotNull(findText(offer, "1.修复已知问题\n2.优化测量流程\n3.提升蓝牙连接稳定性"));
            click(offer.findViewById(R.id.btn_confirm));
            // Confirming requests two permissions under code 10000; the grant is delivered by
            // calling onRequestPermissionsResult directly.
            ShadowActivity.PermissionsRequest storage = shadowOf(main).getLastRequestedPermission();
            assertEquals(10000, storage.requestCode);
            main.onRequestPermissionsResult(10000, storage.requestedPermissions,
                    new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
            // Granting leads to a second request, code 10001, for installing packages; the wait
            // covers the asynchronous step in between.
            waitUntil("install permission request", () -> shadowOf(main).getLastRequestedPermission().requestCode == 10001);
            main.onRequestPermissionsResult(10001, new String[]{"android.permission.REQUEST_INSTALL_PACKAGES"},
                    new int[]{PackageManager.PERMISSION_GRANTED});

            // The last started activity views the APK. Its URI authority equals the package name,
            // its path ends in the versioned file name, and the file in the external Download
            // folder holds the bytes the backend served.
            Intent install = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertEquals("com.lanmerix.bluetoothmeasure", install.getData().getAuthority());
            File apk = new File(main.getExternalFilesDir("Download"), "zwjk_v2.40.apk");
            assertTrue(install.getData().getPath().endsWith("/zwjk_v2.40.apk"));
            assertEquals("stand-in update package app-release.apk", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
        } finally {
            backend.setLatestVersion("2.39");
        }
    }

    @Test
    public void legalPagesOpenTheirUrlsAndAboutShowsContactsThatDialAndMail() {
        MainActivity main = startApp();
        FragmentMineBinding mine = mine(main);
        String[] urls = {"https://docs.example/legal-statement.html", "https://docs.example/privacy-policy.html",
                "https://docs.example/disclaimer.html"};
        for (int i = 0; i < urls.length; i++) {
            // Rows 2, 3 and 4 of the second list each open a WebView on the matching page, in
            // order.
            clickRow(mine.settingList2, 2 + i);
            WebView web = next(main).findViewById(R.id.web_view);
            assertEquals(urls[i], shadowOf(web).getLastLoadedUrl());
        }

        // Row 5 opens About, which shows version 2.39 and lists four name and content rows.
        clickRow(mine.settingList2, 5);
        AboutActivity about = next(main);
        assertEquals("版本号：2.39", text(about, R.id.app_version));
        ListView list = about.findViewById(R.id.list_view);
        String[][] rows = {{"开发者", "Alex·Chen"}, {"工作日", "9:00-18:00"}, {"开发者电话", "13800000000"},
                {"开发者邮箱", "developer@mail.example"}};
        for (int i = 0; i < rows.length; i++) {
            assertEquals(rows[i][0], rowText(list, i, R.id.name));
            assertEquals(rows[i][1], rowText(list, i, R.id.content));
        }
        clickRow(list, 2);
        // Row 2 of About starts a dial intent with the number as a tel: URI, so nothing calls
        // directly.
        Intent dial = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000000", dial.getDataString());
        clickRow(list, 3);
        // Row 3 starts an intent that wraps the mail intent in EXTRA_INTENT: a SENDTO to a mailto
        // URI with a feedback subject.
        Intent mail = shadowOf(about).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:developer@mail.example", mail.getDataString());
        assertEquals("问题反馈", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    private static FragmentMineBinding mine(MainActivity main) {
        // Switches to tab 5 before the lookup, so each call also makes the Mine page visible; a
        // second MainActivity gets its own fragment and binding.
        click(main.findViewById(R.id.navigate_btn_tab5));
        MineFragment fragment = (MineFragment) main.getSupportFragmentManager().findFragmentById(R.id.mine_fragment);
        return (FragmentMineBinding) fragment.getFragmentBinding();
    }

    private static String label(ListView list, int position) {
        // label reads a row's setting_name text, and extra below reads its setting_extra text.
        return rowText(list, position, R.id.setting_name);
    }

    private static String extra(ListView list, int position) {
        return rowText(list, position, R.id.setting_extra);
    }
}
