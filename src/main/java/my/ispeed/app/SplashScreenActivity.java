/*
 * Shows the splash layout, asks the User Messaging Platform for the consent status, and only then
 * moves on to MainActivity. Control runs from onCreate to requestConsent, then possibly through
 * showConsentForm one or more times, and finally to loadAdsInBackground. That method sets up
 * Mobile Ads and UserEngagement on a worker thread, then returns to the UI thread to start
 * MainActivity and finish this activity. Failures along the consent path are reported where they
 * are caught and fall back to loadAdsInBackground, so the user still reaches MainActivity.
 * consentInformation is state shared between requestConsent and the form callbacks.
 */
package my.ispeed.app;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import java.util.Arrays;
import java.util.List;

import app.speedtest.UserEngagement;

import ui.WindowSetup;

@SuppressLint("CustomSplashScreen")
public class SplashScreenActivity extends AppCompatActivity {
    /**
     * Set by requestConsent before any callback reads it, so showConsentForm depends on
     * requestConsent having run first; otherwise this field is still null.
     */
    private ConsentInformation consentInformation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Any exception during window setup or the consent request skips consent entirely and goes
        // straight to ad setup and navigation.
        try {
            EdgeToEdge.enable(this);
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_splash_screen);

            WindowSetup.apply(this, null, true, true, true, true, true);

            requestConsent();
        } catch (Exception ex) {
            this.loadAdsInBackground();
        }
    }

    private void startMainActivity() {
        try {
            // finish() removes the splash from the back stack, so pressing Back in MainActivity
            // does not return here; a failure here is only reported and the user stays on the
            // splash screen.
            startActivity(new Intent(SplashScreenActivity.this, MainActivity.class));
            finish();
        } catch (Exception e) {
            MyISpeedApp.getErrorReporter().report(this, "gofwd", true, e);
        }
    }

    private void loadAdsInBackground() {
        try {
            // Ad and engagement setup runs on a worker thread so the UI thread is not blocked; if
            // the thread cannot be started, the failure is only reported and no navigation
            // happens.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        initMobileAds();
                        UserEngagement.getInstance(SplashScreenActivity.this);
                    } catch (Exception ex) {
                        MyISpeedApp.getErrorReporter().report(SplashScreenActivity.this, "loadd", true, ex);
                    }
                    // Sits outside the try, so MainActivity is started even when ad or engagement
                    // setup throws; starting an activity must happen on the UI thread, hence the
                    // post back.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            startMainActivity();
                        }
                    });
                }
            }).start();
        } catch (Exception ex) {
            MyISpeedApp.getErrorReporter().report(this, "soncreate", true, ex);
        }
    }

    private void initMobileAds() {
        try {
            RequestConfiguration.Builder builder = new RequestConfiguration.Builder();

            // Register test devices
            List<String> testDevices = Arrays.asList("YOUR_TEST_DEVICE_ID_1",
                    "YOUR_TEST_DEVICE_ID_2");
            // The configuration is applied before initialize so it is already in place when the
            // SDK starts.
            builder.setTestDeviceIds(testDevices);

            RequestConfiguration conf = builder.build();
            MobileAds.setRequestConfiguration(conf);

            // Initialize the Mobile Ads SDK
            MobileAds.initialize(getApplicationContext(), new OnInitializationCompleteListener() {
                // Nothing waits on this callback, so the worker thread goes on to UserEngagement
                // and navigation without waiting for ad initialization to finish.
                @Override
                public void onInitializationComplete(InitializationStatus status) {
                    // Result is not used
                }
            });
        } catch (Exception e) {
            MyISpeedApp.getErrorReporter().report(this, "admob init", true, e);
        }
    }

    private void requestConsent() {
        ConsentRequestParameters params = new ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();

        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        // The success callback decides between showing a form and skipping it; the error callback
        // skips consent and continues to ad setup and navigation.
        consentInformation.requestConsentInfoUpdate(this, params, () -> {
                    try {
                        if (consentInformation.isConsentFormAvailable()) {
                            showConsentForm();
                        } else {
                            loadAdsInBackground();
                        }
                    } catch (Exception ex) {
                        MyISpeedApp.getErrorReporter().report(SplashScreenActivity.this.getApplicationContext(), "adsConsentIU", true, ex);
                        loadAdsInBackground();
                    }
                }, error -> loadAdsInBackground());
    }

    public void showConsentForm() {
        try {
            UserMessagingPlatform.loadConsentForm(this,
                    consentForm -> {
                        try {
                            // The status is read again once the form has loaded; any status other
                            // than the one that requires the form continues straight to ad setup.
                            int status = consentInformation.getConsentStatus();
                            // Status 2: the form has to be shown
                            if (status == 2) {
                                consentForm.show(SplashScreenActivity.this, formError -> {
                                    try {
                                        int status1 = consentInformation.getConsentStatus();
                                        // Status 3: consent given, continue; otherwise show the form again
                                        if (status1 == 3) {
                                            loadAdsInBackground();
                                        }else{
                                            // Each retry loads a fresh form, so this loops until
                                            // the status becomes 3 or an error sends control to
                                            // loadAdsInBackground.
                                            showConsentForm();
                                        }
                                    } catch (Exception ex) {
                                        MyISpeedApp.getErrorReporter().report(SplashScreenActivity.this.getApplicationContext(), "adsConsentFD", true, ex);
                                        loadAdsInBackground();
                                    }
                                });
                            } else {
                                loadAdsInBackground();
                            }
                        } catch (Exception ex) {
                            MyISpeedApp.getErrorReporter().report(SplashScreenActivity.this.getApplicationContext(), "adsConsentLS", true, ex);
                            loadAdsInBackground();
                        }
                    }, error -> loadAdsInBackground());
        } catch (Exception ex) {
            MyISpeedApp.getErrorReporter().report(this.getApplicationContext(), "adsLF", true, ex);
            loadAdsInBackground();
        }
    }
}
