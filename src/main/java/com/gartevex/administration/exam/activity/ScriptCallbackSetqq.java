/*
 * Shared singleton passed as the result callback for the setqq call that PrivacyActivity makes
 * only on the type 2 page.
 */
package com.gartevex.administration.exam.activity;

import android.webkit.ValueCallback;

final class ScriptCallbackSetqq implements ValueCallback<String> {
    public static final ScriptCallbackSetqq INSTANCE = new ScriptCallbackSetqq();

    @Override
    public final void onReceiveValue(String str) {
        // The script result is not used.
    }
}
