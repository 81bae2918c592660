/*
 * Serves the adapters' HTTP requests in-process and lets a test wait for the answers. The server
 * handles requests on its own thread. await idles Robolectric's main looper, where work posted
 * from those answers runs, until the given condition holds or 10 s pass. Both AdaptersTest and
 * AdsExample build one per run and read asked afterwards.
 */
package com.appodeal.ads.a;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.ArrayList;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * A server on 127.0.0.1 for the adapters' requests: it answers each path from replies (404 for
 * others) and keeps the paths it was asked for.
 */
class LocalServer {
    /**
     * Full request URIs, query included, in arrival order; synchronized because the server thread
     * adds while the test thread reads.
     */
    final List<String> asked = Collections.synchronizedList(new ArrayList<String>());
    private final HttpServer server;

    LocalServer(final Map<String, String> replies) throws IOException {
        // Port 0 takes any free port, and url() reads back the one chosen.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            asked.add(exchange.getRequestURI().toString());
            String reply = replies.get(exchange.getRequestURI().getPath());
            byte[] body = reply == null ? new byte[0] : reply.getBytes(StandardCharsets.UTF_8);
            // A length of -1 sends no body, used for a 404 and for an empty reply, so "" is a 200
            // with nothing in it.
            exchange.sendResponseHeaders(reply == null ? 404 : 200, body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    void stop() {
        server.stop(0);
    }

    /** Runs the main looper, where the requests answer, until done holds or 10 s have passed. */
    static void await(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            // Fails the test instead of hanging once the deadline passes.
            assertTrue("no answer within 10 s", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
    }
}
