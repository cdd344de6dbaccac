/*
 * Decides whether a banner ad should appear and loads one into the activity's ad view.
 * shouldShowAd returns false for premium users and otherwise defers to the injected
 * ConnectivityChecker. loadBanner builds an AdMob request, marks it non-personalized when consent
 * is required, and reports any failure instead of throwing.
 */
package app.speedtest;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;

import my.ispeed.app.MyISpeedApp;
import my.ispeed.app.R;

public class AdsController {

	private ConnectivityChecker connectionChecker;

	public AdsController(ConnectivityChecker checker) {
		this.connectionChecker = checker;
	}

	public enum AdLocation {
		MAIN_ACTIVITY
	}
	
	public void loadBanner(Activity activity, String tag, Context ctx) {

		try {

			// If the layout has no adView, findViewById returns null, and the resulting exception
			// is reported by the catch below.
			BaseAdView adView = (AdView) activity.findViewById(R.id.adView);

			AdRequest.Builder adRequest = new AdRequest.Builder();

			if (MyISpeedApp.consentState.isConsentRequired()) {
				Bundle extras = new Bundle();
				extras.putString("npa", "1");
				adRequest.addNetworkExtrasBundle(AdMobAdapter.class, extras);
			}

			adView.loadAd(adRequest.build());

		} catch (Exception exp) {
			MyISpeedApp.getErrorReporter().report(ctx, "Error requesting adds", false, exp);
		}

	}
	
	public boolean shouldShowAd(AdLocation location, Context context) {

		try {
			
			if (MyISpeedApp.isPremium)
				return false;
			
			return connectionChecker.isNetworkAvailable(context);
		}
		catch (Exception ignored) {
		}
		
		// An exception while checking falls through to here, so ads are shown by default.
		return true;

	}
	
}
