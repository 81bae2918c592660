// Stand-in for the InMobi SDK's entry class (an ad service, not rebuilt): it keeps what it was given.
package com.inmobi.sdk;

import android.content.Context;

public class InMobiSdk {
    public static String accountId;
    public static boolean consent;

    public static void init(Context context, String accountId) {
        InMobiSdk.accountId = accountId;
    }

    /**
     * Returns a fixed string, while the real InMobiSdk.getVersion() reports the installed SDK's
     * version.
     */
    public static String getVersion() {
        return "stand-in-1.0";
    }
}
