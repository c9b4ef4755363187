/*
 * Exposed to page JavaScript as a bridge object. Its @JavascriptInterface methods let the page
 * close the host activity (with result 300, or with no result), report a purchase to ZSSDKClient
 * using the pay type and amount captured at construction, and pass share data to the WebInters
 * listener. Each close method sets activity to null afterwards, so only the first close call has
 * any effect.
 */
package work.zs.mid.sdk.view.web;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.zs.channel.ZSSDKClient;

import work.zs.mid.sdk.util.ZSLog;

public class WebInter {
    Activity activity;
    WebInters webInters;
    private String payType;
    private int payMoney;
    private String tag=WebInter.class.getSimpleName();

    public WebInter(Activity activity, String payType, int payMoney, WebInters webInters) {
        this.activity = activity;
        this.payType = payType;
        this.payMoney = payMoney;
        this.webInters = webInters;
        this.listener = webInters;
    }

    @JavascriptInterface
    public void finish() {
        if (activity == null) return;
        activity.setResult(300);
        activity.finish();
        activity = null;
    }

    @JavascriptInterface
    public void finishTraffic() {
       
        if (activity == null) return;
        activity.finish();
        activity = null;
    }

    @JavascriptInterface
    public void finishPay(String result, String payOrderId) {
        ZSLog.error(tag,"    result:"+result+"    payOrderId:"+payOrderId);
        if (activity == null) return;
        activity.setResult(300);
        activity.finish();
        activity = null;
    }

    @JavascriptInterface
    public void reportToToutiao(String result, String payOrderId) {
        // Only payType "30" maps to "weixin"; any other value reports "alipay". payType must be
        // non-null here. A result of "0" counts as success, and a non-numeric result throws
        // NumberFormatException.
        String mPayType = payType.equals("30") ? "weixin" : "alipay";
        boolean mSuccess = Integer.valueOf(result) == 0;
        ZSLog.error(tag,"    result:"+result+"    payOrderId:"+payOrderId+"    mPayType: "+payType+"   "+mPayType+"    "+mSuccess+"     "+payMoney);
        ZSSDKClient.getInstance().setPurchase("", "", "", 0, mPayType, "RMB", mSuccess, payMoney);
    }

    @JavascriptInterface
    public void seeMoreComment(String s, int index) {
        Long.valueOf(s).longValue();
    }

    @JavascriptInterface
    public void shareToThrird(String title, String desc, String url, String img) {
        // listener is the WebInters given to the constructor, unless setListener has replaced it.
        if (listener != null) {
            listener.load(title, desc, url, img);
        }
    }

    public WebInters listener;

    public void setListener(WebInters listener) {
        this.listener = listener;
    }

    public interface WebInters {
        void load(String title, String desc, String url, String img);
    }

}
