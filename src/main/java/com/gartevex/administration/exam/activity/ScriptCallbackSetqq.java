package com.gartevex.administration.exam.activity;

import android.webkit.ValueCallback;

/**
 * One shared instance serves every setqq call. Results are discarded.
 */
final class ScriptCallbackSetqq<T> implements ValueCallback<String> {
    public static final ScriptCallbackSetqq INSTANCE;

    static {
        ScriptCallbackSetqq i = new ScriptCallbackSetqq<>();
        INSTANCE = i;
    }

    @Override
    public final void onReceiveValue(String str) {
        // The script result is not used.
    }
}
