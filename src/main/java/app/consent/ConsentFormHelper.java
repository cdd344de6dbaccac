/*
 * Loads and shows the User Messaging Platform consent form on request. checkConsent reads the
 * consent information for the activity and, only when a form is available, hands both to
 * loadConsentForm. That method loads the form asynchronously; on success it shows the form subject
 * to the status check, and after the user dismisses it, it asks UserEngagement to refresh
 * permissions. Each step sits in its own try block, so failures are logged through the app's error
 * reporter under a distinct tag instead of reaching the caller.
 */
package app.consent;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import android.app.Activity;

import app.speedtest.UserEngagement;

import my.ispeed.app.MyISpeedApp;

public class ConsentFormHelper {
    /**
     * Returns before the form is loaded; the outcome arrives later through exactly one of the two
     * listeners below, both of which capture activity and consentInfo.
     */
    private void loadConsentForm(final Activity activity, final ConsentInformation consentInfo) {
        try {
            UserMessagingPlatform.loadConsentForm(activity,
                    new UserMessagingPlatform.OnConsentFormLoadSuccessListener() {
                        @Override
                        public void onConsentFormLoadSuccess(ConsentForm consentForm) {
                            try {
                                // The form is shown unless the consent status is 1
                                if (consentInfo.getConsentStatus() != 1) {
                                    consentForm.show(activity, new ConsentForm.OnConsentFormDismissedListener() {
                                        @Override
                                        public void onConsentFormDismissed(FormError formError) {
                                            try {
                                                // Runs after every dismissal, whether or not
                                                // formError is set, so UserEngagement re-reads its
                                                // permissions once the user's choices may have
                                                // changed.
                                                UserEngagement.getInstance(activity).refreshPermissions(activity.getApplicationContext());
                                            } catch (Exception e) {
                                                MyISpeedApp.getErrorReporter().logException(activity, "adConsFDemR", true, e);
                                            }
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                // Covers failures in reading the status or showing the form; the
                                // dismissal path logs under its own tag, so the two can be told
                                // apart.
                                MyISpeedApp.getErrorReporter().logException(activity, "adsConsentDemFL", true, e);
                            }
                        }
                    },
                    new UserMessagingPlatform.OnConsentFormLoadFailureListener() {
                        @Override
                        public void onConsentFormLoadFailure(FormError formError) {
                            // Handle Error.
                            try {
                                // Logs formError.getMessage() as message text rather than an exception.
                                MyISpeedApp.getErrorReporter().logMessage(activity, "consentOnDemandReload " + formError.getMessage(), true);
                            } catch (Exception e) {
                                MyISpeedApp.getErrorReporter().logException(activity, "adsConsentDemLFL", true, e);
                            }
                        }
                    }
            );
        } catch (Exception e) {
            // Catches only errors thrown synchronously by the load call itself; later load
            // failures arrive through the failure listener instead.
            MyISpeedApp.getErrorReporter().logException(activity, "adsConsentDemLF", true, e);
        }
    }

    public void checkConsent(final Activity activity) {

        try {
            new ConsentRequestParameters.Builder()
                    .setTagForUnderAgeOfConsent(false)
                    .build();

            // consentInfo is passed on as well, because the callback reads
            // consentInfo.getConsentStatus() before acting.
            final ConsentInformation consentInfo = UserMessagingPlatform.getConsentInformation(activity);

            // When consentInfo.isConsentFormAvailable() is false, nothing more is loaded or shown.
            if (consentInfo.isConsentFormAvailable()) {
                loadConsentForm(activity, consentInfo);
            }
        } catch (Exception e) {
            // Any failure here, such as reading the consent information, is logged and swallowed,
            // so a caller like a click handler never sees an exception.
            MyISpeedApp.getErrorReporter().logException(activity, "adsConsentDem", true, e);
        }
    }
}
