/*
 * Each payment runs on its own background thread and makes two calls to the order service around
 * one SDK request. unifiedorder returns a prepay id, requestPayment hands that id to the WeChat
 * app, and orderquery then reads trade_state for the same out_trade_no. post builds every request
 * the same way: fields collects the pairs sorted by name, sign adds the MD5 signature, and ELEMENT
 * flattens the answer's XML into a name-to-text map. The shared OkHttpClient is the only state
 * kept between calls.
 */
package com.gartevex.administration.exam.loginAndVip.wechatpay;

import android.app.Activity;

import com.gartevex.administration.exam.config.AppConfig;
import com.gartevex.administration.exam.util.PasswordEncoder;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * WeChat Pay in the app: places the order with WeChat Pay's order service (pay/unifiedorder, XML
 * signed with the API key), asks the WeChat app to pay the prepay id (PayReq through the SDK),
 * then asks the service for the order's state (pay/orderquery). Runs on a background thread; the
 * listener is called on the main thread with 0 when the order is paid, else non-zero and a message.
 */
public final class WechatPayTools {

    /**
     * One client serves every payment; post calls execute() on it, and post only runs on the
     * payment thread.
     */
    private static final OkHttpClient client = new OkHttpClient();

    /** One XML element of an answer, its text plain or in CDATA. */
    private static final Pattern ELEMENT = Pattern.compile("<(\\w+)>(?:<!\\[CDATA\\[(.*?)]]>|([^<]*))</\\1>");

    private WechatPayTools() {
    }

    public static void wechatPayUnifyOrder(final Activity activity, final String appId, final String mchId, final String apiKey,
                                           final WechatModel model, final OnRequestListener listener) {
        new Thread(() -> {
            // Stays 1 unless orderquery reports SUCCESS, so a refused order, an unpaid order and a
            // network error all end non-zero.
            int code = 1;
            String msg;
            try {
                // fields() drops a null model field, so that field is neither sent nor signed; the
                // same apiKey signs both this request and the query.
                Map<String, String> order = post("pay/unifiedorder", apiKey, "appid", appId, "mch_id", mchId,
                        "nonce_str", nonce(), "body", model.body, "attach", model.packageName, "out_trade_no", model.orderNo,
                        "total_fee", model.money, "spbill_create_ip", "127.0.0.1", "notify_url", model.notifyUrl, "trade_type", "APP");
                // No prepay_id means the order was refused; its return_msg is shown, and the
                // WeChat app is never asked to pay.
                String prepayId = order.get("prepay_id");
                if (prepayId == null) {
                    msg = "下单失败：" + order.get("return_msg");
                } else {
                    // asked only chooses the message: the order is queried whether or not the
                    // WeChat app received the request.
                    boolean asked = requestPayment(activity, appId, mchId, apiKey, prepayId);
                    // The query uses a fresh nonce and the merchant's order number, not the prepay
                    // id; any trade_state other than SUCCESS, or none at all, counts as unpaid.
                    String state = post("pay/orderquery", apiKey, "appid", appId, "mch_id", mchId,
                            "out_trade_no", model.orderNo, "nonce_str", nonce()).get("trade_state");
                    if ("SUCCESS".equals(state)) {
                        code = 0;
                        msg = "支付成功";
                    } else {
                        msg = asked ? "支付未完成" : "未安装微信，支付未完成";
                    }
                }
            } catch (IOException e) {
                msg = "网络异常，支付失败";
            }
            // code and msg are copied because they are reassigned above, and the lambda below can
            // only capture variables that are not.
            final int result = code;
            final String text = msg;
            // Posting to the UI thread lets the listener touch views; the IOException path reaches
            // this line as well.
            activity.runOnUiThread(() -> listener.onCallback(result, text));
        }).start();
    }

    /** Asks the WeChat app to pay the prepay id; false when there is no WeChat app to ask. */
    private static boolean requestPayment(Activity activity, String appId, String mchId, String apiKey, String prepayId) {
        // The SDK handle is made and registered for each payment with the application context, so
        // no Activity is kept by it.
        IWXAPI api = WXAPIFactory.createWXAPI(activity.getApplicationContext(), appId, false);
        api.registerApp(appId);
        if (!api.isWXAppInstalled()) {
            return false;
        }
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = mchId;
        req.prepayId = prepayId;
        req.packageValue = "Sign=WXPay";
        req.nonceStr = nonce();
        // The timestamp is in seconds, hence the millisecond clock divided by 1000.
        req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        // This signature uses lower-case names (noncestr, partnerid, prepayid), unlike the order
        // fields; the TreeMap puts them in the order appid, noncestr, package, partnerid,
        // prepayid, timestamp.
        req.sign = sign(fields("appid", appId, "noncestr", req.nonceStr, "package", req.packageValue,
                "partnerid", mchId, "prepayid", prepayId, "timestamp", req.timeStamp), apiKey);
        // The boolean only tells whether the request was handed to WeChat, not whether the user
        // paid; orderquery decides that.
        return api.sendReq(req);
    }

    /** Posts the signed fields as WeChat Pay's XML and returns the answer's elements. */
    private static Map<String, String> post(String path, String apiKey, String... keyValues) throws IOException {
        Map<String, String> fields = fields(keyValues);
        // The signature covers every field present so far, then is added itself; because the map
        // is a TreeMap, sign is written in name order along with the rest.
        fields.put("sign", sign(fields, apiKey));
        StringBuilder xml = new StringBuilder("<xml>");
        for (Map.Entry<String, String> e : fields.entrySet()) {
            // Every value is wrapped in CDATA, so characters such as & or < in body need no
            // escaping.
            xml.append('<').append(e.getKey()).append("><![CDATA[").append(e.getValue()).append("]]></").append(e.getKey()).append('>');
        }
        xml.append("</xml>");
        Request request = new Request.Builder().url(AppConfig.wechatPayUrl() + path)
                .post(RequestBody.create(MediaType.parse("text/xml; charset=utf-8"), xml.toString())).build();
        // try-with-resources closes the response; the body is parsed whatever the HTTP status, so
        // an error page just yields a map without the expected elements.
        try (Response response = client.newCall(request).execute()) {
            Map<String, String> answer = new HashMap<>();
            Matcher m = ELEMENT.matcher(response.body().string());
            while (m.find()) {
                // group(2) is CDATA text and group(3) is plain text, so
                // <return_code><![CDATA[SUCCESS]]></return_code> gives return_code=SUCCESS and
                // <total_fee>1</total_fee> gives total_fee=1; the outer <xml> never matches
                // because its content holds '<', and a repeated name keeps its last value.
                answer.put(m.group(1), m.group(2) != null ? m.group(2) : m.group(3));
            }
            return answer;
        }
    }

    /** Name/value pairs sorted by name; a null value is left out. */
    private static Map<String, String> fields(String... keyValues) {
        Map<String, String> map = new TreeMap<>();
        // Pairs are read two at a time, so keyValues must have even length (an odd count throws
        // ArrayIndexOutOfBoundsException), and a later duplicate name replaces the earlier value.
        for (int i = 0; i < keyValues.length; i += 2) {
            if (keyValues[i + 1] != null) {
                map.put(keyValues[i], keyValues[i + 1]);
            }
        }
        return map;
    }

    /** WeChat Pay's MD5 signature: "k1=v1&k2=v2...&key=apiKey" in name order, upper-case hex. */
    private static String sign(Map<String, String> fields, String apiKey) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : fields.entrySet()) {
            text.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        // The loop leaves a trailing '&', so the key joins as "...&key=apiKey": {appid=a,
        // mch_id=m} with key K hashes "appid=a&mch_id=m&key=K"; PasswordEncoder's lower-case hex
        // is upper-cased here.
        return PasswordEncoder.encode(text + "key=" + apiKey).toUpperCase(Locale.ROOT);
    }

    /**
     * 32 hex characters: a random UUID's 36-character text without its four hyphens.
     */
    private static String nonce() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
