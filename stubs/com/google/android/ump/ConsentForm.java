// Stand-in for the consent SDK's form: showing it records consent as given (status 3) and
// dismisses it with no error.
package com.google.android.ump;

import android.app.Activity;
import android.preference.PreferenceManager;

public class ConsentForm {

    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }

    public void show(Activity activity, OnConsentFormDismissedListener onDismiss) {
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt(ConsentInformation.STATUS_KEY, 3).apply();
        onDismiss.onConsentFormDismissed(null);
    }
}
