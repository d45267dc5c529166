/*
 * Plays one video in a NiceVideoPlayer with a TxVideoPlayerController, taking the url and title
 * from intent extras, and shows banner and full-screen ads through the base ad activity. initView
 * sets up and starts the player before it requests the ads. The back key first leaves full screen
 * before it lets the screen close. onDestroy releases the player through NiceVideoPlayerManager
 * before the base class tears down. View lookups are cached per id.
 */
package com.gartevex.administration.exam.activity;

import android.view.View;
import android.widget.FrameLayout;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.gartevex.administration.exam.R;
import com.gartevex.administration.exam.ViewIds;
import com.gartevex.administration.exam.ads.BaseAdActivity;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.TxVideoPlayerController;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;

import java.util.HashMap;

public final class SimplePlayer extends BaseAdActivity {
    private HashMap viewCache;

    @Override
    public void onBackPressed() {
        // With no player view in the layout, back behaves as usual; this check also keeps the cast
        // and isFullScreen call below from running on null.
        if (findViewCached(ViewIds.videoPlayer) == null) {
            super.onBackPressed();
            return;
        }
        NiceVideoPlayer niceVideoPlayer = (NiceVideoPlayer) findViewCached(ViewIds.videoPlayer);
        // While isFullScreen() holds, back leaves full screen and the screen stays open. Otherwise the
        // screen closes as usual.
        if (niceVideoPlayer.isFullScreen()) {
            niceVideoPlayer.exitFullScreen();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_simple_player;
    }

    @Override
    protected boolean isTransparentStatus() {
        return false;
    }

    @Override
    protected void initView() {
        // The player is configured and started first, and only then are the banner and full-screen
        // ads requested.
        initPlayer();
        showBannerAd((FrameLayout) findViewCached(ViewIds.bannerContainer));
        showFullScreenAd();
    }

    public View findViewCached(final int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        // A null from findViewById is stored, but it reads back as null, so the lookup is repeated
        // on the next call.
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    public void initPlayer() {
        // Both extras are read once here and reused for the top bar and the controller title.
        final String title = getIntent().getStringExtra("title");
        final String url = getIntent().getStringExtra("url");
        final QMUITopBarLayout topBarLayout = (QMUITopBarLayout) findViewCached(ViewIds.topBar);
        topBarLayout.setTitle(title);
        ((QMUITopBarLayout) findViewCached(ViewIds.topBar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SimplePlayer.this.finish();
            }
        });
        final NiceVideoPlayer niceVideoPlayer = (NiceVideoPlayer) findViewCached(ViewIds.videoPlayer);
        niceVideoPlayer.setPlayerType(NiceVideoPlayer.TYPE_NATIVE);
        // The null second argument means no extra request headers are sent with the url.
        niceVideoPlayer.setUp(url, null);
        final TxVideoPlayerController txVideoPlayerController = new TxVideoPlayerController(this);
        txVideoPlayerController.setTitle(title);
        txVideoPlayerController.setImage(R.drawable.player_default_cover);
        // The controller gets its title and cover image and is attached before start() is called.
        niceVideoPlayer.setController(txVideoPlayerController);
        niceVideoPlayer.start();
    }

    @Override
    protected void onDestroy() {
        // Frees the player the manager tracks as current before the base class finishes its own
        // teardown.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        super.onDestroy();
    }
}
