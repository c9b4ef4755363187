/*
 * Acts as the singleton entry point a game calls for login, registration, payment, role-data
 * reporting and activity lifecycle, connecting the game's ZSSDKCallback to a channel client
 * (ZSSDKClient) and to the SDK's own HTTP endpoints. onCreate must run first. It stores the
 * activity as the shared context and initialises the Tracking and ReYunGame analytics SDKs, the
 * channel client and the login dialogs. It also fills ZSSDKAPP's static device fields. Login
 * starts in changeLogin, whose server flag is_change picks either an account-switching flow
 * (locally saved accounts shown in LoginDialog) or the channel's own login, whose LOGIN_SUCCESS
 * returns through resultCallback, registers the channel openid and then logs in. State is shared
 * through static fields here and in ZSSDKAPP (account, password, isChangeLogin, isReducePay), and
 * HTTP results arrive on callbacks that post to the UI thread before showing dialogs or toasts.
 */
package work.zs.mid.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.reyun.sdk.ReYunGame;
import com.reyun.tracking.sdk.Tracking;
import com.zs.channel.ZSSDKClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

import work.zs.mid.sdk.bean.payBean.OrderReq;
import work.zs.mid.sdk.bean.user.UserInfo;
import work.zs.mid.sdk.callback.ZSSDKCallback;
import work.zs.mid.sdk.conf.ZSConf;
import work.zs.mid.sdk.http.ZSClientParams;
import work.zs.mid.sdk.model.ZSSDKACHV;
import work.zs.mid.sdk.util.AccSaved;
import work.zs.mid.sdk.util.OkHttpRequest;
import work.zs.mid.sdk.util.SPUtils;
import work.zs.mid.sdk.util.ZSJson;
import work.zs.mid.sdk.util.ZSLog;
import work.zs.mid.sdk.util.ZSUtil;
import work.zs.mid.sdk.view.LoginAndReg.AccAndPwdDialog;
import work.zs.mid.sdk.view.LoginAndReg.AccountInfo;
import work.zs.mid.sdk.view.LoginAndReg.LoginDialog;
import work.zs.mid.sdk.view.payView.PayActivity;
import work.zs.sdk.base.ZSSDKAPP;
import work.zs.sdk.base.ZSSDKListener;

/**
 * Implements both the game-facing API and the activity lifecycle hooks; every lifecycle hook
 * forwards to mClientSDK, so onCreate has to run before any of them.
 */
public class ZSSDK implements ZSBaseSDK, SDKActivityLifecycle {
    private List<String> mPermissions = new ArrayList<>();
    private List<String> getPermissions = new ArrayList<>();

    private ZSSDKCallback sdkCallbackToCP;

    /**
     * volatile so that the double-checked locking in getsInst never hands out a partly constructed
     * instance to another thread.
     */
    private static volatile ZSSDK sInst;
    /**
     * Set in onCreate; doCpPayCallback posts onto this activity's UI thread, so calling it before
     * onCreate fails.
     */
    public static Activity uiActivity;
    /**
     * Static flag set true only when the SDK login endpoint answers result 0 and cleared by both
     * logout methods; pay() and changeLogin read it.
     */
    private static boolean isLogin;
    /**
     * Stored statically so the asynchronous regUser callback reads it when the response arrives; a
     * second doRegEvent call made before then changes which branch the first response takes.
     */
    private static int regType;/*0表示登录内注册  1表示游戏单独点击注册  2 表示账号切换注册*/
    /**
     * Holds the last bundle passed to pay(), so the channel's PAY_SUCCESS handling can later read
     * its amount and game_trade_no.
     */
    private static Bundle payBundle;

    /**
     * Assigned the activity in onCreate and cast back to Activity throughout, so it must stay an
     * Activity for runOnUiThread and AccSaved calls.
     */
    private static Context mContext;//公共变量;

    private ZSSDKClient mClientSDK;

    private LoginDialog loginDialog;
    /**
     * Account list rebuilt by queryAccountList from saved preferences and handed out by getData;
     * it stays null until the first successful query.
     */
    List<AccountInfo> data;
    private AccAndPwdDialog accAndPwdDialog;
    /**
     * Keeps the augmented login response from doLoginEvent so getLoginData can return it later.
     */
    private JSONObject loginJson;
    private boolean isActive;
    /**
     * Taken from the channel's LOGIN_SUCCESS extend_1 value and written as "type" into the login
     * response.
     */
    private String loginType;

    private Runnable runnable;
    private Handler mHandler;
    private Properties props;

    /**
     * Lazily creates the single instance, checking once without the lock and once inside it, so
     * concurrent first calls still build only one object.
     */
    public static ZSSDK getsInst() {
        if (sInst == null) {
            synchronized (ZSSDK.class) {
                if (sInst == null) {
                    sInst = new ZSSDK();
                }
            }
        }
        return sInst;
    }

    @Override
    public void login() {
        // The no-argument login carries no credentials; it asks the server through changeLogin
        // which login flow applies.
        Log.e("ZS", "login");

        changeLogin();
    }

    @Override
    public void login(Bundle bundle) {
        // Values are read as plain objects and converted with toString, so a non-string value in
        // the bundle is still accepted as account or password.
        Object obj_account = bundle.get("account");
        Object obj_password = bundle.get("password");

        // A missing account or password is reported straight to the game as LOGIN_FAIL and no
        // request is sent; sdkCallbackToCP must already be set or this line fails.
        if (obj_account == null) {
            Map<String, Object> info = new HashMap<String, Object>();
            info.put("LOGIN_FAIL", "account is null");
            sdkCallbackToCP.onResult("LOGIN_FAIL", new JSONObject(info));
            return;
        }

        if (obj_password == null) {
            Map<String, Object> info = new HashMap<String, Object>();
            info.put("LOGIN_FAIL", "password is null");
            sdkCallbackToCP.onResult("LOGIN_FAIL", new JSONObject(info));
            return;
        }

        String account = obj_account.toString();
        String password = obj_password.toString();
        // Credentials go into static ZSSDKAPP fields because doLoginEvent builds its request
        // parameters without arguments for them.
        ZSSDKAPP.account = account;
        ZSSDKAPP.password = password;
        doLoginEvent("0");
    }

    @Override
    public void register(Bundle bundle) {
        // isautologin is optional: absent or "1" keeps automatic login after registration, any
        // other value turns it off.
        Object obj_account = bundle.get("account");
        Object obj_password = bundle.get("password");
        Object obj_isautologin = bundle.get("isautologin");

        if (obj_account == null) {
            Map<String, Object> info = new HashMap<String, Object>();
            info.put("REGISTER_FAIL", "account is null");
            sdkCallbackToCP.onResult("REGISTER_FAIL", new JSONObject(info));
            return;
        }

        if (obj_password == null) {
            Map<String, Object> info = new HashMap<String, Object>();
            info.put("REGISTER_FAIL", "password is null");
            sdkCallbackToCP.onResult("REGISTER_FAIL", new JSONObject(info));
            return;
        }

        // Reset to true on each call so a previous register call's choice does not carry over.
        isAutoLogin = true;
        if (obj_isautologin != null) {
            if (!"1".equals(obj_isautologin.toString())) {
                isAutoLogin = false;
            }
        }

        ZSSDKAPP.account = obj_account.toString();
        ZSSDKAPP.password = obj_password.toString();
        // regType 2 marks registration during account switching, which dismisses the dialog and
        // logs in when isAutoLogin holds.
        doRegEvent(2);
    }
    /**
     * Set by checkIsReduce from the server's isReduce value; "1" makes it true.
     */
    private boolean isReduce = false;

    @Override
    public void pay(Bundle bundle) {
        // A bundle flagged gp_is_app goes straight to the channel payment without the login check
        // or the pay-route query.
        if (bundle.getBoolean("gp_is_app", false)) {
            payBundle = bundle;
            mClientSDK.doPay(bundle);
            return;
        }

        // Any other payment made before a successful SDK login is dropped without any callback to
        // the game.
        if (!isLogin){
            return;
        }

        payBundle = bundle;
        // The server decides between the SDK's own PayActivity and the channel payment; see
        // queryChangePay.
        queryChangePay(payBundle);

    }

    /**
     * Maps a numeric payment outcome to the game callback: code 0 gives PAY_SUCCESS with result
     * "0", any other code gives PAY_FAIL with the code as a string, e.g. 2 becomes result "2".
     * Nothing happens when no callback is set.
     */
    public void doCpPayCallback(final int code, final String info1) {
        if (sdkCallbackToCP != null) {
            uiActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (code == 0) {
                        Map<String, Object> info = new HashMap<String, Object>();
                        info.put("result", "0");
                        info.put("msg", info1);
                        sdkCallbackToCP.onResult("PAY_SUCCESS", new JSONObject(info));
                    } else {
                        Map<String, Object> info = new HashMap<String, Object>();
                        info.put("result", String.valueOf(code));
                        info.put("msg", info1);
                        sdkCallbackToCP.onResult("PAY_FAIL", new JSONObject(info));
                    }
                }
            });
        }
    }

    @Override
    public void submitACHV(ZSSDKACHV zssdkachv) {
        Bundle bundle = new Bundle();
        String role_id = zssdkachv.getRoleId();
        String role_name = zssdkachv.getRoleName();
        String server_name = zssdkachv.getServerName();
        String server_id = zssdkachv.getServerID();
        String register_time = zssdkachv.getRoleCTime();
        String user_name = zssdkachv.getOpenUID();
        String level_time = zssdkachv.getRoleLevelMTime();
        int roleLevel = zssdkachv.getLevel();
        int type = zssdkachv.getDataType();
        // The switch has only a default branch, so every data type takes the same path and is sent
        // both to the channel and to the upInfo endpoint.
        switch (type) {
            default:
                bundle.putString("openUID", user_name);
                bundle.putString("role_id", role_id);
                bundle.putString("roleName", role_name);
                bundle.putString("role_level", String.valueOf(roleLevel));
                bundle.putString("serverName", server_name);
                bundle.putString("server_id", server_id);
                bundle.putString("register_time", register_time);
                bundle.putString("level_time", level_time);
                // The data type travels as event_type text, so the receiving side tells creation,
                // login or level-up reports apart by this value.
                bundle.putString("event_type", String.valueOf(type));
                bundle.putString("user_step", zssdkachv.getUserStep());
                mClientSDK.doSubmitACHV(bundle);
                // The report response is ignored; the callback body is empty.
                OkHttpRequest.httpRequest("http://finance.gamesdk.example/finance/user/upInfo",
                        ZSClientParams.reportGameData(bundle), new ZSSDKCallback() {
                            @Override
                            public void onResult(String state, JSONObject jsonObject) {

                            }
                        });
                break;
        }
    }

    /**
     * GP的退出弹窗
     */
    @Override
    public void exitApp() {
        // Hands exit handling to the channel, whose EXIT_SUCCESS or EXIT_FAIL comes back through
        // resultCallback.
        mClientSDK.doExitApp();
    }

    @Override
    public void logout() {
        // isChangeLogin is filled only by a successful changeLogin response, so before that this
        // logout does nothing, not even clear isLogin.
        if (TextUtils.isEmpty(ZSSDKAPP.isChangeLogin)) {
            return;
        }
        isLogin = false;
        // In account-switching mode the saved last-login data is deleted and the credentials
        // cleared; otherwise the channel handles logout and reports through resultCallback.
        if (ZSSDKAPP.isChangeLogin.equals("1")) {
            //账号切换功能注销
            AccSaved.getLastLogin((Activity) mContext);
            ZSSDKAPP.account = null;
            ZSSDKAPP.password = null;
            AccSaved.deleData((Activity) mContext);
            if (loginDialog != null) {
                // Dropping the dialog makes queryAccountList's UI step build a fresh LoginDialog
                // before showing it.
                loginDialog = null;
            }
            // Reloads the saved accounts and reopens the login dialog so the player can pick
            // another account.
            queryAccountList();
        } else {
            mClientSDK.doLogout();

        }
    }

    @Override
    public void logout(boolean isEndSDK) {
        // Unlike logout(), this variant clears isLogin and the stored credentials in both modes,
        // after the mode-specific step.
        if (ZSSDKAPP.isChangeLogin.equals("1")) {
            //账号切换功能注销
            AccSaved.getLastLogin((Activity) mContext);
            AccSaved.deleData((Activity) mContext);
        } else {
            mClientSDK.doLogout(isEndSDK);
        }
        isLogin = false;
        ZSSDKAPP.account = null;
        ZSSDKAPP.password = null;
    }


    @Override
    public void startCpaturer(Bitmap bitmap) {
        mClientSDK.startCpaturer(bitmap);
    }

    /**
     * ---------------------------------------------------------------------
     * -------------------------------SDK通用方法部分------------------------
     * ---------------------------------------------------------------------
     */

    @Override
    public void onCreate(Activity activity) {

        //初始化热云的sdk
        mContext = activity;

        // Analytics SDKs are initialised first with the app key, app id and channel id already
        // present in ZSSDKAPP, so those must be set before onCreate runs.
        Tracking.initWithKeyAndChannelId(mContext, ZSSDKAPP.reYunAppkey, ZSSDKAPP.thirdChannelID);
        ReYunGame.initWithKeyAndChannelId(mContext, ZSSDKAPP.reYunAppid, ZSSDKAPP.thirdChannelID);


        mClientSDK = ZSSDKClient.getInstance();
        // The channel client must be initialised before the dialogs and listener below, and before
        // any lifecycle forwarding.
        mClientSDK.init(activity);

        loginDialog = new LoginDialog(mContext);
        accAndPwdDialog = new AccAndPwdDialog(mContext);

        // Without this listener no channel login, pay, logout or exit result would reach
        // resultCallback and thus the game.
        mClientSDK.setZSSDKListener(resultCallback);
        uiActivity = activity;


        // Device identifiers and properties are collected once here into static ZSSDKAPP fields;
        // device_num reuses the IMEI value.
        ZSSDKAPP.mac = ZSUtil.getLocalMacAddress(mContext);
        ZSSDKAPP.uuid = ZSUtil.getUniquePsuedoID();
        ZSSDKAPP.ip = ZSUtil.getPhoneIp();
        ZSSDKAPP.serial = ZSUtil.getSerialNumber();
        ZSSDKAPP.androidID = ZSUtil.getAndroidID(mContext);
        ZSSDKAPP.imei = ZSUtil.getIMEI(mContext);
        ZSSDKAPP.imsi = ZSUtil.getImsi(mContext);
        ZSSDKAPP.device_num = ZSSDKAPP.imei;
        ZSSDKAPP.device_os = ZSUtil.getSystemModel();//型号
        ZSSDKAPP.device_system = ZSUtil.getSystemVersion();//版本
        ZSSDKAPP.device_factory = ZSUtil.getDeviceBrand();//厂商
        ZSSDKAPP.device_screen = ZSUtil.getScreenSize(mContext);
        ZSSDKAPP.net_work = ZSUtil.isWifiOrMobile(mContext);
        ZSSDKAPP.model = ZSUtil.getTelephonyModel(); // 手机型号
        ZSSDKAPP.networkType = String.valueOf(ZSUtil.getNetWorkType(mContext));

        // Promoter and channel are reset to empty on every onCreate.
        ZSSDKAPP.sPromoter = "";
        ZSSDKAPP.sChannel = "";

        //开启轮询机制
        ZSUtil.loopingMechanism(mContext);
    }

    /**
     * Requests phone-state and storage read permissions through XXPermissions; both the granted
     * and denied outcomes are ignored.
     */
    private void getPermissions() {
        getPermissions.add("android.permission.READ_PHONE_STATE");
        getPermissions.add("android.permission.READ_EXTERNAL_STORAGE");
        XXPermissions.with((Activity) mContext)
                .permission(getPermissions)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {

                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {

                    }
                });
    }

    @Override
    public void onStart(Activity activity) {
        // mClientSDK is assigned in onCreate, so this and the other lifecycle forwards require
        // onCreate to have run.
        mClientSDK.onStart();
    }

    @Override
    public void onRestart(Activity activity) {
        mClientSDK.onRestart();
    }

    @Override
    public void onResume(Activity activity) {
        mClientSDK.onResume();
    }

    @Override
    public void onPause(Activity activity) {
        mClientSDK.onPause();
    }

    @Override
    public void onStop(Activity activity) {
        mClientSDK.onStop();
    }

    @Override
    public void onDestroy(Activity activity) {
        // After the channel's own teardown the listener is unregistered so late channel callbacks
        // no longer reach this object, then Tracking is shut down.
        mClientSDK.onDestroy();
        //游戏退出时调用
        mClientSDK.unRegisterCabbageSDKListener();
        Tracking.exitSdk();
    }

    @Override
    public void onNewIntent(Intent intent) {
        // New intents and activity results go to the channel client, which may need them to finish
        // its login or payment screens.
        mClientSDK.onNewIntent(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mClientSDK.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Should be called before login, register or pay, because many result paths call
     * sdkCallbackToCP without a null check.
     */
    public void setZSSDKCallback(ZSSDKCallback sdkCallbackToCP) {
        this.sdkCallbackToCP = sdkCallbackToCP;
    }

    /**
     * ---------------------------------------------------------------------
     * -------------------------------SDK登录回调部分-------------------------
     * ---------------------------------------------------------------------
     */

    //注册接口
    public void doRegEvent(int regType) {
        // regType 1 only opens the account/password dialog on the UI thread; types 0 and 2 post
        // the registration request with credentials already in ZSSDKAPP.
        Log.e("ZS", "doregEent");
        ZSSDK.regType = regType;
        if (regType == 1) {

            ((Activity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (accAndPwdDialog == null) {
                        accAndPwdDialog = new AccAndPwdDialog(mContext);
                    }
                    accAndPwdDialog.showDia();
                    accAndPwdDialog.setData();
                }
            });
        } else {
            OkHttpRequest.httpRequest("https://gameuser.gamesdk.example:7070/user/regUser", ZSClientParams.regedit(), new ZSSDKCallback() {
                @Override
                public void onResult(String state, JSONObject jsonObject) {
                    // Result 0 means a new account was created; any other result is reported as
                    // REGISTER_FAIL carrying the whole server response text.
                    switch (state) {
                        case "HTTP_REQUEST_SUCCESS":
                            try {
                                int result = jsonObject.getInt("result");
                                if (result == 0) {
                                    // Marks the account as new so checkIsReduce later reports a
                                    // registration instead of a login.
                                    ZSSDKAPP.isNweAcc = true;
                                    Map<String, Object> info = new HashMap<String, Object>();
                                    info.put("REGISTER_SUCCESS", "SUCCESS");
                                    if (sdkCallbackToCP != null)
                                        sdkCallbackToCP.onResult("REGISTER_SUCCESS", new JSONObject(info));

                                    if (ZSSDK.regType == 2) {
                                        if (accAndPwdDialog != null) {
                                            accAndPwdDialog.dismiss();
                                        }
                                        if (isAutoLogin) {
                                            doLoginEvent("0");
                                        }
                                    }
                                } else {
                                    ZSSDKAPP.isNweAcc = false;
                                    Map<String, Object> info = new HashMap<String, Object>();
                                    info.put("REGISTER_FAIL", jsonObject.toString());
                                    if (sdkCallbackToCP != null) {
                                        sdkCallbackToCP.onResult("REGISTER_FAIL", new JSONObject(info));
                                    }
                                    // For a channel login (type 0) a failed registration usually
                                    // means the openid account already exists, so the flag stays
                                    // false and login still follows below.
                                    if (ZSSDK.regType == 0) {
                                        ZSSDKAPP.isNweAcc = false;
                                    } else if (ZSSDK.regType == 2) {
                                        ((Activity) mContext).runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Switch-mode registration that fails is shown to
                                                // the player as an already-existing account.
                                                Toast.makeText(mContext, "账号已经存在，请重新输入", Toast.LENGTH_SHORT).show();
                                            }
                                        });

                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            break;
                        case " HTTP_REQUEST_FAIL":
                            ZSSDKAPP.account = null;
                            ZSSDKAPP.password = null;
                            Map<String, Object> info = new HashMap<String, Object>();
                            info.put("REGISTER_FAIL", " HTTP_REQUEST_FAIL");
                            if (sdkCallbackToCP != null) {
                                sdkCallbackToCP.onResult("REGISTER_FAIL", new JSONObject(info));
                            }
                            break;
                    }
                    // Runs after the switch for every state, so a channel login always continues
                    // to the SDK login whether registration succeeded or not.
                    if (ZSSDK.regType == 0) {
                        doLoginEvent("0");
                    }
                }
            });
        }


    }


    /**
     * 判断本地是否有用过的账号了
     */
    private boolean isContain(String account) {
        // Reads the UserLogin preference, parses it into UserInfo and scans its accounts; any
        // missing step (empty account, no context, no stored data, unparsable JSON, no list)
        // returns false.
        boolean isExist = false;
        if (TextUtils.isEmpty(account)) return false;
        if (mContext == null) return false;
        Object userInfo = SPUtils.get(mContext, "UserLogin", " ");
        if (userInfo == null) return false;
        String user_data = String.valueOf(userInfo);
        if (TextUtils.isEmpty(user_data)) return isExist;//未存储过账号
        UserInfo mUserInfo = ZSJson.getDataFromJson(user_data, UserInfo.class);
        if (mUserInfo==null) return isExist;
        List<UserInfo.User> accountList = mUserInfo.getAccountList();
        if (accountList == null) return isExist;
        for (int i = 0; i < accountList.size(); i++) {
            UserInfo.User user = accountList.get(i);
            String account1 = user.getAccount();
            // Matching is exact and case-sensitive on the stored account string.
            if (account1.equals(account)) {
                isExist = true;
            }
        }
        return isExist;
    }

    public void doLoginEvent(String sdata) {
        Log.e("ZS", "doLoginEvent");
        // sdata is passed into the login parameters; login(bundle) and registration pass "0",
        // while changeLogin passes ZSSDKAPP.loginType.
        OkHttpRequest.httpRequest("https://gameuser.gamesdk.example:7070/user/login", ZSClientParams.getLoginData(sdata), new ZSSDKCallback() {
            @Override
            public void onResult(String state, JSONObject jsonObject) {

                switch (state) {
                    case "HTTP_REQUEST_SUCCESS":
                        try {
                            int result = jsonObject.getInt("result");
                            if (result == 0) {
                                // On success the server response is enriched with account,
                                // password, switch mode and channel login type before being stored
                                // and forwarded.
                                isLogin = true;
                                jsonObject.put("account", ZSSDKAPP.account);
                                jsonObject.put("ischange", ZSSDKAPP.isChangeLogin);
                                jsonObject.put("password", ZSSDKAPP.password);
                                jsonObject.put("type", loginType);
                                // Comparing from the constant side keeps a null isChangeLogin out
                                // of this branch.
                                if ("1".equals(ZSSDKAPP.isChangeLogin)) {
                                    AccSaved.deleData((Activity) mContext);
                                    // Switch mode replaces the last-login record with this
                                    // response and appends the account to the saved list only when
                                    // isContain does not find it, so repeated logins add no
                                    // duplicates.
                                    AccSaved.writeLastLogin((Activity) mContext, String.valueOf(jsonObject));
                                    if (!isContain(ZSSDKAPP.account)) {
                                        AccSaved.writeUserLogin((Activity) mContext, ZSSDKAPP.account, ZSSDKAPP.password);
                                    }
                                }
                                Log.d("ZS", "ligin_data received");
                                loginJson = jsonObject;
                                sdkCallbackToCP.onResult("LOGIN_SUCCESS", jsonObject);
                                // Only after the game has the success does the reduce check run,
                                // which decides which analytics events describe this login.
                                checkIsReduce();
                            } else {
                                // Clearing credentials on failure makes the next changeLogin open
                                // the account list instead of retrying the same pair.
                                ZSSDKAPP.account = null;
                                ZSSDKAPP.password = null;
                                ((Activity) mContext).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        sdkCallbackToCP.onResult("LOGIN_FAIL", jsonObject);
                                    }
                                });
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        break;
                    case " HTTP_REQUEST_FAIL":
                        ZSSDKAPP.account = null;
                        ZSSDKAPP.password = null;
                        sdkCallbackToCP.onResult("LOGIN_FAIL", jsonObject);
                        break;
                }
            }
        });
    }

    //校验是否重度
    private void checkIsReduce() {
        Log.e("ZS", "checkIsReduce");
        // Asks whether this game uses reduce reporting; the answer switches between reduce reports
        // and the ReYunGame register/login calls below.
        OkHttpRequest.httpRequest("http://crm.gamesdk.example/crm/game/isReduce", ZSClientParams.isReduce(), new ZSSDKCallback() {
            @Override
            public void onResult(String state, JSONObject jsonObject) {
                try {
                    switch (state) {
                        case "HTTP_REQUEST_SUCCESS":
                            int result = jsonObject.getInt("result");
                            if (result == 0) {
                                String isReduce = jsonObject.getString("isReduce");
                                if (isReduce.equals("1")) {
                                    ZSSDK.this.isReduce = true;
                                } else {
                                    ZSSDK.this.isReduce = false;
                                }
                                // isReducePay is read later in the channel PAY_SUCCESS case to
                                // choose between saveReduce and ReYunGame payment reporting.
                                ZSSDKAPP.isReducePay = jsonObject.getString("isReducePay");

                                Log.e("ZS", "Tracking.setLoginSuccessBusiness");
                                Tracking.setLoginSuccessBusiness(ZSSDKAPP.account);

                                // Reduce mode sends type 2 for a new account and type 1 for an
                                // existing one, both with amount 0.
                                if (ZSSDK.this.isReduce) {
                                    //重度上报不同的数据.
                                    if (ZSSDKAPP.isNweAcc) {
                                        saveReduce(2, ZSUtil.getStringDate(), 0);
                                    } else {
                                        saveReduce(1, ZSUtil.getStringDate(), 0);
                                    }
                                } else {
                                    // Outside reduce mode a new account is reported as a
                                    // registration to the channel and both analytics SDKs, an
                                    // existing one as a ReYunGame login.
                                    if (ZSSDKAPP.isNweAcc) {
                                        ZSSDKClient.getInstance().setRegister("mobile", true);
                                        Tracking.setRegisterWithAccountID(ZSSDKAPP.account);//跟账户系统进行对接
                                        /**
                                         * 游戏注册后调用此方法，表示新的玩家注册。
                                         * accountid 玩家账号。
                                         * name 角色名。
                                         * gender 性别。
                                         * age 年龄。
                                         * server 服务器。
                                         * bduss 游戏账号
                                         */
                                        ReYunGame.setRegisterWithAccountID(ZSSDKAPP.account,
                                                "unknown", ReYunGame.Gender.UNKNOWN,
                                                "unknown", "unknown", "unknown");//跟账户系统进行对接
                                    } else {
                                        Log.e("ZS", "ReYunGame.setLoginWithAccountID");
                                        ReYunGame.setLoginWithAccountID(ZSSDKAPP.account,
                                                -1,
                                                "unknown",
                                                "unknown",
                                                ReYunGame.Gender.UNKNOWN,
                                                "18");
                                    }
                                }
                            }
                            break;
                    }
                } catch (Exception e) {
                    // Any failure, including a missing isReduce or isReducePay key, is only
                    // printed, leaving isReduce and isReducePay at their previous values.
                    e.printStackTrace();
                }
            }
        });
    }

    //用户行为上报
    public void saveReduce(int type, String date, int amount) {
        // Type codes used here are 1 for an existing-account login, 2 for a new account and 3 for
        // a payment whose amount is in cents; the response is ignored.
        OkHttpRequest.httpRequest("http://crm.gamesdk.example/crm/game/saveReduce", ZSClientParams.saveReduce(type, date, amount),
                new ZSSDKCallback() {
                    @Override
                    public void onResult(String state, JSONObject jsonObject) {
                        switch (state) {
                            case "HTTP_REQUEST_SUCCESS":

                                break;
                            case " HTTP_REQUEST_FAIL":
                                break;
                        }

                    }
                });
    }

    /**
     * 查询轮换账号列表
     */
    private void queryAccountList() {
        // The server's success only opens the flow; the list itself comes from the local UserLogin
        // preference, not from the response body.
        OkHttpRequest.httpRequest("http://finance.gamesdk.example/finance/user/accountList", ZSClientParams.queryAcount(), new ZSSDKCallback() {
            @Override
            public void onResult(String state, JSONObject jsonObject) {
                try {
                    switch (state) {
                        case "HTTP_REQUEST_SUCCESS":
                            int result = jsonObject.getInt("result");
                            if (result == 0) {
                                // A new list is built on each success, so accounts removed from
                                // storage disappear from getData.
                                data = new ArrayList<>();
                                String userInfo = (String) SPUtils.get(mContext, "UserLogin", "");
                                if (!TextUtils.isEmpty(userInfo)) {
                                    UserInfo info = ZSJson.getDataFromJson(userInfo, UserInfo.class);
                                    if (info != null) {
                                        List<UserInfo.User> accountList = info.getAccountList();
                                        if (accountList != null) {
                                            for (int i = 0; i < accountList.size(); i++) {
                                                UserInfo.User user = accountList.get(i);
                                                data.add(new AccountInfo(user.getAccount(), user.getPassword()));
                                            }
                                        }
                                    }
                                }

                                ((Activity) mContext).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (loginDialog == null) {
                                            loginDialog = new LoginDialog(mContext);
                                        }
                                        // The dialog is shown only if not already visible, so
                                        // repeated queries do not stack windows.
                                        if (!loginDialog.isShowing()) {
                                            loginDialog.showDia();
                                        }
                                    }
                                });

                            }

                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Returns the list built by the latest successful queryAccountList, or null before one has
     * finished.
     */
    public List<AccountInfo> getData() {
        Log.d("ccww", "data push");
        return data;
    }

    /**
     * 账号切换更新
     */
    private void changeLogin() {
        // The is_change answer decides the login flow and is kept in ZSSDKAPP, where logout and
        // doLoginEvent read it.
        OkHttpRequest.httpRequest("http://finance.gamesdk.example/finance/user/changeLogin", ZSClientParams.changeLogin(), new ZSSDKCallback() {
            @Override
            public void onResult(String state, JSONObject jsonObject) {
                try {
                    switch (state) {
                        case "HTTP_REQUEST_SUCCESS":
                            int result = jsonObject.getInt("result");
                            if (result == 0) {
                                ZSSDKAPP.isChangeLogin = jsonObject.getString("is_change");
                                if (ZSSDKAPP.isChangeLogin.equals("1")) {
                                    // In switch mode the saved last login is loaded first; if that
                                    // leaves both account and password non-empty, login proceeds
                                    // without showing any dialog.
                                    AccSaved.getLastLogin((Activity) mContext);
                                    if (!TextUtils.isEmpty(ZSSDKAPP.account) && !TextUtils.isEmpty(ZSSDKAPP.password)) {
                                        Log.e("ZS", "login is_change");
                                        getsInst().doLoginEvent(ZSSDKAPP.loginType);
                                    } else {
                                        // With no stored credentials an already logged-in player
                                        // only sees a toast; otherwise the saved account list is
                                        // shown.
                                        if (isLogin) {
                                            ((Activity) mContext).runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    Toast.makeText(mContext, "账号已经登录", Toast.LENGTH_SHORT).show();
                                                }
                                            });

                                        } else {
                                            queryAccountList();
                                        }
                                    }
                                } else {
                                    Log.e("ZS", "login is_change yyb");
                                    // Any is_change other than "1" hands login to the channel,
                                    // whose result returns through resultCallback's LOGIN_SUCCESS.
                                    mClientSDK.doLogin();
                                }
                            }
                            break;
                        case " HTTP_REQUEST_FAIL":
                            ZSLog.error("zsdev", "");


                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 改版再次询问是否转微付
     */
    private void queryChangePay(Bundle bundle) {
        // The payment route is asked per order; this method's inner code reads the payBundle
        // field, which pay() set to the same bundle.
        OkHttpRequest.httpRequest("http://finance.gamesdk.example/finance/mpay/isChangePay", ZSClientParams.isChangePay(bundle), new ZSSDKCallback() {
            @Override
            public void onResult(String state, JSONObject jsonObject) {
                try {
                    switch (state) {
                        case "HTTP_REQUEST_SUCCESS":
                            int result = jsonObject.getInt("result");
                            if (result == 0) {
                                ZSSDKAPP.isChangePay = jsonObject.getString("isChangePay"); //1为转微付 0调用原充值
                                if (ZSSDKAPP.isChangePay.equals("1")) {
                                    Intent intent = new Intent();
                                    OrderReq req = new OrderReq();
                                    // The decimal amount string becomes whole cents: "6.5" gives
                                    // 6.5 * 100 = 650, and rounding keeps "0.29" at 29 despite
                                    // floating-point error.
                                    req.setPayAmt((int) Math.round(Double.valueOf(payBundle.getString("amount")) * 100));
                                    req.setGoodsName(payBundle.getString("goodsName"));
                                    req.setGoodsId(payBundle.getString("goodsId"));
                                    req.setNotifyUrl(payBundle.getString("notifyUrl"));
                                    req.setChannelId(ZSSDKAPP.thirdChannelID);
                                    req.setAppId(ZSSDKAPP.appId);
                                    req.setGame(payBundle.getString("gameName"));
                                    req.setAccount(ZSSDKAPP.account);
                                    req.setReyun_report(payBundle.getInt("report"));

                                    intent.setClass(mContext, PayActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("orderReq", req);
                                    intent.putExtras(bundle);
                                    // The order travels to PayActivity as a Serializable OrderReq
                                    // under the key orderReq.
                                    mContext.startActivity(intent);
                                } else {
                                    // The channel route adds appId and user_name to the game's
                                    // bundle, then pays and records the order in Tracking as CNY
                                    // with the float amount.
                                    float amount = Float.parseFloat(payBundle.getString("amount"));
                                    Log.d("REYUN", "amount =" + amount);
                                    payBundle.putString("appId", ZSSDKAPP.appId);
                                    payBundle.putString("user_name", ZSSDKAPP.account);
                                    mClientSDK.doPay(payBundle);

                                    Tracking.setOrder(payBundle.getString("game_trade_no"), "CNY", amount);

                                }

                            }

                            break;
                        case " HTTP_REQUEST_FAIL":


                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * 隐藏debug信息
     */
    public void isShowLog(boolean isShow) {
        // Toggles the global logging flag in ZSConf.
        ZSConf.showLog = isShow;
    }

    /**
     * 查看CP是否调用SDK登录
     */
    public boolean checkLoginState() {
        // Reflects only the SDK server login, not the channel login that precedes it.
        return isLogin;
    }

    /**
     * 显示登录页面
     */
    public void showLoginDialog() {
        // The dialog is created lazily on the caller's thread but shown on the UI thread.
        if (loginDialog == null) {
            loginDialog = new LoginDialog(mContext);
        }
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loginDialog.showDia();
            }
        });
    }

    /**
     * 获取登录后所需数据
     */
    public JSONObject getLoginData() {
        // Null until the first successful doLoginEvent; afterwards the augmented response
        // including the password.
        return loginJson;
    }

    /**
     * SDK回调
     */
    private ZSSDKListener resultCallback = new ZSSDKListener() {
        @Override
        public void onCallBack(String states, Bundle bundle) {
            switch (states) {
                case "INIT_SUCCESS":
                    break;
                case "INIT_FAIL":
                    break;
                case "LOGIN_SUCCESS":
                    ZSLog.error("ZS", "渠道登录成功:" + this);
                    String u_id = bundle.getString("openid");
                    loginType = bundle.getString("extend_1");
                    // The openid becomes the account, cut to at most 30 characters: a 40-character
                    // openid keeps its first 30.
                    if (u_id.length() > 30) {
                        ZSSDKAPP.account = u_id.substring(0, 30);
                    } else {
                        ZSSDKAPP.account = u_id;
                    }
                    // The password is the openid's first 6 characters, so the same channel user
                    // always gets the same credentials.
                    ZSSDKAPP.password = u_id.substring(0, 6);
                    // Registers the channel account (type 0), whose callback then always runs the
                    // SDK login.
                    doRegEvent(0);


                    break;
                case "LOGIN_FAIL":
                    ZSSDKAPP.account = null;
                    ZSSDKAPP.password = null;
                    isLoginSuccess = false;
                    Map<String, Object> info = new HashMap<String, Object>();

                    // The channel's result code and error_tips text are passed to the game as
                    // result and msg.
                    info.put("result", bundle.getString("result"));
                    info.put("msg", bundle.getString("error_tips"));
                    sdkCallbackToCP.onResult("LOGIN_FAIL", new JSONObject(info));


                    break;
                case "PAY_SUCCESS":
                    Log.d("ZSSDK", "isReducePay =" + ZSSDKAPP.isReducePay);

                    // With isReducePay "1" the payment is reported through saveReduce type 3 in
                    // cents; otherwise ReYunGame gets it on a new background thread, using the
                    // amount and trade number from the last pay() bundle.
                    if ("1".equals(ZSSDKAPP.isReducePay)) {
                        ZSSDK.getsInst().saveReduce(3, ZSUtil.getStringDate(), (int) Math.round(Double.valueOf(ZSSDK.payBundle.getString("amount")) * 100));
                    } else {
                        Log.d("ZSSDK", "ReYun");
                        Log.d("ZSSDK", "PAY_GAME_TRADE_NO =" + bundle.getString("game_trade_no"));
                        Log.d("ZSSDK", "amount =" + Double.valueOf(ZSSDK.payBundle.getString("amount")).intValue());

                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                ReYunGame.setPayment(ZSSDK.payBundle.getString("game_trade_no"),
                                        "UNKNOW", "CNY", Double.valueOf(ZSSDK.payBundle.getString("amount")).floatValue(),
                                        1000f, "diamond", 1000, 28);
                            }
                        }).start();
                    }

                    // The game always receives PAY_SUCCESS with result "0" and the channel's
                    // transNo as msg, after whichever report was chosen.
                    Map<String, Object> info1 = new HashMap<String, Object>();
                    info1.put("result", "0");
                    info1.put("msg", bundle.getString("transNo"));
                    sdkCallbackToCP.onResult("PAY_SUCCESS", new JSONObject(info1));
                    break;
                case "PAY_FAIL":
                    Map<String, Object> info2 = new HashMap<String, Object>();
                    // Payment failure passes the channel's result and transNo through unchanged.
                    info2.put("result", bundle.getString("result"));
                    info2.put("msg", bundle.getString("transNo"));
                    sdkCallbackToCP.onResult("PAY_FAIL", new JSONObject(info2));

                    break;
                case "LOGOUT_SUCCESS":
                    isLoginSuccess = false;
                    sdkCallbackToCP.onResult("LOGOUT_SUCCESS", null);

                    break;
                case "LOGOUT_FAIL":
                    sdkCallbackToCP.onResult("LOGOUT_FAIL", null);
                    break;

                case "SWITCH_ACCOUNT_SUCCESS":
                    isLoginSuccess = false;
                    sdkCallbackToCP.onResult("SWITCH_ACCOUNT_SUCCESS", null);
                    break;
                case "SWITCH_ACCOUNT_FAIL":
                    sdkCallbackToCP.onResult("SWITCH_ACCOUNT_FAIL", null);
                    break;
                case "EXIT_SUCCESS":
                    Map<String, Object> exit1 = new HashMap<String, Object>();
                    // exit_existed from the channel is passed on so the game can tell how the exit
                    // ended.
                    exit1.put("exit_existed", bundle.getString("exit_existed"));
                    sdkCallbackToCP.onResult("EXIT_SUCCESS", new JSONObject(exit1));

                    break;
                case "EXIT_FAIL":
                    sdkCallbackToCP.onResult("EXIT_FAIL", null);

                    break;
                case "START_CAPTURER":
                    sdkCallbackToCP.onResult("START_CAPTURER", null);
                    break;
                default:
                    break;
            }
        }
    };

    private boolean isLoginSuccess = false;
    /**
     * Read by the regUser callback for switch-mode registration; register() sets it from
     * isautologin before each request.
     */
    private boolean isAutoLogin = true;

}
