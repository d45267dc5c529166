/*
 * Provides app-wide settings: one fixed contact constant and three server addresses read from
 * string resources. The address getters resolve through App.getContext() on every call, so they
 * only work after App.onCreate has run.
 */
package com.gartevex.administration.exam.config;

import com.gartevex.administration.exam.App;
import com.gartevex.administration.exam.R;

/**
 * App-wide settings. The server addresses come from res/values/config.xml.
 */
public final class AppConfig {

    /** Contact QQ number shown on the policy pages. */
    public static final String qq = "800800800";

    /**
     * Only static members, so no instance is ever created.
     */
    private AppConfig() {
    }

    /** The account server; request paths such as "api/dologin" resolve against it. */
    public static String apiBaseUrl() {
        // App.onCreate passes this to RxHttp as the default domain, so a relative path like
        // "api/feedback" goes to this server.
        return App.getContext().getString(R.string.api_base_url);
    }

    /** The storage bucket that holds the video lessons. */
    public static String ossBaseUrl() {
        return App.getContext().getString(R.string.oss_base_url);
    }

    /** WeChat Pay's order service. */
    public static String wechatPayUrl() {
        return App.getContext().getString(R.string.wechat_pay_url);
    }
}
