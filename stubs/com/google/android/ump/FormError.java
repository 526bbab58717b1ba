package com.google.android.ump;

/**
 * Stand-in for the consent SDK (UMP): the error of a consent form that cannot be had. No consent
 * form is ever available here.
 */
public class FormError {
}
