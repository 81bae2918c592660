package com.appodeal.ads.a;

import com.inmobi.ads.InMobiBanner;

/**
 * Reports the InMobi banner's load or failure to the SDK for the network that o built.
 */
class p implements InMobiBanner.BannerAdListener {

	private final com.appodeal.ads.k a;
	private final int b;
	private final int c;

	p(com.appodeal.ads.k network, int adTypeId, int requestId) {
		a = network;
		b = adTypeId;
		c = requestId;
	}

	@Override
	public void onAdLoadSucceeded(InMobiBanner banner) {
		com.appodeal.ads.i.a().a(b, c, a);
	}

	@Override
	public void onAdLoadFailed(InMobiBanner banner, String reason) {
		com.appodeal.ads.i.a().b(b, c, a);
	}
}
