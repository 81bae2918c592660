// Stand-in for the Appodeal SDK's mraid fetcher: a real HTTP GET off the main thread, answered on
// the main thread with the html, or with the failure when there is none.
package com.appodeal.ads.networks;

import android.os.Handler;
import android.os.Looper;

import java.net.URL;

public class m {
    public interface a {
        void a(String html, int adTypeId, int requestId, String url);

        void a(int adTypeId, int requestId);
    }

    private final a listener;
    private final int adTypeId;
    private final int requestId;
    private final String url;

    public m(a listener, int adTypeId, int requestId, String url) {
        this.listener = listener;
        this.adTypeId = adTypeId;
        this.requestId = requestId;
        this.url = url;
    }

    public void a() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String html;
                try {
                    html = t.get(new URL(url));
                } catch (Exception e) {
                    html = null;
                }
                final String done = html;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (done == null || done.trim().isEmpty()) listener.a(adTypeId, requestId);
                        else listener.a(done, adTypeId, requestId, url);
                    }
                });
            }
        }).start();
    }
}
