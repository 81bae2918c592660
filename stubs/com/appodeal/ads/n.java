// Stand-in for the Appodeal SDK's adapter base: what the adapters override, with empty defaults,
// and the two factories that they call.
package com.appodeal.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import org.json.JSONException;
import org.json.JSONObject;
import org.nexage.sourcekit.mraid.MRAIDView;

public abstract class n {
    /** The creative: its markup, or its id. */
    public String a_4;
    /** The banner height. */
    public int b_4;
    public String name;

    public void b(String networkName) {
        name = networkName;
    }

    public abstract void a(Activity activity, int adTypeId, int requestId) throws JSONException;

    public abstract ViewGroup i();

    protected void a(View adView) {
    }

    public void a(boolean consent) {
    }

    public void a(int adTypeId) {
    }

    public void b(int adTypeId) {
    }

    public String c() {
        return null;
    }

    public String g() {
        return null;
    }

    public void f() {
    }

    public int j() {
        return 0;
    }

    public void l() {
    }

    public boolean m() {
        return false;
    }

    protected MRAIDView a(Activity activity, k network, int adTypeId, int requestId, String pkg,
                          long expiry, int width, int height, boolean preload) {
        return a(activity, network, adTypeId, requestId, pkg, expiry, width, height, preload, null, null, false);
    }

    /** An MRAIDView of a_4 at the given size, whose load is reported to i.a() for the network. */
    protected MRAIDView a(Activity activity, final k network, final int adTypeId, final int requestId,
                          String pkg, long expiry, int width, int height, boolean preload,
                          com.appodeal.ads.utils.a.b cap, String baseUrl, boolean tag) {
        return new MRAIDView(activity, a_4, width, height, new MRAIDView.Listener() {
            @Override
            public void mraidViewLoaded(MRAIDView view) {
                i.a().a(adTypeId, requestId, network);
            }
        });
    }

    protected com.appodeal.ads.utils.a.b a(Activity activity, JSONObject freq, String pkg) {
        return new com.appodeal.ads.utils.a.b(freq, pkg);
    }
}
