// Stand-in for the consent SDK's entry point: hands out the consent information and a form.
package consent;

import android.content.Context;

public abstract class ConsentPlatform {

    public interface FormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm form);
    }

    public interface FormLoadFailureListener {
        void onConsentFormLoadFailure(FormError error);
    }

    public static ConsentInfo getConsentInfo(Context context) {
        return new ConsentInfo(context);
    }

    public static void loadForm(Context context, FormLoadSuccessListener onSuccess, FormLoadFailureListener onFailure) {
        onSuccess.onConsentFormLoadSuccess(new ConsentForm());
    }
}
