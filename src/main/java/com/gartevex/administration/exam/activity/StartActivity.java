/*
 * Entry screen that runs AppInitializer and then either lets PrivacyDialog ask for consent or goes
 * straight to LauncherActivity. When the dialog is used, accepting opens LauncherActivity and
 * declining only finishes. Every path ends by finishing StartActivity.
 */
package com.gartevex.administration.exam.activity;

import com.gartevex.administration.exam.R;
import com.gartevex.administration.exam.base.BaseActivity;
import com.gartevex.administration.exam.catalog.AppInitializer;
import com.gartevex.administration.exam.view.PrivacyDialog;

import kotlin.Pair;

import org.jetbrains.anko.internals.AnkoInternals;

public final class StartActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_start;
    }

    @Override
    protected void initView() {
        // Runs before the privacy check, so initialisation happens whether or not the dialog is
        // shown.
        new AppInitializer().init(this);
        // Go on directly when the privacy dialog does not need to be shown
        if (!PrivacyDialog.showPrivacy(this, new PrivacyDialog.OnClickBottomListener() {
            @Override
            public void onNegtiveClick() {
                StartActivity.this.finish();
            }

            @Override
            public void onPositiveClick() {
                AnkoInternals.internalStartActivity(StartActivity.this, LauncherActivity.class, new Pair[0]);
                StartActivity.this.finish();
            }
        })) {
            AnkoInternals.internalStartActivity(this, LauncherActivity.class, new Pair[0]);
            finish();
        }
    }
}
