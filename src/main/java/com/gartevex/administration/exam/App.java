/*
 * Keeps the running Application in a static field so any code can reach a Context, and at start-up
 * prepares the LitePal database and sets RxHttp's default server address.
 */
package com.gartevex.administration.exam;

import android.app.Application;

import com.gartevex.administration.exam.config.AppConfig;

import org.litepal.LitePal;

import rxhttp.wrapper.param.RxHttp;

/**
 * The application: keeps the instance for the static getters and sets up the database and the
 * HTTP client's server address.
 */
public class App extends Application {

    private static App instance;

    public static App getInstance() {
        return instance;
    }

    public static Application getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come before the RxHttp line, because AppConfig.apiBaseUrl reads its string through
        // App.getContext(), which returns this field.
        instance = this;
        LitePal.initialize(this);
        RxHttp.setDefaultDomain(AppConfig.apiBaseUrl());
    }
}
