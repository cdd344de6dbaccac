// Stand-in for the consent SDK's request parameters.
package com.google.android.ump;

/**
 * Keeps only the under-age flag, with no getter, unlike the SDK's isTagForUnderAgeOfConsent.
 */
public class ConsentRequestParameters {

    private final boolean underAgeOfConsent;

    private ConsentRequestParameters(boolean underAgeOfConsent) {
        this.underAgeOfConsent = underAgeOfConsent;
    }

    public static class Builder {

        private boolean underAgeOfConsent;

        public Builder setTagForUnderAgeOfConsent(boolean underAgeOfConsent) {
            this.underAgeOfConsent = underAgeOfConsent;
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters(underAgeOfConsent);
        }
    }
}
