// Stand-in for the ad SDK's full-screen video ad (com.bytedance.sdk.openadsdk.TTFullScreenVideoAd):
// showing it reports "shown" and then "closed" at once.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTFullScreenVideoAd {

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    private FullScreenVideoAdInteractionListener listener;

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        if (listener != null) {
            // No video plays, so the complete, skip and bar-click callbacks never fire.
            listener.onAdShow();
            listener.onAdClose();
        }
    }
}
