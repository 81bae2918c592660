// Stand-in for the Appodeal SDK's banner controller: the waterfall, the placement, the size limits
// and the receiver of the adapters' results, which it only records.
package com.appodeal.ads;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import java.util.ArrayList;
import java.util.List;

public class i {
    /** The waterfall entries, indexed by ad type id. */
    public static final List<o> w = new ArrayList<>();
    public static Placement z;
    private static final Receiver receiver = new Receiver();

    public static Receiver a() {
        return receiver;
    }

    /** The largest banner width in dp: the current screen's width. */
    public static int e() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return Math.round(metrics.widthPixels / metrics.density);
    }

    /** The largest banner height in dp: the current screen's height. */
    public static int d() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return Math.round(metrics.heightPixels / metrics.density);
    }

    public static class Receiver {
        public final List<k> loaded = new ArrayList<>();
        public final List<k> noFill = new ArrayList<>();

        public void a(int adTypeId, int requestId, k network) {
            loaded.add(network);
        }

        public void b(int adTypeId, int requestId, k network) {
            noFill.add(network);
        }
    }

    public static class Placement {
        private final int id;

        public Placement(int id) {
            this.id = id;
        }

        public int b() {
            return id;
        }
    }
}
