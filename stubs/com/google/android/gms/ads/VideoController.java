package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads: the video of a native ad. No native ad ever fills here.
 */
public abstract class VideoController {

    public abstract void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks);

    public abstract static class VideoLifecycleCallbacks {

        public void onVideoEnd() {
        }
    }
}
