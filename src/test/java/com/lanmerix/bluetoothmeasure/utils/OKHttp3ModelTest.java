/*
 * Runs OKHttp3Model against a JDK HttpServer on a random local port, each context giving a fixed
 * reply or echoing what it received. setUp points the static OKHttp3Model.baseUrl at that server
 * and tearDown clears it, so every test relies on that shared setting. Each request gets a fresh
 * recorder, which clears the shared event list and marks callbacks that run off the main thread.
 * await then pumps the main looper until onComplete, so each asserted list checks both the order
 * and the thread of the callbacks.
 */
package com.lanmerix.bluetoothmeasure.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.lanmerix.bluetoothmeasure.interfaceJ.NetworkRequestCallBack;
import com.lanmerix.bluetoothmeasure.model.ApiParamModel;
import com.lanmerix.bluetoothmeasure.model.ApiParamModel2;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * OKHttp3Model against a local server: callback order on the UI thread, the lenient envelope
 * parse, URL resolution and the failure paths.
 */
@RunWith(RobolectricTestRunner.class)
public class OKHttp3ModelTest {
    /**
     * A success envelope left open after data:, so each context appends its own data value and the
     * closing brace.
     */
    private static final String ENVELOPE = "{\"respCode\":\"0\",\"ok\":true,\"code\":1,\"message\":\"成功\",\"data\":";

    private HttpServer server;
    private Activity activity;
    /**
     * Callbacks write this list and the test thread reads it, hence a copy-on-write list.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();
    private String raw;
    private ApiParamModel model;
    private ApiParamModel2 model2;

    @Before
    public void setUp() throws IOException {
        // Port 0 lets the system pick a free port; the real one is read back for baseUrl below.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // data is the request body as a JSON string
        server.createContext("/rest/echo", ex -> reply(ex, 200, ENVELOPE
                + new JsonPrimitive(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)) + "}"));
        server.createContext("/rest/page", ex -> reply(ex, 200, ENVELOPE
                + "{\"hospitalName\":\"H\",\"id\":7,\"data\":[{\"id\":3,\"createTime\":\"2024-01-02 03:04:05\"}]}}"));
        // Echoes the raw query string inside a JSON object that is not an envelope, so tests can
        // see which query reached the server.
        server.createContext("/index.php", ex -> reply(ex, 200, "{\"0\":{\"q\":\"" + ex.getRequestURI().getRawQuery() + "\"}}"));
        server.createContext("/rest/none", ex -> reply(ex, 200, ENVELOPE + "null}"));
        server.createContext("/text", ex -> reply(ex, 200, "plain text"));
        // Answers with status 500 and an error respCode.
        server.createContext("/broken", ex -> reply(ex, 500, "{\"respCode\":\"1\"}"));
        // Sleeps a second before replying, which gives the test time to cancel the call while it
        // waits.
        server.createContext("/slow", ex -> {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException ignored) {
            }
            reply(ex, 200, "{}");
        });
        server.start();
        OKHttp3Model.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        // The Activity-taking overloads receive this plain Activity, set up by Robolectric.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop(0);
        // Clearing the static baseUrl keeps the stopped server's port from leaking into other
        // tests.
        OKHttp3Model.baseUrl = null;
    }

    @Test
    public void successParsesStringDataObjectDataAndNonEnvelopes() throws Exception {
        Map<String, Object> params = new HashMap<>();
        params.put("customerId", "12");
        params.put("weight", 55.5);
        // The entry with a null value is left out of the JSON body, as the echoed data shows.
        params.put("empty", null);
        OKHttp3Model.getInstance().post("/rest/echo", params, activity, recorder());
        await();
        // Raw text comes first, then the parsed models, then completion, all on the main thread,
        // since none carries @bg.
        assertEquals(Arrays.asList("raw", "parsed", "complete"), events);
        assertTrue(model.isOk() && model2.isOk());
        assertEquals("0", model.getRespCode());
        assertEquals("成功", model2.getMessage());
        // String data: ApiParamModel holds its value (here the JSON body the server got, nulls left out).
        assertEquals(JsonParser.parseString("{\"customerId\":\"12\",\"weight\":55.5}"), JsonParser.parseString(model.getData()));
        // String data is not an object, so ApiParamModel2's data stays null while its envelope
        // fields still parse.
        assertNull(model2.getData());

        OKHttp3Model.getInstance().get("/rest/page", activity, recorder());
        await();
        assertEquals(1, model2.getCode());
        assertEquals("H", model2.getData().getHospitalName());
        // The numeric id 7 comes back as the string "7", and the nested id 3 as the double 3.0.
        assertEquals("7", model2.getData().getId());
        assertEquals(3.0, model2.getData().getData().get(0).getId());
        // ApiParamModel keeps object data as its JSON text.
        assertTrue(model.getData().contains("\"hospitalName\":\"H\""));

        OKHttp3Model.getInstance().post("/rest/none", params, activity, recorder());
        await();
        assertTrue(model.isOk() && model2.isOk());
        // A null data leaves both models' data null, while ok stays true.
        assertNull(model.getData());
        assertNull(model2.getData());

        // Not an envelope: raw body delivered, models empty.
        OKHttp3Model.getInstance().get("/text", activity, recorder());
        await();
        assertEquals(Arrays.asList("raw", "parsed", "complete"), events);
        assertEquals("plain text", raw);
        // Text that is not JSON still fires all three callbacks, with models that report not ok
        // and hold no data.
        assertFalse(model.isOk());
        assertNull(model.getData());
        assertNull(model2.getData());
    }

    @Test
    public void rewriteHostsGoToTheBaseUrl() throws Exception {
        // An absolute URL on another host with index.php is sent to baseUrl with its query kept,
        // as the echoed query shows. The reply has no envelope, so respCode stays null.
        OKHttp3Model.getInstance().get("https://news.example/index.php?m=dbsource&id=5", activity, recorder());
        await();
        assertEquals("{\"0\":{\"q\":\"m=dbsource&id=5\"}}", raw);
        assertNull(model.getRespCode());

        // The Activity-less overload uses the same setting.
        String[] body = new String[1];
        CountDownLatch done = new CountDownLatch(1);
        // This overload takes a plain OkHttp Callback, which runs on OkHttp's own thread, so a
        // latch with a five-second limit takes the place of await.
        OKHttp3Model.getInstance().get("https://api.vendor.example/index.php?a=get", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                done.countDown();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                body[0] = response.body().string();
                done.countDown();
            }
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals("{\"0\":{\"q\":\"a=get\"}}", body[0]);
    }

    @Test
    public void failuresCallOnFailThenOnComplete() throws Exception {
        // A 500 reply gives onFail and then onComplete, with neither success callback.
        OKHttp3Model.getInstance().get("/broken", activity, recorder());
        await();
        assertEquals(Arrays.asList("fail", "complete"), events);

        // Cancelling the returned call while the server sleeps is reported the same way.
        OKHttp3Model.getInstance().get("/slow", activity, recorder()).cancel();
        await();
        assertEquals(Arrays.asList("fail", "complete"), events);

        int closedPort;
        // The socket binds a free port and is closed at once, so no server listens there and the
        // connection fails.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        OKHttp3Model.baseUrl = "http://127.0.0.1:" + closedPort;
        OKHttp3Model.getInstance().post("/rest/echo", new HashMap<>(), activity, recorder());
        await();
        assertEquals(Arrays.asList("fail", "complete"), events);
    }

    /**
     * Records each callback, marked "@bg" when it does not run on the main thread.
     */
    private NetworkRequestCallBack recorder() {
        // Clearing here makes each check see only its own request's events, so this must be called
        // once per request.
        events.clear();
        return new NetworkRequestCallBack() {
            @Override
            public void onSuccess(String result) {
                record("raw");
                raw = result;
            }

            @Override
            public void onSuccess(ApiParamModel result, ApiParamModel2 result2) {
                record("parsed");
                model = result;
                model2 = result2;
            }

            @Override
            public void onFail() {
                record("fail");
            }

            @Override
            public void onComplete() {
                record("complete");
            }
        };
    }

    private void record(String event) {
        // Only events from the main looper's thread are recorded without the @bg suffix.
        events.add(Looper.myLooper() == Looper.getMainLooper() ? event : event + "@bg");
    }

    /**
     * Runs the main looper until onComplete arrived, then a little longer to catch a second one.
     */
    private void await() throws InterruptedException {
        // Polls up to 250 times 20 ms, about five seconds, idling the main looper each round so
        // posted callbacks run.
        for (int i = 0; i < 250 && !events.contains("complete"); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The extra 50 ms and idle let a duplicate onComplete or late callback reach events before
        // the test checks.
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void reply(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        // The exact byte length is sent as the content length, and closing the body stream
        // finishes the exchange.
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
