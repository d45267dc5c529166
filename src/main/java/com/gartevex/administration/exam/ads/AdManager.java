/*
 * Lazily created singleton that loads and shows the SDK's banner and full-screen video ads and
 * reports outcomes through EventBus rather than return values. Callers set the host Activity with
 * withActivity, then call showFrequencyAd, showVipOrAd or showBannerAd, and the SDK answers
 * through listener callbacks. AdDialogCloseEvent ends a frequency-ad wait and AdCloseEvent ends a
 * VIP-or-ad gate. After a gate ad closes, the next one is preloaded into fullScreenAd so a later
 * gate can show it without loading. release drops the singleton so the next getInstance builds a
 * fresh one.
 */
package com.gartevex.administration.exam.ads;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.gartevex.administration.exam.App;
import com.gartevex.administration.exam.util.UserManager;
import com.gartevex.administration.exam.loginAndVip.ui.RegisterActivity;
import com.gartevex.administration.exam.loginAndVip.ui.VipActivity;
import com.gartevex.administration.exam.loginAndVip.ui.VipDialog;
import com.gartevex.administration.exam.loginAndVip.ui.VipDialogListener;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class AdManager {

    /**
     * Created from the application context rather than an Activity, so it survives screen changes;
     * release sets it to null.
     */
    private TTAdNative adNative;

    /**
     * Host for shown ads, the dislike dialog and launched activities. It is set by withActivity
     * and kept until replaced, so callers set it before each show.
     */
    private Activity activity;

    /**
     * Preloaded gate ad filled by loadFullScreenAd(false) and cleared when it closes; null makes
     * showFullScreenAd load one on demand.
     */
    private TTFullScreenVideoAd fullScreenAd;

    /**
     * The static singleton holds the last Activity given to withActivity; the lint warning about
     * that is suppressed.
     */
    @SuppressLint("StaticFieldLeak")
    private static AdManager instance = null;

    /**
     * Throws the RuntimeException from AdSdkInitializer.getAdManager if AdSdkInitializer.init has
     * not run yet.
     */
    private AdManager() {
        adNative = AdSdkInitializer.getAdManager().createAdNative(App.getInstance());
    }

    /**
     * Subscribers act on AdCloseEvent only when their class name matches
     * BaseAdActivity.pendingActivityName.
     */
    private void postAdCloseEvent() {
        EventBus.getDefault().post(new AdCloseEvent());
    }

    /**
     * Subscribers act on AdDialogCloseEvent only while their own pending flag is set.
     */
    private void postAdDialogCloseEvent() {
        EventBus.getDefault().post(new AdDialogCloseEvent());
    }

    /**
     * Creates the singleton on first call and, if the held instance has no adNative, creates one
     * again.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        if (instance.adNative == null) {
            instance.adNative = AdSdkInitializer.getAdManager().createAdNative(App.getInstance());
        }
        return instance;
    }

    /**
     * Shows a gate ad: with nothing cached it loads and shows through loadFullScreenAd(true),
     * otherwise it shows the cached ad. On close it clears the cache so a consumed ad is not shown
     * twice, posts AdCloseEvent, then preloads a replacement.
     */
    private void showFullScreenAd() {
        if (fullScreenAd == null) {
            loadFullScreenAd(true);
        } else {
            fullScreenAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                @Override
                public void onAdShow() {
                    Log.d("广告TAG", "Callback --> FullVideoAd show");
                }

                @Override
                public void onAdVideoBarClick() {
                    Log.d("广告TAG", "Callback --> FullVideoAd bar click");
                }

                @Override
                public void onAdClose() {
                    Log.d("广告TAG", "Callback --> FullVideoAd close");
                    fullScreenAd = null;
                    postAdCloseEvent();
                    loadFullScreenAd(false);
                }

                @Override
                public void onVideoComplete() {
                    Log.d("广告TAG", "Callback --> FullVideoAd complete");
                }

                @Override
                public void onSkippedVideo() {
                    Log.d("广告TAG", "Callback --> FullVideoAd skipped");
                }
            });
            // Uses whichever Activity withActivity set at show time, not the one current when the
            // ad was preloaded.
            fullScreenAd.showFullScreenVideoAd(activity);
        }
    }

    /**
     * Clears the cached ad and SDK factory and drops the static instance, so the next getInstance
     * builds a new AdManager with a new adNative.
     */
    public void release() {
        this.fullScreenAd = null;
        this.adNative = null;
        instance = null;
    }

    /**
     * Every path posts AdDialogCloseEvent (a shown ad when it closes), so a waiting BaseAdActivity
     * gets onAdDismissed.
     */
    public void showFrequencyAd() {
        // With no factory, ads off or a VIP user, the wait ends at once and the frequency counter
        // is left unchanged.
        if (adNative == null || !AdConfig.adEnabled || AdConfig.isVipUser) {
            postAdDialogCloseEvent();
            return;
        }

        // The counter advances before loading, so a failed load still uses up the showing turn.
        if (AdConfig.adShowCounter == 0) {
            AdConfig.adShowCounter++;
        } else {
            if (++AdConfig.adShowCounter == AdConfig.adShowInterval + 1) {
                AdConfig.adShowCounter = 0;
            }
            // A skipped turn posts the close event immediately, so the waiting screen continues
            // without an ad.
            postAdDialogCloseEvent();
            return;
        }

        // Frequency ads use the loop-video slot; gate ads in loadFullScreenAd use the full-screen
        // slot.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getLoopVideoCodeId())
                .setDownloadType(1)
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                .setOrientation(1)
                .build();
        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                Log.i("广告TAG", "插屏广告，" + code + " : " + message);
                // A failed load ends the wait just as a closed ad does, so the caller is not left
                // pending.
                postAdDialogCloseEvent();
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // A shown frequency ad posts AdDialogCloseEvent when it closes.
                ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override public void onAdShow() { Log.d("广告TAG", "Callback --> FrequencyAd show"); }
                    @Override public void onAdVideoBarClick() { }
                    @Override public void onAdClose() { postAdDialogCloseEvent(); }
                    @Override public void onVideoComplete() { }
                    @Override public void onSkippedVideo() { }
                });
                // Shown as soon as it loads and never cached; closing it neither posts
                // AdCloseEvent nor preloads, unlike a gate ad.
                ad.showFullScreenVideoAd(activity);
            }

            // Both cache callbacks are ignored, since the ad is shown from onFullScreenVideoAdLoad
            // without waiting for caching.
            @Override
            public void onFullScreenVideoCached() {

            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {

            }
        });
    }

    /**
     * Loads a gate ad from the full-screen slot. With show true, the ad plays as soon as it loads,
     * and a failed load posts AdCloseEvent so the gate still completes. With show false, the ad
     * only fills fullScreenAd and failures are just logged.
     */
    public void loadFullScreenAd(boolean show) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getFullScreenCodeId())
                .setDownloadType(1)
                .build();
        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i("广告TAG", "全屏视频广告，" + code + " : " + message);
                if (show) {
                    postAdCloseEvent();
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // A preload replaces whatever ad was cached before.
                if (!show) {
                    fullScreenAd = ad;
                } else {
                    ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                        @Override
                        public void onAdShow() {
                            Log.d("广告TAG", "Callback --> FullVideoAd show");
                        }

                        @Override
                        public void onAdVideoBarClick() {
                            Log.d("广告TAG", "Callback --> FullVideoAd bar click");
                        }

                        @Override
                        public void onAdClose() {
                            Log.d("广告TAG", "Callback --> FullVideoAd close");
                            // Same close order as showFullScreenAd, but there is no cache to clear
                            // because this ad was never stored.
                            postAdCloseEvent();
                            loadFullScreenAd(false);
                        }

                        @Override
                        public void onVideoComplete() {
                            Log.d("广告TAG", "Callback --> FullVideoAd complete");
                        }

                        @Override
                        public void onSkippedVideo() {
                            Log.d("广告TAG", "Callback --> FullVideoAd skipped");
                        }
                    });
                    ad.showFullScreenVideoAd(activity);
                }
            }

            @Override
            public void onFullScreenVideoCached() {

            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {

            }
        });
    }

    /**
     * Returns this so the show call can be chained.
     */
    public AdManager withActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    /**
     * Requests up to three banner ads but uses only the first. Its view enters the container only
     * after the SDK reports a successful render, replacing earlier content.
     */
    public void showBannerAd(final ViewGroup container) {
        if (!AdConfig.adEnabled || AdConfig.isVipUser) return;

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getBannerCodeId())
                .setSupportDeepLink(true)
                .setDownloadType(1)
                .setAdCount(3)
                .setExpressViewAcceptedSize(600, 90)
                .build();

        adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onError(int code, String message) {
                Log.d("广告TAG", "showBannerBottom code==" + code + ", message = " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads.get(0) == null) return;
                TTNativeExpressAd ad = ads.get(0);
                // 30 * 500 = 15000 is passed as the rotation interval.
                ad.setSlideIntervalTime(30 * 500);
                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {

                    }

                    @Override
                    public void onAdShow(View view, int type) {

                    }

                    @Override
                    public void onRenderFail(View view, String message, int code) {

                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // A null container leaves the rendered view unattached.
                        if (container != null) {
                            container.removeAllViews();
                            container.addView(view);
                        }
                    }
                });

                DislikeInfo dislikeInfo = ad.getDislikeInfo();
                // The custom dislike dialog is attached only when the SDK supplies at least one
                // filter word; picking any word empties the container, which removes the banner.
                if (dislikeInfo != null && dislikeInfo.getFilterWords() != null && !dislikeInfo.getFilterWords().isEmpty()) {
                    final DislikeDialog dialog = new DislikeDialog(activity, dislikeInfo);
                    dialog.setOnFilterSelectedListener(word -> {
                        container.removeAllViews();
                    });
                    ad.setDislikeDialog(dialog);
                }

                // Starts the render that ends in onRenderSuccess or onRenderFail; a failed render
                // leaves the container as it was.
                ad.render();
            }
        });
    }

    /**
     * For a non-VIP user with ads on, the listener passed to VipDialog.showIfNeeded sends closing
     * to showFullScreenAd, whose ad close posts AdCloseEvent, and sends VIP activation straight to
     * AdCloseEvent.
     */
    public void showVipOrAd(boolean showOnSuccess, boolean refreshInfoFirst) {
        if (AdConfig.adEnabled && !AdConfig.isVipUser) {
            VipDialog.showIfNeeded(activity, new VipDialogListener() {
                @Override
                public void onClose() {
                    showFullScreenAd();
                }

                @Override
                public void onVipActive() {
                    postAdCloseEvent();
                }
            }, refreshInfoFirst);
        } else {
            // Reached with ads on only for a VIP user. showOnSuccess then sends them to register
            // or to VipActivity without posting any event; every other case posts AdCloseEvent at
            // once.
            if (showOnSuccess && AdConfig.adEnabled) {
                if (!UserManager.getInstance().isLoggedIn()) {
                    RegisterActivity.launch(activity, true);
                    return;
                }
                activity.startActivity(new Intent(activity, VipActivity.class));
            } else {
                postAdCloseEvent();
            }
        }
    }

}
