/*
 * Stand-in for the channel's analytics events (not on any registry here): only the members the
 * project calls; each logs what it is given under the tag "EventUtils" and sends nothing.
 */
package com.ss.android.common.lib;

import android.util.Log;

public class EventUtils {
    private static final String TAG = "EventUtils";

    public static void setRegister(String method, boolean isSuccess) {
        Log.i(TAG, "register " + method + " " + isSuccess);
    }

    public static void setPurchase(String contentType, String contentName, String contentId, int contentNumber,
                                   String paymentChannel, String currency, boolean isSuccess, int currencyAmount) {
        Log.i(TAG, "purchase " + contentName + " " + contentId + " " + paymentChannel + " " + currency
                + " " + isSuccess + " " + currencyAmount);
    }
}
