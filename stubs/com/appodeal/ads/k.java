// Stand-in for the Appodeal SDK's network record: one ad network, its name and its unit.
package com.appodeal.ads;

public class k {
    public final String name;
    /** Null when the network's activities are missing from the app. */
    public final n unit;

    public k(String name, n unit) {
        this.name = name;
        this.unit = unit;
    }
}
