/*
 * Shows a screen with a back button, the app's label as the PackageManager resolves it and its
 * version name read from the installed package.
 */
package com.gartevex.administration.exam.activity;

import android.content.pm.PackageManager;
import android.widget.TextView;

import com.gartevex.administration.exam.R;
import com.gartevex.administration.exam.base.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * About us: the app's name and version, as the PackageManager reports them.
 */
public final class AboutUsActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initView() {
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        topBar.setTitle("关于我们");
        PackageManager packageManager = getPackageManager();
        ((TextView) findViewById(R.id.tv_app_name)).setText(getApplicationInfo().loadLabel(packageManager));
        try {
            // Flags 0 asks only for the basic PackageInfo, which already carries versionName, so
            // no extra package data is read.
            String version = packageManager.getPackageInfo(getPackageName(), 0).versionName;
            ((TextView) findViewById(R.id.tv_version)).setText("版本 " + version);
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always installed
            throw new IllegalStateException(e);
        }
    }
}
