/*
 * Picks the host for speed tests and remembers a user choice in the default shared preferences.
 * Host names are assembled from small string pieces joined by dots.
 */
package app.speedtest;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.util.SpeedTestUtils;

/**
 * Provides speed test site selection logic. A non-empty site stored in
 * shared preferences under <b>ispeed.user.preferences.speed.site</b> is used
 * unless it names the fallback site. Otherwise the nvidia site is picked when
 * SpeedTestUtils.isOlderThanDays(time, 1) holds, else the fallback site.
 */

public class SpeedSiteSelector {

	private Context context;
    
    public SpeedSiteSelector(Context ctx) {
    	context = ctx;
    }
    
    private String getNvidiaSegment() {
    	return "nvidia";
    }
    
    
    private String getFallbackSegment() {
    	return "speedhost";
    }
    
    private String buildNvidiaUrl() {
    	return getWwwPrefix() + getDot() + getNvidiaSegment() + getDot() + getComSuffix();
    }
    
    private String buildFallbackUrl() {
    	return getWwwPrefix() + getDot() + getFallbackSegment() + getDot() + "example";
    }
    
    private String getWwwPrefix() {
    	return "www";
    }
    
    private String getDot() {
    	return ".";
    }
    
    private String getComSuffix() {
    	return "com";
    }
    
	public String getSpeedSite(long time) {

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

		String speedSite = prefs.getString("ispeed.user.preferences.speed.site", "");

		// A stored value that contains the fallback segment anywhere is ignored, so choosing the
		// fallback host by hand falls through to the time-based choice below.
		if (!speedSite.isEmpty() && !speedSite.contains(getFallbackSegment()))
			return speedSite;
    	
		if (SpeedTestUtils.isOlderThanDays(time, 1)) { 
			return buildNvidiaUrl();
		}

		return buildFallbackUrl();
	}

	public void setSpeedSite(String speedSite) {

		// Null or empty input leaves the stored value untouched. A blank string is trimmed to
		// empty and stored, and getSpeedSite then treats it as unset.
		if (speedSite == null || speedSite.isEmpty())
			return;

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

		SharedPreferences.Editor editor = prefs.edit();

		editor.putString("ispeed.user.preferences.speed.site", speedSite.trim());

		// apply writes asynchronously, but later reads in this process already see the new value.
		editor.apply();
	}
}
