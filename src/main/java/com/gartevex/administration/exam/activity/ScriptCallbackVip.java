/*
 * Shared singleton passed as the result callback for the setVipContent call that PrivacyActivity
 * makes only on the type 2 page.
 */
package com.gartevex.administration.exam.activity;

import android.webkit.ValueCallback;

final class ScriptCallbackVip implements ValueCallback<String> {
    public static final ScriptCallbackVip INSTANCE = new ScriptCallbackVip();

    @Override
    public final void onReceiveValue(String str) {
        // The script result is not used.
    }
}
