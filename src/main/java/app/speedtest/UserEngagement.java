/*
 * Keeps a process-wide instance holding usage counters and timestamps loaded from the default
 * shared preferences, and writes each change back immediately. getInstance creates and loads the
 * instance on first use. recordLaunch, recordTest and recordRateInvite each update a field and
 * persist it, and the first-run time is stamped only once. refreshPermissions copies the
 * permission flags from ConsentStatus results.
 */
package app.speedtest;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.consent.ConsentStatus;
import app.util.SpeedTestUtils;

/**
 *	Keeps tracks of how frequently a lot of things like launch the app, run tests
 *	or error count
 *
 */

public class UserEngagement {

	private long firstRunTime;
    private long testCount;
	private long errorCount;
    private long launchCount;
    private long rateInviteTime;
	private boolean storageAllowed;
	private boolean phoneAllowed;
	private boolean locationAllowed;

	/**
	 * Each call opens its own editor and applies it, so every counter change is written on its
	 * own.
	 */
	private void saveLong(Context ctx, long value, String key) {

		SharedPreferences.Editor editor = getEditor(ctx);
		editor.putLong(key, value);
		editor.apply();
	}

    private static UserEngagement instance;

    /**
     * The instance is assigned before loadPreferences runs, because refreshPermissions writes
     * through the static instance rather than this.
     */
    public static UserEngagement getInstance(Context ctx) {

        if (instance == null) {
            instance = new UserEngagement();
            instance.loadPreferences(ctx);
            return instance;
        }

        return instance;
    }

    private boolean isOlderThanDays(long time, int numDays) {
        return SpeedTestUtils.isOlderThanDays(time, numDays);
    }

    private void loadPreferences(Context ctx) {

        SharedPreferences shPref = PreferenceManager.getDefaultSharedPreferences(ctx);

        // Missing keys default to 0, so a fresh install starts with zero counts and no first-run
        // or rate-invite time.
        firstRunTime = shPref.getLong("ispeed.user.engagement.first_run.1", 0);
        testCount = shPref.getLong("ispeed.user.engagement.test.1", 0);
        errorCount = shPref.getLong("ispeed.user.engagement.errors.1", 0);
        launchCount = shPref.getLong("ispeed.user.engagement.lunch_times.1", 0);
        rateInviteTime = shPref.getLong("ispeed.user.engagement.rate_invite.1", 0);

        refreshPermissions(ctx);
    }

    private void recordFirstRun(Context ctx) {

        // The zero check keeps an already stored first-run time from being overwritten.
        if (firstRunTime == 0) {

            firstRunTime = System.currentTimeMillis();

            SharedPreferences.Editor editor = getEditor(ctx);
            editor.putLong("ispeed.user.engagement.first_run.1", firstRunTime);
            editor.apply();
        }
    }

	public long getErrorCount() {
		return errorCount;
	}

	public long getFirstRunTime() {
		return firstRunTime;
	}

	public long getLaunchCount() {
		return launchCount;
	}

	SharedPreferences getPreferences(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx);
    }

	SharedPreferences.Editor getEditor(Context ctx) {
        return getPreferences(ctx).edit();
    }

	public boolean isLocationAllowed() {
		return locationAllowed;
	}

    public boolean isFirstRunOlderThan(int numDays) {

        return isOlderThanDays(firstRunTime, numDays);
    }

    /**
     * rateInviteTime stays 0 until recordRateInvite has run once.
     */
    public boolean isRateInviteOlderThan(int numDays) {
        return isOlderThanDays(rateInviteTime, numDays);
    }

    public void recordLaunch(Context ctx) {

		// launchCount starts from the value loaded from preferences, so counting continues across
		// process restarts.
		launchCount++;

		// Only the first launch stamps firstRunTime, when launchCount has just become 1.
		if (launchCount <= 1)
			recordFirstRun(ctx);

		saveLong(ctx, launchCount, "ispeed.user.engagement.lunch_times.1");
	}

	public void recordRateInvite(Context ctx) {
		// stores the time of the latest rate invite

		rateInviteTime = System.currentTimeMillis();

		SharedPreferences.Editor editor = getEditor(ctx);
		editor.putLong("ispeed.user.engagement.rate_invite.1", rateInviteTime);
		editor.apply();
	}

    public void recordTest(Context ctx) {

		// Like launchCount, the test count continues from the stored value and is persisted on
		// every call.
		testCount++;
		
		saveLong(ctx, testCount, "ispeed.user.engagement.test.1");
	}

	public void setLocationAllowed(boolean locationAllowed) {
		this.locationAllowed = locationAllowed;
	}

	public void setStorageAllowed(boolean storageAllowed) {
		this.storageAllowed = storageAllowed;
	}

	public void setPhoneAllowed(boolean phoneAllowed) {
		this.phoneAllowed = phoneAllowed;
	}

	/**
	 * Location follows whether GDPR applies, storage follows non-personalized-ad consent, and
	 * phone follows personalized-ad consent. If this runs before getInstance has assigned
	 * instance, the writes hit null.
	 */
	public void refreshPermissions(Context context) {

        boolean gdprApplies = ConsentStatus.isGdprApplies(context);
        boolean nonPersonalizedAds = ConsentStatus.canShowNonPersonalizedAds(context);
        boolean personalizedAds = ConsentStatus.canShowPersonalizedAds(context);

        instance.setLocationAllowed(gdprApplies);
        instance.setStorageAllowed(nonPersonalizedAds);
        instance.setPhoneAllowed(personalizedAds);
	}
}
