/*
 * Keeps process-wide services in lazily created static fields, alongside the consent state and a
 * premium flag that MainActivity reads, and forces dark night mode when the process starts.
 * getErrorReporter builds a Reporter first, and getAdsController builds the error logger first.
 */
package my.ispeed.app;

import android.app.Application;

import androidx.appcompat.app.AppCompatDelegate;

import app.consent.ConsentState;

import app.speedtest.AdsController;
import app.speedtest.ConnectivityChecker;
import app.speedtest.Settings;

import reporting.ErrorLogger;
import reporting.Reporter;



public class MyISpeedApp extends Application {

    private static AdsController adsController;
    public static final ConsentState consentState = new ConsentState();
    /**
     * When true, MainActivity's start button shows the stored result, and the timer refresh and
     * signal updates are skipped.
     */
    public static boolean isPremium = false;
    private static Reporter reporter;
    private static ErrorLogger errorReporter;
    private static Settings settings;

    public static AdsController getAdsController() {
        if (adsController == null) {
            // The connectivity checker reports through the shared error logger.
            ConnectivityChecker conn=new ConnectivityChecker(getErrorReporter());
            adsController = new AdsController(conn);
        }
        return adsController;
    }


    public static Reporter getReporter() {
        if (reporter == null) reporter = new Reporter();
        return reporter;
    }

    public static ErrorLogger getErrorReporter() {
        if (errorReporter == null) errorReporter = new ErrorLogger(getReporter());
        return errorReporter;
    }

    public static Settings getSettings() {
        if (settings == null) settings = new Settings();
        return settings;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        //force dark theme
        try {
            // The default night mode is set once here, before any activity is created.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } catch (Exception e) {
            //ignore
        }
    }
}
