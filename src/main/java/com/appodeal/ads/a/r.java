package com.appodeal.ads.a;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.ay;

import org.json.JSONException;
import org.json.JSONObject;
import org.nexage.sourcekit.mraid.MRAIDView;

public class r extends com.appodeal.ads.n implements com.appodeal.ads.networks.m.a {

	private static com.appodeal.ads.k network;

	public static com.appodeal.ads.k getInstance(String networkName, String[] activities) {
		if (network == null) {
			r unit = null;
			if (ay.a(activities)) unit = new r();
			network = new com.appodeal.ads.k(networkName, unit);
		}
		return network;
	}

	private MRAIDView mraidView;
	private int width;
	private com.appodeal.ads.utils.a.b frequencyCap;
	private String packageName;
	private long expiry;
	private boolean preload;
	private String baseUrl;
	private boolean tag;

	com.appodeal.ads.networks.m a(int adTypeId, int requestId, String mraidUrl) {
		return new com.appodeal.ads.networks.m(this, adTypeId, requestId, mraidUrl);
	}

	@Override
	public void a(int adTypeId, int requestId) {
		com.appodeal.ads.i.a().b(adTypeId, requestId, network);
	}

	@Override
	public void a(Activity activity, int adTypeId, int requestId) throws JSONException {
		JSONObject freq = com.appodeal.ads.i.w.get(adTypeId).l.optJSONObject("freq");
		packageName = com.appodeal.ads.i.w.get(adTypeId).l.optString("package");
		expiry = com.appodeal.ads.i.w.get(adTypeId).l.optLong("expiry");
		preload = com.appodeal.ads.i.w.get(adTypeId).l.optBoolean("preload", true);
		baseUrl = com.appodeal.ads.i.w.get(adTypeId).l.optString("base_url", null);
		tag = com.appodeal.ads.i.w.get(adTypeId).l.optBoolean("tag");
		if (freq != null) {
			frequencyCap = a(activity, freq, packageName);
			if (!frequencyCap.a(activity)) {
				frequencyCap = null;
				com.appodeal.ads.i.w.get(adTypeId).a();
				com.appodeal.ads.i.a().b(adTypeId, requestId, network);
				return;
			}
		} else {
			frequencyCap = null;
		}
		a_4 = com.appodeal.ads.i.w.get(adTypeId).l.optString("html");
		String mraidUrl = com.appodeal.ads.i.w.get(adTypeId).l.optString("mraid_url");
		if (com.appodeal.ads.i.w.get(adTypeId).l.optBoolean("top", false))
			mraidUrl = ay.e(activity, mraidUrl);
		if ((a_4 == null || a_4.isEmpty() || a_4.equals(" ")) && (mraidUrl == null || mraidUrl.isEmpty() || mraidUrl.equals(" "))) {
			com.appodeal.ads.i.a().b(adTypeId, requestId, network);
			return;
		}
		width = Integer.parseInt(com.appodeal.ads.i.w.get(adTypeId).l.getString("width"));
		b_4 = Integer.parseInt(com.appodeal.ads.i.w.get(adTypeId).l.getString("height"));
		// too large: scale down to a 50 px high banner, give up if it still does not fit
		if (width > com.appodeal.ads.i.e() || b_4 > com.appodeal.ads.i.d()) {
			width = width * 50 / b_4;
			b_4 = 50;
			if (width > com.appodeal.ads.i.e() || b_4 > com.appodeal.ads.i.d()) {
				com.appodeal.ads.i.a().b(adTypeId, requestId, network);
				return;
			}
		}
		if (a_4 == null || a_4.isEmpty() || a_4.equals(" ")) {
			a(adTypeId, requestId, mraidUrl).a();
		} else {
			mraidView = a(activity, network, adTypeId, requestId, packageName, expiry, width, b_4, preload, frequencyCap, baseUrl, tag);
			mraidView.load();
		}
	}

	@Override
	public void a(View adView) {
		if (adView instanceof MRAIDView) ((MRAIDView) adView).destroy();
	}

	@Override
	public void a(String html, int adTypeId, int requestId, String logUrl) {
		try {
			a_4 = html;
			mraidView = a(Appodeal.c_3, network, adTypeId, requestId, packageName, expiry,
					width, b_4, preload, frequencyCap, baseUrl, tag);
			mraidView.load();
		} catch (Exception e) {
			Appodeal.a(e);
			com.appodeal.ads.i.a().b(adTypeId, requestId, network);
		}
	}

	@Override
	public void f() {
		if (mraidView != null) {
			mraidView.trackAppodealXFinish();
		}
	}

	@Override
	public ViewGroup i() {
		if (frequencyCap != null) frequencyCap.b(Appodeal.d_3);
		String type = "";
		if (!com.appodeal.ads.i.w.isEmpty()) {
			com.appodeal.ads.o banner = com.appodeal.ads.i.w.get(com.appodeal.ads.i.w.size() - 1);
			if (banner != null)
				type = String.valueOf(banner.B);
		}
		String placementId = "";
		if (com.appodeal.ads.i.z != null)
			placementId = String.valueOf(com.appodeal.ads.i.z.b());
		if (mraidView != null) {
			mraidView.setSegmentAndPlacement(type, placementId);
			mraidView.show();
		}
		return mraidView;
	}

	@Override
	public int j() {
		return Math.round(width * ay.i(Appodeal.d_3));
	}

	@Override
	public boolean m() {
		return true;
	}
}
