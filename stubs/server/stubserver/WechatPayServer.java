/*
 * Stand-in for WeChat Pay's order service (wechat_pay_url): pay/unifiedorder records the order and
 * answers a prepay id with the order unpaid (NOTPAY); pay/orderquery answers the order's recorded
 * state. XML in and out, as WeChat Pay speaks it. Nothing here ever pays an order; only a test's
 * own StubServers.markPaid does.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class WechatPayServer implements HttpHandler {

    private static final Pattern ELEMENT = Pattern.compile("<(\\w+)>(?:<!\\[CDATA\\[(.*?)]]>|([^<]*))</\\1>");

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        // The fields are used as sent: no sign field is checked and no answer below carries a
        // sign. WeChat Pay's XML (v2) API differs here, as it refuses a request whose sign does
        // not match and signs each answer it returns.
        Map<String, String> request = new LinkedHashMap<>();
        Matcher m = ELEMENT.matcher(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        while (m.find()) {
            request.put(m.group(1), m.group(2) != null ? m.group(2) : m.group(3));
        }
        Map<String, String> reply = new LinkedHashMap<>();
        reply.put("return_code", "SUCCESS");
        reply.put("return_msg", "OK");
        Map<String, String> order = StubServers.orders().get(request.get("out_trade_no"));
        switch (exchange.getRequestURI().getPath()) {
            case "/pay/unifiedorder":
                order = StubServers.orders().computeIfAbsent(request.get("out_trade_no"), k -> new ConcurrentHashMap<>());
                order.putAll(request);
                order.putIfAbsent("trade_state", "NOTPAY");
                order.putIfAbsent("prepay_id", "wx" + UUID.randomUUID().toString().replace("-", ""));
                reply.put("result_code", "SUCCESS");
                reply.put("trade_type", "APP");
                reply.put("prepay_id", order.get("prepay_id"));
                break;
            case "/pay/orderquery":
                if (order == null) {
                    reply.put("result_code", "FAIL");
                    reply.put("err_code", "ORDERNOTEXIST");
                } else {
                    reply.put("result_code", "SUCCESS");
                    reply.put("out_trade_no", request.get("out_trade_no"));
                    reply.put("trade_state", order.get("trade_state"));
                }
                break;
            default:
                StubServers.send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
        }
        StringBuilder xml = new StringBuilder("<xml>");
        for (Map.Entry<String, String> e : reply.entrySet()) {
            xml.append('<').append(e.getKey()).append("><![CDATA[").append(e.getValue()).append("]]></").append(e.getKey()).append('>');
        }
        StubServers.send(exchange, 200, "text/xml; charset=utf-8", xml.append("</xml>").toString().getBytes(StandardCharsets.UTF_8));
    }
}
