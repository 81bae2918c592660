/*
 * Drives the networks made by o, r and x as the waterfall would. Each test clears the static list
 * i.w and adds an entry built from JSON settings. It then calls the network unit's a() with that
 * entry's index and pumps the main looper until loaded or noFill gains an element. Settings can
 * point at this test's LocalServer through the {server} placeholder. Assertions read the built
 * InMobiBanner or MRAIDView back through unit.i().
 */
package com.appodeal.ads.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.i;
import com.appodeal.ads.k;
import com.appodeal.ads.n;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.sdk.InMobiSdk;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.nexage.sourcekit.mraid.MRAIDView;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.Map;

/** The adapters as the SDK drives them; xhdpi, so that sizes in px are twice those in dp. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class AdaptersTest {
    /**
     * The server looks each path up here on every request, so a test can change or remove replies
     * between requests, as mraidUrlIsFetchedAndItsHtmlLoaded does.
     */
    private final Map<String, String> replies = new HashMap<>();
    private LocalServer server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // A fresh server on a free port for each test, stopped in tearDown.
        server = new LocalServer(replies);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        Appodeal.initialize(activity, "key", 7);
        // i.w and o's static network outlive a test. Without resetting network, o.getInstance
        // would hand back the previous test's object, as the assertSame in the first test shows it
        // keeps one.
        i.w.clear();
        ReflectionHelpers.setStaticField(o.class, "network", null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Adds a waterfall entry with these settings and hands back the network's unit. */
    private n entry(k network, String settings) throws JSONException {
        // The entry is appended, so its index is i.w.size() - 1, the index request passes to the
        // unit.
        i.w.add(new com.appodeal.ads.o(new JSONObject(settings.replace("{server}", server.url()))));
        return network.unit;
    }

    /** Asks the unit for the newest entry as the SDK does; true when it reports a load. */
    private boolean request(n unit) throws JSONException {
        // Both lists are emptied first so the wait below only sees this request's outcome.
        i.a().loaded.clear();
        i.a().noFill.clear();
        unit.a(activity, i.w.size() - 1, 9);
        // Fails the test after 10 s if neither list gains an element.
        LocalServer.await(() -> i.a().loaded.size() + i.a().noFill.size() > 0);
        // A request counts as loaded only when noFill stayed empty.
        return i.a().noFill.isEmpty();
    }

    @Test
    public void inMobiBannerIsBuiltFromItsSettingsAndLoads() throws Exception {
        // Class.forName must resolve every listed activity; an unknown name leaves unit null, as
        // the next test checks.
        k network = o.getInstance("inmobi", new String[] {Activity.class.getName()});
        // A second call with another name and no activities returns the same object.
        assertSame(network, o.getInstance("other", new String[0]));
        n unit = entry(network, "{acc_id: 'account', placement_id: '42'}");
        assertTrue(request(unit));
        assertSame(network, i.a().loaded.get(0));
        InMobiBanner banner = (InMobiBanner) unit.i();
        assertEquals("account", InMobiSdk.accountId);
        assertEquals(42, banner.placementId);
        // xhdpi has density 2, so these 640 x 100 px are a 320 x 50 dp banner.
        assertEquals(640, banner.getLayoutParams().width);
        assertEquals(100, banner.getLayoutParams().height);
        assertFalse(banner.autoRefresh);
        assertEquals("c_appodeal", banner.extras.get("tp"));
        assertEquals(Appodeal.getVersion(), banner.extras.get("tp-ver"));
        // unit.a_4 is expected to keep placement_id as the text "42", while the banner got the
        // number.
        assertEquals("42", unit.a_4);
    }

    @Test
    public void inMobiNeedsItsActivitiesAccountAndPlacement() throws Exception {
        // Run first because o keeps one network, then the static field is cleared so the next
        // getInstance builds anew.
        assertNull(o.getInstance("inmobi", new String[] {"no.such.Activity"}).unit);
        ReflectionHelpers.setStaticField(o.class, "network", null);
        k network = o.getInstance("inmobi", new String[0]);
        // Each settings object lacks one of acc_id and placement_id, and a() must throw
        // JSONException straight away rather than report through the lists.
        for (String settings : new String[] {"{placement_id: '42'}", "{acc_id: 'account'}"}) {
            try {
                entry(network, settings).a(activity, i.w.size() - 1, 0);
                fail("no JSONException for " + settings);
            } catch (JSONException expected) {
            }
        }
    }

    @Test
    public void mraidBannerLoadsItsHtmlAndShowsWithSegmentAndPlacement() throws Exception {
        n unit = entry(r.getInstance("mraid", new String[0]), "{html: '<b>ad</b>', width: '300', height: '50'}");
        // Entry field B set to 3 and placement 7 are expected to reach the view as the strings "3"
        // and "7".
        i.w.get(0).B = 3;
        i.z = new i.Placement(7);
        assertTrue(request(unit));
        MRAIDView view = (MRAIDView) unit.i();
        assertEquals("<b>ad</b>", view.html);
        assertEquals(50, view.height);
        assertTrue(view.shown);
        assertEquals("3", view.segment);
        assertEquals("7", view.placement);
        assertEquals(600, unit.j());
        // f() is expected to mark the finish as tracked, and r's a(view) to destroy the view.
        unit.f();
        assertTrue(view.finishTracked);
        ((r) unit).a(view);
        assertTrue(view.destroyed);
    }

    @Test
    public void mraidBannerSizeRules() throws Exception {
        k network = r.getInstance("mraid", new String[0]);
        // A 640 x 100 setting comes back as a 320 x 50 view, half of each on this density; a width
        // of 1000, or html that is only a space, gives no fill.
        assertTrue(request(entry(network, "{html: '<b>ad</b>', width: '640', height: '100'}")));
        MRAIDView view = (MRAIDView) network.unit.i();
        assertEquals(320, view.width);
        assertEquals(50, view.height);
        assertFalse(request(entry(network, "{html: '<b>ad</b>', width: '1000', height: '50'}")));
        assertFalse(request(entry(network, "{html: ' ', width: '320', height: '50'}")));
    }

    @Test
    public void frequencyCapRefusalSkipsTheEntry() throws Exception {
        k network = r.getInstance("mraid", new String[0]);
        // The same capped settings are used twice; after the first load and a call to i(), the
        // second entry is expected to give no fill and have skipped set at index 1.
        String capped = "{html: '<b>ad</b>', width: '320', height: '50', package: 'p', freq: {count: 1, period: 60}}";
        assertTrue(request(entry(network, capped)));
        network.unit.i();
        assertFalse(request(entry(network, capped)));
        assertTrue(i.w.get(1).skipped);
    }

    @Test
    public void mraidUrlIsFetchedAndItsHtmlLoaded() throws Exception {
        replies.put("/mraid", "<i>fetched</i>");
        n unit = entry(r.getInstance("mraid", new String[0]), "{mraid_url: '{server}/mraid', width: '320', height: '50'}");
        assertTrue(request(unit));
        assertEquals("<i>fetched</i>", ((MRAIDView) unit.i()).html);
        // Without the reply the server answers 404, and the same unit then reports no fill.
        replies.remove("/mraid");
        assertFalse(request(unit));
    }

    @Test
    public void requestedBannerLoadsTheReplyAndSendsItsFollowUps() throws Exception {
        // base joined with follow_a and follow_b gives /x/a?n=1 and /x/b, which the server must be
        // asked for after l(), a(0) and b(0).
        replies.put("/ad", "{base: '" + server.url() + "/x/', follow_a: 'a?n=1', follow_b: 'b', html: '<u>x</u>', width: 320, height: 50}");
        n unit = entry(x.getInstance("appodealx", new String[0]), "{url: '{server}/ad'}");
        assertTrue(request(unit));
        MRAIDView view = (MRAIDView) unit.i();
        assertEquals("<u>x</u>", view.html);
        assertEquals(320, view.width);
        unit.l();
        unit.a(0);
        unit.b(0);
        LocalServer.await(() -> server.asked.contains("/x/a?n=1") && server.asked.contains("/x/b"));
    }

    @Test
    public void requestedBannerTooLargeOrEmptyIsNoFill() throws Exception {
        n unit = entry(x.getInstance("appodealx", new String[0]), "{url: '{server}/ad'}");
        // Both a width of 1000 and an empty body give no fill, after which i() returns null.
        replies.put("/ad", "{html: '<u>x</u>', width: 1000, height: 50}");
        assertFalse(request(unit));
        replies.put("/ad", "");
        assertFalse(request(unit));
        assertNull(unit.i());
    }
}
