// Stand-in for the Appodeal SDK's waterfall entry: one network's settings for one ad type.
package com.appodeal.ads;

import org.json.JSONObject;

public class o {
    public final JSONObject l;
    /** The segment that the entry was served for. */
    public int B;
    public boolean skipped;

    public o(JSONObject settings) {
        l = settings;
    }

    /** Marks the entry as skipped, so that the SDK goes on to the next one. */
    public void a() {
        skipped = true;
    }
}
