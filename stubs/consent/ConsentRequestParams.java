// Stand-in for the consent SDK's request parameters.
package consent;

public class ConsentRequestParams {

    private final boolean underAgeOfConsent;

    private ConsentRequestParams(boolean underAgeOfConsent) {
        this.underAgeOfConsent = underAgeOfConsent;
    }

    public static class Builder {

        private boolean underAgeOfConsent;

        public Builder setUnderAgeOfConsent(boolean underAgeOfConsent) {
            this.underAgeOfConsent = underAgeOfConsent;
            return this;
        }

        public ConsentRequestParams build() {
            return new ConsentRequestParams(underAgeOfConsent);
        }
    }
}
