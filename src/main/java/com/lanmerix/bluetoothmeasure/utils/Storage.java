/*
 * Persists user measurements, profile values and app settings, each in its own private preferences
 * file named by its key string. Measurement lists go through setData and getData as JSON under the
 * entry "data", and the generic saveData, gotData and getData(String) methods use that same entry,
 * so any of them can read a file the others wrote. Single values live under their own entry names,
 * and clearAllUserInfo empties the user files through clearData. All writes use apply, which
 * updates memory at once and writes to disk in the background.
 */
package com.lanmerix.bluetoothmeasure.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.lanmerix.bluetoothmeasure.model.BloodFatModel;
import com.lanmerix.bluetoothmeasure.model.BloodSugarModel;
import com.lanmerix.bluetoothmeasure.model.DataListModel;
import com.lanmerix.bluetoothmeasure.model.NiaoSuanModel;
import com.lanmerix.bluetoothmeasure.model.TemperatureModel;
import com.lanmerix.bluetoothmeasure.model.WeightModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Storage {
    /**
     * Instance constants that callers use as preference file names; clearAllUserInfo empties these
     * files too.
     */
    public final String USER_INFO_KEY = "SaveUserInfo", USER_PASSWORD = "SavePassword", REAL_TIME_BLOOD_SUGAR_DEVICE_ID = "RealTimeBloodSugarId";
    private final Context context;
    public Storage(Context context) {
        super();
        this.context = context;
    }

    /**
     * Overwrites the whole stored list; nothing is appended.
     */
    public void setXueyaData(List<DataListModel> data) {
        String key = "BloodPressureData";
        setData(key, data);
    }

    public List<DataListModel> getXueyaData() {
        String key = "BloodPressureData";
        return getData(key, DataListModel.class);
    }

    public void clearXueyaHistory() {
        String key = "BloodPressureData";
        clearData(key);
    }

    public void setBloodSugarData(List<BloodSugarModel> data) {
        String key = "BloodSugarData";
        setData(key, data);
    }

    public List<BloodSugarModel> getBloodSugarData() {
        String key = "BloodSugarData";
        return getData(key, BloodSugarModel.class);
    }

    public void clearBloodSugarHistory() {
        String key = "BloodSugarData";
        clearData(key);
    }

    public void setWeightData(List<WeightModel> data) {
        String key = "WeightData";
        setData(key, data);
    }

    public List<WeightModel> getWeightData() {
        String key = "WeightData";
        return getData(key, WeightModel.class);
    }

    public void clearWeightHistory() {
        String key = "WeightData";
        clearData(key);
    }

    public void setTemperatureData(List<TemperatureModel> data) {
        String key = "TemperatureData";
        setData(key, data);
    }

    public List<TemperatureModel> getTemperatureData() {
        String key = "TemperatureData";
        return getData(key, TemperatureModel.class);
    }

    public void clearTemperatureHistory() {
        String key = "TemperatureData";
        clearData(key);
    }

    public void setHeight(String height) {
        String key = "HeightData";
        SharedPreferences.Editor editor = context.getSharedPreferences(key, Context.MODE_PRIVATE).edit();
        editor.putString("height", height);
        editor.apply();
    }

    public double getHeight() {
        String key = "HeightData";
        // Stored as text and parsed here: an absent value gives 0.0, and text that is not a number
        // makes parseDouble throw NumberFormatException.
        return Double.parseDouble(context.getSharedPreferences(key, Context.MODE_PRIVATE).getString("height", "0"));
    }

    public void clearHeight() {
        String key = "HeightData";
        clearData(key);
    }

    public void setCustomerId(String customerId) {
        String key = "CustomerIdData";
        SharedPreferences.Editor editor = context.getSharedPreferences(key, Context.MODE_PRIVATE).edit();
        editor.putString("customerId", customerId);
        editor.apply();
    }

    public String getCustomerId() {
        String key = "CustomerIdData";
        // Returns an empty string when no id has been saved.
        return context.getSharedPreferences(key, Context.MODE_PRIVATE).getString("customerId", "");
    }

    public void clearCustomerId() {
        String key = "CustomerIdData";
        clearData(key);
    }

    public void setPhone(String phone) {
        String key = "PhoneData";
        SharedPreferences.Editor editor = context.getSharedPreferences(key, Context.MODE_PRIVATE).edit();
        editor.putString("phone", phone);
        editor.apply();
    }

    public String getPhone() {
        String key = "PhoneData";
        return context.getSharedPreferences(key, Context.MODE_PRIVATE).getString("phone", "");
    }

    public void clearPhone() {
        String key = "PhoneData";
        clearData(key);
    }

    public void setToco(int toco) {
        String key = "TocoData";
        SharedPreferences.Editor editor = context.getSharedPreferences(key, Context.MODE_PRIVATE).edit();
        editor.putInt("toco", toco);
        editor.apply();
    }

    public int getToco() {
        String key = "TocoData";
        return context.getSharedPreferences(key, Context.MODE_PRIVATE).getInt("toco", 0);
    }

    public void clearToco() {
        String key = "TocoData";
        clearData(key);
    }

    public void setLastBloodFat(double preTargetValue, double afterTargetValue) {
        String key = "TodayBloodFat";
        SharedPreferences.Editor editor = context.getSharedPreferences(key, Context.MODE_PRIVATE).edit();
        // The date is the device's local day in yyyy-MM-dd form.
        @SuppressLint("SimpleDateFormat") String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        editor.putString("date", today);
        // Narrowed to float for storage, so the value read back may differ in its last digits from
        // the double passed in.
        editor.putFloat("before", (float) preTargetValue);
        editor.putFloat("after", (float) afterTargetValue);
        editor.apply();
    }

    public BloodFatModel getLastBloodFat() {
        String key = "TodayBloodFat";
        SharedPreferences sharedPreferences = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        BloodFatModel bloodFatModel = new BloodFatModel();
        // Before any save the date is null and both values are 0.
        bloodFatModel.setUpdateTime(sharedPreferences.getString("date", null));
        bloodFatModel.setTargetBefore(sharedPreferences.getFloat("before", 0));
        bloodFatModel.setTargetAfter(sharedPreferences.getFloat("after", 0));
        return bloodFatModel;
    }

    private void clearLastBloodFat() {
        String key = "TodayBloodFat";
        clearData(key);
    }

    public void setLastNiaoSuan(double preTargetValue, double afterTargetValue) {
        String key = "TodayNiaoSuan";
        SharedPreferences.Editor editor = context.getSharedPreferences(key, Context.MODE_PRIVATE).edit();
        @SuppressLint("SimpleDateFormat") String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        editor.putString("date", today);
        editor.putFloat("before", (float) preTargetValue);
        editor.putFloat("after", (float) afterTargetValue);
        editor.apply();
    }

    public NiaoSuanModel getLastNiaoSuan() {
        String key = "TodayNiaoSuan";
        SharedPreferences sharedPreferences = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        NiaoSuanModel niaoSuanModel = new NiaoSuanModel();
        niaoSuanModel.setUpdateTime(sharedPreferences.getString("date", null));
        niaoSuanModel.setTargetBefore(sharedPreferences.getFloat("before", 0));
        niaoSuanModel.setTargetAfter(sharedPreferences.getFloat("after", 0));
        return niaoSuanModel;
    }

    private void clearLastNiaoSuan() {
        String key = "TodayNiaoSuan";
        clearData(key);
    }

    /**
     * Serializes the list as a JSON array, replacing whatever the file held before.
     */
    private void setData(String key, List<? extends Serializable> data) {
        SharedPreferences.Editor editor = context.getSharedPreferences(key, Context.MODE_PRIVATE).edit();
        Gson gson = new Gson();
        String dataJson = gson.toJson(data);
        editor.putString("data", dataJson);
        editor.apply();
    }

    private <T> List<T> getData(String key, Class<T> cls) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        // An absent entry reads as an empty string, which Gson parses to null, so the method then
        // returns an empty list.
        String dataJson = sharedPreferences.getString("data", "");
        Gson gson = new Gson();
        // T is erased at run time, so this TypeToken yields only a List of untyped objects, and
        // Gson fills it with generic maps rather than instances of cls.
        List<T> dataList = gson.fromJson(dataJson, new TypeToken<List<T>>() {
        }.getType());
        List<T> list = new ArrayList<>();
        if (dataList != null) {
            for (Object data : dataList) {
                // Each generic element is written back to JSON and parsed again with the concrete
                // class, which turns the maps into real model objects.
                T object = gson.fromJson(gson.toJson(data), cls);
                list.add(object);
            }
        }
        return list;
    }
    /**
     * Encodes through JsonUtil; a String argument never reaches this overload, because Java picks
     * the more specific String version below.
     */
    public void saveData(String key, Object data) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        sharedPreferences.edit().putString("data", JsonUtil.toJson(data)).apply();
    }
    public <T> T gotData(String key, Class<T> cls) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        String string = sharedPreferences.getString("data", "");
        // Decodes the entry through JsonUtil; an absent entry is passed on as an empty string.
        return JsonUtil.fromJson(string, cls);
    }
    /**
     * Stores the text as it is, with no JSON encoding.
     */
    public void saveData(String key, String data) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        sharedPreferences.edit().putString("data", data).apply();
    }
    public String getData(String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        return sharedPreferences.getString("data", "");
    }

    public void setAppVersion(String version) {
        String key = "AppVersion";
        SharedPreferences.Editor editor = context.getSharedPreferences(key, Context.MODE_PRIVATE).edit();
        editor.putString("version", version);
        editor.apply();
    }

    public String getAppVersion() {
        String key = "AppVersion";
        // "0.0" is returned when no version has been saved.
        return context.getSharedPreferences(key, Context.MODE_PRIVATE).getString("version", "0.0");
    }

    private void clearData(String key) {
        context.getSharedPreferences(key, Context.MODE_PRIVATE).edit().clear().apply();
    }

    /**
     * Empties each user file, including the last blood fat and NiaoSuan readings and the three
     * files named by the constants; the app version file is left untouched.
     */
    public void clearAllUserInfo() {
        clearTemperatureHistory();
        clearBloodSugarHistory();
        clearXueyaHistory();
        clearWeightHistory();
        clearCustomerId();
        clearPhone();
        clearHeight();
        clearToco();
        clearLastBloodFat();
        clearLastNiaoSuan();
        clearData(USER_INFO_KEY);
        clearData(USER_PASSWORD);
        clearData(REAL_TIME_BLOOD_SUGAR_DEVICE_ID);
    }
}
