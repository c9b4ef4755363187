/*
 * Keeps login data in the SDK's SharedPreferences through SPUtils. The most recent login is stored
 * as one JSON string under ZSConf.LOGIN_TOKEN, and getLastLogin unpacks it into ZSSDKAPP's
 * account, password and loginType. Every account written by writeUserLogin goes into a UserInfo
 * list, stored as Gson JSON under a separate key.
 */
package work.zs.mid.sdk.util;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import work.zs.mid.sdk.bean.user.UserInfo;
import work.zs.mid.sdk.conf.ZSConf;
import work.zs.sdk.base.ZSSDKAPP;

/**
 * 保存上次登录的数据，以及登录过的账号列表（"UserLogin"）
 */
public class AccSaved {
    private static final String USER_LOGIN = "UserLogin";

    //读取上次登录，恢复账号、密码和登录类型
    public static void getLastLogin(Context context) {
        String last = (String) SPUtils.get(context, ZSConf.LOGIN_TOKEN, "");
        JSONObject json = new JSONObject();
        // An empty or unparsable stored value leaves json empty, so all three ZSSDKAPP fields are
        // reset to null rather than keeping older values.
        if (!TextUtils.isEmpty(last)) {
            try {
                json = new JSONObject(last);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        ZSSDKAPP.account = json.optString("account", null);
        ZSSDKAPP.password = json.optString("password", null);
        ZSSDKAPP.loginType = json.optString("type", null);
    }

    public static void writeLastLogin(Context context, String loginJson) {
        SPUtils.put(context, ZSConf.LOGIN_TOKEN, loginJson);
    }

    //删除上次登录
    public static void deleData(Context context) {
        SPUtils.remove(context, ZSConf.LOGIN_TOKEN);
    }

    //加入登录过的账号列表
    public static void writeUserLogin(Context context, String account, String password) {
        // An empty or unreadable stored list comes back from ZSJson as null, so a new list is
        // started.
        UserInfo info = ZSJson.getDataFromJson((String) SPUtils.get(context, USER_LOGIN, ""), UserInfo.class);
        if (info == null) {
            info = new UserInfo();
        }
        // Appends without checking for an existing entry, so writing the same account twice stores
        // it twice.
        info.getAccountList().add(new UserInfo.User(account, password));
        SPUtils.put(context, USER_LOGIN, ZSJson.toJson(info));
    }
}
