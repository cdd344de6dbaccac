package app.consent;

import consent.ConsentForm;
import consent.ConsentInfo;
import consent.ConsentPlatform;
import consent.ConsentRequestParams;
import consent.FormError;

import android.app.Activity;

import app.speedtest.UserEngagement;

import my.ispeed.app.MyISpeedApp;

public class ConsentFormHelper {
    /**
     * Every failure is logged under its own tag and never thrown to the caller, so the tag shows
     * which step failed.
     */
    private void loadConsentForm(final Activity activity, final ConsentInfo consentInfo) {
        try {
            ConsentPlatform.loadForm(activity,
                    new ConsentPlatform.FormLoadSuccessListener() {
                        @Override
                        public void onConsentFormLoadSuccess(ConsentForm consentForm) {
                            try {
                                // The form is shown unless the consent status is 1
                                if (consentInfo.getStatus() != 1) {
                                    consentForm.show(activity, new ConsentForm.DismissListener() {
                                        @Override
                                        public void onConsentFormDismissed(FormError formError) {
                                            try {
                                                // Runs whatever formError holds, and passes the
                                                // application context rather than the activity to
                                                // the refresh.
                                                UserEngagement.getInstance(activity).refreshPermissions(activity.getApplicationContext());
                                            } catch (Exception e) {
                                                MyISpeedApp.getErrorReporter().logException(activity, "adConsFDemR", true, e);
                                            }
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                // A throw from this callback is logged here, not by the outer
                                // catch.
                                MyISpeedApp.getErrorReporter().logException(activity, "adsConsentDemFL", true, e);
                            }
                        }
                    },
                    new ConsentPlatform.FormLoadFailureListener() {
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
            MyISpeedApp.getErrorReporter().logException(activity, "adsConsentDemLF", true, e);
        }
    }

    public void checkConsent(final Activity activity) {

        try {
            new ConsentRequestParams.Builder()
                    .setUnderAgeOfConsent(false)
                    .build();

            // consentInfo is passed on as well, because the callback reads consentInfo.c() before
            // acting.
            final ConsentInfo consentInfo = ConsentPlatform.getConsentInfo(activity);

            // When consentInfo.a() is false, nothing more is loaded or shown.
            if (consentInfo.isFormAvailable()) {
                loadConsentForm(activity, consentInfo);
            }
        } catch (Exception e) {
            MyISpeedApp.getErrorReporter().logException(activity, "adsConsentDem", true, e);
        }
    }
}
