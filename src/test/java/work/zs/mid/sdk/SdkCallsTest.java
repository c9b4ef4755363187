/*
 * Exercises SDK calls other than pay against the launched host: role submission to /upInfo, the
 * exit answer, lifecycle forwarding and unregistering on destroy, and login state together with
 * the log switch. Each test starts with launch(). It reads outcomes from the fake server's
 * recorded calls, the results delivered to the game, or log tags captured by Robolectric's
 * ShadowLog.
 */
package work.zs.mid.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import com.zs.channel.ZSSDKClient;

import work.zs.mid.sdk.model.ZSSDKACHV;
import zs.SdkTest;

public class SdkCallsTest extends SdkTest {

    @Test
    public void submitAchvReportsTheRole() {
        launch();
        ZSSDKACHV role = new ZSSDKACHV();
        role.setRoleId("r1");
        role.setRoleName("hero");
        role.setLevel(12);
        role.setServerID("s1");
        role.setServerName("server 1");
        role.setUserStep("3");
        // The int level 12 is expected in the /upInfo body as the string "12", and the role name
        // is expected under nick_name.
        ZSSDK.getsInst().submitACHV(role);
        await(() -> server.calls("/upInfo").size() == 1);
        JSONObject body = server.calls("/upInfo").get(0).body;
        assertEquals("hero", body.optString("nick_name"));
        assertEquals("12", body.optString("user_level"));
        assertEquals("3", body.optString("user_step"));
    }

    @Test
    public void exitAppAnswersExitSuccess() {
        launch();
        ZSSDK.getsInst().exitApp();
        assertEquals("1", data.get("EXIT_SUCCESS").optString("exit_existed"));
    }

    @Test
    public void lifecycleReachesTheChannelAndDestroyUnregisters() {
        launch();
        // Clears earlier log lines so that TeaAgent entries 0 and 1 are exactly the pause and
        // resume below.
        ShadowLog.clear();
        controller.pause().resume();
        assertEquals("onPause " + activity, ShadowLog.getLogsForTag("TeaAgent").get(0).msg);
        assertEquals("onResume " + activity, ShadowLog.getLogsForTag("TeaAgent").get(1).msg);

        // After destroy, a channel EXIT_SUCCESS must no longer reach the game, which the empty
        // results confirm.
        controller.pause().stop().destroy();
        Bundle exit = new Bundle();
        exit.putString("exit_existed", "1");
        ZSSDKClient.getInstance().onCabbageCallBack("EXIT_SUCCESS", exit);
        assertTrue(results.isEmpty());
    }

    @Test
    public void loginStateLoginDataAndLogSwitch() throws Exception {
        launch();
        // Nothing is logged in right after launch. register() both creates the account and logs it
        // in, as the awaited LOGIN_SUCCESS shows.
        assertFalse(ZSSDK.getsInst().checkLoginState());
        Bundle user = new Bundle();
        user.putString("account", "player1");
        user.putString("password", "secret1");
        ZSSDK.getsInst().register(user);
        awaitResult("LOGIN_SUCCESS");
        assertTrue(ZSSDK.getsInst().checkLoginState());
        assertEquals("player1", ZSSDK.getsInst().getLoginData().getString("account"));

        Bundle channelLogin = new Bundle();
        channelLogin.putString("openid", "channel_openid_0123456789");
        // The same channel LOGIN_SUCCESS is sent twice, first with logging off and then on. The ZS
        // log line may therefore appear only for the second.
        ZSSDK.getsInst().isShowLog(false);
        ZSSDKClient.getInstance().onCabbageCallBack("LOGIN_SUCCESS", channelLogin);
        ZSSDK.getsInst().isShowLog(true);
        assertTrue(ShadowLog.getLogsForTag("ZS").stream().noneMatch(log -> log.msg.startsWith("渠道登录成功")));
        ZSSDKClient.getInstance().onCabbageCallBack("LOGIN_SUCCESS", channelLogin);
        assertTrue(ShadowLog.getLogsForTag("ZS").stream().anyMatch(log -> log.msg.startsWith("渠道登录成功")));
    }
}
