// Stand-in for the Appodeal SDK's helpers that the adapters call.
package com.appodeal.ads;

import android.app.Activity;
import android.content.Context;

public class ay {
    /** True when every named activity class is in the app. */
    public static boolean a(String[] activities) {
        for (String name : activities) {
            try {
                Class.forName(name);
            } catch (ClassNotFoundException e) {
                return false;
            }
        }
        return true;
    }

    public static float i(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    /** The url of a banner shown at the top of the screen. */
    public static String e(Activity activity, String url) {
        return url + (url.contains("?") ? "&" : "?") + "top=1";
    }
}
