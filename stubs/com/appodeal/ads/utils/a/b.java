// Stand-in for the Appodeal SDK's frequency cap: at most "count" impressions of one package in
// "period" seconds, counted in the app's shared preferences.
package com.appodeal.ads.utils.a;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

public class b {
    private final String pkg;
    private final int count;
    private final long periodMs;

    public b(JSONObject freq, String pkg) {
        this.pkg = pkg;
        count = freq.optInt("count");
        periodMs = freq.optLong("period") * 1000;
    }

    private SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("appodeal_freq", Context.MODE_PRIVATE);
    }

    private boolean windowOver(SharedPreferences prefs) {
        return System.currentTimeMillis() - prefs.getLong(pkg + ".start", 0) >= periodMs;
    }

    /** True while the cap allows one more impression. */
    public boolean a(Context context) {
        SharedPreferences prefs = prefs(context);
        return windowOver(prefs) ? count > 0 : prefs.getInt(pkg + ".count", 0) < count;
    }

    /** Counts one impression. */
    public void b(Context context) {
        SharedPreferences prefs = prefs(context);
        if (windowOver(prefs)) {
            prefs.edit().putLong(pkg + ".start", System.currentTimeMillis()).putInt(pkg + ".count", 1).apply();
        } else {
            prefs.edit().putInt(pkg + ".count", prefs.getInt(pkg + ".count", 0) + 1).apply();
        }
    }
}
