package app.consent;

import H1.d_2;
import H1.e_2;
import H1.f_2;

import android.app.Activity;

import app.speedtest.UserEngagement;

import my.ispeed.app.MyISpeedApp;

public class ConsentFormHelper {
    /**
     * Every failure is logged under its own tag and never thrown to the caller, so the tag shows
     * which step failed.
     */
    private void loadConsentForm(final Activity activity, final H1.c_2 consentInfo) {
        try {
            f_2.b(activity,
                    new f_2.b_2() {
                        @Override
                        public void a(H1.b_2 consentForm) {
                            try {
                                // The form is shown unless the consent status is 1
                                if (consentInfo.c() != 1) {
                                    consentForm.a(activity, new H1.b_2.a_2() {
                                        @Override
                                        public void a(e_2 formError) {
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
                    new f_2.a_2() {
                        @Override
                        public void b(e_2 formError) {
                            // Handle Error.
                            try {
                                // Logs formError.a() as message text rather than an exception.
                                MyISpeedApp.getErrorReporter().logMessage(activity, "consentOnDemandReload " + formError.a(), true);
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
            new d_2.a_2()
                    .b(false)
                    .a();

            // consentInfo is passed on as well, because the callback reads consentInfo.c() before
            // acting.
            final H1.c_2 consentInfo = f_2.a(activity);

            // When consentInfo.a() is false, nothing more is loaded or shown.
            if (consentInfo.a()) {
                loadConsentForm(activity, consentInfo);
            }
        } catch (Exception e) {
            MyISpeedApp.getErrorReporter().logException(activity, "adsConsentDem", true, e);
        }
    }
}
