/*
 * Response listener that passes the API response, together with the hero fixed at construction, to
 * the owning EggHatchPanel's onHatchResult.
 */
package com.telrotro.pata.battle2;

import com.telrotro.pata.assets.Hero;
import com.telrotro.pata.net.ApiResponse;
import com.telrotro.pata.net.BaseResponseListener;

final class SoulMergeCallback extends BaseResponseListener {
	final EggHatchPanel owner;
	private final Hero hero;

	SoulMergeCallback(EggHatchPanel panel, Hero hero) {
		super();
		owner = panel;
		this.hero = hero;
	}

	@Override
	public final void onResponse(ApiResponse response) {
		owner.onHatchResult(hero, response);
	}
}
