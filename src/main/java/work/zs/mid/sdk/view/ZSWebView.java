/*
 * Activity that loads the payment page from the intent's "url" extra in a WebView and reports
 * results to ZSSDK through doCpPayCallback. The page calls back through the JavaScriptEvent
 * bridge: onPayResult records success in isPayState, and onBack closes the screen. Links with
 * schemes other than http and https are sent to other apps with ACTION_VIEW. wx.tenpay.com links
 * are loaded once with realm as referer or base URL, and payUrl is reloaded when the activity
 * resumes. The back key returns to payUrl, or leaves with a failure callback unless payment has
 * already succeeded.
 */
package work.zs.mid.sdk.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

import work.zs.mid.sdk.ZSSDK;
import work.zs.mid.sdk.util.ZSLog;
import work.zs.mid.sdk.util.ZSResFinder;
import work.zs.mid.sdk.util.ZSUtil;

/**
 * 跳转到支付页面 加载WebView 进行支付
 *
 */
public class ZSWebView extends Activity {

	private WebView webView;
	private String payUrl;
	/**
	 * Set when a wx.tenpay.com link is first loaded. onResume clears it after reloading payUrl,
	 * and only then can another such link load.
	 */
	private boolean payReloadPending;
	private ZSProgressDialog progressDlg;
	/**
	 * Becomes "wx" after a wx.tenpay.com link and is cleared on every resume. It decides whether a
	 * failed external launch is reported as a missing app.
	 */
	private String payMethod = "";
	/**
	 * Becomes true once the page reports code 0. The back paths then finish without sending
	 * another callback.
	 */
	private boolean isPayState = false;
	/**
	 * Sent as the Referer header, or used as the base URL on 4.4.3 and 4.4.4, when a wx.tenpay.com
	 * link is loaded.
	 */
	private String realm = "http://sdk.gameserver.example"; // 微信支付页面的 Referer / Baseurl 域名

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ZSResFinder.getId(this, "layout",
				"cbg_activity_webview"));
		webView = findViewById(ZSResFinder.getId(getBaseContext(), "id",
				"cbg_web_view"));
		if(webView == null){
			ZSLog.debug("webView null");
		}else{
			ZSLog.debug("webView load");
			// Assumes the starting intent carries extras containing "url".
			String url = getIntent().getExtras().getString("url");
			ZSLog.debug("WebView_url:" + url);
			payUrl = url;
			showWebView(url);
		}
		
	}

	@SuppressLint({ "JavascriptInterface", "SetJavaScriptEnabled" })
	private void showWebView(String url) {
		if (!ZSUtil.isNetworkConnected(this)) {
			ZSUtil.showToast(this, "请检查网络是否连接");
			return;
		}
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);// 设置可以使用JavaScript
		settings.setUseWideViewPort(true);// 将图片调整到适应webview的大小
		settings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
		settings.setBuiltInZoomControls(false);
		settings.setSupportZoom(false);
		webView.setHorizontalScrollBarEnabled(false);
		webView.setVerticalScrollBarEnabled(false);
		// Exposes this Activity's @JavascriptInterface methods to page scripts under the name
		// JavaScriptEvent.
		webView.addJavascriptInterface(this, "JavaScriptEvent");
		webView.setWebChromeClient(new WebChromeClient());
		// On releases 4.4.3 and 4.4.4, For443Or444Client loads the wx link through a redirect
		// script page with realm as its base URL instead of passing a header map.
		if ("4.4.3".equals(Build.VERSION.RELEASE) || "4.4.4".equals(Build.VERSION.RELEASE)) {
			webView.setWebViewClient(new For443Or444Client());
		}else{
			webView.setWebViewClient(new CommonClient());
		}
		webView.loadUrl(url);
	}

	public void showProgressDialog(String str) {
		if (progressDlg == null) {
			progressDlg = new ZSProgressDialog(this, null);
		}
	}

	public void removeProgressDialog() {
		if (progressDlg != null) {
		}
	}

	@JavascriptInterface
	public void onPayResult(int code, String msg) {
		// Only code 0 counts as success; every code is still passed to doCpPayCallback and shown
		// in a toast.
		if (code == 0) {
			isPayState = true;
		}
		ZSSDK.getsInst().doCpPayCallback(code, msg);
		Toast.makeText(ZSWebView.this, msg, Toast.LENGTH_SHORT).show();
	}

	@JavascriptInterface
	public void onBack(int code, String msg) {
		// After a reported success, onBack closes without sending a second callback.
		if (isPayState) {
			finish();
		} else {
			ZSSDK.getsInst().doCpPayCallback(code, msg);
			Toast.makeText(ZSWebView.this, msg, Toast.LENGTH_SHORT).show();
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		// Leaves only from payUrl, or when nothing has loaded yet. From any page reached through a
		// link, back reloads payUrl instead of walking the history.
		if (webView.getUrl() == null || webView.getUrl().equals(payUrl)) {
			if (isPayState) {
				finish();
			} else {
				// Leaving before a success is reported sends code -1 with a failure message.
				ZSSDK.getsInst().doCpPayCallback(-1, "支付失败");
				finish();
			}
		} else {

			webView.loadUrl(payUrl);
		}

	}
	
	@Override
	protected void onResume() {
		super.onResume();
		payMethod = "";
		// Reloads the payment page after the user returns from the external app opened by the wx
		// link.
		if (payReloadPending) {
			webView.loadUrl(payUrl);
			payReloadPending = false;
		}
	}


	/**
	 *  通用的 WebViewClient
	 *
	 */
	class CommonClient extends WebViewClient{
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// A scheme that is neither http nor https goes to another app. If none can handle it
			// while payMethod is "wx", code 1 is reported and the screen closes; other launch
			// failures are ignored.
			if (!url.startsWith("http:") && !url.startsWith("https:")) {
				try {
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_VIEW);
					intent.setData(Uri.parse(url));
					startActivity(intent);
				} catch (Exception e) {
					if ("wx".equals(payMethod)) {
						ZSSDK.getsInst().doCpPayCallback(1, "用户未安装微信");
						Toast.makeText(ZSWebView.this, "请您安装微信后使用微信支付",
								Toast.LENGTH_SHORT).show();
						finish();
					}
				}
			} else if (url.startsWith("https://wx.tenpay.com/")) {
				payMethod = "wx";
				// While a reload is pending, later wx links are dropped: the method still returns
				// true but loads nothing.
				if (!payReloadPending) {
					Map<String, String> map = new HashMap<String, String>();
					map.put("Referer", realm);
					view.loadUrl(url, map);
					payReloadPending = true;
				}
			} else {
				view.loadUrl(url);
			}
			// Returning true stops the WebView from loading the URL itself, so each branch above
			// does its own loading.
			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			removeProgressDialog();
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
									String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			removeProgressDialog();
			finish();
		}
	}

	class For443Or444Client extends WebViewClient{
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			if (!url.startsWith("http:") && !url.startsWith("https:")) {
				try {
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_VIEW);
					intent.setData(Uri.parse(url));
					startActivity(intent);
				} catch (Exception e) {
					if ("wx".equals(payMethod)) {
						ZSSDK.getsInst().doCpPayCallback(1, "用户未安装微信");
						Toast.makeText(ZSWebView.this, "请您安装微信后使用微信支付",
								Toast.LENGTH_SHORT).show();
						finish();
					}
					return true;
				}
			} else if (url.startsWith("https://wx.tenpay.com/")) {
				payMethod = "wx";
				if (!payReloadPending) {
					// A small page with realm as its base URL sends the browser to the wx URL
					// through a script, so the request comes from that origin.
					view.loadDataWithBaseURL(realm,
							"<script>\nwindow.location.href=\"" + url
									+ "\";\n</script>", "text/html", "utf-8",
							null);
					payReloadPending = true;
				}
			} else {
				view.loadUrl(url);
			}
			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			// Only this client calls showProgressDialog when a page starts loading; CommonClient
			// does not.
			showProgressDialog("正在加载");
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			removeProgressDialog();
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
									String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			removeProgressDialog();
			// Any load error closes the activity without calling doCpPayCallback.
			finish();
		}
	}
}
