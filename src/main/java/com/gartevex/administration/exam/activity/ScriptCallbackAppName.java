/*
 * Shared singleton passed as the result callback when PrivacyActivity calls the page's textModify
 * function with the app name.
 */
package com.gartevex.administration.exam.activity;

import android.webkit.ValueCallback;

final class ScriptCallbackAppName implements ValueCallback<String> {
    public static final ScriptCallbackAppName INSTANCE = new ScriptCallbackAppName();

    @Override
    public final void onReceiveValue(String str) {
        // The script result is not used.
    }
}
