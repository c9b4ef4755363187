package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import work.zs.mid.sdk.ZSSDK;
import work.zs.mid.sdk.callback.ZSSDKCallback;
import work.zs.sdk.base.ZSSDKAPP;
import zs.server.SdkServer;

/**
 * The start (README): runs the app on Robolectric against the server stand-in, as the game would
 * (MApplication, AppActivity, then login()), and prints each SDK result and the screen that opened.
 * Not one of the tests: `mvn test` leaves it out by its name.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void run() throws Exception {
        // Started before the activity so calls the SDK makes while starting reach the local
        // server.
        SdkServer server = new SdkServer().start();
        System.out.println("app: " + ZSSDKAPP.packageName + " appId=" + ZSSDKAPP.appId + " channel=" + ZSSDKAPP.thirdChannelID);
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // Set after setup(), so results during onCreate go only to AppActivity's logging callback.
        ZSSDK.getsInst().setZSSDKCallback(new ZSSDKCallback() {
            @Override
            public void onResult(String state, JSONObject data) {
                System.out.println("SDK result: " + state + " " + data);
            }
        });
        // One 10-second deadline covers the activation wait. The dialog wait below may run up to
        // 10 seconds past it.
        long end = System.currentTimeMillis() + 10000;
        while (!"1".equals(ZSSDKAPP.isActivation) && System.currentTimeMillis() < end) {
            // Idling the main looper runs work posted to the main thread. The sleep lets OkHttp
            // threads make progress.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        System.out.println("first activation reported: is_activation=" + ZSSDKAPP.isActivation);
        ZSSDK.getsInst().login();
        Dialog dialog = null;
        while (dialog == null && System.currentTimeMillis() < end + 10000) {
            shadowOf(Looper.getMainLooper()).idle();
            dialog = ShadowDialog.getLatestDialog();
            Thread.sleep(20);
        }
        System.out.println("is_change=" + ZSSDKAPP.isChangeLogin + ", screen opened: "
                + (dialog == null ? "none" : dialog.getClass().getSimpleName() + (dialog.isShowing() ? " (showing)" : "")));
        server.stop();
    }
}
