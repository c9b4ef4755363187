/*
 * Checks start-up on Robolectric. It verifies that the application fields are read from the test
 * manifest, and that the first SDK launch fills device info and reports activation exactly once,
 * even when launched again.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Build;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import work.zs.mid.sdk.util.MD5Util;
import work.zs.sdk.base.ZSSDKAPP;
import zs.SdkTest;

public class AppStartTest extends SdkTest {

    @Test
    public void appStartLoadsManifestSettings() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MApplication);
        // Numeric meta-data values arrive as strings because ZSApplication.getMeta converts them.
        assertEquals("1001", ZSSDKAPP.appId);
        assertEquals("zs_demo_app_key", ZSSDKAPP.appKey);
        assertEquals("2001", ZSSDKAPP.thirdChannelID);
        assertEquals("reyun_demo_appid", ZSSDKAPP.reYunAppid);
        assertEquals("reyun_demo_appkey", ZSSDKAPP.reYunAppkey);
        assertEquals("org.cocos2dx.javascript", ZSSDKAPP.packageName);
    }

    @Test
    public void sdkStartFillsDeviceInfoAndReportsActivationOnce() {
        launch();
        assertEquals(Build.MODEL, ZSSDKAPP.device_os);
        assertFalse(ZSSDKAPP.uuid.isEmpty());
        assertTrue(ZSSDKAPP.device_screen.matches("\\d+\\*\\d+"));
        assertTrue(ShadowLog.getLogsForTag("TeaAgent").get(0).msg.contains("zs_game 2001 3001"));

        // Activation is reported off the main thread, so the test waits for isActivation to become
        // "1" before counting requests.
        await(() -> "1".equals(ZSSDKAPP.isActivation));
        assertEquals(1, server.calls("/fisrt_up").size());
        // sign must equal MD5Util.md5 of the app id and app key joined by "&".
        assertEquals(MD5Util.md5("1001&zs_demo_app_key"), server.calls("/fisrt_up").get(0).body.optString("sign"));
        assertEquals("1", RuntimeEnvironment.getApplication()
                .getSharedPreferences("FIRST_Activation", Context.MODE_PRIVATE).getString("is_activation", null));

        // A second launch must find the saved is_activation flag, so the request count stays at
        // one.
        launch();
        await(() -> true);
        assertEquals(1, server.calls("/fisrt_up").size());
    }
}
