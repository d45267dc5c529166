package com.gartevex.administration.exam.activity;

import android.webkit.ValueCallback;

/**
 * One shared instance serves every setQQ call. Results are discarded.
 */
final class ScriptCallbackQq<T> implements ValueCallback<String> {
    public static final ScriptCallbackQq INSTANCE;

    static {
        ScriptCallbackQq i = new ScriptCallbackQq<>();
        INSTANCE = i;
    }

    @Override
    public final void onReceiveValue(String str) {
        // The script result is not used.
    }
}
