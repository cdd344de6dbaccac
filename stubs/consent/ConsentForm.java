// Stand-in for the consent SDK's form: showing it records consent as given (status 3) and
// dismisses it with no error.
package consent;

import android.app.Activity;
import android.preference.PreferenceManager;

public class ConsentForm {

    public interface DismissListener {
        void onConsentFormDismissed(FormError error);
    }

    public void show(Activity activity, DismissListener onDismiss) {
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt(ConsentInfo.STATUS_KEY, 3).apply();
        onDismiss.onConsentFormDismissed(null);
    }
}
