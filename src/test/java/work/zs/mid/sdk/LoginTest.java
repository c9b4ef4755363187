/*
 * Drives login, registration, logout and channel events through the ZSSDK singleton against the
 * test server. It checks the callback states, their payloads, the saved preferences and the
 * requests sent. registered() launches the SDK, registers one account, waits for the answer and
 * for OkHttp to go idle, and clears results, so each test starts from one known account. The tests
 * read results as the ordered list of states received and data as each state's latest payload, so
 * the order of calls and clears matters.
 */
package work.zs.mid.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.zs.channel.ZSSDKClient;

import java.lang.reflect.Field;
import java.util.Arrays;

import okhttp3.OkHttpClient;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import work.zs.mid.sdk.conf.ZSConf;
import work.zs.mid.sdk.util.OkHttpUtils;
import work.zs.mid.sdk.view.LoginAndReg.LoginDialog;
import work.zs.sdk.base.ZSSDKAPP;
import zs.SdkTest;

public class LoginTest extends SdkTest {

    /**
     * Reads OkHttpUtils' private static client by reflection, so the test watches the same
     * dispatcher the SDK uses; a renamed field fails here with IllegalStateException.
     */
    private static OkHttpClient httpClient() {
        try {
            Field field = OkHttpUtils.class.getDeclaredField("client");
            field.setAccessible(true);
            return (OkHttpClient) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The answer's thread goes on after the result (it reads isAutoLogin, asks isReduce): let it end. */
    private static void awaitHttpIdle() {
        // looked up here, not when the class loads: built before the server stand-in, the client would not trust it
        OkHttpClient http = httpClient();
        // runningCallsCount includes asynchronous calls whose callbacks are still executing, so
        // zero means every listener has returned.
        await(() -> http.dispatcher().runningCallsCount() == 0);
    }

    /**
     * Builds a Bundle from alternating keys and values: bundle("a","1","b","2") puts a=1 and b=2.
     * An odd count throws ArrayIndexOutOfBoundsException on the last key.
     */
    private static Bundle bundle(String... keyValues) {
        Bundle b = new Bundle();
        for (int i = 0; i < keyValues.length; i += 2) {
            b.putString(keyValues[i], keyValues[i + 1]);
        }
        return b;
    }

    private SharedPreferences prefs() {
        // This is the same file SPUtils writes, so the test sees what AccSaved stored.
        return activity.getSharedPreferences(ZSConf.PREFERENCE_FILE_NAME, Context.MODE_PRIVATE);
    }

    private static boolean loginDialogShowing() {
        // Only the most recently created dialog is checked, so a LoginDialog behind a newer dialog
        // does not count.
        Dialog d = ShadowDialog.getLatestDialog();
        return d instanceof LoginDialog && d.isShowing();
    }

    private ZSSDK registered(String account, String autologin) {
        launch();
        ZSSDK sdk = ZSSDK.getsInst();
        sdk.register(bundle("account", account, "password", "pw123", "isautologin", autologin));
        // With isautologin "0", registration ends at REGISTER_SUCCESS. Any other value, such as
        // "1", goes on to log in, so LOGIN_SUCCESS is awaited instead.
        awaitResult("0".equals(autologin) ? "REGISTER_SUCCESS" : "LOGIN_SUCCESS");
        // Waiting for idle before clearing keeps late callbacks from the registration out of the
        // next step's results.
        awaitHttpIdle();
        results.clear();
        return sdk;
    }

    @Test
    public void loginWithAccountAndPassword() throws Exception {
        ZSSDK sdk = registered("alice1", "0");
        // Set before login so the result's ischange field can be checked as "1".
        ZSSDKAPP.isChangeLogin = "1";
        sdk.login(bundle("account", "alice1", "password", "pw123"));
        awaitResult("LOGIN_SUCCESS");
        JSONObject json = data.get("LOGIN_SUCCESS");
        assertEquals(0, json.getInt("result"));
        assertTrue(json.has("token"));
        assertEquals("alice1", json.getString("account"));
        assertEquals("pw123", json.getString("password"));
        assertEquals("1", json.getString("ischange"));
        // After a successful login, both the saved last-login JSON and the account list contain
        // the account.
        assertEquals("alice1", new JSONObject(prefs().getString(ZSConf.LOGIN_TOKEN, "")).getString("account"));
        assertTrue(prefs().getString("UserLogin", "").contains("alice1"));

        sdk.login(bundle("account", "alice1", "password", "wrong"));
        awaitResult("LOGIN_FAIL");
        assertEquals(1, data.get("LOGIN_FAIL").getInt("result"));

        // A missing account or password fails at once, without awaiting, with the message stored
        // under the state's own key. The unchanged /user/login count shows that no request was
        // sent.
        int sent = server.calls("/user/login").size();
        sdk.login(bundle("password", "pw123"));
        assertEquals("account is null", data.get("LOGIN_FAIL").getString("LOGIN_FAIL"));
        sdk.login(bundle("account", "alice1"));
        assertEquals("password is null", data.get("LOGIN_FAIL").getString("LOGIN_FAIL"));
        assertEquals(sent, server.calls("/user/login").size());

        // With the server stopped, the request fails at the transport level, which still yields
        // LOGIN_FAIL and clears ZSSDKAPP.account.
        server.stop();
        results.clear();
        sdk.login(bundle("account", "alice1", "password", "pw123"));
        awaitResult("LOGIN_FAIL");
        assertNull(ZSSDKAPP.account);
    }

    @Test
    public void registerThenAutoLogin() throws Exception {
        ZSSDK sdk = registered("bob1", "0");
        // One register call with autologin gives REGISTER_SUCCESS then LOGIN_SUCCESS and exactly
        // one login request; both the register and login requests must use TLS.
        sdk.register(bundle("account", "bob2", "password", "pw123", "isautologin", "1"));
        awaitResult("LOGIN_SUCCESS");
        assertEquals(Arrays.asList("REGISTER_SUCCESS", "LOGIN_SUCCESS"), results);
        assertEquals(1, server.calls("/user/login").size());
        assertEquals("bob2", data.get("LOGIN_SUCCESS").getString("account"));
        assertTrue(server.calls("/user/regUser").get(0).tls && server.calls("/user/login").get(0).tls);

        results.clear();
        // Registering an existing account fails. The toast text is awaited because it may appear
        // after the result.
        sdk.register(bundle("account", "bob1", "password", "other", "isautologin", "1"));
        awaitResult("REGISTER_FAIL");
        await(() -> "账号已经存在，请重新输入".equals(ShadowToast.getTextOfLatestToast()));

        results.clear();
        // Without a password, registration fails synchronously with exactly one REGISTER_FAIL and
        // no other state.
        sdk.register(bundle("account", "bob3"));
        assertEquals(Arrays.asList("REGISTER_FAIL"), results);
        assertEquals("password is null", data.get("REGISTER_FAIL").getString("REGISTER_FAIL"));
    }

    @Test
    public void loginAsksServerWhichAccounts() throws Exception {
        ZSSDK sdk = registered("carol1", "0");
        // With no saved last login, login() makes one /accountList request and then shows
        // LoginDialog.
        sdk.login();
        await(LoginTest::loginDialogShowing);
        assertEquals(1, server.calls("/accountList").size());

        // A saved last login with account and password lets login() sign in without a dialog.
        prefs().edit().putString(ZSConf.LOGIN_TOKEN,
                new JSONObject().put("account", "carol1").put("password", "pw123").toString()).commit();
        sdk.login();
        awaitResult("LOGIN_SUCCESS");
        assertEquals("carol1", data.get("LOGIN_SUCCESS").getString("account"));

        // Waiting for idle first lets the previous login's follow-up calls finish before the
        // server flags change.
        awaitHttpIdle();
        server.isChange = "0";
        server.isReducePay = "9";
        results.clear();
        // With the server's isChange at "0", login() yields REGISTER_SUCCESS then LOGIN_SUCCESS
        // for a generated 30-character account with ischange "0". The server's isReducePay value
        // reaches ZSSDKAPP afterwards.
        sdk.login();
        awaitResult("LOGIN_SUCCESS");
        assertEquals(Arrays.asList("REGISTER_SUCCESS", "LOGIN_SUCCESS"), results);
        JSONObject json = data.get("LOGIN_SUCCESS");
        assertEquals("0", json.getString("ischange"));
        assertEquals(30, json.getString("account").length());
        await(() -> "9".equals(ZSSDKAPP.isReducePay));
    }

    @Test
    public void logoutForgetsSavedLogin() throws Exception {
        ZSSDKAPP.isChangeLogin = "1";
        ZSSDK sdk = registered("dave1", "1");
        assertTrue(prefs().contains(ZSConf.LOGIN_TOKEN));
        assertTrue(sdk.checkLoginState());
        // logout clears the login state and the saved last login, and then one /accountList
        // request leads to LoginDialog.
        sdk.logout();
        assertFalse(sdk.checkLoginState());
        assertFalse(prefs().contains(ZSConf.LOGIN_TOKEN));
        await(LoginTest::loginDialogShowing);
        assertEquals(1, server.calls("/accountList").size());

        sdk.login(bundle("account", "dave1", "password", "pw123"));
        awaitResult("LOGIN_SUCCESS");
        assertTrue(prefs().contains(ZSConf.LOGIN_TOKEN));
        // logout(true) also clears ZSSDKAPP.account along with the saved login.
        sdk.logout(true);
        assertNull(ZSSDKAPP.account);
        assertFalse(prefs().contains(ZSConf.LOGIN_TOKEN));
        assertFalse(sdk.checkLoginState());
    }

    @Test
    public void channelEventsReachTheGame() throws Exception {
        launch();
        ZSSDKClient client = ZSSDKClient.getInstance();
        ZSSDKAPP.account = "eve1";
        // A channel LOGIN_FAIL clears the account and reaches the game with result kept and
        // error_tips renamed to msg.
        client.onCabbageCallBack("LOGIN_FAIL", bundle("result", "3", "error_tips", "denied"));
        assertNull(ZSSDKAPP.account);
        assertEquals("3", data.get("LOGIN_FAIL").getString("result"));
        assertEquals("denied", data.get("LOGIN_FAIL").getString("msg"));
        String[] events = {"LOGOUT_SUCCESS", "LOGOUT_FAIL", "SWITCH_ACCOUNT_SUCCESS", "SWITCH_ACCOUNT_FAIL",
                "EXIT_FAIL", "START_CAPTURER"};
        // Each event reaches the game as one result in arrival order, even with an empty Bundle,
        // and EXIT_SUCCESS keeps exit_existed.
        for (String event : events) {
            client.onCabbageCallBack(event, new Bundle());
        }
        client.onCabbageCallBack("EXIT_SUCCESS", bundle("exit_existed", "1"));
        assertEquals(Arrays.asList("LOGIN_FAIL", "LOGOUT_SUCCESS", "LOGOUT_FAIL", "SWITCH_ACCOUNT_SUCCESS",
                "SWITCH_ACCOUNT_FAIL", "EXIT_FAIL", "START_CAPTURER", "EXIT_SUCCESS"), results);
        assertEquals("1", data.get("EXIT_SUCCESS").getString("exit_existed"));
    }
}
