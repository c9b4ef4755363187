/*
 * Provides a base screen that hides the window title, keeps the activity as its own context, and
 * restarts the ReYunGame heartbeat when the app comes back to the foreground. It also offers
 * helpers that subclasses can call from any thread: a toast, a centered popup inflated from the
 * "popup" layout, and an asynchronous JSON POST keyed by a user id. The heartbeat depends on
 * onStop clearing isActive only when the whole app has left the foreground. Because of that,
 * onResume restarts the heartbeat once per return from the background, not on every switch between
 * the app's own activities.
 */
package work.zs.mid.sdk.view.web;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.reyun.sdk.ReYunGame;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import work.zs.mid.sdk.bean.payBean.BaseConfig;
import work.zs.mid.sdk.util.ResourceUtils;

public class BaseActivity extends Activity {
    private String TAG = getClass().getSimpleName();
    protected Context context;
    /**
     * Starts true, so the first onResume after creation does not start a heartbeat.
     */
    boolean isActive = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any content view is set, and the platform rejects it after that, so it
        // comes before subclass code that follows super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        context = this;
    }

    public void showToastTips(final String tips) {
        // Posted to the UI thread so that callers on background threads, such as OkHttp callbacks,
        // can show a toast.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, tips, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!isActive) {
            ReYunGame.startHeartBeat(this);
            isActive = true;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // When another activity of this app is still in front, isActive stays true and the next
        // onResume leaves the heartbeat alone.
        if (!ReYunGame.isAppOnForeground()) {
            isActive = false;
        }
    }

    @Override
    public void finish() {
        super.finish();

    }


    public void loginSuccessIsReduce(String uid) {
        // The uid is sent under the key appid, in a single-field JSON object built by string
        // concatenation.
        String json = "{\"appid\":\"" + uid + "\"}";
        OkHttpClient mOkHttpClient = new OkHttpClient();
        RequestBody body = RequestBody.create(BaseConfig.JSON_UTF, json);
        Request request = new Request.Builder()
                .url("http://crm.paysdk.example/crm/game/isReduce")
                .post(body)
                .build();
        // enqueue runs the call on OkHttp's thread. A failure shows a toast through showToastTips,
        // and a successful response body is read and not used.
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showToastTips("请求网络错误，请检查");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response != null) {
                    response.body().string();
                }
            }
        });
    }

    public PopupWindow showPopupWindow() {
        PopupWindow popupWindow = new PopupWindow();
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        View v = LayoutInflater.from(this).inflate(ResourceUtils.getLayoutId(context, "popup"), null);
        popupWindow.setContentView(v);
        // Shown centered over the decor view and made focusable so it takes input; the window is
        // returned so the caller can dismiss it.
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        return popupWindow;
    }
}
