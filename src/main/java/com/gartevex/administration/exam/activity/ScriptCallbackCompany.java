/*
 * Shared singleton passed as the result callback when PrivacyActivity calls the page's setCompany
 * function after a page loads.
 */
package com.gartevex.administration.exam.activity;

import android.webkit.ValueCallback;

final class ScriptCallbackCompany implements ValueCallback<String> {
    public static final ScriptCallbackCompany INSTANCE = new ScriptCallbackCompany();

    @Override
    public final void onReceiveValue(String str) {
        // The script result is not used.
    }
}
