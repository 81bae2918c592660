package com.appodeal.ads.a;

import android.app.Activity;
import android.support.annotation.VisibleForTesting;
import android.view.View;
import android.view.ViewGroup;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.ay;

import org.json.JSONException;
import org.nexage.sourcekit.mraid.MRAIDView;

/**
 * The request result lands in c, d and e, and l() copies it into f, g and h. a(int) and b(int)
 * read only the copied values.
 */
public class x extends com.appodeal.ads.n implements com.appodeal.ads.networks.t.a {

	private static com.appodeal.ads.k i_2;

	/**
	 * Built once. Later arguments are ignored, and unit is null when ay.a(activities) is false.
	 */
	public static com.appodeal.ads.k getInstance(String networkName, String[] activities) {
		if (i_2 == null) {
			x unit = null;
			if (ay.a(activities)) unit = new x();
			i_2 = new com.appodeal.ads.k(networkName, unit);
		}
		return i_2;
	}

	private MRAIDView j;
	@VisibleForTesting
	String c;
	@VisibleForTesting
	String d;
	@VisibleForTesting
	String e;
	@VisibleForTesting
	String f;
	@VisibleForTesting
	String g;
	@VisibleForTesting
	String h;

	com.appodeal.ads.networks.t a(com.appodeal.ads.networks.t.a listener, int adTypeId, int requestId, String url, String baseUrl, boolean allowFallback) {
		return new com.appodeal.ads.networks.t(listener, adTypeId, requestId, url, baseUrl, allowFallback);
	}

	@Override
	public void a(int adTypeId) {
		// No listener, request id 0 and no fallback. This uses g with base f.
		a(null, adTypeId, 0, g, f, false).a();
	}

	@Override
	public void a(int adTypeId, int requestId) {
		com.appodeal.ads.i.a().b(adTypeId, requestId, i_2);
	}

	@Override
	public void a(Activity activity, int adTypeId, int requestId) throws JSONException {
		// Cleared first so that i() returns null unless this request succeeds.
		a_4 = null;
		j = null;
		// getString throws JSONException when "url" is missing. This request has this as its
		// listener and allows fallback.
		a(this, adTypeId, requestId, com.appodeal.ads.i.w.get(adTypeId).l.getString("url"), null, true).a();
	}

	@Override
	public void a(View adObjectMRAIDView) {
		if (adObjectMRAIDView instanceof MRAIDView) ((MRAIDView) adObjectMRAIDView).destroy();
	}

	@Override
	public void a(com.appodeal.ads.networks.s result, int adTypeId, int requestId) {
		try {
			c = result.a;
			d = result.b;
			e = result.c;
			// The result is rejected if either size exceeds the i.e() or i.d() limit. Nothing is
			// loaded in that case.
			if (result.e > com.appodeal.ads.i.e() || result.f > com.appodeal.ads.i.d()) {
				com.appodeal.ads.i.a().b(adTypeId, requestId, i_2);
			} else if (result.d != null) {
				a_4 = result.d;
				b_4 = result.f;
				j = a(Appodeal.c_3, i_2, adTypeId, requestId,
						null, 0L, result.e, result.f, true);
				j.load();
			} else {
				com.appodeal.ads.i.a().b(adTypeId, requestId, i_2);
			}
		} catch (Exception e) {
			Appodeal.a(e);
			com.appodeal.ads.i.a().b(adTypeId, requestId, i_2);
		}
	}

	@Override
	public void b(int adTypeId) {
		// Same as a(int), but it uses h instead of g.
		a(null, adTypeId, 0, h, f, false).a();
	}

	@Override
	public ViewGroup i() {
		return j;
	}

	/**
	 * Only after this call do the values from the latest result reach the fields read by a(int)
	 * and b(int).
	 */
	@Override
	public void l() {
		f = c;
		g = d;
		h = e;
	}
}
