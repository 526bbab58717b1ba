package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads: the error handed to a full screen ad callback. No ad is ever
 * shown here, so it carries nothing.
 */
public class AdError {
}
