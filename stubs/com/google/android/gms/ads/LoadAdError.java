package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads: the error every ad load reports, as no ad ever fills here.
 */
public class LoadAdError extends AdError {
}
