// Stand-in for the Appodeal SDK's ad request: a real HTTP GET off the main thread, answered on the
// main thread. The reply is a JSON object: base, follow_a, follow_b, html, width, height.
package com.appodeal.ads.networks;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class t {
    public interface a {
        void a(s result, int adTypeId, int requestId);

        void a(int adTypeId, int requestId);
    }

    private final a listener;
    private final int adTypeId;
    private final int requestId;
    private final String url;
    private final String baseUrl;
    /** Kept as given: this stand-in has no other address to fall back to. */
    public final boolean allowFallback;

    public t(a listener, int adTypeId, int requestId, String url, String baseUrl, boolean allowFallback) {
        this.listener = listener;
        this.adTypeId = adTypeId;
        this.requestId = requestId;
        this.url = url;
        this.baseUrl = baseUrl;
        this.allowFallback = allowFallback;
    }

    /** Sends the request to url, resolved against baseUrl when one is given. */
    public void a() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                s result = null;
                try {
                    JSONObject reply = new JSONObject(get(baseUrl == null ? new URL(url) : new URL(new URL(baseUrl), url)));
                    result = new s();
                    result.a = reply.optString("base", null);
                    result.b = reply.optString("follow_a", null);
                    result.c = reply.optString("follow_b", null);
                    result.d = reply.optString("html", null);
                    result.e = reply.optInt("width");
                    result.f = reply.optInt("height");
                } catch (Exception e) {
                    result = null;
                }
                if (listener == null) return;
                final s done = result;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (done == null) listener.a(adTypeId, requestId);
                        else listener.a(done, adTypeId, requestId);
                    }
                });
            }
        }).start();
    }

    static String get(URL url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            if (connection.getResponseCode() != 200) throw new IOException("HTTP " + connection.getResponseCode());
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
