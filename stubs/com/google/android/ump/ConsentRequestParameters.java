package com.google.android.ump;

/**
 * Stand-in for the consent SDK (UMP): the parameters of a consent info update. Consent is not
 * required here, so they are only taken.
 */
public class ConsentRequestParameters {

    public static class Builder {

        public Builder setTagForUnderAgeOfConsent(boolean underAgeOfConsent) {
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
