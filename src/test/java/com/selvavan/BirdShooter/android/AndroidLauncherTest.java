/*
 * Checks that the Android activity passes the game's ad requests on to AdNetwork.
 */
package com.selvavan.BirdShooter.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ads.AdNetwork;

@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {

	@Test
	public void gameAdRequestsReachTheAdNetwork() {
		// AndroidApplication can't be created here (no EGL), so the handler is called directly.
		AndroidLauncher launcher = Robolectric.buildActivity(AndroidLauncher.class).get();
		// The counter is static and shared across tests, so the check compares it with its value
		// before the call.
		int shown = AdNetwork.interstitialsShown;
		launcher.showInterstitialAds(true);
		assertEquals(shown + 1, AdNetwork.interstitialsShown);
		launcher.showAds(true);
		assertTrue(AdNetwork.bannerShown);
	}
}
