/*
 * Requests every waterfall entry in file order. The entry's adapter letter picks o, r or x.
 * Outcomes are read from the growth of i.a()'s loaded and noFill lists: both sizes are taken
 * before the call and the wait is for their sum to grow, and an unchanged loaded size means no
 * fill. A loaded view is printed from its MRAIDView fields or its layout size, and x entries then
 * get l(), a(id) and b(id).
 */
package com.appodeal.ads.a;

import android.app.Activity;
import android.view.ViewGroup;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.i;
import com.appodeal.ads.k;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.nexage.sourcekit.mraid.MRAIDView;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Plays the Appodeal SDK's part for the three adapters: starts a server on 127.0.0.1 that answers
 * from example-server.json, fills the waterfall from example-settings.json ("{server}" stands for
 * the server's address), asks each entry's adapter for a banner, prints what it did, and sends the
 * requested banner's two follow-up requests. Not one of the tests: mvn test -Dtest=AdsExample, with
 * -Dsettings=FILE or -Dserver=FILE for other inputs.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsExample {
    /**
     * Default folder of the example files, relative to the directory the run starts in.
     */
    private static final String HERE = "src/test/java/com/appodeal/ads/a/";

    /**
     * The system property, when set, names another file; the bytes are read as UTF-8.
     */
    private static String read(String property, String file) throws Exception {
        return new String(Files.readAllBytes(Paths.get(System.getProperty(property, HERE + file))), "UTF-8");
    }

    @Test
    public void run() throws Exception {
        Map<String, String> answers = new HashMap<>();
        LocalServer server = new LocalServer(answers);
        JSONObject replies = new JSONObject(read("server", "example-server.json").replace("{server}", server.url()));
        // Each top-level key is a path, and its value, object or string, is served as its toString
        // text, so an object reply goes out as compact JSON.
        for (Iterator<String> paths = replies.keys(); paths.hasNext(); ) {
            String path = paths.next();
            answers.put(path, replies.get(path).toString());
        }
        JSONArray settings = new JSONArray(read("settings", "example-settings.json").replace("{server}", server.url()));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Appodeal.initialize(activity, "example-key", 7);
        // All entries are added before any request, so id is both the settings index and the i.w
        // index passed to a().
        for (int id = 0; id < settings.length(); id++) i.w.add(new com.appodeal.ads.o(settings.getJSONObject(id)));

        for (int id = 0; id < settings.length(); id++) {
            String adapter = settings.getJSONObject(id).getString("adapter");
            // Any letter other than o or r falls through to x.
            k network = adapter.equals("o") ? o.getInstance("inmobi", new String[0])
                    : adapter.equals("r") ? r.getInstance("mraid", new String[0]) : x.getInstance("appodealx", new String[0]);
            // Sizes are taken before each call because the lists are never cleared here, so each
            // result is found only by growth.
            final int loaded = i.a().loaded.size();
            final int results = loaded + i.a().noFill.size();
            network.unit.a(activity, id, id);
            LocalServer.await(() -> i.a().loaded.size() + i.a().noFill.size() > results);
            // The sum grew but loaded did not, so the growth came from noFill.
            if (i.a().loaded.size() == loaded) {
                System.out.println(id + " " + adapter + ": no fill" + (i.w.get(id).skipped ? ", entry skipped by its frequency cap" : ""));
                continue;
            }
            ViewGroup view = network.unit.i();
            System.out.println(id + " " + adapter + ": loaded " + view.getClass().getSimpleName() + ", " + (view instanceof MRAIDView
                    ? ((MRAIDView) view).width + " x " + ((MRAIDView) view).height + " dp: " + ((MRAIDView) view).html
                    : view.getLayoutParams().width + " x " + view.getLayoutParams().height + " px"));
            if (adapter.equals("x")) {
                network.unit.l();
                network.unit.a(id);
                network.unit.b(id);
            }
        }
        // The follow-up requests are not awaited; the pause gives the server time to record them
        // before asked is printed.
        Thread.sleep(500);
        System.out.println("the server was asked for " + server.asked);
        server.stop();
    }
}
