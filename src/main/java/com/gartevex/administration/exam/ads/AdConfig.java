/*
 * Process-wide static ad settings: slot code IDs that AdSdkInitializer and AdManager read when
 * they build requests, the adEnabled and isVipUser switches checked before ads show, and the
 * counter that spaces out frequency ads.
 */
package com.gartevex.administration.exam.ads;

import com.gartevex.administration.exam.App;

public class AdConfig {
    // 广告配置类
    public static int adMode;

    private static String appId = "YOUR_APP_ID";
    // 应用ID
    private static String bannerCodeId = "YOUR_BANNER_CODE_ID";
    // 横幅广告ID
    private static  String fullScreenCodeId = "YOUR_FULL_SCREEN_CODE_ID";
	// 全屏广告ID
    private static String loopVideoCodeId = "YOUR_LOOP_VIDEO_CODE_ID";
	// 循环视频广告ID
    private static String interstitialCodeId = "YOUR_INTERSTITIAL_CODE_ID";
    // 插屏广告ID

    public static boolean adEnabled = true;
    // 是否启用广告

    public static boolean isVipUser = false;
    // 是否是VIP用户

    public static String getAppId() {
        // 获取应用ID
        return appId;
    }

    public static String getBannerCodeId() {
        // 获取横幅广告ID
        return bannerCodeId;
    }

    public static String getLoopVideoCodeId() {
        // 获取循环视频广告ID
        return loopVideoCodeId;
    }

    public static String getInterstitialCodeId() {
        // 获取插屏广告ID
        return interstitialCodeId;
    }

    public static String getFullScreenCodeId() {
        // 获取全屏广告ID
        return fullScreenCodeId;
    }

    /**
     * AdManager.showFrequencyAd shows an ad on calls 1, 8, 15 and so on. With interval 6 the
     * counter goes 0 to 1 (shown), then 2 through 7 (skipped), and 7 equals interval + 1, so it
     * resets to 0.
     */
    public static int adShowInterval = 6;
    // 广告显示间隔
    public static int adShowCounter = 0;
    // 广告显示计数器

    static {
        String preferenceName = App.getInstance().getPackageName() + ".UseRecord";
    }
}
