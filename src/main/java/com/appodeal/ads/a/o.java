/*
 * Builds and loads an InMobi banner for one ad type. a(Activity,int,int) reads acc_id and
 * placement_id from the ad type's JSON settings and initializes the InMobi SDK. It then creates a
 * 320 by 50 banner, scaled by ay.i, with auto refresh off and a p listener bound to the shared
 * network, and calls load(). i() later returns that same banner view.
 */
package com.appodeal.ads.a;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.ay;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.sdk.InMobiSdk;

import org.json.JSONException;

import java.util.HashMap;
import java.util.Map;

public class o extends com.appodeal.ads.n {

	/**
	 * Shared by all o instances; getInstance sets it once and a(Activity,int,int) hands it to each
	 * new listener.
	 */
	private static com.appodeal.ads.k network;

	public static com.appodeal.ads.k getInstance(String networkName, String[] activities) {
		// network is created once. Later calls return it whatever arguments they pass.
		if (network == null) {
			com.appodeal.ads.n unit = null;
			// When ay.a(activities) is false, unit stays null, b(networkName) is skipped and the k
			// wraps no o.
			if (ay.a(activities)) unit = new o();
			if (unit != null) unit.b(networkName);
			network = new com.appodeal.ads.k(networkName, unit);
		}
		return network;
	}

	private InMobiBanner banner;

	@Override
	public void a(Activity activity, int adTypeId, int requestId) throws JSONException {
		// getString throws JSONException if either key is absent, so a() stops before any SDK
		// call.
		final String accId = com.appodeal.ads.i.w.get(adTypeId).l.getString("acc_id");
		final String placementId = com.appodeal.ads.i.w.get(adTypeId).l.getString("placement_id");
		InMobiSdk.init(activity, accId);
		com.appodeal.ads.networks.n.a(activity);

		b_4 = 50;
		banner = new InMobiBanner(activity, Long.parseLong(placementId));
		// Both sides are multiplied by ay.i(activity) and rounded; with a factor of 2.0 the banner
		// becomes 640 by 100.
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(Math.round(320 * ay.i(activity)), Math.round(b_4 * ay.i(activity)));
		banner.setLayoutParams(params);
		// With auto refresh off, a new ad only arrives through another explicit load() call.
		banner.setEnableAutoRefresh(false);
		InMobiBanner.BannerAdListener listener = new p(network, adTypeId, requestId);
		banner.setListener(listener);
		Map<String, String> map = new HashMap<String, String>();
		map.put("tp", "c_appodeal");
		map.put("tp-ver", Appodeal.getVersion());
		banner.setExtras(map);
		banner.load();
	}

	@Override
	protected void a(View adView) {

	}

	@Override
	public void a(boolean value) {
		com.appodeal.ads.networks.n.a(value);
	}

	@Override
	public String c() {
		return com.appodeal.ads.networks.n.a();
	}

	@Override
	public String g() {
		return "com.inmobi.commons.core.utilities.uid.ImIdShareBroadCastReceiver";
	}

	@Override
	public ViewGroup i() {
		// banner is null until a(Activity,int,int) has run.
		a_4 = com.appodeal.ads.networks.n.a(banner);
		return banner;
	}
}
