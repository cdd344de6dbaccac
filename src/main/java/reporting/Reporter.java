package reporting;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/**
 * The app's own event record: screens, test results and the errors ErrorLogger hands on are
 * written to the Android log (no analytics service is used).
 */
public class Reporter {

    static final String TAG = "MYISPEED";

    public void trackScreen(String screen, Activity activity) {
        Log.i(TAG, "screen " + screen);
    }

    public void report(Context context, String url, long bitsPerSecond) {
        Log.i(TAG, "test " + url + " " + bitsPerSecond + " bps");
    }

    void reportError(Context context, String what, Throwable error) {
        Log.w(TAG, "reported " + what, error);
    }
}
