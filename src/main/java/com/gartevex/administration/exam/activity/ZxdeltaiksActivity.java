/*
 * Shows one stored article. The id extra, default 1, selects a ZxModel row through LitePal, and
 * its HTML content is rendered in a WebView under the title taken from the intent. Before loading,
 * each img tag written as <img src=" gets a full-width attribute and a fixed site prefix on its
 * path. Zoom is switched off, and banner and full-screen ads are requested from the base ad
 * activity.
 */
package com.gartevex.administration.exam.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.gartevex.administration.exam.R;
import com.gartevex.administration.exam.ViewIds;
import com.gartevex.administration.exam.ads.BaseAdActivity;
import com.gartevex.administration.exam.entity.ZxModel;


import java.util.HashMap;

import org.litepal.LitePal;

public final class ZxdeltaiksActivity extends BaseAdActivity {
    private HashMap viewCache;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zxdeltaiks;
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void initView() {
        ((QMUITopBarLayout) findViewCached(ViewIds.topBar)).addLeftBackImageButton().
                setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ZxdeltaiksActivity.this.finish();
            }
        });
        final int id = getIntent().getIntExtra("id", 1);
        final String title = getIntent().getStringExtra("title");
        ((QMUITopBarLayout) findViewCached(ViewIds.topBar)).setTitle(title);
        final WebView webView = (WebView) findViewCached(ViewIds.webView);
        final WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // The id is bound as a string parameter to the query, and findFirst returns the first
        // matching row.
        final ZxModel zxModel = LitePal.where("id = ?", String.valueOf(id)).findFirst(ZxModel.class);
        final String content = zxModel.getContent();
        // Relative image paths are made absolute and scaled to the page width
        webView.loadDataWithBaseURL(null, content.replace("<img src=\"", "<img width=\"100%\" src=\"https://kaoshi.china.com/"), "text/html", "utf-8", null);
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        // The ads are requested only after the content has been handed to the WebView.
        showBannerAd((FrameLayout) findViewCached(ViewIds.bannerContainer));
        showFullScreenAd();
    }

    public View findViewCached(final int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        // A null from findViewById is stored but reads back as null, so the lookup repeats on the
        // next call.
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
