/*
 * Tests PayActivity, the native pay screen opened with an OrderReq extra. It shows the order and
 * lists pay types from /get/payType. Tapping pay posts /recharge and starts WebActivity for the H5
 * page with request code 200. open() builds an order of payAmt 600 and waits until the list holds
 * the two types the fake server returns. view and tap resolve ids by name through ResourceUtils,
 * and awaitPage waits for the intent started for a result.
 */
package work.zs.mid.sdk.view.payView;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import work.zs.mid.sdk.bean.payBean.OrderReq;
import work.zs.mid.sdk.bean.payBean.PayTypeInfo;
import work.zs.mid.sdk.conf.ZSConf;
import work.zs.mid.sdk.util.ResourceUtils;
import work.zs.mid.sdk.view.web.WebActivity;
import work.zs.sdk.base.ZSSDKAPP;
import zs.SdkTest;

public class PayActivityTest extends SdkTest {
    private PayActivity pay;

    private PayActivity open() {
        OrderReq req = new OrderReq();
        // payAmt is in cents: 600 is displayed as 6元 and sent to /recharge as 600.
        req.setPayAmt(600);
        req.setGoodsName("gems");
        req.setGame("game1");
        pay = Robolectric.buildActivity(PayActivity.class,
                new Intent().putExtra("orderReq", req)).setup().get();
        ListView list = view("lv_pay");
        // The list fills only after /get/payType answers, and the tests below assume exactly two
        // rows.
        await(() -> list.getAdapter().getCount() == 2);
        return pay;
    }

    /**
     * The unchecked cast takes whatever type the caller assigns, so a wrong expected type fails
     * with ClassCastException at the call site.
     */
    private <T> T view(String id) {
        return (T) pay.findViewById(ResourceUtils.getId(pay, id));
    }

    private void tap(String id) {
        pay.findViewById(ResourceUtils.getId(pay, id)).performClick();
    }

    private Intent awaitPage() {
        await(() -> shadowOf(pay).peekNextStartedActivityForResult() != null);
        return shadowOf(pay).getNextStartedActivityForResult().intent;
    }

    @Test
    public void showsOrderPicksTypeAndOpensPayPage() {
        open();
        assertEquals("6元", ((TextView) view("money")).getText().toString());
        assertEquals("gems", ((TextView) view("tv_goodsName")).getText().toString());
        assertEquals("game1", ((TextView) view("tv_game")).getText().toString());
        ListView list = view("lv_pay");
        // Row 0 starts selected, and clicking row 1 selects it and clears row 0.
        assertTrue(((PayTypeInfo) list.getAdapter().getItem(0)).isSelected());
        list.performItemClick(null, 1, 1);
        assertFalse(((PayTypeInfo) list.getAdapter().getItem(0)).isSelected());
        assertTrue(((PayTypeInfo) list.getAdapter().getItem(1)).isSelected());

        // A second tap while the first recharge is pending shows notice_double_click, and only one
        // /recharge request is sent.
        tap("pay");
        tap("pay");
        assertEquals(pay.getString(ResourceUtils.getStringId(pay, "notice_double_click")),
                ShadowToast.getTextOfLatestToast());
        await(() -> shadowOf(pay).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult page = shadowOf(pay).getNextStartedActivityForResult();
        assertEquals(200, page.requestCode);
        assertEquals(WebActivity.class.getName(), page.intent.getComponent().getClassName());
        String payOrderId = page.intent.getStringExtra("pay_order_id");
        // The H5 URL carries the same pay_order_id as its payOrderId parameter.
        assertEquals("http://pay.gamesdk.example/h5pay?payOrderId=" + payOrderId, page.intent.getStringExtra("extra_url"));
        assertEquals(1, server.calls("/recharge").size());
        // With row 1 selected the request carries payType "2".
        assertEquals("2", server.calls("/recharge").get(0).body.optString("payType"));
        assertEquals(600, server.calls("/recharge").get(0).body.optInt("payAmt"));
        // The pay-type request is expected to go over TLS.
        assertTrue(server.calls("/get/payType").get(0).tls);
    }

    @Test
    public void failedRechargeLetsUserPayAgain() throws Exception {
        open();
        // Stopping the server makes /recharge fail. get_h5pay_failed is shown and the pay button
        // stays clickable for another try.
        server.stop();
        tap("pay");
        await(() -> pay.getString(ResourceUtils.getStringId(pay, "get_h5pay_failed")).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(pay.findViewById(ResourceUtils.getId(pay, "pay")).isClickable());
    }

    @Test
    public void tabsSwitchPayTypeAndCloseReports() {
        open();
        int blue = pay.getResources().getColor(ResourceUtils.getColorId(pay, "blue"));
        int white = pay.getResources().getColor(ResourceUtils.getColorId(pay, "white"));
        // The wxpay tab turns blue, resets alipay to white, and changes the recharge payType to
        // "11".
        tap("wxpay");
        assertEquals(blue, ((ColorDrawable) ((TextView) view("wxpay")).getBackground()).getColor());
        assertEquals(white, ((ColorDrawable) ((TextView) view("alipay")).getBackground()).getColor());
        tap("pay");
        awaitPage();
        assertEquals("11", server.calls("/recharge").get(0).body.optString("payType"));

        // back followed by cloes finishes the activity, and two /event/report requests follow, the
        // first with type 1.
        tap("back");
        tap("cloes");
        assertTrue(pay.isFinishing());
        await(() -> server.calls("/event/report").size() == 2);
        assertEquals(1, server.calls("/event/report").get(0).body.optInt("type"));
    }

    @Test
    public void returnFromPayPageReportsPurchaseOnlyWhenPaid() {
        // Turns on SDK logging so the PayActivity failure line below can be awaited.
        ZSConf.showLog = true;
        ZSSDKAPP.isReducePay = "0";
        open();
        tap("pay");
        Intent page = awaitPage();
        String orderId = server.calls("/recharge").get(0).body.optString("orderId");

        // Times receiveResult: the status check must not block the main thread, so the call
        // returns within 4 seconds while /orderStatus is awaited separately.
        long start = System.currentTimeMillis();
        shadowOf(pay).receiveResult(page, 0, null);
        assertTrue("the main thread waited", System.currentTimeMillis() - start < 4000);
        await(() -> ShadowLog.getLogsForTag("PayActivity").stream().anyMatch(l -> l.msg.equals("充值失败")));
        assertEquals(1, server.calls("/orderStatus").size());
        // An unpaid order produces no purchase event.
        assertTrue(ShadowLog.getLogsForTag("EventUtils").isEmpty());

        // After the fake server marks the order paid, the same result logs the payment with amount
        // 6.0 and a purchase event of 600, and the screen stays open.
        server.markPaid(orderId);
        shadowOf(pay).receiveResult(page, 0, null);
        String payment = "payment " + orderId + " wechatpay CNY 6.0";
        await(() -> ShadowLog.getLogsForTag("ReYunGame").stream().anyMatch(l -> l.msg.equals(payment)));
        assertEquals("purchase gems null neigou rmb true 600", ShadowLog.getLogsForTag("EventUtils").get(0).msg);
        assertFalse(pay.isFinishing());
    }
}
