/*
 * Sends a JSON body as an asynchronous POST using one shared OkHttpClient and passes the outcome
 * to an OkHttpRequestListener. Transport errors are logged with the URL and go to onFailure. Every
 * HTTP response, whatever its status code, goes to onResponse.
 */
package work.zs.mid.sdk.util;

import android.content.Context;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import work.zs.mid.sdk.bean.payBean.BaseConfig;
import work.zs.mid.sdk.callback.OkHttpRequestListener;
import work.zs.mid.sdk.conf.ZSConf;

/**
 * 异步POST JSON
 */
public class OkHttpUtils {
    /**
     * Shared by all calls, so connections and the dispatcher's threads are reused. Both the
     * connect and read timeouts are ZSConf.MAX_HTTP_CONNECTION_TIME milliseconds, fixed when the
     * class first loads.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(ZSConf.MAX_HTTP_CONNECTION_TIME, TimeUnit.MILLISECONDS)
            .readTimeout(ZSConf.MAX_HTTP_CONNECTION_TIME, TimeUnit.MILLISECONDS)
            .build();

    public static void okHttpRequest(Context context, String url, String json, final OkHttpRequestListener listener) {
        Request request = new Request.Builder()
                .url(url)
                .post(RequestBody.create(BaseConfig.JSON_UTF, json))
                .build();
        // enqueue returns at once, and the listener is called later on an OkHttp worker thread, so
        // listeners must not touch views directly.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ZSLog.error("OkHttpUtils", url + " " + e);
                listener.onFailure(call);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The response is handed over unread, so the listener owns it and must consume or
                // close its body.
                listener.onResponse(call, response);
            }
        });
    }
}
