/*
 * Tests WebActivity, the H5 pay page that loads extra_url into an OptimizedWebView, shows
 * extra_title and exposes a WebInter bridge named JavaScriptEvent. page() builds the activity from
 * a URL, pay type and return URL, with order id P7 and amount 6 fixed. web and bridge fetch the
 * view and its bridge. The tests cover URL loading and bridge reports, the ways the page closes
 * with result code 300, and the pay status query that runs when the page resumes after a pause.
 */
package work.zs.mid.sdk.view.web;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import work.zs.mid.sdk.util.ResourceUtils;
import zs.SdkTest;

public class WebActivityTest extends SdkTest {

    private static ActivityController<WebActivity> page(String url, String payType, String returnUrl) {
        Intent intent = new Intent().putExtra("extra_url", url).putExtra("extra_title", "充值")
                .putExtra("pay_type", payType).putExtra("pay_order_id", "P7")
                .putExtra("return_url", returnUrl).putExtra(WebActivity.payMoneyKey, 6);
        return Robolectric.buildActivity(WebActivity.class, intent).setup();
    }

    private static OptimizedWebView web(Activity a) {
        return a.findViewById(ResourceUtils.getId(a, "webView"));
    }

    private static WebInter bridge(Activity a) {
        return (WebInter) shadowOf(web(a)).getJavascriptInterface("JavaScriptEvent");
    }

    @Test
    public void loadsPageWithTitleAndBridgeReports() {
        WebActivity a = page("pay.gamesdk.example/h5pay", "2", null).get();
        assertEquals("http://pay.gamesdk.example/h5pay", shadowOf(web(a)).getLastLoadedUrl());
        assertSame(a, web(a).getContext());
        assertEquals("充值", ((TextView) a.findViewById(ResourceUtils.getId(a, "tv_title"))).getText().toString());

        // The report builds its purchase event from the intent's pay type "2" and amount 6,
        // leaving the fields the intent does not supply blank.
        bridge(a).reportToToutiao("0", "P7");
        assertEquals("purchase   alipay RMB true 6", ShadowLog.getLogsForTag("EventUtils").get(0).msg);
        bridge(a).shareToThrird("t", "d", "l", "i");
        // shareToThrird stores its link argument in shareLink and leaves the page open.
        assertEquals("l", ReflectionHelpers.getField(a, "shareLink"));
        assertFalse(a.isFinishing());
    }

    @Test
    public void bridgeAndBackCloseWith300() {
        WebActivity a = page("http://pay.gamesdk.example/h5pay", "2", null).get();
        bridge(a).finish();
        WebActivity b = page("http://pay.gamesdk.example/h5pay", "2", null).get();
        bridge(b).finishPay("0", "P7");
        WebActivity c = page("http://pay.gamesdk.example/h5pay", "2", null).get();
        c.onBackPressed();
        // Bridge finish, bridge finishPay and the back key each finish the page with result code
        // 300.
        for (WebActivity x : new WebActivity[]{a, b, c}) {
            assertTrue(x.isFinishing());
            assertEquals(300, shadowOf(x).getResultCode());
        }
        // An empty URL makes the page finish at once.
        assertTrue(page("", "2", null).get().isFinishing());
    }

    @Test
    public void returnAfterPauseQueriesPayStatus() {
        ActivityController<WebActivity> a = page("http://pay.gamesdk.example/h5pay", "1", "http://pay.gamesdk.example/back");
        // Pause then resume queries /get/payStatus for P7. With a return URL set, the page then
        // loads that URL.
        a.pause().resume();
        // Lets the main looper run one second of delayed work so the status query is sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        await(() -> "http://pay.gamesdk.example/back".equals(shadowOf(web(a.get())).getLastLoadedUrl()));
        assertEquals("P7", server.calls("/get/payStatus").get(0).body.optString("payOrderId"));

        // closed while the query is on its way: no alert
        ActivityController<WebActivity> closed = page("http://pay.gamesdk.example/h5pay", "2", null).pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Closing before the answer must leave no alert. Waiting for the WebPay log gives the
        // answer time to arrive before the check.
        closed.get().onBackPressed();
        await(() -> ShadowLog.getLogsForTag("WebPay").size() == 2);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // An open page without a return URL shows the processing alert instead. Three status
        // queries have now been made, one per page.
        page("http://pay.gamesdk.example/h5pay", "2", null).pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("支付结果处理中...", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertEquals(3, server.calls("/get/payStatus").size());
    }
}
