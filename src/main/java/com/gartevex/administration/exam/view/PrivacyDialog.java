/*
 * showPrivacy checks the stored flag first and returns false at once when it is set. Otherwise it
 * builds a dialog that cannot be cancelled, whose two links open PrivacyActivity and whose two
 * buttons end it. Only the agree button writes the flag, so refusing leaves the dialog to be shown
 * again on the next call.
 */
package com.gartevex.administration.exam.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.Window;

import com.gartevex.administration.exam.R;
import com.gartevex.administration.exam.activity.PrivacyActivity;

/**
 * The privacy dialog of the first start. Acceptance is remembered in SharedPreferences, so the
 * dialog is shown until the user has accepted once.
 */
public final class PrivacyDialog {

    /**
     * The user's answer to the dialog.
     */
    public interface OnClickBottomListener {
        void onPositiveClick();

        void onNegtiveClick();
    }

    private static final String PREFS = "privacy";

    private static final String KEY_ACCEPTED = "accepted";

    private PrivacyDialog() {
    }

    /**
     * Shows the dialog unless it was accepted before. Returns true when it is shown; the listener
     * then gets the answer (同意 is remembered before onPositiveClick).
     */
    public static boolean showPrivacy(final Activity activity, final OnClickBottomListener listener) {
        final SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (prefs.getBoolean(KEY_ACCEPTED, false)) {
            return false;
        }
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_privacy);
        // Not cancelable, so neither back nor a tap outside can close it without an answer
        // reaching the listener.
        dialog.setCancelable(false);
        // Type 0 is the privacy policy and type 1 the user agreement; the dialog stays open
        // meanwhile.
        dialog.findViewById(R.id.tv_privacy_policy).setOnClickListener(v -> PrivacyActivity.start(activity, 0));
        dialog.findViewById(R.id.tv_user_agreement).setOnClickListener(v -> PrivacyActivity.start(activity, 1));
        dialog.findViewById(R.id.btn_agree).setOnClickListener(v -> {
            // Stored before the callback runs, so acceptance is kept even if onPositiveClick
            // finishes the activity.
            prefs.edit().putBoolean(KEY_ACCEPTED, true).apply();
            dialog.dismiss();
            listener.onPositiveClick();
        });
        dialog.findViewById(R.id.btn_disagree).setOnClickListener(v -> {
            dialog.dismiss();
            listener.onNegtiveClick();
        });
        dialog.show();
        return true;
    }
}
