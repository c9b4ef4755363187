/*
 * Stand-in for ReYun's game analytics SDK (not on any registry here): only the members the
 * project calls; each logs what it is given under the tag "ReYunGame" and sends nothing.
 */
package com.reyun.sdk;

import android.content.Context;
import android.util.Log;

public class ReYunGame {
    private static final String TAG = "ReYunGame";

    public enum Gender { M, F, O, UNKNOWN }

    public static void initWithKeyAndChannelId(Context context, String appKey, String channelId) {
        Log.i(TAG, "init " + appKey + " " + channelId);
    }

    public static void setRegisterWithAccountID(String accountId, String gameServer, Gender gender,
                                                String age, String server, String accountType) {
        Log.i(TAG, "register " + accountId);
    }

    public static void setLoginWithAccountID(String accountId, int level, String serverId, String role,
                                             Gender gender, String age) {
        Log.i(TAG, "login " + accountId);
    }

    public static void setPayment(String transactionId, String paymentType, String currencyType,
                                  float currencyAmount, float virtualCoinAmount, String itemName,
                                  int itemAmount, int level) {
        Log.i(TAG, "payment " + transactionId + " " + paymentType + " " + currencyType + " " + currencyAmount);
    }

    public static void startHeartBeat(Context context) {
        Log.i(TAG, "heartbeat " + context);
    }

    //stand-in: no process watching, the app counts as in the background
    public static boolean isAppOnForeground() {
        return false;
    }
}
