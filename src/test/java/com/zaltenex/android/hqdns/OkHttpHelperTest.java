package com.zaltenex.android.hqdns;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;

import okhttp3.Request;
import okhttp3.Response;
import stubserver.StubServer;

public class OkHttpHelperTest {

    private StubServer server;

    @After
    public void tearDown() {
        System.clearProperty("api.host");
        if (server != null) server.stop();
    }

    @Test
    public void apiHostTakesSchemeHostAndPortOfEveryRequest() throws Exception {
        server = new StubServer(0, new JsonObject()).start();
        server.on("/echo", (request, data) -> request.path + "?" + request.params);
        System.setProperty("api.host", server.url());

        Request request = new Request.Builder().url("https://tikuapi.vendor.example:8443/echo?a=1").build();
        try (Response response = OkHttpHelper.getClient().newCall(request).execute()) {
            assertEquals(200, response.code());
            assertEquals(server.url() + "/echo?a=1", response.request().url().toString());
            assertEquals("/echo?{a=1}", response.body().string());
        }
    }
}
