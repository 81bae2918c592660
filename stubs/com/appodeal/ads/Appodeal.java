// Stand-in for the Appodeal SDK's entry class (an ad service, not rebuilt): it shows no ad and keeps
// what it was asked in plain fields.
package com.appodeal.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class Appodeal {
    /** The activity that the adapters build their views in and count impressions for. */
    public static Activity c_3;
    public static Activity d_3;
    public static String appKey;
    public static int adTypes;
    public static final List<String> disabledNetworks = new ArrayList<>();
    /** Each show and hide in order, as "show 8" or "hide 8". */
    public static final List<String> calls = new ArrayList<>();

    public static void initialize(Activity activity, String key, int types) {
        c_3 = d_3 = activity;
        appKey = key;
        adTypes = types;
    }

    public static void disableNetwork(Context context, String network) {
        disabledNetworks.add(network);
    }

    public static void show(Activity activity, int types) {
        c_3 = d_3 = activity;
        // Only records the call and the activity; the Appodeal SDK shows ads of these types, but
        // nothing is displayed here.
        calls.add("show " + types);
    }

    public static void hide(Activity activity, int types) {
        c_3 = d_3 = activity;
        calls.add("hide " + types);
    }

    public static String getVersion() {
        return "stand-in-1.0";
    }

    public static void a(Throwable e) {
        Log.e("Appodeal", "adapter error", e);
    }
}
