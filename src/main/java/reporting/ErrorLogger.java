/*
 * logError and report only forward to logException, so all three behave the same. A report reaches
 * the Reporter only when report is true; plain messages are logged at warning level and handed on
 * with a null throwable.
 */
package reporting;

import android.content.Context;
import android.util.Log;

/**
 * Writes failures and messages to the Android log under one tag; those marked to report are also
 * handed on to the Reporter.
 */
public class ErrorLogger {

    private final Reporter reporter;

    public ErrorLogger(Reporter reporter) {
        this.reporter = reporter;
    }

    /**
     * Only checks the tag's DEBUG level; log below writes without checking it.
     */
    public static boolean isLoggingEnabled() {
        return Log.isLoggable(Reporter.TAG, Log.DEBUG);
    }

    public static void log(String message) {
        Log.d(Reporter.TAG, message);
    }

    public void logException(Context context, String tag, boolean report, Exception error) {
        Log.e(Reporter.TAG, tag, error);
        if (report) reporter.reportError(context, tag, error);
    }

    public void logError(Context context, String tag, boolean report, Exception error) {
        logException(context, tag, report, error);
    }

    public void report(Context context, String tag, boolean report, Exception error) {
        logException(context, tag, report, error);
    }

    public void logMessage(Context context, String message, boolean report) {
        Log.w(Reporter.TAG, message);
        if (report) reporter.reportError(context, message, null);
    }
}
