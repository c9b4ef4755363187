/*
 * Drives the SDK's pay entry point through the launched test host and checks where each order
 * goes: nowhere before login, to the native pay screen or to the channel depending on the fake
 * server's isChangePay answer, and back to the game through channel callbacks. order() builds the
 * base order bundle that each step copies and changes. Its game_trade_no T1 and amount 6 reappear
 * in the log lines the tests wait for.
 */
package work.zs.mid.sdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.zs.channel.ZSSDKClient;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import work.zs.mid.sdk.bean.payBean.OrderReq;
import work.zs.mid.sdk.view.payView.PayActivity;
import work.zs.sdk.base.ZSSDKAPP;
import zs.SdkTest;

public class PayTest extends SdkTest {

    /**
     * Returns a new bundle on each call, so a test can add gp_is_app or change amount without
     * affecting the next order. The four text fields get their own key plus 1, e.g. goodsName1.
     */
    static Bundle order() {
        Bundle b = new Bundle();
        for (String k : new String[]{"goodsName", "goodsId", "notifyUrl", "gameName"}) {
            b.putString(k, k + "1");
        }
        b.putString("amount", "6");
        b.putString("game_trade_no", "T1");
        b.putInt("report", 1);
        b.putInt("role_level", 3);
        b.putInt("user_step", 2);
        return b;
    }

    @Test
    public void payOpensPayScreenOrChannelOnlyWhenLoggedIn() {
        launch();
        // This call comes before any login. The /isChangePay count at the end shows it never
        // reached the server.
        ZSSDK.getsInst().pay(order());
        Bundle acc = new Bundle();
        acc.putString("account", "payer1");
        acc.putString("password", "pw1234");
        ZSSDK.getsInst().register(acc);
        awaitResult("LOGIN_SUCCESS");
        Bundle gp = order();
        gp.putBoolean("gp_is_app", true);
        ZSSDK.getsInst().pay(gp);

        Bundle cents = order();
        // The 19.99 string is expected to reach OrderReq as payAmt 1999, i.e. the amount in cents.
        cents.putString("amount", "19.99");
        ZSSDK.getsInst().pay(cents);
        // Pay finishes only after a server round trip, so the test waits for the started activity
        // instead of reading it at once.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), intent.getComponent().getClassName());
        OrderReq req = (OrderReq) intent.getSerializableExtra("orderReq");
        assertEquals(1999, req.getPayAmt().intValue());
        assertEquals("goodsName1", req.getGoodsName());

        // With isChangePay "0" the order goes to the channel instead. No activity starts, and a
        // tracking line with trade number T1 and amount 6.0 is awaited.
        server.isChangePay = "0";
        ZSSDK.getsInst().pay(order());
        await(() -> ShadowLog.getLogsForTag("Tracking").stream().anyMatch(l -> l.msg.equals("order T1 CNY 6.0")));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // neither the pay before login nor the gp_is_app one asked the server
        assertEquals(2, server.calls("/isChangePay").size());
    }

    @Test
    public void channelPayResultsReachGame() throws Exception {
        launch();
        // Resets the static payBundle so no stored order from an earlier test is carried into
        // these callbacks.
        setStatic(ZSSDK.class, "payBundle", null);
        Bundle gp = order();
        gp.putBoolean("gp_is_app", true);
        gp.putString("amount", "19.99");
        ZSSDK.getsInst().pay(gp);
        Bundle b = new Bundle();
        b.putString("transNo", "N1");
        // isReducePay is not known yet: the payment report
        ZSSDKClient.getInstance().onCabbageCallBack("PAY_SUCCESS", b);
        // A channel PAY_SUCCESS reaches the game as result "0", with the channel's transNo as msg.
        assertEquals("0", data.get("PAY_SUCCESS").optString("result"));
        assertEquals("N1", data.get("PAY_SUCCESS").optString("msg"));
        await(() -> ShadowLog.getLogsForTag("ReYunGame").stream().anyMatch(l -> l.msg.equals("payment T1 UNKNOW CNY 19.99")));
        // Once isReducePay is "1", the same success also posts /saveReduce with amt 1999, the
        // 19.99 order in cents.
        ZSSDKAPP.isReducePay = "1";
        ZSSDKClient.getInstance().onCabbageCallBack("PAY_SUCCESS", b);
        await(() -> !server.calls("/saveReduce").isEmpty());
        assertEquals(1999, server.calls("/saveReduce").get(0).body.optInt("amt"));

        // A PAY_FAIL callback passes the channel's result code through unchanged, here "2", again
        // with transNo as msg.
        b.putString("result", "2");
        ZSSDKClient.getInstance().onCabbageCallBack("PAY_FAIL", b);
        assertEquals("2", data.get("PAY_FAIL").optString("result"));
        assertEquals("N1", data.get("PAY_FAIL").optString("msg"));
    }
}
