/*
 * Drives the account screens end to end against the backend. Customers are made either straight
 * through the REST helpers or through the app. Each test then walks the UI and waits on
 * asynchronous replies through toasts or finishing screens. It checks both the app's stored state
 * (customer id, stored phone, saved password) and the backend's copy through info and login calls.
 * The shared counter gives every customer a fresh phone, and the profile helpers address the
 * user-info list by row position.
 */
package com.lanmerix.bluetoothmeasure.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanmerix.bluetoothmeasure.AppTest;
import com.lanmerix.bluetoothmeasure.R;
import com.lanmerix.bluetoothmeasure.customView.adressPiceView.AreaPickerView;
import com.lanmerix.bluetoothmeasure.utils.StaticParams;
import com.lanmerix.bluetoothmeasure.utils.Storage;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

/** Log in, register, forgotten password, the profile with its region picker, log out and account cancellation. */
public class AccountJobsTest extends AppTest {
    /**
     * Shared by all tests in the run and starting at 1, so each newPhone call yields a number not
     * used before in this run.
     */
    private static final AtomicInteger PHONES = new AtomicInteger();
    /**
     * The toast expected whenever login or registration is tapped before the agreement box is
     * ticked.
     */
    private static final String AGREE = "请先同意用户服务协议、隐私政策及医疗免责声明";

    @Test
    public void logInFromTheMineHeaderPastItsGatesWhileAWrongPasswordIsRefused() {
        // Registered straight on the backend, so the app starts with no stored user for this
        // phone.
        String phone = customerOnBackend("王芳", "secret1");
        MainActivity main = startApp();
        LoginActivity login = openLogin(main);
        // Each tap reports only the first missing gate, in order: agreement, then phone, then
        // password.
        click(login.findViewById(R.id.login_button));
        assertEquals(AGREE, latestToast());
        ((CheckBox) login.findViewById(R.id.agree_checkbox)).setChecked(true);
        click(login.findViewById(R.id.login_button));
        assertEquals("请输入手机号", latestToast());
        type(login, R.id.login_phone, phone);
        click(login.findViewById(R.id.login_button));
        assertEquals("请输入密码", latestToast());

        type(login, R.id.login_pwd, "secret2");
        click(login.findViewById(R.id.login_button));
        // The password is checked in the backend reply, so the toast is awaited rather than read
        // at once.
        waitUntil("the refusal", () -> "密码错误".equals(latestToast()));
        assertFalse(login.isFinishing());
        // A refused login stores neither a customer id nor the phone.
        assertEquals("", customerId());
        assertEquals("", new Storage(RuntimeEnvironment.getApplication()).getPhone());

        type(login, R.id.login_pwd, "secret1");
        click(login.findViewById(R.id.login_button));
        waitUntil("the login", login::isFinishing);
        assertEquals("登录成功", latestToast());
        assertEquals(idOnBackend(phone, "secret1"), customerId());
        // The main screen's header reloads on resume, which is when it shows the logged-in name.
        resume(main);
        waitUntil("the header", () -> text(main, R.id.user_login_tv).equals("王芳"));
        // Masks by index: for 15815810001 this gives 158 + **** + 0001, that is 158****0001.
        assertEquals(phone.substring(0, 3) + "****" + phone.substring(7), text(main, R.id.user_phone_tv));
    }

    @Test
    public void registerCreatesTheCustomerAndLogsInButRefusesATakenPhoneAndMismatchedPasswords() {
        String taken = customerOnBackend("李娜", "pw1");
        MainActivity main = startApp();
        LoginActivity login = openLogin(main);
        // Without the agreement, the register button shows the agreement toast and starts no
        // screen.
        click(login.findViewById(R.id.register_btn));
        assertEquals(AGREE, latestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        ((CheckBox) login.findViewById(R.id.agree_checkbox)).setChecked(true);
        click(login.findViewById(R.id.register_btn));
        RegisterActivity register = next(login);
        ((CheckBox) register.findViewById(R.id.register_checkbox)).setChecked(true);
        type(register, R.id.phone, taken);
        type(register, R.id.name, "赵敏");
        type(register, R.id.password, "pw123456");
        // The mismatch is caught on the device, before any request is sent.
        type(register, R.id.password_check, "pw12345");
        click(register.findViewById(R.id.register_button));
        assertEquals("两次输入的密码不一致", latestToast());

        type(register, R.id.password_check, "pw123456");
        click(register.findViewById(R.id.register_button));
        // The backend refuses the taken phone, and the register screen stays open for another try.
        waitUntil("the refusal", () -> "该手机号已注册".equals(latestToast()));
        assertFalse(register.isFinishing());

        String phone = newPhone();
        // Only the phone is retyped; the name and both passwords keep their earlier values.
        type(register, R.id.phone, phone);
        click(register.findViewById(R.id.register_button));
        waitUntil("the registration", register::isFinishing);
        assertEquals("注册成功", latestToast());
        // Robolectric does not hand a finished activity's result back by itself, so the register
        // screen's result intent is passed to login, which then logs the new customer in and
        // finishes.
        shadowOf(login).receiveResult(register.getIntent(), Activity.RESULT_OK, shadowOf(register).getResultIntent());
        waitUntil("the login", login::isFinishing);
        String id = idOnBackend(phone, "pw123456");
        assertEquals(id, customerId());
        assertEquals(phone, new Storage(RuntimeEnvironment.getApplication()).getPhone());
        // The name typed on the register screen is the one the backend stored.
        assertEquals("赵敏", info(id).get("name").getAsString());
    }

    @Test
    public void forgottenPasswordOpensItsScreenWithItsFields() {
        LoginActivity login = openLogin(startApp());
        // The link is found by its shown text.
        click(findText(login.getWindow().getDecorView(), "忘记密码"));
        ForgetPasswordActivity forget = next(login);
        assertEquals("忘记密码", forget.baseBinding.tittleBarTv.getText().toString());
        for (int id : new int[]{R.id.phone, R.id.verification, R.id.get_sms, R.id.password, R.id.password2, R.id.next_button}) {
            // isShown also requires every ancestor view to be visible.
            assertTrue(forget.findViewById(id).isShown());
        }
    }

    @Test
    public void profileLoadsPicksARegionFillsBirthAndSexFromTheIdCardAndAWomanStaysAWoman() {
        MainActivity main = startApp();
        registerAndLogin(main);
        resume(main);
        click(main.findViewById(R.id.info_container));
        UserInfoActivity ui = next(main);
        // Rows by position are 0 name, 1 height, 3 id card, 4 sex, 5 birthday, 6 region, 7 address
        // and 8 urgentName; the region row fills only once the profile arrives, so it is awaited.
        waitUntil("the region", () -> button(ui, 6).equals("北京市北京市东城区"));
        assertEquals("测试用户", edit(ui, 0).getText().toString());
        // Saving with no id card is refused before any request is sent.
        click(ui.baseBinding.save);
        assertEquals("请输入身份证号", latestToast());

        // Man is picked first, so only the id card can turn the sex to woman.
        click(row(ui, 4).findViewById(R.id.cb_man));
        EditText idCard = edit(ui, 3);
        // Appending one digit at a time fires the text watcher on each change, as typing would;
        // birthday and sex follow from the full 18 digits.
        for (char c : "110105199002150024".toCharArray()) idCard.append(String.valueOf(c));
        idle();
        // Digits 7 to 14 of 110105199002150024 are 19900215, shown as 1990-02-15.
        assertEquals("1990-02-15", button(ui, 5));
        // The 17th digit is 2, which is even; the id-card rule reads that as female, overriding
        // the earlier choice of man.
        assertTrue(((RadioButton) row(ui, 4).findViewById(R.id.cb_women)).isChecked());
        edit(ui, 1).setText("165");
        edit(ui, 7).setText("朝阳路1号");
        edit(ui, 8).setText("张三");

        click(row(ui, 6).findViewById(R.id.button));
        AreaPickerView picker = (AreaPickerView) latestDialog();
        // The picker's list is the first ListView found depth-first in the dialog.
        ListView areas = find(picker.getWindow().getDecorView(), ListView.class);
        assertEquals("朝阳区", rowText(areas, 2, R.id.textview));
        // Picking the county at position 2 closes the picker and writes the full region into row
        // 6.
        areas.performItemClick(null, 2, 2);
        idle();
        assertFalse(picker.isShowing());
        assertEquals("北京市北京市朝阳区", button(ui, 6));

        click(ui.baseBinding.save);
        waitUntil("the update", () -> "修改成功".equals(latestToast()));
        // Sex 2 means woman both in the app's static state and in the backend's gender field.
        assertEquals(2, StaticParams.sex);
        JsonObject stored = info(customerId());
        assertEquals(2, stored.get("gender").getAsInt());
        assertEquals("1990-02-15", stored.get("birthday").getAsString());
        assertEquals("110105199002150024", stored.get("idcard").getAsString());
        // The county and city ids come from the region picked above, not from the id card.
        assertEquals(110105, stored.get("countyId").getAsInt());
        assertEquals(1101, stored.get("cityId").getAsInt());
        assertEquals(165, stored.get("height").getAsInt());
        assertEquals("朝阳路1号", stored.get("address").getAsString());
        assertEquals("张三", stored.get("urgentName").getAsString());

        // the woman's profile comes back as hers and saving it unchanged keeps her a woman
        ui.finish();
        click(main.findViewById(R.id.info_container));
        UserInfoActivity again = next(main);
        waitUntil("the region", () -> button(again, 6).equals("北京市北京市朝阳区"));
        assertTrue(((RadioButton) row(again, 4).findViewById(R.id.cb_women)).isChecked());
        // The reloaded id card is masked as the first 4 digits, 10 stars and the last 4, still 18
        // characters.
        assertEquals("1101**********0024", edit(again, 3).getText().toString());
        // Clears the earlier success toast, so the wait below sees only the new save's reply.
        ShadowToast.reset();
        click(again.baseBinding.save);
        waitUntil("the update", () -> "修改成功".equals(latestToast()));
        // Saving the loaded profile unchanged must not reset the sex to man.
        assertEquals(2, info(customerId()).get("gender").getAsInt());
    }

    @Test
    public void logOutClearsTheUserAndCancellingTheAccountRemovesItFromTheBackend() {
        MainActivity main = startApp();
        String phone = registerAndLogin(main);
        resume(main);
        waitUntil("the header", () -> text(main, R.id.user_login_tv).equals("测试用户"));
        // Row 0 of the third settings list logs out after a confirmation dialog.
        clickRow(main.findViewById(R.id.setting_list_3), 0);
        assertEquals("是否退出？", text(latestDialog(), R.id.choice_dialog_title));
        click(latestDialog().findViewById(R.id.btn_confirm));
        assertEquals("已退出", latestToast());
        assertEquals("", customerId());
        // Logging out also clears the saved password.
        assertEquals("", new Storage(RuntimeEnvironment.getApplication()).getData("SavePassword"));
        assertEquals("登录/注册", text(main, R.id.user_login_tv));
        assertFalse(main.findViewById(R.id.user_phone_tv).isShown());

        // Row 5 of the second settings list opens the about screen, whose cancel-account button
        // needs a login.
        clickRow(main.findViewById(R.id.setting_list_2), 5);
        AboutActivity about = next(main);
        click(about.findViewById(R.id.zx_btn));
        assertEquals("您还没有登录", latestToast());
        assertNull(shadowOf(about).getNextStartedActivity());
        about.finish();

        // Logs the same customer back in so that the cancellation can run.
        LoginActivity login = openLogin(main);
        ((CheckBox) login.findViewById(R.id.agree_checkbox)).setChecked(true);
        type(login, R.id.login_phone, phone);
        type(login, R.id.login_pwd, "pw123456");
        click(login.findViewById(R.id.login_button));
        waitUntil("the login", login::isFinishing);
        String id = customerId();
        resume(main);
        clickRow(main.findViewById(R.id.setting_list_2), 5);
        about = next(main);
        click(about.findViewById(R.id.zx_btn));
        ZxActivity zx = next(about);
        // Tapping cancel asks for confirmation; confirming calls the backend and logs the user
        // out.
        click(zx.findViewById(R.id.zx_btn));
        click(latestDialog().findViewById(R.id.btn_confirm));
        waitUntil("the cancellation", () -> "注销成功!".equals(latestToast()));
        assertEquals("", customerId());
        // After cancellation the backend knows neither the phone nor the id.
        assertEquals("用户不存在", post("/rest/ftCustomerController/login",
                "{\"phone\":\"" + phone + "\",\"password\":\"pw123456\"}").get("message").getAsString());
        assertEquals("用户不存在", info(id).get("message").getAsString());
        // After resume, the header shows the logged-out label again.
        resume(main);
        assertEquals("登录/注册", text(main, R.id.user_login_tv));
    }

    // ---- helpers ----

    private static void idle() {
        // A short idle, so that posted list and watcher work runs before rows are read.
        idleFor(100);
    }

    private static View row(UserInfoActivity ui, int position) {
        idle();
        ListView list = ui.findViewById(R.id.list_view);
        // getChildAt takes an index among the laid-out children, so the first visible position is
        // subtracted; a row scrolled off screen gives null.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private static EditText edit(UserInfoActivity ui, int position) {
        return row(ui, position).findViewById(R.id.edit_text);
    }

    private static String button(UserInfoActivity ui, int position) {
        return ((TextView) row(ui, position).findViewById(R.id.button)).getText().toString();
    }

    private static <T extends View> T find(View root, Class<T> type) {
        // Searches depth-first, parent before children, and returns the first view of the type, or
        // null if there is none.
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Digits 3-6 ("1581") also stand at the start, so the header's mask must cut by index. */
    private static String newPhone() {
        // A counter value of 1 gives 15815810001, with the counter padded to four digits.
        return String.format("1581581%04d", PHONES.incrementAndGet());
    }

    /** A customer the app did not create in this test, registered straight on the backend. */
    private static String customerOnBackend(String name, String password) {
        String phone = newPhone();
        // The reply is ignored; callers use the returned phone.
        post("/rest/ftCustomerController/register",
                "{\"phone\":\"" + phone + "\",\"name\":\"" + name + "\",\"password\":\"" + password + "\"}");
        return phone;
    }

    private static String idOnBackend(String phone, String password) {
        // The data field of the login reply holds the customer id.
        return post("/rest/ftCustomerController/login",
                "{\"phone\":\"" + phone + "\",\"password\":\"" + password + "\"}").get("data").getAsString();
    }

    /** The backend's profile of the customer (data), or its refusal. */
    private static JsonObject info(String id) {
        JsonObject reply = post("/rest/ftCustomerController/info", "{\"customerId\":\"" + id + "\"}");
        // A refusal has null data, so the whole reply is returned and callers read its message.
        return reply.get("data").isJsonNull() ? reply : reply.getAsJsonObject("data");
    }

}
