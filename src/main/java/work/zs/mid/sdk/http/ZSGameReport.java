/*
 * Sends the first-activation report once per install, tracking progress in the "FIRST_Activation"
 * preferences under "is_activation". The value moves from absent to "0" (not yet reported) and to
 * "1" only after a successful server reply. While it stays "0", every call to reportFirtActivation
 * sends the ZSClientParams.firstActivation body again. The static fields hold the context and
 * preferences so the response callback can write the result back.
 */
package work.zs.mid.sdk.http;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

import work.zs.mid.sdk.callback.ZSSDKCallback;
import work.zs.mid.sdk.util.OkHttpRequest;
import work.zs.sdk.base.ZSSDKAPP;

public class ZSGameReport {
    static String isActivation;
    static SharedPreferences sharedPreferences;
    static Context context;

    public static void reportFirtActivation(Context context) {
        ZSGameReport.context = context;
        // MODE_PRIVATE restricts the preferences file to this app, and the same file is reused on
        // every call.
        sharedPreferences = context.getSharedPreferences("FIRST_Activation", Context.MODE_PRIVATE);
        // 第一次启动游戏时is_activation为空
        isActivation = sharedPreferences.getString("is_activation", "nullData");
        // ZSSDKAPP.isActivation receives the raw read value, so on the very first launch it holds
        // "nullData" rather than the "0" written just below.
        ZSSDKAPP.isActivation = isActivation;
        if (isActivation.equals("nullData")) {
            //第一次启动游戏将is_activation置为未上报0
            sharedPreferences.edit().putString("is_activation", "0").commit();
            isActivation = sharedPreferences.getString("is_activation", "nullData");
        }
        if (isActivation.equals("0")) {

            OkHttpRequest.httpRequest(
                    "http://api.example/finance/user/fisrt_up",
                    ZSClientParams.firstActivation(),
                    new ZSSDKCallback() {
                        @Override
                        public void onResult(String isSuccess, JSONObject jsonObject) {
                            try {
                                if (isSuccess == "HTTP_REQUEST_SUCCESS") {
                                    int result = jsonObject.getInt("result");
                                    // Only an HTTP success whose result is 0 marks the install as
                                    // reported. Any other result, a failed request or a JSON error
                                    // leaves "0", so the report is retried on the next call.
                                    if (result == 0) {
                                        sharedPreferences.edit().putString("is_activation", "1").commit();
                                        ZSSDKAPP.isActivation = "1";
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }
            );
        }
    }

    static Timer timer;
}
