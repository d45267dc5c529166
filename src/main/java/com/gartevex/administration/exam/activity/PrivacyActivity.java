/*
 * Shows one of three bundled HTML documents in a WebView with a matching top-bar title, picked by
 * the integer "type" extra that start and Companion.launch put into the intent. Once a page
 * finishes loading, the WebViewClient calls JavaScript functions defined by that page. These fill
 * in the company name, the app name and a contact address, and on the type 2 page also the
 * membership text and AppConfig.qq. JavaScript is switched on before any page loads so these calls
 * can run, and findViewCached memoises view lookups by id.
 */
package com.gartevex.administration.exam.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.gartevex.administration.exam.R;
import com.gartevex.administration.exam.ViewIds;
import com.gartevex.administration.exam.base.BaseActivity;
import com.gartevex.administration.exam.config.AppConfig;

import kotlin.Pair;
import kotlin.TuplesKt;

import org.jetbrains.anko.internals.AnkoInternals;

import java.util.HashMap;

public final class PrivacyActivity extends BaseActivity {

    /**
     * Single instance through which the static start method launches this screen.
     */
    public static final Companion companion = new Companion();

    public static final void start(final Context context, final int type) {
        companion.launch(context, type);
    }

    /**
     * Maps each view id, boxed as an Integer, to the View found for it; findViewCached creates it
     * on first use.
     */
    private HashMap viewCache;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy;
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void initView() {
        ((QMUITopBarLayout) findViewCached(ViewIds.topBar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PrivacyActivity.this.finish();
            }
        });
        // 0: privacy policy, 2: purchase notes, anything else: user agreement
        final int type = getIntent().getIntExtra("type", 0);
        final WebView webView = (WebView) findViewCached(ViewIds.webView);
        final WebSettings settings = webView.getSettings();
        // Without this, the evaluateJavascript calls in onPageFinished could not run the page's
        // functions.
        settings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs after each finished load. Each resource string is placed between single
                // quotes, so the page receives it as a JavaScript string literal.
                super.onPageFinished(view, url);
                ((WebView) PrivacyActivity.this.findViewCached(ViewIds.webView)).evaluateJavascript("setCompany('" + PrivacyActivity.this.getString(R.string.companyname) + "')", ScriptCallbackCompany.INSTANCE);
                ((WebView) PrivacyActivity.this.findViewCached(ViewIds.webView)).evaluateJavascript("textModify('" + PrivacyActivity.this.getString(R.string.app_name) + "')", ScriptCallbackAppName.INSTANCE);
                ((WebView) PrivacyActivity.this.findViewCached(ViewIds.webView)).evaluateJavascript("setQQ('contact@mail.example')", ScriptCallbackQq.INSTANCE);
                if (type == 2) {
                    ((WebView) PrivacyActivity.this.findViewCached(ViewIds.webView)).evaluateJavascript("setVipContent('专业题库，视频课程，无广告打扰')", ScriptCallbackVip.INSTANCE);
                    ((WebView) PrivacyActivity.this.findViewCached(ViewIds.webView)).evaluateJavascript("setqq('" + AppConfig.qq + "')", ScriptCallbackSetqq.INSTANCE);
                }
            }
        });
        // Each branch sets the title, loads one asset and then returns, so the privacy-policy load
        // at the end runs only for type 0. For type 5, both tests pass and the user agreement is
        // loaded.
        if (type != 0) {
            if (type != 2) {
                ((QMUITopBarLayout) findViewCached(ViewIds.topBar)).setTitle("用户协议");
                ((WebView) findViewCached(ViewIds.webView)).loadUrl("file:///android_asset/user_agreement.html");
                return;
            }
            ((QMUITopBarLayout) findViewCached(ViewIds.topBar)).setTitle("购买须知");
            ((WebView) findViewCached(ViewIds.webView)).loadUrl("file:///android_asset/vip.html");
            return;
        }
        ((QMUITopBarLayout) findViewCached(ViewIds.topBar)).setTitle("隐私政策");
        ((WebView) findViewCached(ViewIds.webView)).loadUrl("file:///android_asset/privacy_policy.html");
    }

    public View findViewCached(final int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        // A null from findViewById is stored too, but get then returns null again, so the next
        // call repeats the lookup.
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    public static final class Companion {
        private Companion() {
        }

        public final void launch(Context context, int type) {
            if (context == null) {
                return;
            }
            // The type travels as the "type" extra, which initView reads back with a default of 0.
            AnkoInternals.internalStartActivity(context, PrivacyActivity.class, new Pair[]{TuplesKt.to("type", type)});
        }
    }
}
