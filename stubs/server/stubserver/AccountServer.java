/*
 * Stand-in for the app's account server (api_base_url): register, login, delete account, VIP
 * prices and VIP update, change password, feedback. Form POSTs in, JSON {code, msg, obj} out;
 * accounts live in memory while the server runs; passwords are compared as the app sends them.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class AccountServer implements HttpHandler {

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = StubServers.form(exchange);
        Map<String, Map<String, Object>> accounts = StubServers.accounts();
        Map<String, Object> user = accounts.get(form.getOrDefault("username", ""));
        Object reply;
        switch (exchange.getRequestURI().getPath()) {
            case "/api/doRegister":
                reply = user != null ? answer(1, "账号已存在", null) : register(form);
                break;
            case "/api/dologin":
                reply = refused(user, form.get("pwd"));
                if (reply == null) {
                    reply = answer(200, "登录成功", visible(user));
                }
                break;
            case "/api/delAccount":
                reply = refused(user, form.get("password"));
                if (reply == null) {
                    accounts.remove(form.get("username"));
                    reply = answer(200, "注销成功", null);
                }
                break;
            case "/api/updateVip":
                reply = refused(user, form.get("psw"));
                if (reply == null) {
                    reply = updateVip(user, form);
                }
                break;
            case "/api/queryVipPriceByKey":
                reply = answer(200, "", plans());
                break;
            case "/api/changePwd":
                reply = refused(user, form.get("pwd"));
                if (reply == null) {
                    user.put("password", form.get("newPwd"));
                    reply = answer(200, "密码修改成功", null);
                }
                break;
            case "/api/feedback":
                if (form.getOrDefault("content", "").trim().isEmpty()) {
                    reply = answer(1, "反馈内容不能为空", null);
                } else {
                    StubServers.feedback().add(form);
                    reply = answer(200, "提交成功，感谢您的反馈", null);
                }
                break;
            default:
                StubServers.send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
        }
        StubServers.sendJson(exchange, reply);
    }

    private static Map<String, Object> register(Map<String, String> form) {
        Map<String, Object> user = new ConcurrentHashMap<>();
        user.put("username", form.get("username"));
        user.put("password", form.get("pwd"));
        user.put("nickName", form.getOrDefault("nickName", form.get("username")));
        user.put("loginType", form.get("loginType"));
        user.put("isVip", 0);
        StubServers.accounts().put(form.get("username"), user);
        return answer(200, "注册成功", visible(user));
    }

    /** Records the plan and the order on the user; vipDay comes from the plan. */
    private static Map<String, Object> updateVip(Map<String, Object> user, Map<String, String> form) throws IOException {
        for (Map<String, String> plan : plans()) {
            if (plan.get("vipType").equals(form.get("vipType"))) {
                user.put("isVip", 1);
                user.put("vipType", plan.get("vipType"));
                user.put("vipDay", plan.get("vipDay"));
                user.put("orderNo", form.get("orderNo"));
                return answer(200, "会员开通成功", visible(user));
            }
        }
        return answer(1, "会员类型不存在", null);
    }

    /** The refusal for an unknown user or a wrong password, else null. */
    private static Map<String, Object> refused(Map<String, Object> user, String password) {
        if (user == null) {
            return answer(1, "账号不存在", null);
        }
        return user.get("password").equals(password) ? null : answer(1, "密码错误", null);
    }

    /** The plans of vip_prices.json: productName, productPrice, productOriginalPrice, vipType, vipDay. */
    private static List<Map<String, String>> plans() throws IOException {
        String json = new String(Files.readAllBytes(Paths.get("stubs/server/vip_prices.json")), StandardCharsets.UTF_8);
        return new Gson().fromJson(json, new TypeToken<List<Map<String, String>>>() { }.getType());
    }

    /** The user as the app sees it: without the password. */
    private static Map<String, Object> visible(Map<String, Object> user) {
        Map<String, Object> copy = new HashMap<>(user);
        copy.remove("password");
        return copy;
    }

    private static Map<String, Object> answer(int code, String msg, Object obj) {
        Map<String, Object> reply = new HashMap<>();
        reply.put("code", code);
        reply.put("msg", msg);
        reply.put("obj", obj);
        return reply;
    }
}
