// Stand-in for RxHttp's form POST request (rxhttp.wrapper.param.RxHttpFormParam), sent as
// application/x-www-form-urlencoded.
package rxhttp.wrapper.param;

import okhttp3.FormBody;

public class RxHttpFormParam extends RxHttp {

    RxHttpFormParam(String url) {
        super(url, new FormBody.Builder());
    }

    public RxHttpFormParam add(String key, Object value) {
        form.add(key, String.valueOf(value));
        return this;
    }
}
