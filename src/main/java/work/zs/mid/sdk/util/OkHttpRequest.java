/*
 * Posts a JSON string to a URL through OkHttpUtils and reports back through a ZSSDKCallback. On
 * success the callback gets HTTP_REQUEST_SUCCESS with the parsed response object; on failure it
 * gets HTTP_REQUEST_FAIL with null data. The callback runs on OkHttp's background thread, not the
 * main thread.
 */
package work.zs.mid.sdk.util;

import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.Response;
import work.zs.mid.sdk.callback.OkHttpRequestListener;
import work.zs.mid.sdk.callback.ZSSDKCallback;
import work.zs.sdk.base.ZSBean;

/**
 * 请求SDK服务器，返回体的JSON交给回调
 */
public class OkHttpRequest {

    public static void httpRequest(String url, String json, final ZSSDKCallback callback) {
        OkHttpUtils.okHttpRequest(null, url, json, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, Response response) {
                JSONObject body;
                try {
                    // Any HTTP status counts as success as long as the body parses as a JSON
                    // object; an empty or non-JSON body goes to the failure path instead.
                    body = new JSONObject(response.body().string());
                } catch (Exception e) {
                    ZSLog.error("OkHttpRequest", e.toString());
                    onFailure(call);
                    return;
                }
                callback.onResult(ZSBean.HTTP_REQUEST_SUCCESS, body);
            }

            @Override
            public void onFailure(Call call) {
                callback.onResult(ZSBean.HTTP_REQUEST_FAIL, null);
            }
        });
    }
}
