// Stand-in for the InMobi SDK's banner (an ad service, not rebuilt): there is no InMobi server, so
// load() reports a load once the SDK was started with an account id, and a failure otherwise.
package com.inmobi.ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.inmobi.sdk.InMobiSdk;

import java.util.Map;

public class InMobiBanner extends FrameLayout {
    public interface BannerAdListener {
        void onAdLoadSucceeded(InMobiBanner banner);

        void onAdLoadFailed(InMobiBanner banner, String reason);
    }

    public final long placementId;
    public boolean autoRefresh = true;
    public BannerAdListener listener;
    public Map<String, String> extras;

    public InMobiBanner(Context context, long placementId) {
        super(context);
        this.placementId = placementId;
    }

    public void setEnableAutoRefresh(boolean enabled) {
        autoRefresh = enabled;
    }

    public void setListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void setExtras(Map<String, String> extras) {
        this.extras = extras;
    }

    /**
     * Answers at once from accountId alone, while the real InMobiBanner requests an ad from
     * InMobi's servers and reports to its listener later.
     */
    public void load() {
        if (InMobiSdk.accountId == null || InMobiSdk.accountId.isEmpty()) {
            listener.onAdLoadFailed(this, "InMobi SDK not started");
        } else {
            listener.onAdLoadSucceeded(this);
        }
    }
}
