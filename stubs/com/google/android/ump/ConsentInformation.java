// Stand-in for the consent SDK's consent information (no consent service is reached). The status
// is kept in the app's preferences: 1 not required, 2 required, 3 obtained. An update asks for
// consent where the stored IABTCF_gdprApplies is 1 and consent was not yet given.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class ConsentInformation {

    static final String STATUS_KEY = "consent.stand-in.status";

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }

    private final SharedPreferences prefs;

    ConsentInformation(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                         OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
        int status = isConsentFormAvailable() && getConsentStatus() != 3 ? 2 : 1;
        prefs.edit().putInt(STATUS_KEY, status).apply();
        onSuccess.onConsentInfoUpdateSuccess();
    }

    public boolean isConsentFormAvailable() {
        return prefs.getInt("IABTCF_gdprApplies", 0) == 1;
    }

    public int getConsentStatus() {
        return prefs.getInt(STATUS_KEY, 0);
    }
}
