// Stand-in for the Appodeal SDK's InMobi helpers that the InMobi adapter calls.
package com.appodeal.ads.networks;

import android.app.Activity;

import com.inmobi.ads.InMobiBanner;
import com.inmobi.sdk.InMobiSdk;

public class n {
    private static boolean consent;

    /** Hands the user's consent on to the started InMobi SDK. */
    public static void a(Activity activity) {
        InMobiSdk.consent = consent;
    }

    public static void a(boolean value) {
        consent = value;
    }

    public static String a() {
        return InMobiSdk.getVersion();
    }

    /** The creative id of a banner: its placement id. */
    public static String a(InMobiBanner banner) {
        return String.valueOf(banner.placementId);
    }
}
