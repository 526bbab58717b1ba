/*
 * Groups static helpers that the screens call directly, and keeps no state beyond the log tag.
 * isOnline asks ConnectivityManager for the active network, and the two toast methods wrap MDToast
 * with a short duration. ExitDialog asks for confirmation before it finishes the given activity.
 * The consent path starts at DoConsentProcess, which refreshes the UMP consent status
 * asynchronously and, on success, writes EEA_USER to FastSave and may hand over to
 * LoadConsentForm. FastSave has to be initialised before those callbacks run, and a stored
 * ADS_CONSENT_SET keeps later DoConsentProcess calls from loading the form again.
 */
package jad.battery.charging.animation;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.appizona.yehiahd.fastsave.FastSave;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.valdesekamdem.library.mdtoast.MDToast;

/**
 * Helpers the screens share: network check, toasts, the consent flow and the exit dialog.
 */
public class EUGeneralClass {

    private static final String TAG = "EUGeneralClass :";

    /**
     * True only when there is an active network that reports itself connected. With no active
     * network, getActiveNetworkInfo gives null and the result is false. It does not check whether
     * the internet can actually be reached.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public static void ShowSuccessToast(Context context, String message) {
        MDToast.makeText(context, message, MDToast.LENGTH_SHORT, 1).show();
    }

    public static void ShowErrorToast(Context context, String message) {
        MDToast.makeText(context, message, MDToast.LENGTH_SHORT, 0).show();
    }

    /**
     * Refreshes the consent info, stores EEA_USER and shows the consent form when it is needed and
     * not yet set, as SplashActivity does.
     */
    public static void DoConsentProcess(Context context, Activity activity) {
        // The request is tagged as not under the age of consent, and every refresh uses these same
        // parameters.
        ConsentRequestParameters params = new ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build();

        final ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(context);
        consentInformation.requestConsentInfoUpdate(
                activity, params, new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
                    @Override
                    public void onConsentInfoUpdateSuccess() {
                        // NOT_REQUIRED stores false; every other status, including UNKNOWN, stores
                        // true.
                        if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.NOT_REQUIRED) {
                            FastSave.getInstance().saveBoolean("EEA_USER", false);
                        } else {
                            FastSave.getInstance().saveBoolean("EEA_USER", true);
                        }

                        // An available form overwrites the value above with true, so NOT_REQUIRED
                        // plus an available form still ends as true. The form is loaded only while
                        // ADS_CONSENT_SET has not been stored.
                        if (consentInformation.isConsentFormAvailable()) {
                            FastSave.getInstance().saveBoolean("EEA_USER", true);
                            if (!FastSave.getInstance().getBoolean("ADS_CONSENT_SET", false)) {
                                LoadConsentForm(consentInformation, activity);
                            }
                        }
                    }
                }, new ConsentInformation.OnConsentInfoUpdateFailureListener() {
                    @Override
                    public void onConsentInfoUpdateFailure(FormError formError) {
                        // On failure nothing is written, so EEA_USER and ADS_CONSENT_SET keep
                        // whatever an earlier run saved.
                        Log.e(TAG, "Consent Form Failure!");
                    }
                });
    }

    /**
     * Loads the consent form and shows it while the status is REQUIRED; dismissing it stores
     * ADS_CONSENT_SET.
     */
    private static void LoadConsentForm(final ConsentInformation consentInformation, final Activity activity) {
        UserMessagingPlatform.loadConsentForm(activity, new UserMessagingPlatform.OnConsentFormLoadSuccessListener() {
                    @Override
                    public void onConsentFormLoadSuccess(ConsentForm consentForm) {
                        // The form is shown only while the status is still REQUIRED. Once the user
                        // has answered, a later load does nothing visible.
                        if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
                            consentForm.show(activity, new ConsentForm.OnConsentFormDismissedListener() {
                                @Override
                                public void onConsentFormDismissed(FormError formError) {
                                    // Dismissing the form loads it again, and it shows again only
                                    // if the status stayed REQUIRED. ADS_CONSENT_SET is stored
                                    // after every dismissal, whatever the answer or error.
                                    LoadConsentForm(consentInformation, activity);
                                    FastSave.getInstance().saveBoolean("ADS_CONSENT_SET", true);
                                }
                            });
                        }
                    }
                },
                new UserMessagingPlatform.OnConsentFormLoadFailureListener() {
                    @Override
                    public void onConsentFormLoadFailure(FormError formError) {
                        Log.e(TAG, "Consent Form Failure!");
                    }
                }
        );
    }

    /**
     * Asks whether to exit: Yes finishes the activity, No only closes the dialog.
     */
    public static void ExitDialog(Context context, final Activity activity) {
        new AlertDialog.Builder(context)
                .setMessage("Are you sure you want to exit?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // finish() closes only the given activity; any other activities in the
                        // task stay open.
                        activity.finish();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
