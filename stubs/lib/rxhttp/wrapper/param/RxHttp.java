// Stand-in for RxHttp's generated request class (rxhttp.wrapper.param.RxHttp): GET or form POST on
// OkHttp, answer parsed with Gson into an RxJava 3 Observable on the IO scheduler.
package rxhttp.wrapper.param;

import com.google.gson.Gson;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

public class RxHttp {

    private static final OkHttpClient client = new OkHttpClient();
    private static String defaultDomain;

    private final String url;
    /** Form fields of a POST; null for a GET. */
    final FormBody.Builder form;

    RxHttp(String url, FormBody.Builder form) {
        this.url = url;
        this.form = form;
    }

    /** Base URL that relative request paths resolve against. */
    public static void setDefaultDomain(String url) {
        defaultDomain = url;
    }

    public static RxHttpNoBodyParam get(String url) {
        return new RxHttpNoBodyParam(url);
    }

    public static RxHttpFormParam postForm(String url) {
        return new RxHttpFormParam(url);
    }

    /**
     * Runs the request when subscribed and parses the answer body as type. A failure after the
     * subscriber has gone (e.g. the owner was destroyed) is dropped.
     */
    public <T> Observable<T> asClass(Class<T> type) {
        return Observable.<T>create(emitter -> {
            Request.Builder request = new Request.Builder().url(HttpUrl.get(defaultDomain).resolve(url));
            if (form != null) request.post(form.build());
            try (Response response = client.newCall(request.build()).execute()) {
                if (!response.isSuccessful()) throw new IOException("HTTP " + response.code() + " " + url);
                emitter.onNext(new Gson().fromJson(response.body().string(), type));
                emitter.onComplete();
            } catch (Exception e) {
                emitter.tryOnError(e);
            }
        }).subscribeOn(Schedulers.io());
    }
}
