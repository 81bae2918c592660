// Stand-in for the MRAID view of the Nexage source kit (an ad renderer, not rebuilt): it keeps the
// html and size it was given and what it was asked to do, and renders nothing.
package org.nexage.sourcekit.mraid;

import android.content.Context;
import android.widget.FrameLayout;

public class MRAIDView extends FrameLayout {
    public interface Listener {
        void mraidViewLoaded(MRAIDView view);
    }

    public final String html;
    public final int width;
    public final int height;
    private final Listener listener;
    public boolean shown;
    public boolean destroyed;
    public boolean finishTracked;
    public String segment;
    public String placement;

    public MRAIDView(Context context, String html, int width, int height, Listener listener) {
        super(context);
        this.html = html;
        this.width = width;
        this.height = height;
        this.listener = listener;
    }

    public void load() {
        listener.mraidViewLoaded(this);
    }

    public void show() {
        shown = true;
    }

    /**
     * Only records the call, while the real MRAIDView also tears down the WebView that renders its
     * creative.
     */
    public void destroy() {
        destroyed = true;
    }

    public void setSegmentAndPlacement(String segment, String placement) {
        this.segment = segment;
        this.placement = placement;
    }

    public void trackAppodealXFinish() {
        finishTracked = true;
    }
}
