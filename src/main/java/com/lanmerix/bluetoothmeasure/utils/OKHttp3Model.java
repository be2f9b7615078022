package com.lanmerix.bluetoothmeasure.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanmerix.bluetoothmeasure.R;
import com.lanmerix.bluetoothmeasure.interfaceJ.NetworkRequestCallBack;
import com.lanmerix.bluetoothmeasure.model.ApiParamModel;
import com.lanmerix.bluetoothmeasure.model.ApiParamModel2;
import com.lanmerix.bluetoothmeasure.model.DataObjectModel;

import java.io.IOException;
import java.util.Arrays;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Every backend call goes through here. Where a request goes is read from res/values/server_config.xml:
 * a URL starting with "/" is appended to server_base_url, an absolute URL whose host is listed in
 * server_rewrite_hosts keeps its path and query on server_base_url, any other URL is used as is.
 * <p>
 * NetworkRequestCallBack methods run on the UI thread: after a 2xx reply onSuccess(String),
 * onSuccess(ApiParamModel, ApiParamModel2), then onComplete; after a failure or any other status
 * onFail, then onComplete. onComplete runs exactly once per request.
 */
public class OKHttp3Model {
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static OKHttp3Model instance;

    /**
     * Replaces server_base_url when set; tests in this package point it at their own server.
     */
    static String baseUrl;

    private final OkHttpClient client = new OkHttpClient();
    private final Gson gson = new Gson();
    /**
     * Kept from the latest call that had an Activity, so get(String, Callback) can read the setting.
     */
    private volatile Context appContext;

    public static synchronized OKHttp3Model getInstance() {
        if (instance == null) instance = new OKHttp3Model();
        return instance;
    }

    public Call get(String url, Activity act, NetworkRequestCallBack callBack) {
        return enqueue(new Request.Builder().url(resolve(url, act)).build(), act, callBack);
    }

    /**
     * The callback runs on OkHttp's thread; callers switch to the UI thread themselves.
     */
    public void get(String url, Callback callback) {
        client.newCall(new Request.Builder().url(resolve(url, null)).build()).enqueue(callback);
    }

    /**
     * Sends params as a JSON body; null values are left out.
     */
    public void post(String url, Map<String, Object> params, Activity act, NetworkRequestCallBack callBack) {
        RequestBody body = RequestBody.create(gson.toJson(params), JSON);
        enqueue(new Request.Builder().url(resolve(url, act)).post(body).build(), act, callBack);
    }

    /**
     * Sends params as a multipart body of the given type (MultipartBody.FORM), one text part per
     * non-null value.
     */
    public void post(String url, Map<String, Object> params, MediaType type, Activity act, NetworkRequestCallBack callBack) {
        MultipartBody.Builder form = new MultipartBody.Builder().setType(type);
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (entry.getValue() != null) form.addFormDataPart(entry.getKey(), String.valueOf(entry.getValue()));
        }
        enqueue(new Request.Builder().url(resolve(url, act)).post(form.build()).build(), act, callBack);
    }

    /**
     * Loads the image and sets it on the UI thread. With adjustViewBounds true the view takes the
     * image's aspect ratio. A missing URL or a failed load leaves the view unchanged.
     */
    public void setNetImage(String url, Activity act, ImageView imageView, boolean adjustViewBounds) {
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(resolve(url, act));
        if (httpUrl == null) return;
        client.newCall(new Request.Builder().url(httpUrl).build()).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                try (Response r = response) {
                    Bitmap bitmap = r.isSuccessful() ? BitmapFactory.decodeStream(r.body().byteStream()) : null;
                    if (bitmap != null) act.runOnUiThread(() -> {
                        imageView.setAdjustViewBounds(adjustViewBounds);
                        imageView.setImageBitmap(bitmap);
                    });
                }
            }
        });
    }

    private String resolve(String url, Context context) {
        if (context != null) appContext = context.getApplicationContext();
        Context ctx = appContext;
        if (ctx == null) return url;
        Resources res = ctx.getResources();
        String base = baseUrl != null ? baseUrl : res.getString(R.string.server_base_url);
        if (url.startsWith("/")) return base + url;
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed != null && Arrays.asList(res.getStringArray(R.array.server_rewrite_hosts)).contains(parsed.host())) {
            String query = parsed.encodedQuery();
            return base + parsed.encodedPath() + (query == null ? "" : "?" + query);
        }
        return url;
    }

    private Call enqueue(Request request, Activity act, NetworkRequestCallBack callBack) {
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                fail(act, callBack);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                String body;
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        fail(act, callBack);
                        return;
                    }
                    body = r.body().string();
                } catch (IOException e) {
                    fail(act, callBack);
                    return;
                }
                succeed(body, act, callBack);
            }
        });
        return call;
    }

    private void fail(Activity act, NetworkRequestCallBack callBack) {
        act.runOnUiThread(() -> {
            callBack.onFail();
            callBack.onComplete();
        });
    }

    /**
     * Reads the envelope {respCode, ok, code, message, data} leniently: ApiParamModel gets data as
     * text (a JSON string's value, otherwise the JSON itself), ApiParamModel2 gets it only when it is
     * an object. A body that is no such envelope leaves the models empty or partly filled.
     */
    private void succeed(String body, Activity act, NetworkRequestCallBack callBack) {
        ApiParamModel model = new ApiParamModel();
        ApiParamModel2 model2 = new ApiParamModel2();
        try {
            JsonObject envelope = JsonParser.parseString(body).getAsJsonObject();
            JsonElement data = envelope.remove("data");
            model = gson.fromJson(envelope, ApiParamModel.class);
            model2 = gson.fromJson(envelope, ApiParamModel2.class);
            if (data != null && !data.isJsonNull()) {
                model.setData(data.isJsonPrimitive() ? data.getAsString() : data.toString());
            }
            if (data != null && data.isJsonObject()) {
                model2.setData(gson.fromJson(data, DataObjectModel.class));
            }
        } catch (RuntimeException ignored) {
            // Not an envelope (an array, a .do reply with other fields, plain text).
        }
        ApiParamModel result = model;
        ApiParamModel2 result2 = model2;
        act.runOnUiThread(() -> {
            callBack.onSuccess(body);
            callBack.onSuccess(result, result2);
            callBack.onComplete();
        });
    }
}
