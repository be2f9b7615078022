package com.lanmerix.bluetoothmeasure.utils;

import com.google.gson.Gson;

/**
 * Plain Gson. fromJson returns null for null or "" input; Object fields come back as LinkedTreeMap,
 * List or Double.
 */
public class JsonUtil {
    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
