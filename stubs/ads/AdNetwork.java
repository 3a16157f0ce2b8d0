/*
 * Stand-in for the ad network, which is not rebuilt here: it shows no ads, it only logs each
 * request and remembers what was asked, so that a run or a test can see the game's ad requests.
 */
package ads;

import android.util.Log;

public class AdNetwork {
	public static boolean bannerShown;
	public static int interstitialsShown;

	public static void showBanner(boolean show) {
		bannerShown = show;
		Log.i("AdNetwork", show ? "banner shown" : "banner hidden");
	}

	public static void showInterstitial(boolean show) {
		if (show)
			interstitialsShown++;
		Log.i("AdNetwork", show ? "interstitial shown" : "interstitial hidden");
	}
}
