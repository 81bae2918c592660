/*
 * Forwards the InMobi banner's two load callbacks to i.a(): success calls a and failure calls b,
 * each passed the ad type, request id and network captured at construction.
 */
package com.appodeal.ads.a;

import com.inmobi.ads.InMobiBanner;

/**
 * Reports the InMobi banner's load or failure to the SDK for the network that o built.
 */
class p implements InMobiBanner.BannerAdListener {

	private final com.appodeal.ads.k network;
	private final int adTypeId;
	private final int requestId;

	p(com.appodeal.ads.k network, int adTypeId, int requestId) {
		this.network = network;
		this.adTypeId = adTypeId;
		this.requestId = requestId;
	}

	@Override
	public void onAdLoadSucceeded(InMobiBanner banner) {
		com.appodeal.ads.i.a().a(adTypeId, requestId, network);
	}

	@Override
	public void onAdLoadFailed(InMobiBanner banner, String reason) {
		// The banner and the reason text are not passed on.
		com.appodeal.ads.i.a().b(adTypeId, requestId, network);
	}
}
