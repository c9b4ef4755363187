package work.zs.mid.sdk.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 异步的http回调接口
 */

public interface OkHttpRequestListener {
    /**
     * 回调的数据成功
     */
     void onResponse(Call call, Response response);

    /**
     * 回调数据失败
     */
     void onFailure(Call call);
}
