package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads: video options of native ad requests. No ad fills here, so they
 * are only taken.
 */
public class VideoOptions {

    public static class Builder {

        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
