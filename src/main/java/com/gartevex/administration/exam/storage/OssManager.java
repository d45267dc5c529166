/*
 * listFiles is the only entry point. It builds one GET with the prefix as a query parameter and
 * lets OkHttp run it asynchronously. It then turns the JSON array into OssFile titles and URLs and
 * hands the result to deliver, which always posts to the main looper. The single instance shares
 * one OkHttpClient and one main-thread Handler across all requests.
 */
package com.gartevex.administration.exam.storage;

import android.os.Handler;
import android.os.Looper;

import com.gartevex.administration.exam.config.AppConfig;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Lists the storage bucket (AppConfig.ossBaseUrl()). "GET base?prefix=p" answers a JSON array of
 * the objects under p, [{"key": "video/a/01 b.mp4", "size": 1}, ...]; each key is served at
 * base + key.
 */
public final class OssManager {

    private static final OssManager instance = new OssManager();

    private final OkHttpClient client = new OkHttpClient();

    /**
     * Bound to the main looper, so deliver can be called from OkHttp's worker threads.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private OssManager() {
    }

    public static OssManager getInstance() {
        return instance;
    }

    /**
     * Requests the listing on OkHttp's background thread and hands the callback, on the main
     * thread, an ArrayList of OssFile in the bucket's order, or null when the request fails.
     */
    public void listFiles(String prefix, final FileListCallback callback) {
        // The base is parsed once and reused both for the listing URL and for every file URL.
        final HttpUrl base = HttpUrl.get(AppConfig.ossBaseUrl());
        Request request = new Request.Builder()
                .url(base.newBuilder().addQueryParameter("prefix", prefix).build())
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                ArrayList<OssFile> files = null;
                try (ResponseBody body = response.body()) {
                    if (response.isSuccessful()) {
                        BucketObject[] objects = new Gson().fromJson(body.string(), BucketObject[].class);
                        // Created only on a 2xx answer: an empty array gives an empty list, while
                        // an HTTP error or an unreadable body leaves null, so callers can tell "no
                        // files" from failure.
                        files = new ArrayList<>();
                        for (BucketObject object : objects) {
                            // Example: key "video/a/01 b.mp4" gives name "01 b.mp4", dot 4 and
                            // title "01 b"; a name with no dot, or one starting with a dot such as
                            // ".x", keeps its whole text.
                            String name = object.key.substring(object.key.lastIndexOf('/') + 1);
                            int dot = name.lastIndexOf('.');
                            // addPathSegments encodes each segment of the key
                            files.add(new OssFile(dot > 0 ? name.substring(0, dot) : name,
                                    base.newBuilder().addPathSegments(object.key).build().toString()));
                        }
                    }
                } catch (IOException e) {
                    // the body could not be read: files stays null
                }
                // Reached on success, on HTTP error and after an IOException alike, so each
                // answered request calls the callback exactly once.
                deliver(callback, files);
            }
        });
    }

    private void deliver(final FileListCallback callback, final ArrayList<OssFile> files) {
        mainHandler.post(() -> callback.onResult(files));
    }

    /**
     * One entry of the listing; only the key is used.
     */
    private static final class BucketObject {
        String key;
    }
}
