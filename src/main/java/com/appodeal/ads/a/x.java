/*
 * Requests an MRAID ad through networks.t and shows its HTML in an MRAIDView. a(Activity,int,int)
 * clears the previous view and markup, then starts a request for the ad type's url with this as
 * listener and fallback allowed. The callback a(s,int,int) stores the returned urls. It then
 * either loads result.d into a new MRAIDView or fails the request through i.a().b with the shared
 * network. a(int) and b(int) send follow-up requests that have no listener.
 */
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
 * The request result lands in resultBaseUrl, resultFollowUrlA and resultFollowUrlB, and l()
 * copies it into baseUrl, followUrlA and followUrlB. a(int) and b(int) read only the copied values.
 */
public class x extends com.appodeal.ads.n implements com.appodeal.ads.networks.t.a {

	/**
	 * Set once by getInstance and shared by every x instance.
	 */
	private static com.appodeal.ads.k network;

	public static com.appodeal.ads.k getInstance(String networkName, String[] activities) {
		if (network == null) {
			x unit = null;
			if (ay.a(activities)) unit = new x();
			network = new com.appodeal.ads.k(networkName, unit);
		}
		return network;
	}

	private MRAIDView mraidView;
	@VisibleForTesting
	String resultBaseUrl;
	@VisibleForTesting
	String resultFollowUrlA;
	@VisibleForTesting
	String resultFollowUrlB;
	@VisibleForTesting
	String baseUrl;
	@VisibleForTesting
	String followUrlA;
	@VisibleForTesting
	String followUrlB;

	/**
	 * Every request in this class is built here, whether it is the main one or a follow-up.
	 */
	com.appodeal.ads.networks.t a(com.appodeal.ads.networks.t.a listener, int adTypeId, int requestId, String url, String baseUrl, boolean allowFallback) {
		return new com.appodeal.ads.networks.t(listener, adTypeId, requestId, url, baseUrl, allowFallback);
	}

	@Override
	public void a(int adTypeId) {
		// No listener, request id 0 and no fallback. This requests followUrlA against baseUrl.
		a(null, adTypeId, 0, followUrlA, baseUrl, false).a();
	}

	@Override
	public void a(int adTypeId, int requestId) {
		com.appodeal.ads.i.a().b(adTypeId, requestId, network);
	}

	@Override
	public void a(Activity activity, int adTypeId, int requestId) throws JSONException {
		// After this, i() returns null until a later result has built a new view.
		a_4 = null;
		mraidView = null;
		// The fallback flag is true only for this main request; a missing url throws
		// JSONException.
		a(this, adTypeId, requestId, com.appodeal.ads.i.w.get(adTypeId).l.getString("url"), null, true).a();
	}

	@Override
	public void a(View adView) {
		if (adView instanceof MRAIDView) ((MRAIDView) adView).destroy();
	}

	@Override
	public void a(com.appodeal.ads.networks.s result, int adTypeId, int requestId) {
		try {
			// The urls are stored before the size check, so l() can copy them even when this
			// request then fails.
			resultBaseUrl = result.a;
			resultFollowUrlA = result.b;
			resultFollowUrlB = result.c;
			// If result.e exceeds i.e() or result.f exceeds i.d(), the request fails and nothing
			// is loaded.
			if (result.e > com.appodeal.ads.i.e() || result.f > com.appodeal.ads.i.d()) {
				com.appodeal.ads.i.a().b(adTypeId, requestId, network);
			} else if (result.d != null) {
				a_4 = result.d;
				// b_4 takes result.f, the same value passed as the view's second size argument.
				b_4 = result.f;
				mraidView = a(Appodeal.c_3, network, adTypeId, requestId,
						null, 0L, result.e, result.f, true);
				mraidView.load();
			} else {
				com.appodeal.ads.i.a().b(adTypeId, requestId, network);
			}
		} catch (Exception e) {
			// Any exception thrown while building or loading the view is reported, and then the
			// request is failed.
			Appodeal.a(e);
			com.appodeal.ads.i.a().b(adTypeId, requestId, network);
		}
	}

	@Override
	public void b(int adTypeId) {
		// Same as a(int), but it uses followUrlB instead of followUrlA.
		a(null, adTypeId, 0, followUrlB, baseUrl, false).a();
	}

	@Override
	public ViewGroup i() {
		return mraidView;
	}

	@Override
	public void l() {
		// Until this first runs, all three fields are null, so a(int) and b(int) pass null urls.
		baseUrl = resultBaseUrl;
		followUrlA = resultFollowUrlA;
		followUrlB = resultFollowUrlB;
	}
}
