/*
 * Android activity that hands itself to the game as its request handler, so the game's banner and
 * interstitial requests go straight to AdNetwork.
 */
package com.selvavan.BirdShooter.android;

import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.selvavan.BirdShooter.BirdShooter;

import ads.AdNetwork;

/**
 * Starts the game on Android; the game's ad requests go to the ad network.
 */
public class AndroidLauncher extends AndroidApplication implements BirdShooter.IActivityRequestHandler {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The game gets this activity as its handler and a default configuration.
		initialize(new BirdShooter(this), new AndroidApplicationConfiguration());
	}

	@Override
	public void showAds(boolean show) {
		AdNetwork.showBanner(show);
	}

	@Override
	public void showInterstitialAds(boolean show) {
		AdNetwork.showInterstitial(show);
	}
}
