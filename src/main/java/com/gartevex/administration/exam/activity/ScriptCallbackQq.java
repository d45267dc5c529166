/*
 * Shared singleton passed as the result callback when PrivacyActivity calls the page's setQQ
 * function after every page load.
 */
package com.gartevex.administration.exam.activity;

import android.webkit.ValueCallback;

final class ScriptCallbackQq implements ValueCallback<String> {
    public static final ScriptCallbackQq INSTANCE = new ScriptCallbackQq();

    @Override
    public final void onReceiveValue(String str) {
        // The script result is not used.
    }
}
