package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads: the size of a banner AdView.
 */
public class AdSize {

    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
