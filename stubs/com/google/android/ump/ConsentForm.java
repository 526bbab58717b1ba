package com.google.android.ump;

import android.app.Activity;

/**
 * Stand-in for the consent SDK (UMP): a loaded consent form. Consent is not required here, so no
 * form is ever available and none is made.
 */
public interface ConsentForm {

    void show(Activity activity, OnConsentFormDismissedListener listener);

    interface OnConsentFormDismissedListener {

        void onConsentFormDismissed(FormError formError);
    }
}
