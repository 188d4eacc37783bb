/*
 * Wraps a StubServer as a JUnit rule. before starts the server and sets api.host; after clears the
 * property and then stops the server. await lets tests wait for answers that come back through the
 * main looper.
 */
package com.lorlanex.android.tiku;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;

import org.junit.rules.ExternalResource;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Test rule: the stand-in server on a free port with the given data, the app (api.host) pointed at it. */
public class TikuServer extends ExternalResource {

    private final JsonObject data;
    public StubServer server;

    public TikuServer(JsonObject data) {
        this.data = data;
    }

    /** With the data of a file in stubs/data. */
    public static TikuServer of(String dataFile) {
        // Load errors become unchecked, so of can be used in a rule field initializer.
        try {
            return new TikuServer(StubServer.load(dataFile));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected void before() throws Exception {
        // Port 0 lets the system pick a free port; url() then gives the address the app is pointed
        // at.
        server = new StubServer(0, data).start();
        System.setProperty("api.host", server.url());
    }

    @Override
    protected void after() {
        System.clearProperty("api.host");
        server.stop();
    }

    /** Runs the main looper until the condition holds (answers arrive from the server's thread). */
    public static void await(BooleanSupplier condition) {
        // Ten-second deadline. Each round idles the main looper to deliver posted results, then
        // sleeps briefly so the server thread can answer.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // One more idle runs after the condition holds, so work queued together with the last
        // result also runs before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
