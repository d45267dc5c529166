// Stand-in for the ad SDK entry point (com.bytedance.sdk.openadsdk.TTAdSdk): no network; every
// load answers at once with one local ad.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {

    private static TTAdManager adManager;

    private TTAdSdk() {
    }

    public static void init(Context context, TTAdConfig config) {
        // Ignores both arguments; the real SDK applies config.
        adManager = new TTAdManager();
    }

    /** The manager created by init (null before). */
    public static TTAdManager getAdManager() {
        return adManager;
    }
}
