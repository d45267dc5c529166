/*
 * Initializes the ad SDK once per process with the app ID from AdConfig and hands out its
 * TTAdManager. init must run before getAdManager, which throws rather than return a manager from
 * an uninitialized SDK, and AdManager's constructor depends on this.
 */
package com.gartevex.administration.exam.ads;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.gartevex.administration.exam.App;

public class AdSdkInitializer {

    private static boolean initialized = false;

    private static TTAdConfig buildConfig() {
        return new TTAdConfig.Builder()
                .appId(AdConfig.getAppId())
                .directDownloadNetworkType(4, 1)
                .useTextureView(true)
                .allowShowNotify(true)
                .debug(false)
                .supportMultiProcess(false)
                .needClearTaskReset()
                .build();
    }

    private static void initSdk() {
        if (!initialized) {
            TTAdSdk.init(App.getInstance(), buildConfig());
            // Set only after TTAdSdk.init returns, so if init throws the flag stays false and a
            // later init tries again.
            initialized = true;
        }
    }

    public static TTAdManager getAdManager() {
        if (!initialized) {
            throw new RuntimeException("TTAdSdk is not init, please check.");
        }
        return TTAdSdk.getAdManager();
    }

    public static void init() {
        initSdk();
    }
}
