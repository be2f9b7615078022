/*
 * Edits a user's profile, or completes a registration when the "ifRegister" intent extra is true,
 * through a list of form rows. Each row is a map that UserInfoAdapter renders. Eleven base rows
 * are always shown, and eight pregnancy rows are appended or removed by the cbFetal checkbox. Save
 * checks rows by their list position, copies the row values into body, and posts to the register
 * or update endpoint. In edit mode the rows are first filled from the info endpoint. A chain of
 * province, city and county requests then loads the region lists that feed the area picker and the
 * region row's text.
 */
package com.lanmerix.bluetoothmeasure.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.lanmerix.bluetoothmeasure.R;
import com.lanmerix.bluetoothmeasure.atapter.UserInfoAdapter;
import com.lanmerix.bluetoothmeasure.customView.ChoiceCustomDialog;
import com.lanmerix.bluetoothmeasure.customView.adressPiceView.AddressBean;
import com.lanmerix.bluetoothmeasure.customView.adressPiceView.AreaPickerView;
import com.lanmerix.bluetoothmeasure.databinding.ActivityConfirmUserInfoBinding;
import com.lanmerix.bluetoothmeasure.interfaceJ.NetworkRequestCallBack;
import com.lanmerix.bluetoothmeasure.model.ApiParamModel;
import com.lanmerix.bluetoothmeasure.model.ApiParamModel2;
import com.lanmerix.bluetoothmeasure.model.DataListModel;
import com.lanmerix.bluetoothmeasure.model.UserInfoModel;
import com.lanmerix.bluetoothmeasure.utils.DateUtils;
import com.lanmerix.bluetoothmeasure.utils.JsonUtil;
import com.lanmerix.bluetoothmeasure.utils.OKHttp3Model;
import com.lanmerix.bluetoothmeasure.utils.ProgressDialogUtil;
import com.lanmerix.bluetoothmeasure.utils.StaticParams;
import com.lanmerix.bluetoothmeasure.utils.TextUtil;
import com.sinocare.multicriteriasdk.utils.LogUtils;
import com.xuexiang.xui.XUI;
import com.xuexiang.xui.widget.picker.widget.builder.TimePickerBuilder;
import com.xuexiang.xui.widget.toast.XToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserInfoActivity extends BaseActivity<ActivityConfirmUserInfoBinding> {

    private List<Map<String, Object>> info;
    /**
     * Each map is one form row. "name" is the label, "type" picks the widget ("edit", "btn",
     * "check" or "sex"), and "hint" holds a button row's chosen value. "text" holds an edit row's
     * input, "onClick" holds a button row's listener, and "check" holds the state of the checkbox
     * and gender rows.
     */
    private Map<String, Object> map1, map2, map3, map4, map5, map6, map7, map8, map9, map10, map11, map12, map14, map15, map16, map18, map19, map20, map21;
    private UserInfoAdapter adapter;
    private Intent intent;

    /**
     * Request fields for register or update, filled by the save handler just before each post.
     */
    protected Map<String, Object> body = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // XUI's theme is set before super.onCreate so that it is in place when the base activity
        // builds its views.
        XUI.initTheme(this);
        super.onCreate(savedInstanceState);
        setView();
    }

    @Override
    protected ActivityConfirmUserInfoBinding getViewBinding() {
        // Inflates this screen into the base activity's child container with attach set to true,
        // so the base title bar and save button stay around it.
        return ActivityConfirmUserInfoBinding.inflate(getLayoutInflater(), baseBinding.child, true);
    }

    private void setView() {
        setTitleBar("我的档案");
        intent = getIntent();
        TextUtil.setBoldText(activityBinding.tvInfoTitle, activityBinding.tvMeasureTitle);
        info = new ArrayList<>();
        adapter = new UserInfoAdapter(this, info);
        // Choosing gender 1 while the pregnancy box is ticked clicks the box off. That fires its
        // change listener, which drops the pregnancy rows and refreshes the list, so a plain
        // refresh is needed only when the box was already clear.
        adapter.setSexChangeListener(gender -> {
            if (gender == 1) {
                if (activityBinding.cbFetal.isChecked()) {
                    activityBinding.cbFetal.performClick();
                } else {
                    adapter.notifyDataSetChanged();
                }
            }
        });
        activityBinding.listView.setAdapter(adapter);

        map1 = new HashMap<>();
        map1.put("name", "姓名");
        map1.put("type", "edit");
        map1.put("hint", "请输入姓名");
        map1.put("text", intent.getStringExtra("name"));
        map1.put("onClick", null);

        map2 = new HashMap<>();
        map2.put("name", "出生日期");
        map2.put("type", "btn");
        map2.put("hint", "请选择");
        // The argument is this row's position in info. The birthday row is added sixth, so it sits
        // at index 5.
        map2.put("onClick", (View.OnClickListener) v -> createTimePicker(5));

        map3 = new HashMap<>();
        map3.put("name", "身份证号");
        map3.put("type", "edit");
        map3.put("hint", "请输入身份证号");
        map3.put("text", "");
        map3.put("onClick", null);

        map4 = new HashMap<>();
        map4.put("name", "怀孕时间");
        map4.put("type", "btn");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // The pregnancy date defaults to today as yyyy-MM-dd, the format createTimePicker later
        // parses.
        map4.put("hint", format.format(new Date()));
        // Index 11 is the first appended pregnancy row, which is this one.
        map4.put("onClick", (View.OnClickListener) v -> createTimePicker(11));

        map5 = new HashMap<>();
        map5.put("name", "孕期状态");
        map5.put("type", "btn");
        map5.put("hint", "怀孕中");
        map5.put("onClick", (View.OnClickListener) v -> {
            String[] consEnums = {"备孕中", "怀孕中", "已分娩"};
            ChoiceCustomDialog dialog = new ChoiceCustomDialog.Builder(this)
                    .setItems(consEnums)
                    .setTitle("请选择")
                    .showTitle(true)
                    .setOnChoiceListener((text, index) -> {
                        // The chosen label is kept as the hint. The save handler turns it into the
                        // numeric status code.
                        map5.put("hint", text);
                        adapter.notifyDataSetChanged();
                    })
                    .create();
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        });

        map6 = new HashMap<>();
        map6.put("name", "预产期");
        map6.put("type", "btn");
        // The due date defaults to 280 days after today. Picking a pregnancy date recomputes it
        // the same way.
        map6.put("hint", DateUtils.plusDay(280, format.format(new Date())));
        // This row is appended third after the 11 base rows, so it sits at index 13.
        map6.put("onClick", (View.OnClickListener) v -> createTimePicker(13));

        map7 = new HashMap<>();
        map7.put("name", "地区");
        map7.put("type", "btn");
        map7.put("hint", "");
        map7.put("onClick", (View.OnClickListener) view -> {
            // An empty province list means getProvince has not returned yet (tag 1) or its request
            // failed (tag 2, set in onFail).
            if (addressBeans.size() == 0) {
                if (addressToastTag == 1) {
                    XToast.warning(this, "地区信息加载中...").show();
                } else {
                    XToast.error(this, "地区信息加载失败").show();
                }
                return;
            }
            // In edit mode this compares by reference against the empty literal set at setup and
            // by the info response. The picker is blocked until getCounty writes the region text.
            if (!intent.getBooleanExtra("ifRegister", false) && map7.get("hint") == "") {
                XToast.warning(this, "地区信息加载中...").show();
                return;
            }
            setAddressPickerView();
        });

        map8 = new HashMap<>();
        map8.put("name", "详细地址");
        map8.put("type", "edit");
        map8.put("hint", "请输入详细地址");
        map8.put("text", "");
        map8.put("onClick", null);

        map9 = new HashMap<>();
        map9.put("name", "紧急联系人");
        map9.put("type", "edit");
        map9.put("hint", "请输入紧急联系人");
        map9.put("text", "");
        map9.put("onClick", null);

        map10 = new HashMap<>();
        map10.put("name", "紧急联系电话");
        map10.put("type", "edit");
        map10.put("text", "");
        map10.put("hint", "请输入紧急联系人电话");
        map10.put("onClick", null);

        map11 = new HashMap<>();
        map11.put("name", "既往病史");
        map11.put("type", "edit");
        map11.put("text", "");
        map11.put("hint", "请输入既往病史");
        map11.put("onClick", null);

        map12 = new HashMap<>();
        map12.put("name", "是否高危产妇");
        map12.put("type", "check");
        map12.put("hint", "");
        // "check" holds a Boolean here, which the save handler casts directly.
        map12.put("check", false);

        map14 = new HashMap<>();
        map14.put("name", "高危等级");
        map14.put("type", "btn");
        map14.put("hint", "1");
        map14.put("onClick", (View.OnClickListener) v -> {
            String[] consEnums = {"1", "2", "3", "4", "5"};
            ChoiceCustomDialog dialog = new ChoiceCustomDialog.Builder(this)
                    .setItems(consEnums)
                    .showTitle(true)
                    .setTitle("高危等级")
                    .setOnChoiceListener((text, index) -> {
                        // After a choice the hint becomes an Integer, while the default "1" is a
                        // String. The save handler reads both forms by concatenating with "".
                        map14.put("hint", Integer.parseInt(text));
                        adapter.notifyDataSetChanged();
                    })
                    .create();
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        });

        map15 = new HashMap<>();
        map15.put("name", "身高(cm)");
        map15.put("type", "edit");
        map15.put("hint", "请输入身高(cm)");
        map15.put("text", "");
        map15.put("onClick", null);

        map16 = new HashMap<>();
        map16.put("name", "高危原因");
        map16.put("type", "edit");
        map16.put("hint", "请输入高危原因");
        map16.put("text", "");
        map16.put("onClick", null);

        map18 = new HashMap<>();
        map18.put("name", "体重(kg)");
        map18.put("type", "edit");
        map18.put("hint", "请输入体重");
        map18.put("text", "");
        map18.put("onClick", null);

        map19 = new HashMap<>();
        map19.put("name", "孕(次数)");
        map19.put("type", "btn");
        map19.put("hint", "0");
        map19.put("onClick", (View.OnClickListener) v -> {
            String[] consEnums = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10"};
            ChoiceCustomDialog dialog = new ChoiceCustomDialog.Builder(this)
                    .setItems(consEnums)
                    .showTitle(true)
                    .setTitle("孕次数")
                    .setOnChoiceListener((text, index) -> {
                        map19.put("hint", Integer.parseInt(text));
                        adapter.notifyDataSetChanged();
                    })
                    .create();
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        });

        map20 = new HashMap<>();
        map20.put("name", "产(次数)");
        map20.put("type", "btn");
        map20.put("hint", "0");
        map20.put("onClick", (View.OnClickListener) v -> {
            String[] consEnums = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10"};
            ChoiceCustomDialog dialog = new ChoiceCustomDialog.Builder(this)
                    .setItems(consEnums)
                    .showTitle(true)
                    .setTitle("产次数")
                    .setOnChoiceListener((text, index) -> {
                        map20.put("hint", Integer.parseInt(text));
                        adapter.notifyDataSetChanged();
                    })
                    .create();
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        });

        map21 = new HashMap<>();
        map21.put("name", "性别");
        map21.put("type", "sex");
        map21.put("hint", "");
        // "check" holds the gender as an int: 1, or 2. Ticking the pregnancy box forces 2.
        map21.put("check", 1);

        // This order fixes the positions the save loop and createTimePicker rely on: 0 name, 3 ID
        // card, 5 birthday. Any appended pregnancy rows start at 11.
        info.add(map1);
        info.add(map15);
        info.add(map18);
        info.add(map3);
        info.add(map21);
        info.add(map2);
        info.add(map7);
        info.add(map8);
        info.add(map9);
        info.add(map10);
        info.add(map11);
        adapter.notifyDataSetChanged();

        activityBinding.cbFetal.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                map18.put("name", "孕前体重(kg)");
                map18.put("hint", "请输入孕前体重");
                // Appended in this order, the pregnancy date lands at 11, the status at 12 and the
                // due date at 13. These are the indexes passed to createTimePicker and checked on
                // save.
                map21.put("check", 2);
                info.add(map4);
                info.add(map5);
                info.add(map6);
                info.add(map12);
                info.add(map16);
                info.add(map14);
                info.add(map19);
                info.add(map20);
            } else {
                map18.put("name", "体重(kg)");
                map18.put("hint", "请输入体重");
                // drop the pregnancy rows appended after the 11 base rows
                if (info.size() > 11) {
                    List<Map<String, Object>> list = info.subList(11, info.size());
                    info.removeAll(list);
                }
            }
            adapter.notifyDataSetChanged();
            // Focus moves to the root layout so that no edit row keeps it after the list is
            // rebuilt.
            activityBinding.llRoot.requestFocus();
        });

        baseBinding.save.setVisibility(View.VISIBLE);
        baseBinding.save.setOnClickListener(v -> {
            // Rows 0 and 3 (name, ID card) must have non-empty text. Rows 5, 11 and 13 (birthday,
            // pregnancy date, due date) must not still show the "请选择" placeholder. Indexes 11 and
            // 13 are reached only when the pregnancy rows are in the list.
            for (int i = 0; i < info.size(); i++) {
                if (i == 0 || i == 3) {
                    if (("" + info.get(i).get("text")).equals("")) {
                        XToast.warning(this, "" + info.get(i).get("hint")).show();
                        return;
                    }
                } else if (i == 5 || i == 11 || i == 13) {
                    if (("" + info.get(i).get("hint")).equals("请选择")) {
                        // The toast joins the placeholder with the row label, for example "请选择"
                        // plus "出生日期".
                        XToast.warning(this, "" + info.get(i).get("hint") + info.get(i).get("name")).show();
                        return;
                    }
                }
            }
            // Only the length is checked: the ID card text must be exactly 18 characters.
            if (("" + info.get(3).get("text")).length() != 18) {
                XToast.warning(this, "请输入正确的身份证号").show();
                return;
            }
            // A zero ID means no region is chosen. In edit mode the info response replaces zeros
            // with fallback IDs. In registration the IDs stay 0 until the picker reports three
            // indexes.
            if (provinceID == 0) {
                XToast.warning(this, "请选择省份").show();
                return;
            }
            if (cityID == 0) {
                XToast.warning(this, "请选择城市").show();
                return;
            }
            if (countyID == 0) {
                XToast.warning(this, "请选择地区").show();
                return;
            }
            body.put("gender", map21.get("check"));
            body.put("birthday", "" + map2.get("hint"));
            body.put("idcard", "" + map3.get("text"));
            body.put("address", map8.get("text"));
            body.put("urgentName", "" + map9.get("text"));
            body.put("urgentPhone", "" + map10.get("text"));
            body.put("medicalHistory", "" + map11.get("text"));
            body.put("prePregnancyWeight", "" + map18.get("text"));
            try {
                // The first parse is only a numeric check: non-numeric text such as "17a" throws
                // and reaches the catch below. After it, empty text is sent as "" and text such as
                // "170" is sent as the Integer 170.
                body.put("height", Integer.parseInt(("" + map15.get("text")).equals("") ? "0" : ("" + map15.get("text"))));
                if (("" + map15.get("text")).equals("")) {
                    body.put("height", "");
                } else {
                    body.put("height", Integer.parseInt(("" + map15.get("text"))));
                }
            } catch (Exception e) {
                XToast.warning(this, "请输入正确的身高").show();
                return;
            }
            body.put("provinceId", provinceID);
            body.put("cityId", cityID);
            body.put("countyId", countyID);
            // Pregnancy fields are added only while the box is ticked, because only then are those
            // rows on screen.
            if (activityBinding.cbFetal.isChecked()) {
                body.put("pregnantTime", "" + map4.get("hint"));
                // Status labels map to codes 1, 2 and 3. The info handler reverses this mapping,
                // treating any unknown code as 备孕中.
                switch ("" + map5.get("hint")) {
                    case "怀孕中":
                        body.put("pregnantStatus", "2");
                        break;
                    case "备孕中":
                        body.put("pregnantStatus", "1");
                        break;
                    case "已分娩":
                        body.put("pregnantStatus", "3");
                        break;
                }
                body.put("pregnancy", "" + map6.get("hint"));
                body.put("isHighrisk", (boolean) map12.get("check") ? "1" : "0");
                body.put("highriskReason", "" + map16.get("text"));
                // The level and both counts may be held as a String default or as an Integer.
                // Concatenating with "" gives text that parseInt reads either way.
                body.put("level", Integer.parseInt("" + map14.get("hint")));
                body.put("pregnancyIn", Integer.parseInt("" + map19.get("hint")));
                body.put("pregnancyOut", Integer.parseInt("" + map20.get("hint")));
            }
            // Registration adds the phone and password from the intent and closes the screen on
            // success. An update adds the stored customer id and stays on the screen.
            if (intent.getBooleanExtra("ifRegister", false)) {
                body.put("name", "" + map1.get("text"));
                body.put("phone", intent.getStringExtra("phone"));
                body.put("password", intent.getStringExtra("password"));
                ProgressDialogUtil.showProgressDialog(this);
                OKHttp3Model.getInstance().post("/rest/ftCustomerController/register", body, this, new NetworkRequestCallBack() {
                    @Override
                    public void onSuccess(ApiParamModel apiParamModel, ApiParamModel2 apiParamModel2) {
                        // A response code of "0" is treated as success. Any other code shows the
                        // server message.
                        if (apiParamModel.getRespCode().equals("0")) {
                            XToast.success(UserInfoActivity.this, "注册" + apiParamModel.getMessage()).show();
                            finish();
                        } else {
                            XToast.error(UserInfoActivity.this, apiParamModel.getMessage()).show();
                        }
                    }
                });
            } else {
                body.put("name", "" + map1.get("text"));
                body.put("id", storage.getCustomerId());
                ProgressDialogUtil.showProgressDialog(this);
                LogUtils.d("registerTest", JsonUtil.toJson(body));
                OKHttp3Model.getInstance().post("/rest/ftCustomerController/update", body, this, new NetworkRequestCallBack() {
                    @Override
                    public void onSuccess(ApiParamModel apiParamModel, ApiParamModel2 apiParamModel2) {
                        if (apiParamModel.getRespCode().equals("0")) {
                            XToast.success(UserInfoActivity.this, "修改" + apiParamModel.getMessage()).show();
                            Object gender = map21.get("check");
                            // On a successful update, the new gender is published to StaticParams
                            // (1 if unset) and userInfoChanged is raised so other screens can see
                            // the profile changed.
                            StaticParams.sex = gender == null ? 1 : (int) gender;
                            StaticParams.userInfoChanged = true;
                        } else {
                            XToast.error(UserInfoActivity.this, apiParamModel.getMessage()).show();
                        }
                    }
                });
            }
        });

        // Edit mode loads the saved profile before starting the region chain, so the chain can
        // match the saved IDs. Registration starts the chain right away.
        if (!intent.getBooleanExtra("ifRegister", false)) {
            ProgressDialogUtil.showProgressDialog(this);
            Map<String, Object> customerId = new HashMap<>();
            customerId.put("customerId", storage.getCustomerId());
            OKHttp3Model.getInstance().post("/rest/ftCustomerController/info", customerId, this, new NetworkRequestCallBack() {
                @Override
                public void onSuccess(String json) {
                    UserInfoModel userInfoModel = JsonUtil.fromJson(json, UserInfoModel.class);
                    // A response that is not OK shows its message. A response without data leaves
                    // the default rows in place.
                    if (!userInfoModel.isOk()) {
                        XToast.error(UserInfoActivity.this, userInfoModel.getMessage()).show();
                        return;
                    }
                    if (userInfoModel.getData() == null) {
                        return;
                    }
                    map1.put("text", userInfoModel.getData().getName() == null ? "" : userInfoModel.getData().getName());
                    map2.put("hint", userInfoModel.getData().getBirthday() == null ? "请选择" : userInfoModel.getData().getBirthday());
                    map3.put("text", userInfoModel.getData().getIdcard() == null ? "" : userInfoModel.getData().getIdcard());
                    // Only the first ten characters of a returned timestamp are kept, the length
                    // of yyyy-MM-dd, matching what createTimePicker parses. A null value keeps
                    // today's default.
                    map4.put("hint", userInfoModel.getData().getPregnantTime() == null ? map4.get("hint") : ("" + userInfoModel.getData().getPregnantTime()).substring(0, 10));
                    switch ("" + userInfoModel.getData().getPregnantStatus()) {
                        case "2":
                            map5.put("hint", "怀孕中");
                            break;
                        case "3":
                            map5.put("hint", "已分娩");
                            break;
                        default:
                            map5.put("hint", "备孕中");
                            break;
                    }
                    map6.put("hint", userInfoModel.getData().getPregnancy() == null ? map6.get("hint") : ("" + userInfoModel.getData().getPregnancy()).substring(0, 10));
                    // The region text is reset so the region row stays blocked until getCounty
                    // fills in the names.
                    map7.put("hint", "");
                    map8.put("text", userInfoModel.getData().getAddress() == null ? "" : userInfoModel.getData().getAddress());
                    map9.put("text", userInfoModel.getData().getUrgentName() == null ? "" : userInfoModel.getData().getUrgentName());
                    map10.put("text", userInfoModel.getData().getUrgentPhone() == null ? "" : userInfoModel.getData().getUrgentPhone());
                    map11.put("text", userInfoModel.getData().getMedicalHistory() == null ? "" : userInfoModel.getData().getMedicalHistory());
                    map12.put("check", userInfoModel.getData().getIsHighrisk() == 1 ? true : false);
                    map14.put("hint", userInfoModel.getData().getLevel());
                    // A height or weight of 0 is shown as an empty field. Other values are stored
                    // as numbers and read back by concatenation on save.
                    map15.put("text", userInfoModel.getData().getHeight() == 0 ? "" : userInfoModel.getData().getHeight());
                    map16.put("text", userInfoModel.getData().getHighriskReason() == null ? "" : "" + userInfoModel.getData().getHighriskReason());
                    map18.put("text", userInfoModel.getData().getPrePregnancyWeight() == 0 ? "" : userInfoModel.getData().getPrePregnancyWeight());
                    map19.put("hint", userInfoModel.getData().getPregnancyIn());
                    map20.put("hint", userInfoModel.getData().getPregnancyOut());
                    // Any gender other than 1 becomes 2.
                    map21.put("check", userInfoModel.getData().getGender() == 1 ? 1 : 2);
                    // Ticking the box runs its change listener, which appends the pregnancy rows
                    // already filled above. This happens only for gender 2 with a non-empty
                    // pregnancy time.
                    if (userInfoModel.getData().getGender() == 2 && userInfoModel.getData().getPregnantTime() != null && !userInfoModel.getData().getPregnantTime().equals("")) {
                        activityBinding.cbFetal.setChecked(true);
                    }
                    // Zero IDs from the server are replaced with fixed fallback IDs so the
                    // province, city and county lookups can preselect an entry.
                    provinceID = userInfoModel.getData().getProvinceId() == 0 ? 11 : userInfoModel.getData().getProvinceId();
                    cityID = userInfoModel.getData().getCityId() == 0 ? 1101 : userInfoModel.getData().getCityId();
                    countyID = userInfoModel.getData().getCountyId() == 0 ? 110101 : userInfoModel.getData().getCountyId();
                    // The chain starts after the IDs are set, because each step matches its list
                    // against them.
                    getProvince();
                    adapter.notifyDataSetChanged();
                }
            });
        } else {
            getProvince();
        }
    }

    /**
     * Opens a date picker for the row at position i in info. The row's current hint, if it is a
     * date, becomes the starting date. Otherwise today is used. The yyyy-MM-dd text loses its
     * dashes, and characters 0–4, 4–6 and 6 onward become the year, month and day. One is taken
     * from the month because Calendar months count from zero.
     */
    private void createTimePicker(int i) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String dateStr = format.format(new Date()).replace("-", "");
        if (!("" + info.get(i).get("hint")).equals("请选择") && !("" + info.get(i).get("hint")).equals("null") && !("" + info.get(i).get("hint")).equals("")) {
            dateStr = ("" + info.get(i).get("hint")).replace("-", "");
        }

        Calendar selectedDate = Calendar.getInstance();
        selectedDate.set(Calendar.YEAR, Integer.parseInt(dateStr.substring(0, 4)));
        selectedDate.set(Calendar.MONTH, Integer.parseInt(dateStr.substring(4, 6)) - 1);
        selectedDate.set(Calendar.DATE, Integer.parseInt(dateStr.substring(6)));

        TimePickerBuilder builder = new TimePickerBuilder(this, (date, v1) -> {
            if (i == 11) {
                // For the pregnancy date, a negative DateUtils.betweenDays from the chosen day to
                // today is the case the warning reports as later than today. Otherwise the due
                // date row is recomputed as 280 days after the chosen date.
                if (DateUtils.betweenDays(format.format(date), format.format(new Date())) < 0) {
                    XToast.warning(this, "怀孕日期不能晚于今天", Toast.LENGTH_SHORT).show();
                    return;
                }
                String pre = DateUtils.plusDay(280, format.format(date));
                map6.put("hint", pre);
            }
            if (i == 13) {
                // For the due date, a negative betweenDays from today to the chosen day is the
                // case the warning reports as earlier than today.
                if (DateUtils.betweenDays(format.format(new Date()), format.format(date)) < 0) {
                    XToast.warning(this, "预产期不能早于今天", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            // The chosen date is written back to the same row by index, which is why i must match
            // the row order built in setView.
            info.get(i).put("hint", format.format(date));
            adapter.notifyDataSetChanged();
            activityBinding.llRoot.requestFocus();
        }).setDate(selectedDate).setTitleText("日期选择").setSubmitColor(ContextCompat.getColor(this, R.color.main_color)).setCancelColor(ContextCompat.getColor(this, R.color.grey_700));
        builder.build().show();
    }

    /**
     * Three region levels. Only the cities of the preselected province and the counties of the
     * preselected city are ever loaded.
     */
    private final List<AddressBean> addressBeans = new ArrayList<>();
    private final List<AddressBean.CityBean> cityBeans = new ArrayList<>();
    private final List<AddressBean.CityBean.AreaBean> areaBeans = new ArrayList<>();

    /**
     * IDs of the chosen province, city and county. Zero means none is chosen.
     */
    private int provinceID, cityID, countyID;

    /**
     * Positions of the preselected entries within the three lists. -1 means no match was found
     * yet.
     */
    private int selectProvince = -1;
    private int selectCity = -1;
    private int selectCounty = -1;
    private String selectProvinceStr = "", selectCityStr = "", selectCountyStr = "";
    /**
     * Set to 1 while the province list is still loading and to 2 once the province request fails.
     * It chooses which toast the region row shows.
     */
    private int addressToastTag = 1;

    private void getProvince() {
        Map<String, Object> map = new HashMap<>();
        map.put("parentId", 0);
        OKHttp3Model.getInstance().post("/rest/pubAreaController/list", map, this, new NetworkRequestCallBack() {
            @Override
            public void onSuccess(ApiParamModel model, ApiParamModel2 resultModel) {
                // count follows positions in addressBeans. It moves only for entries actually
                // added, so skipped regions do not shift selectProvince.
                int count = -1;
                for (DataListModel info : resultModel.getData().getData()) {
                    AddressBean addressBean = new AddressBean();
                    String name = info.getName();
                    // Names containing either of these two regions are cut to their first two
                    // characters for the picker. The stored selectProvinceStr still uses the full
                    // name.
                    if (name.contains("宁夏") || name.contains("新疆")) {
                        name = name.substring(0, 2);
                    }
                    // Entries whose names contain any of these three regions are left out of the
                    // province list.
                    if (info.getName().contains("香港") || info.getName().contains("澳门") || info.getName().contains("台湾")) {
                        continue;
                    }

                    addressBean.setName(name);
                    // The ID arrives as a boxed number. It is unboxed to double and truncated to
                    // int before being compared with provinceID.
                    addressBean.setId((int) ((double) info.getId()));
                    addressBeans.add(addressBean);
                    count++;
                    if (provinceID == (int) ((double) info.getId())) {
                        selectProvince = count;
                        selectProvinceStr = info.getName();
                    }
                }
                // The chain stops here when the saved province is not in the list. The city and
                // county lists then stay empty.
                if (selectProvince != -1) {
                    getCity();
                }
            }

            @Override
            public void onFail() {
                addressToastTag = 2;
            }
        });
    }

    private void getCity() {
        Map<String, Object> map = new HashMap<>();
        map.put("parentId", provinceID);
        OKHttp3Model.getInstance().post("/rest/pubAreaController/list", map, this, new NetworkRequestCallBack() {
            @Override
            public void onSuccess(ApiParamModel model, ApiParamModel2 resultModel) {
                int count = -1;
                for (DataListModel code : resultModel.getData().getData()) {
                    AddressBean.CityBean cityBean = new AddressBean.CityBean();
                    cityBean.setName(code.getName());
                    cityBean.setId((int) ((double) code.getId()));
                    cityBeans.add(cityBean);
                    count++;
                    if (cityID == (int) ((double) code.getId())) {
                        selectCity = count;
                        selectCityStr = code.getName();
                    }
                }
                // Counties are requested only when the saved city ID was matched.
                if (selectCity != -1) {
                    getCounty();
                }
            }
        });
    }

    private void getCounty() {
        Map<String, Object> map = new HashMap<>();
        map.put("parentId", cityID);
        OKHttp3Model.getInstance().post("/rest/pubAreaController/list", map, this, new NetworkRequestCallBack() {
            @Override
            public void onSuccess(ApiParamModel model, ApiParamModel2 resultModel) {
                int count = -1;
                for (DataListModel area : resultModel.getData().getData()) {
                    AddressBean.CityBean.AreaBean areaBean = new AddressBean.CityBean.AreaBean();
                    areaBean.setName(area.getName());
                    areaBean.setId((int) ((double) area.getId()));
                    areaBeans.add(areaBean);
                    count++;
                    if (countyID == (int) ((double) area.getId())) {
                        selectCounty = count;
                        selectCountyStr = area.getName();
                    }
                    // This runs on every iteration, so the row ends up with the province, city and
                    // matched county names once the loop finishes. The county part stays empty
                    // until a match occurs, and the row text remains empty when the response has
                    // no entries.
                    map7.put("hint", selectProvinceStr + selectCityStr + selectCountyStr);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Index array from the latest three-level picker callback.
     */
    private int[] selected = new int[]{0, 0, 0};

    /**
     * Builds and shows the area picker. The loaded city and county lists are attached as children
     * of the preselected province and city, the only branches that have been loaded.
     */
    private void setAddressPickerView() {
        AreaPickerView mPickerView;
        if (selectProvince != -1) {
            addressBeans.get(selectProvince).setChildren(cityBeans);
        }
        if (selectCity != -1) {
            cityBeans.get(selectCity).setChildren(areaBeans);
        }
        mPickerView = new AreaPickerView(this, R.style.Dialog, addressBeans, cityBeans, areaBeans);

        // Unset positions (-1) start the picker on the first entry of that level.
        mPickerView.setSelected(new int[]{selectProvince == -1 ? 0 : selectProvince, selectCity == -1 ? 0 : selectCity, selectCounty == -1 ? 0 : selectCounty});
        mPickerView.setAreaPickerViewCallback(selected -> {
            // With three indexes, the names and IDs are resolved through the province's children
            // and then the city's children. With a shorter array, only the region text is built,
            // joining the two names with "特别行政区". The IDs are left unchanged.
            if (selected.length == 3) {
                UserInfoActivity.this.selected = selected;
                String pro = addressBeans.get(selected[0]).getName();
                provinceID = addressBeans.get(selected[0]).getId();
                String city = addressBeans.get(selected[0]).getChildren().get(selected[1]).getName();
                cityID = addressBeans.get(selected[0]).getChildren().get(selected[1]).getId();
                String area = addressBeans.get(selected[0]).getChildren().get(selected[1]).getChildren().get(selected[2]).getName();
                map7.put("hint", pro + city + area);
                countyID = addressBeans.get(selected[0]).getChildren().get(selected[1]).getChildren().get(selected[2]).getId();
            } else {
                String pro = addressBeans.get(selected[0]).getName();
                String xz = addressBeans.get(selected[0]).getChildren().get(selected[1]).getName();
                map7.put("hint", pro + "特别行政区" + xz);
            }
            adapter.notifyDataSetChanged();

            // The picker's final positions are kept so the next opening starts from them.
            selectProvince = mPickerView.getSelected()[0];
            selectCity = mPickerView.getSelected()[1];
            selectCounty = mPickerView.getSelected()[2];
        });

        // The picker is shown before its adapter is refreshed and its selection applied.
        mPickerView.show();
        mPickerView.notifyAdapter();

        // A full selection is restored only when all three positions are known. Otherwise null is
        // passed.
        if (selectProvince != -1 && selectCity != -1 && selectCounty != -1) {
            mPickerView.setSelect(selectProvince, selectCity, selectCounty);
        } else {
            mPickerView.setSelect(null);
        }
    }
}
