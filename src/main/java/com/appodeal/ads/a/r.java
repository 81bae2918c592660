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

	private static com.appodeal.ads.k c;

	public static com.appodeal.ads.k getInstance(String networkName, String[] activities) {
		if (c == null) {
			r unit = null;
			if (ay.a(activities)) unit = new r();
			c = new com.appodeal.ads.k(networkName, unit);
		}
		return c;
	}

	private MRAIDView d;
	private int e;
	private com.appodeal.ads.utils.a.b f;
	private String g;
	private long h;
	private boolean i_2;
	private String j;
	private boolean k;

	com.appodeal.ads.networks.m a(int adTypeId, int requestId, String mraidUrl) {
		return new com.appodeal.ads.networks.m(this, adTypeId, requestId, mraidUrl);
	}

	@Override
	public void a(int adTypeId, int requestId) {
		com.appodeal.ads.i.a().b(adTypeId, requestId, c);
	}

	@Override
	public void a(Activity activity, int adTypeId, int requestId) throws JSONException {
		JSONObject freq = com.appodeal.ads.i.w.get(adTypeId).l.optJSONObject("freq");
		g = com.appodeal.ads.i.w.get(adTypeId).l.optString("package");
		h = com.appodeal.ads.i.w.get(adTypeId).l.optLong("expiry");
		i_2 = com.appodeal.ads.i.w.get(adTypeId).l.optBoolean("preload", true);
		j = com.appodeal.ads.i.w.get(adTypeId).l.optString("base_url", null);
		k = com.appodeal.ads.i.w.get(adTypeId).l.optBoolean("tag");
		if (freq != null) {
			f = a(activity, freq, g);
			if (!f.a(activity)) {
				f = null;
				com.appodeal.ads.i.w.get(adTypeId).a();
				com.appodeal.ads.i.a().b(adTypeId, requestId, c);
				return;
			}
		} else {
			f = null;
		}
		a_4 = com.appodeal.ads.i.w.get(adTypeId).l.optString("html");
		String mraidUrl = com.appodeal.ads.i.w.get(adTypeId).l.optString("mraid_url");
		if (com.appodeal.ads.i.w.get(adTypeId).l.optBoolean("top", false))
			mraidUrl = ay.e(activity, mraidUrl);
		if ((a_4 == null || a_4.isEmpty() || a_4.equals(" ")) && (mraidUrl == null || mraidUrl.isEmpty() || mraidUrl.equals(" "))) {
			com.appodeal.ads.i.a().b(adTypeId, requestId, c);
			return;
		}
		e = Integer.parseInt(com.appodeal.ads.i.w.get(adTypeId).l.getString("width"));
		b_4 = Integer.parseInt(com.appodeal.ads.i.w.get(adTypeId).l.getString("height"));
		// too large: scale down to a 50 px high banner, give up if it still does not fit
		if (e > com.appodeal.ads.i.e() || b_4 > com.appodeal.ads.i.d()) {
			e = e * 50 / b_4;
			b_4 = 50;
			if (e > com.appodeal.ads.i.e() || b_4 > com.appodeal.ads.i.d()) {
				com.appodeal.ads.i.a().b(adTypeId, requestId, c);
				return;
			}
		}
		if (a_4 == null || a_4.isEmpty() || a_4.equals(" ")) {
			com.appodeal.ads.networks.m l = a(adTypeId, requestId, mraidUrl);
			l.a();
		} else {
			d = a(activity, c, adTypeId, requestId, g, h, e, b_4, i_2, f, j, k);
			d.load();
		}
	}

	@Override
	public void a(View adObjectMRAIDView) {
		if (adObjectMRAIDView instanceof MRAIDView) ((MRAIDView) adObjectMRAIDView).destroy();
	}

	@Override
	public void a(String html, int adTypeId, int requestId, String logUrl) {
		try {
			a_4 = html;
			d = a(Appodeal.c_3, c, adTypeId, requestId, g, h,
					e, b_4, i_2, f, j, k);
			d.load();
		} catch (Exception e) {
			Appodeal.a(e);
			com.appodeal.ads.i.a().b(adTypeId, requestId, c);
		}
	}

	@Override
	public void f() {
		if (d != null) {
			d.trackAppodealXFinish();
		}
	}

	@Override
	public ViewGroup i() {
		if (f != null) f.b(Appodeal.d_3);
		String type = "";
		if (!com.appodeal.ads.i.w.isEmpty()) {
			com.appodeal.ads.o banner = com.appodeal.ads.i.w.get(com.appodeal.ads.i.w.size() - 1);
			if (banner != null)
				type = String.valueOf(banner.B);
		}
		String placementId = "";
		if (com.appodeal.ads.i.z != null)
			placementId = String.valueOf(com.appodeal.ads.i.z.b());
		if (d != null) {
			d.setSegmentAndPlacement(type, placementId);
			d.show();
		}
		return d;
	}

	@Override
	public int j() {
		return Math.round(e * ay.i(Appodeal.d_3));
	}

	@Override
	public boolean m() {
		return true;
	}
}
