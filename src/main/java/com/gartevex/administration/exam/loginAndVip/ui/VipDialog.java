/*
 * Non-cancelable membership prompt that either sends the user to purchase or sign-up, or reports a
 * close through VipDialogListener. showIfNeeded skips the dialog for members and calls onVipActive
 * instead. Otherwise it shows a new dialog, whose onCreate inflates the layout, finds the three
 * buttons and wires them. hideAd controls the showAd button's visibility and whether one handler
 * notifies the listener.
 */
package com.gartevex.administration.exam.loginAndVip.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.gartevex.administration.exam.R;
import com.gartevex.administration.exam.util.UserManager;

public class VipDialog extends Dialog {
    public VipDialogListener listener;
    private final boolean hideAd;
    private ImageView closeButton;
    private ImageView buyButton;
    private ImageView showAdButton;

    public VipDialog(Context context, VipDialogListener close, boolean hideAd) {
        super(context, R.style.CustomDialog);
        this.listener = close;
        this.hideAd = hideAd;
    }

    private void bindListeners() {
        // The handler each lambda calls, not the button's id, decides whether onClose fires.
        showAdButton.setOnClickListener(v -> onCloseClick(v));
        buyButton.setOnClickListener(v -> onBuyClick(v));
        closeButton.setOnClickListener(v -> onAdClick(v));
    }

    private void initViews() {
        buyButton = findViewById(R.id.buy);
        showAdButton = findViewById(R.id.showAd);
        closeButton = findViewById(R.id.close);
        if (hideAd) showAdButton.setVisibility(View.GONE);
        else
            showAdButton.setVisibility(View.VISIBLE);
    }

    private void onCloseClick(View view) {
        if (listener != null) {
            listener.onClose();
        }
        dismiss();
    }

    private void onBuyClick(View view) {
        // Logged-in users go to the membership screen and others go to registration. The dialog
        // then closes without calling the listener.
        if (UserManager.getInstance().isLogin()) {
            getContext().startActivity(new Intent(getContext(), VipActivity.class));
        } else {
            RegisterActivity.launch(getContext(), true);
        }
        dismiss();
    }

    private void onAdClick(View view) {
        // With hideAd set, this handler closes silently and the listener hears nothing.
        if (!hideAd && listener != null) {
            listener.onClose();
        }

        dismiss();
    }

    public static void showIfNeeded(Context context, VipDialogListener close, boolean hideAd) {
        if (UserManager.getInstance().isVip()) {
            close.onVipActive();
            return;
        }
        new VipDialog(context, close, hideAd).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_dialog_vip);
        setCanceledOnTouchOutside(false);
        initViews();
        bindListeners();
    }

    @Override
    public void show() {
        super.show();
        // Reapplied on every show so that neither outside taps nor Back dismiss the dialog.
        // initViews runs again to re-sync showAd's visibility.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initViews();
    }

}
