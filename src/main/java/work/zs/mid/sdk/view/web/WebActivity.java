/*
 * Hosts a web page, usually a payment page, given through intent extras, and bridges it to native
 * code through a WebInter object exposed to scripts as "JavaScriptEvent". onCreate reads the
 * extras, and initWebView configures the WebView and loads the page; payment app links are handed
 * to the system instead of the WebView. After onPause, the next onResume either queries the order
 * status (pay types "1"/"2") or reloads the page (pay type "5"). callbackHandled guards this so it
 * happens at most once. Results go back to the caller as result codes 300 (closed) or 100 (payment
 * app missing), and page file pickers return through onActivityResult with request code 1001.
 */
package work.zs.mid.sdk.view.web;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import work.zs.mid.sdk.bean.payBean.BaseConfig;
import work.zs.mid.sdk.util.ResourceUtils;
import work.zs.mid.sdk.util.ZSLog;

public class WebActivity extends Activity implements View.OnClickListener, WebInter.WebInters {
    /**
     * Single-URI file chooser callback set by the openFileChooser overloads; cleared once a result
     * has been delivered.
     */
    private ValueCallback<Uri> uploadMessage;
    /**
     * Multi-URI callback set by onShowFileChooser; onActivityResult checks it before
     * uploadMessage, and handleFileChooserResult clears it after delivery.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;
    private OptimizedWebView webView;
    private RelativeLayout backButton;
    private String title;
    private TextView titleView;
    private WebChrome webChromeClient;
    private boolean showRightShare;
    private Activity activity;
    private String url;
    /**
     * Set in onPause and never cleared; together with resumed and callbackHandled it gates the
     * one-time post-payment action in onResume.
     */
    private boolean hasPaused = false;

    private int payMoney;
    private String payOrderId;
    private String returnUrl;
    private String payType;
    private final String h5PayPath = "page/pay/h5Pay.html";
    /**
     * Intent extra key for the amount; getIntExtra falls back to 0 when the extra is absent.
     */
    public static String payMoneyKey = "pay_money";

    private String shareTitle;
    private String shareDesc;
    private String shareLink;
    private String shareIcon;

    public final String alipayType = "alipays";
    public final String weixinType = "weixin";
    public final String mqqapiType = "mqqapi";
    /**
     * True between onResume and onPause. The delayed runnables re-check it, so a pause during the
     * one-second delay cancels the action.
     */
    private boolean resumed = false;
    /**
     * Never reset once set, so the status query or page reload runs at most once per activity
     * instance.
     */
    private boolean callbackHandled = false; // 标记是否已处理过回调
    private String payMethod = "";  // 支付方式
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are looked up by resource name through ResourceUtils, so the layout must contain
        // views named webView, tv_title and back.
        setContentView(ResourceUtils.getLayoutId(this, "activity_web_layout"));
        activity = this;
        webView = findViewById(ResourceUtils.getId(this, "webView"));
        titleView = findViewById(ResourceUtils.getId(this, "tv_title"));
        backButton = findViewById(ResourceUtils.getId(this, "back"));
        backButton.setOnClickListener(this);
        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra("extra_url");
            showRightShare = intent.getBooleanExtra("EXTRA_RIGHT_SHARE", false);
            title = intent.getStringExtra("extra_title");
            payOrderId = intent.getStringExtra("pay_order_id");
            returnUrl = intent.getStringExtra("return_url");
            payType = intent.getStringExtra("pay_type");
            payMoney = intent.getIntExtra(payMoneyKey, 0);
            Log.d("WebActivity", "url =" + url);
            Log.d("WebActivity", "showRightShare =" + showRightShare);
            Log.d("WebActivity", "title =" + title);
            Log.d("WebActivity", "payOrderId =" + payOrderId);
            Log.d("WebActivity", "returnUrl =" + returnUrl);
            Log.d("WebActivity", "payType =" + payType);
            Log.d("WebActivity", "payMoney =" + payMoney);
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
            }
        }

        if (showRightShare) {
        }
        // With no URL there is nothing to show, so the activity finishes and returns before
        // initWebView; webView is then left unconfigured.
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        url = ensureHttpPrefix(url);
        initWebView();
    }

    private String ensureHttpPrefix(String urlChange) {
        if (urlChange.startsWith("http") || urlChange.startsWith("https")) {

        } else {
            urlChange = "http://" + urlChange;
        }
        return urlChange;
    }

    private void initWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);

        settings.setPluginState(WebSettings.PluginState.ON);

        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDomStorageEnabled(true);
        // JavaScript must be on for the JavaScriptEvent bridge to be callable from the page.
        // LOAD_NO_CACHE makes each load fetch from the network.
        settings.setJavaScriptEnabled(true);
        // Kept in a field so that onPause can reach it.
        webChromeClient = new WebChrome();
        webView.setWebChromeClient(webChromeClient);
        // The activity is given as the WebInters both to the constructor and through setListener,
        // so both paths end at the same load method.
        WebInter webInter = new WebInter(activity, payType, payMoney, this);
        webInter.setListener(this);

        // Page scripts call methods such as JavaScriptEvent.finishPay(...); only methods marked
        // @JavascriptInterface are reachable.
        webView.addJavascriptInterface(webInter, "JavaScriptEvent");//第二个参数是用来在html调用方法实现js通信的
        webView.setWebViewClient(new WebViewClient() {

            /**
             * https的ssl验证未通过时取消加载，不信任无效证书。
             */
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load ordinary web URLs itself; only other
                // schemes reach the app-launch logic below.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    return false;
                }
                ZSLog.error(WebActivity.class.getSimpleName(), "    shouldOverrideUrlLoading:   " + url);
                try {
                    if (url.startsWith("weixin://") ||
                            url.startsWith("alipay")) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                        ZSLog.error(WebActivity.class.getSimpleName(), "payType:" + payType);
                        // For payType "5", the empty page from BaseConfig is loaded and false is
                        // returned. Every other pay type returns true, which tells the WebView the
                        // URL has been handled.
                        if ("5".equals(payType)) {
                            webView.loadUrl(Uri.parse(BaseConfig.getEmptyWebUrl()).toString());
                        }
                        return !"5".equals(payType);
                    }
                } catch (Exception e) {
                    // Reached when launching the payment app fails. It shows a toast naming the
                    // missing app, sets result 100 with the PAY_TYPE extra, and finishes. The URL
                    // is then passed to loadUrl for any exception.
                    Intent intent = new Intent();
                    if (url.startsWith("weixin://")) {
                        Toast.makeText(WebActivity.this, getString(ResourceUtils.getStringId(WebActivity.this, "ck_tip_wechat_not_install")), Toast.LENGTH_SHORT).show();
                        intent.putExtra(BaseConfig.PAY_TYPE, BaseConfig.WEIXINPAY_TYPE);
                        setResult(100, intent);
                        finish();
                    } else if (url.startsWith("alipay")) {
                        ZSLog.error(WebActivity.class.getSimpleName(), "else if:");
                        Toast.makeText(WebActivity.this, getString(ResourceUtils.getStringId(WebActivity.this, "ck_tip_alipay_not_install")), Toast.LENGTH_SHORT).show();
                        intent.putExtra(BaseConfig.PAY_TYPE, BaseConfig.ALIPAY_TYPE);
                        setResult(100, intent);
                        finish();
                    }
                    view.loadUrl(url);
                }
                // Other non-http schemes, and the path after the catch, defer to the default
                // WebViewClient decision.
                return super.shouldOverrideUrlLoading(view, url);
            }
        });


        webView.loadUrl(Uri.parse(url).toString());
    }

    @Override
    protected void onResume() {
        resumed = true;
        // Runs only after a pause, meaning the user has left the screen at least once, and only
        // for pay types "1" and "2".
        if (!callbackHandled && hasPaused && ("1".equals(payType) || "2".equals(payType))) {
            // SDK暂停后又重新回到前台，延时1秒再调用查询订单接口。
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Conditions are re-checked after the delay because onPause may have run in
                    // the meantime, or callbackHandled may already have been set.
                    if (!callbackHandled && resumed && hasPaused && ("1".equals(payType) || "2".equals(payType))) {
                        callbackHandled = true;
                        queryPayStatus();
                    }
                }
            }, 1000);
        }

        // For pay type "5", the original page URL is reloaded instead of querying the server,
        // under the same once-only guard.
        if (!callbackHandled && hasPaused && "5".equals(payType)) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!callbackHandled && resumed && hasPaused && "5".equals(payType)) {
                        callbackHandled = true;
                        webView.loadUrl(url);
                    }
                }
            }, 1000);
        }

        super.onResume();
    }

    @Override
    protected void onPause() {
        // Recorded before super.onPause so the next onResume knows the activity was left.
        hasPaused = true;
        resumed = false;
        if (webChromeClient != null) {
            webChromeClient.onHideCustomView();
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (webView != null) {
            // Calls the page's myFunction1 each time the activity stops, for example while the
            // user is in a payment app.
            webView.loadUrl("javascript:myFunction1()");
        }
    }

    @Override
    protected void onDestroy() {
        // Teardown order: disable JavaScript, detach the view from its parent, remove its
        // children, then destroy it. Setting webView to null makes the queryPayStatus callbacks
        // skip loadUrl.
        if (webView != null) {
            webView.getSettings().setJavaScriptEnabled(false);
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back and the header back button both finish with result 300, the same code that
        // WebInter's finish and finishPay set.
        this.setResult(300);
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceUtils.getId(this, "back")) {
            this.setResult(300);
            finish();
        }
    }

    /**
     * Stores share data, the same way load does for the JavaScript bridge path.
     */
    public void setShareParams(String shareTitle, String shareDesc, String shareLink, String smallIcon) {
        this.shareTitle = shareTitle;
        this.shareDesc = shareDesc;
        this.shareLink = shareLink;
        this.shareIcon = smallIcon;
    }

    /**
     * Not cancelable, so the only way out is its button, which finishes with result 300.
     */
    public void showAlertDialog(String info) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(info);
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                WebActivity.this.setResult(300);
                finish();
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Posts {"payOrderId": ...} to the payStatus endpoint. Success needs result 0 and pay_status
     * "1", and then nothing changes. Any other outcome (network error, non-zero result, another
     * status, unparsable JSON) goes to onFailure. onFailure loads returnUrl, or shows the
     * processing dialog if there is no returnUrl.
     */
    private void queryPayStatus() {
        JSONObject requestObject = new JSONObject();
        try {
            requestObject.put("payOrderId", payOrderId);
        } catch (JSONException e1) {
            e1.printStackTrace();
            // Returns without sending a request if the body cannot be built.
            return;
        }
        OkHttpClient mOkHttpClient = new OkHttpClient();
        RequestBody body = RequestBody.create(BaseConfig.JSON_UTF, requestObject.toString());
        Request request = new Request.Builder()
                .url(BaseConfig.getPayReqBaseUrl("/get/payStatus"))
                .post(body)
                .build();
        ZSLog.error(WebActivity.class.getSimpleName(), "request >>" + request.toString());
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp calls onFailure on a background thread, while WebView and dialog calls
                // must run on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.i("WebPay", "web " + (webView == null) + " returnUrl = " + returnUrl);
                        if (webView != null && !TextUtils.isEmpty(returnUrl)) {
                            webView.loadUrl(returnUrl);
                        } else if (!isFinishing()) {
                            showAlertDialog("支付结果处理中...");
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response != null && response.body() != null) {
                    // A response body can be read only once, so the text is kept for both logging
                    // and parsing.
                    String payResult = response.body().string();
                    ZSLog.error(WebActivity.class.getSimpleName(), "    payResult    " + payResult);
                    try {
                        JSONObject resultObject = new JSONObject(payResult);
                        // getInt throws JSONException when "result" is missing or not a number;
                        // the catch then treats it as a failure.
                        int result = resultObject.getInt("result");
                        if (result == 0) {
                            final String payStatus = resultObject.getString("pay_status");
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Example: {"result":0,"pay_status":"1"} leaves the page as it
                                    // is, while pay_status "0" takes the returnUrl or dialog path.
                                    if (!"1".equals(payStatus)) {
                                        // onFailure is called directly, here on the UI thread and
                                        // in the other branches on the network thread; either way
                                        // it posts its own UI runnable.
                                        onFailure(null, null);
                                    }
                                }
                            });
                        } else {
                            onFailure(null, null);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        onFailure(null, null);
                    }

                } else {
                    onFailure(null, null);
                }

            }
        });
    }

    /**
     * Confirms JavaScript alerts immediately without showing a dialog, so page scripts continue at
     * once. Each file request starts a system chooser for any content type with request code 1001.
     */
    private class WebChrome extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            result.confirm();
            return true;
        }

        /**
         * Returning true commits to calling filePathCallback later; handleFileChooserResult does
         * this, with null if the user cancels.
         */
        public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            uploadMessageAboveL = filePathCallback;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            WebActivity.this.startActivityForResult(
                    Intent.createChooser(intent, "File Browser"),
                    1001);
            return true;
        }

        public void openFileChooser(ValueCallback valueCallback, String acceptType) {
            uploadMessage = valueCallback;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            WebActivity.this.startActivityForResult(Intent.createChooser(intent, "File Browser"), 1001);
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            uploadMessage = valueCallback;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            WebActivity.this.startActivityForResult(Intent.createChooser(intent, "File Browser"), 1001);
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback) {
            uploadMessage = valueCallback;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            WebActivity.this.startActivityForResult(Intent.createChooser(intent, "File Chooser"), 1001);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 1001) {
            if (uploadMessageAboveL != null) {
                handleFileChooserResult(requestCode, resultCode, intent);
            } else if (uploadMessage != null) {
                // A cancelled or empty result sends null, which releases the page's pending file
                // input.
                Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }

        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void handleFileChooserResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == 1001) {
            if (null == uploadMessageAboveL) {
                return;
            }
            Uri[] results = null;
            if (resultCode == RESULT_OK && intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                // Example: picking three files gives a three-item array, but a non-null data
                // string below replaces it with a single-element array.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
            // results stays null when resultCode is not RESULT_OK or no intent came back.
            uploadMessageAboveL.onReceiveValue(results);
            uploadMessageAboveL = null;
        }
    }

    /**
     * Called by WebInter.shareToThrird on the JavaScript bridge thread; stores the same fields as
     * setShareParams.
     */
    @Override
    public void load(String title, String smallTxt, String smallUrl, String smallIcon) {
        this.shareTitle = title;
        this.shareDesc = smallTxt;
        this.shareLink = smallUrl;
        this.shareIcon = smallIcon;
    }
}
