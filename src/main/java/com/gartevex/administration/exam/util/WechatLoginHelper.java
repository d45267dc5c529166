/*
 * init must run before getInstance, which otherwise returns null. init creates and registers one
 * SDK handle with the application context, and every login call reuses that handle.
 */
package com.gartevex.administration.exam.util;

import android.content.Context;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat login through the WeChat SDK: asks the WeChat app for an authorization code. Without the
 * WeChat app (or when WeChat refuses the request) the callback gets onFailed().
 */
public final class WechatLoginHelper {

    private static WechatLoginHelper instance;

    private final IWXAPI api;

    private WechatLoginHelper(IWXAPI api) {
        this.api = api;
    }

    public static void init(Context context, String appId) {
        IWXAPI api = WXAPIFactory.createWXAPI(context.getApplicationContext(), appId, false);
        api.registerApp(appId);
        instance = new WechatLoginHelper(api);
    }

    public static WechatLoginHelper getInstance() {
        return instance;
    }

    public void login(Callback callback) {
        SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo asks for permission to read the user's profile, and state is echoed back
        // in WeChat's answer.
        req.scope = "snsapi_userinfo";
        req.state = "login";
        // The || skips sendReq when WeChat is missing; login itself calls only onFailed,
        // synchronously, and never onSuccess or onCancel.
        if (!api.isWXAppInstalled() || !api.sendReq(req)) {
            callback.onFailed();
        }
    }

    public interface Callback {
        void onSuccess(String code);

        void onCancel();

        void onFailed();
    }
}
