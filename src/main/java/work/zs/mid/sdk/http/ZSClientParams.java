/*
 * Builds the JSON request bodies for the SDK's server calls. Each static method reads the current
 * values of ZSSDKAPP's static fields, plus any arguments or Bundle entries, and returns the object
 * serialized as a string, so those fields must be filled before a builder is called. A
 * JSONException is only printed, and the partly filled object is still returned, so a body can
 * lack the keys that follow the failing one. Several bodies carry a sign made by MD5Util.MD5Encode
 * over appId and appKey joined by "&", which is identical for every call from one app.
 */
package work.zs.mid.sdk.http;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import work.zs.mid.sdk.util.MD5Util;
import work.zs.sdk.base.ZSSDKAPP;

public class ZSClientParams {
    /**
     * Body for the first-activation report that ZSGameReport sends: app, channel and device
     * identifiers. appVersion is the fixed literal "1.0.0", not read from the installed package.
     */
    public static String firstActivation() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appId", ZSSDKAPP.appId);
            jsonObject.put("package_Id", ZSSDKAPP.packageName);
            jsonObject.put("channelId", ZSSDKAPP.thirdChannelID);
            jsonObject.put("mac", ZSSDKAPP.mac);
            jsonObject.put("imsi", ZSSDKAPP.imsi);
            jsonObject.put("imei", ZSSDKAPP.imei);
            jsonObject.put("osType", 1);
            jsonObject.put("appVersion", "1.0.0");
            jsonObject.put("factory", ZSSDKAPP.device_factory);
            jsonObject.put("model", ZSSDKAPP.model);
            // The signed input is appId + "&" + appKey, so appId "100" with appKey "k" hashes the
            // string "100&k" in UTF-8.
            jsonObject.put("sign", MD5Util.MD5Encode(ZSSDKAPP.appId + "&" + ZSSDKAPP.appKey, "utf-8"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * Puts ZSSDKAPP.password as stored, whereas getLoginData passes it through MD5Util.md5 when
     * loginType is "0".
     */
    public static String regedit() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appId", ZSSDKAPP.appId);
            jsonObject.put("account", ZSSDKAPP.account);
            jsonObject.put("password", ZSSDKAPP.password);
            jsonObject.put("channelId", ZSSDKAPP.thirdChannelID);
            jsonObject.put("ip", ZSSDKAPP.ip);
            jsonObject.put("mac", ZSSDKAPP.mac);
            jsonObject.put("imsi", ZSSDKAPP.imsi);
            jsonObject.put("imei", ZSSDKAPP.imei);
            jsonObject.put("osType", 1);
            jsonObject.put("appVersion", "1.0.0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    public static String getLoginData(String loginType) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appId", ZSSDKAPP.appId);
            jsonObject.put("account", ZSSDKAPP.account);
            // Only the exact string "0" selects the hashed password; any other value, including
            // null, sends the stored value unchanged. Calling equals on the literal keeps a null
            // loginType from throwing.
            if ("0".equals(loginType)) {
                jsonObject.put("password", MD5Util.md5(ZSSDKAPP.password));
            } else {
                jsonObject.put("password", ZSSDKAPP.password);
            }
            jsonObject.put("channelId", ZSSDKAPP.thirdChannelID);
            jsonObject.put("ip", ZSSDKAPP.ip);
            jsonObject.put("mac", ZSSDKAPP.mac);
            jsonObject.put("imsi", ZSSDKAPP.imsi);
            jsonObject.put("imei", ZSSDKAPP.imei);
            jsonObject.put("osType", 1);
            jsonObject.put("appVersion", "1.0.0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * Order fields come from the Bundle under different key names: "amount" becomes payAmt and
     * "game_trade_no" becomes orderId. Bundle.getString returns null for an absent key, and
     * Android's JSONObject.put with a null value leaves that key out. A null bundle throws
     * NullPointerException, which the JSONException catch does not handle.
     */
    public static String getPayData(Bundle bundle) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appId", ZSSDKAPP.appId);
            jsonObject.put("account", ZSSDKAPP.account);
            jsonObject.put("equId", ZSSDKAPP.androidID);
            jsonObject.put("payAmt", bundle.getString("amount"));
            jsonObject.put("channelId", ZSSDKAPP.thirdChannelID);
            jsonObject.put("payType", bundle.getString("payType"));
            jsonObject.put("goodsId", bundle.getString("goodsId"));
            jsonObject.put("goodsName", bundle.getString("goodsName"));
            jsonObject.put("mac", ZSSDKAPP.mac);
            jsonObject.put("orderId", bundle.getString("game_trade_no"));
            jsonObject.put("notifyUrl", bundle.getString("notifyUrl"));
            // These four values are constants sent with every payment request, whatever the Bundle
            // holds.
            jsonObject.put("isPhone", "1");
            jsonObject.put("remark", "1");
            jsonObject.put("return_url", "");
            jsonObject.put("osType", 1);
            jsonObject.put("reyun_report", "reyun_report");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    public static String checkPayState(String orderId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appId", ZSSDKAPP.appId);
            jsonObject.put("orderId", orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * Uses lowercase keys appid and userid, unlike the camelCase bodies above, and fills userid
     * with ZSSDKAPP.account.
     */
    public static String isReduce() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appid", ZSSDKAPP.appId);
            jsonObject.put("userid", ZSSDKAPP.account);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * amt is added only when type is 3, otherwise the argument is dropped. For example, type 3
     * with amt 6 adds "amt":6, while type 1 with amt 6 produces no amt key.
     */
    public static String saveReduce(int type, String reduceTime, int amt) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appid", ZSSDKAPP.appId);
            jsonObject.put("accountid", ZSSDKAPP.account);
            jsonObject.put("type", type);
            jsonObject.put("reducetime", reduceTime);
            if (type == 3) {
                jsonObject.put("amt", amt);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * Reads role_level and user_step with getInt, which returns 0 for an absent or non-int entry,
     * then sends them as strings, so a missing level becomes "0". reportGameData reads the same
     * keys with getString, so the Bundle's value type decides which of the two builders sees real
     * values.
     */
    public static String isChangePay(Bundle bundle) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appid", ZSSDKAPP.appId);
            jsonObject.put("sign", MD5Util.MD5Encode(ZSSDKAPP.appId + "&" + ZSSDKAPP.appKey, "utf-8"));
            jsonObject.put("accountid", ZSSDKAPP.account);
            jsonObject.put("user_level", String.valueOf(bundle.getInt("role_level")));
            jsonObject.put("user_step", String.valueOf(bundle.getInt("user_step")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * Produces the same keys and values as changeLogin.
     */
    public static String queryAcount() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appId", ZSSDKAPP.appId);
            jsonObject.put("sign", MD5Util.MD5Encode(ZSSDKAPP.appId + "&" + ZSSDKAPP.appKey, "utf-8"));
            jsonObject.put("channelId", ZSSDKAPP.thirdChannelID);
            jsonObject.put("imei", ZSSDKAPP.imei);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    public static String changeLogin() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appId", ZSSDKAPP.appId);
            jsonObject.put("sign", MD5Util.MD5Encode(ZSSDKAPP.appId + "&" + ZSSDKAPP.appKey, "utf-8"));
            jsonObject.put("channelId", ZSSDKAPP.thirdChannelID);
            jsonObject.put("imei", ZSSDKAPP.imei);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * nick_name comes from the Bundle key "roleName". The level and step are read as strings here,
     * so an int stored under those keys is read as null and left out.
     */
    public static String reportGameData(Bundle bundle) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appId", ZSSDKAPP.appId);
            jsonObject.put("sign", MD5Util.MD5Encode(ZSSDKAPP.appId + "&" + ZSSDKAPP.appKey, "utf-8"));
            jsonObject.put("channelId", ZSSDKAPP.thirdChannelID);
            jsonObject.put("account", ZSSDKAPP.account);
            jsonObject.put("nick_name", bundle.getString("roleName"));
            jsonObject.put("user_level", bundle.getString("role_level"));
            jsonObject.put("user_step", bundle.getString("user_step"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }
}
