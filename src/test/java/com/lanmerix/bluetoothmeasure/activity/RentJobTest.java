/*
 * Covers device renting: from the rent tab or the fetal page a hospital is picked (nearby ones
 * when location and geocoding succeed, all of them otherwise), a package is ordered, and the
 * payment step is refused so the order stays unpaid. The order list loads 15 rows at a time, is
 * split into status tabs, and refreshes on a pull. Orders are placed and statuses changed directly
 * on the backend through the helpers, and location-permission answers are fed to the hospital
 * screen by the test. The Geocoder shadow answers Beijing for any position and fails if called on
 * the main thread.
 */
package com.lanmerix.bluetoothmeasure.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.lanmerix.bluetoothmeasure.AppTest;
import com.lanmerix.bluetoothmeasure.R;
import com.lanmerix.bluetoothmeasure.utils.ProgressDialogUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** 设备租赁: a package ordered through the hospital choice, payment refused; the orders listed by status. */
public class RentJobTest extends AppTest {

    @Test
    @Config(shadows = BeijingGeocoder.class)
    public void rentTypeNearbyHospitalPackageOrderedAndPaymentRefusedLeavesItUnpaid() {
        MainActivity main = startApp();
        click(main.findViewById(R.id.navigate_btn_tab2));
        AdapterView<?> types = main.findViewById(R.id.grid_view_device);
        waitUntil("rent types", () -> types.getCount() == 4);
        // Rent types need a login: without one the tap only toasts.
        clickRow(types, 0);
        assertEquals("请先登录", latestToast());
        String phone = registerAndLogin(main);
        click(main.findViewById(R.id.navigate_btn_tab2));
        clickRow(types, 0); // 胎心监护仪

        ChooseHospitalActivity choose = next(main);
        // Location and the network provider are switched on before the permission is granted, so a
        // fix can be taken right after the grant.
        LocationManager location = choose.getSystemService(LocationManager.class);
        shadowOf(location).setLocationEnabled(true);
        shadowOf(location).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        answerPermissions(choose, PackageManager.PERMISSION_GRANTED);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(39.9);
        here.setLongitude(116.4);
        // A fix in Beijing; the shadow geocoder returns the Beijing area, which narrows the list
        // to 2 hospitals.
        shadowOf(location).simulateLocation(here);
        ListView hospitals = choose.findViewById(R.id.list_view);
        waitUntil("nearby hospitals", () -> hospitals.getCount() == 2);
        assertEquals("示例妇产医院", rowText(hospitals, 0, R.id.hospital_name));
        clickRow(hospitals, 0);

        FetalDeviceListActivity packages = next(choose);
        ListView list = packages.findViewById(R.id.list_view);
        // The package list and the user profile load separately; ordering needs both, hence the
        // reflective check of userInfo.
        waitUntil("packages and profile", () -> list.getAdapter() != null
                && ReflectionHelpers.getField(packages, "userInfo") != null);
        assertEquals(2, list.getCount());
        assertEquals("129.0元", rowText(list, 0, R.id.price));
        clickRow(list, 0);
        // Confirming the package places the order, after which the pay dialog appears.
        click(latestDialog().findViewById(R.id.btn_confirm));
        waitUntil("pay dialog", () -> latestDialog().findViewById(R.id.ok) != null);
        Dialog pay = latestDialog();
        // The price is shown with two decimals, 129.0 becoming 129.00.
        assertEquals("129.00", ((TextView) pay.findViewById(R.id.tv_money)).getText().toString());
        click(pay.findViewById(R.id.ok));
        assertEquals("暂不支持在线支付，订单未支付", latestToast());

        // On the backend there is one order: status 1 (unpaid), package 11, the user's phone.
        List<Map<String, Object>> orders = orders("", customerId());
        assertEquals(1, orders.size());
        assertEquals("1", orders.get(0).get("orderStatus"));
        assertEquals("11", orders.get(0).get("leasepkgId"));
        assertEquals(phone, orders.get(0).get("mobile"));
    }

    @Test
    public void fetalPageRentsAtTheBoundHospitalOrAsksForOneFirst() {
        MainActivity main = startApp();
        String phone = registerAndLogin(main);
        FetalFirstPageActivity first = fetalPage(main, "请先租赁设备");
        click(first.activityBinding.llDevice);
        ChooseHospitalActivity choose = next(first);
        // Denied: all 4 hospitals load.
        answerPermissions(choose, PackageManager.PERMISSION_DENIED); // no location: every hospital
        ListView hospitals = choose.findViewById(R.id.list_view);
        waitUntil("all hospitals", () -> hospitals.getCount() == 4);
        clickRow(hospitals, 0);
        FetalDeviceListActivity all = next(choose);
        // With no bound hospital, the list holds all 5 packages of every type.
        waitUntil("packages of every type", () -> ((ListView) all.findViewById(R.id.list_view)).getCount() == 5);

        order(phone, "13", "2"); // an order binds its hospital
        // The fetal page now names the bound hospital, and its device button opens that hospital's
        // package list directly, skipping the hospital choice.
        first = fetalPage(main, "示例妇幼保健院");
        click(first.activityBinding.llDevice);
        FetalDeviceListActivity bound = next(first);
        ListView list = bound.findViewById(R.id.list_view);
        waitUntil("the hospital's packages", () -> list.getAdapter() != null);
        assertEquals(1, list.getCount());
        assertEquals("示例妇幼保健院", rowText(list, 0, R.id.hospital));
    }

    @Test
    public void ordersByStatusEachShownOnceAcrossPagesAndAnUnpaidOneRefusedPayment() {
        MainActivity main = startApp();
        String phone = registerAndLogin(main);
        List<String> codes = new ArrayList<>();
        // 20 unpaid orders (status 1); three are then moved to statuses 3, 2 and 5, leaving 17
        // unpaid.
        for (int i = 0; i < 20; i++) codes.add(order(phone, "11", "1"));
        backend.setOrderStatus(codes.get(0), "3");
        backend.setOrderStatus(codes.get(1), "2");
        backend.setOrderStatus(codes.get(2), "5");
        click(main.findViewById(R.id.navigate_btn_tab5));
        clickRow(main.findViewById(R.id.setting_list_1), 0);
        AllDeviceOrderListActivity orders = next(main);
        ViewGroup tabs = orders.findViewById(R.id.tab_segment);
        waitUntil("first page", () -> page(orders, 0).getCount() == 15);

        ListView all = page(orders, 0);
        pullUp(all); // load more
        waitUntil("second page", () -> all.getCount() == 20);
        // The set of order codes has 20 members, so no order appears on both pages.
        assertEquals(20, new HashSet<>(codesOf(all)).size());
        pullUp(all);
        // A third pull finds nothing more and toasts the end of the list; the count stays 20.
        waitUntil("end of list", () -> "已加载全部订单".equals(latestToast()));
        assertEquals(20, all.getCount());

        int[] expected = {1, 15, 1, 1}; // 租赁中, 待支付 (first page of 17), 已付款, 待评价
        for (int tab = 1; tab <= 4; tab++) {
            tapTab(tabs, tab);
            // Each tab holds the orders of its status; the unpaid tab shows only the first 15 of
            // its 17.
            assertEquals(expected[tab - 1], page(orders, tab).getCount());
        }
        assertEquals("（剩余30天）", rowText(page(orders, 1), 0, R.id.status));
        assertEquals("已支付", rowText(page(orders, 3), 0, R.id.status));

        // Paying an unpaid order is refused as in the first test, and the order keeps status 1.
        clickRow(page(orders, 2), 0);
        click(latestDialog().findViewById(R.id.ok));
        assertEquals("暂不支持在线支付，订单未支付", latestToast());
        assertEquals("1", orders("", customerId()).get(0).get("orderStatus"));
        // a status moved on the backend shows after a pull to refresh
        backend.setOrderStatus(codes.get(19), "2");
        tapTab(tabs, 3);
        pull((SwipeRefreshLayout) page(orders, 3).getParent());
        // The paid tab, holding status 2, grows from 1 to 2 only after the refresh.
        waitUntil("refreshed", () -> page(orders, 3).getCount() == 2);
    }

    @Test
    public void locationAllowedWithEveryProviderOffListsEveryHospital() {
        // Opened on its own, without login; the permission request is made during setup.
        ChooseHospitalActivity choose = Robolectric.buildActivity(ChooseHospitalActivity.class).setup().get();
        LocationManager location = choose.getSystemService(LocationManager.class);
        // Both providers off while permission is granted: no fix is possible, and the screen must
        // still list every hospital and hide its progress dialog.
        shadowOf(location).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        answerPermissions(choose, PackageManager.PERMISSION_GRANTED);
        resume(choose); // the screen comes back from under the permission dialog
        // Lets pending loads finish before the rows are counted.
        settle();
        assertEquals(4, ((ListView) choose.findViewById(R.id.list_view)).getCount());
        assertFalse(ProgressDialogUtil.isShow());
    }

    // ---- helpers ----

    /** The platform geocoder placing every position in Beijing (Robolectric's answers per instance only). */
    @Implements(Geocoder.class)
    public static class BeijingGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // Fails the test when geocoding runs on the main thread, so the app must call it in
            // the background.
            if (Looper.myLooper() == Looper.getMainLooper()) throw new IllegalStateException("geocoding on the main thread");
            // Admin area and locality are both set; any position gets this single address.
            Address beijing = new Address(Locale.CHINA);
            beijing.setAdminArea("北京市");
            beijing.setLocality("北京市");
            return Collections.singletonList(beijing);
        }
    }

    private static void answerPermissions(ChooseHospitalActivity activity, int result) {
        // The screen's latest permission request; its first permission must be coarse location.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION, request.requestedPermissions[0]);
        // A grant is also recorded on the application, so later permission checks agree with the
        // callback.
        if (result == PackageManager.PERMISSION_GRANTED) shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        // The callback is invoked directly with the same result for two permissions, in place of
        // the system dialog's answer.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{result, result});
    }

    private static List<String> codesOf(ListView list) {
        List<String> out = new ArrayList<>();
        // Each row item's orderCode field is read by reflection.
        for (int i = 0; i < list.getCount(); i++) out.add(ReflectionHelpers.getField(list.getItemAtPosition(i), "orderCode"));
        return out;
    }

    /** Scrolls the list to its end and drags it further up. */
    private static void pullUp(ListView list) {
        // Selecting the last row scrolls to the end; a short idle lets the list settle before the
        // drag on its parent, the refresh layout.
        list.setSelection(list.getCount() - 1);
        idleFor(100);
        drag((View) list.getParent(), 600, 100);
    }

    /** Places an order on the backend as the app's order form does; returns its code. */
    private static String order(String phone, String packageId, String hospitalId) {
        // The same JSON fields as the order form: package, hospital, phone, and totalAmount 12900.
        String json = "{\"leasepkgId\":\"" + packageId + "\",\"hospitalId\":\"" + hospitalId + "\",\"mobile\":\"" + phone
                + "\",\"totalAmount\":12900}";
        return post("/ftRentOrderController.do?saveOrUpdateOrder&app=1", json).get("orderCode").getAsString();
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> orders(String status, String customerId) {
        // One page of up to 100 rows covers every order made here; the status is passed straight
        // into the query.
        return new Gson().fromJson(get("/ftRentOrderController.do?queryList&pageIndex=1&everyPage=100&orderStatus="
                + status + "&customerId=" + customerId).get("data"), List.class);
    }
}
