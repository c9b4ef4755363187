/*
 * Tests ZSWebView, the activity that loads the pay URL from its url extra and reports to the game
 * as PAY_SUCCESS or PAY_FAIL. open() builds and sets up the activity with the fixed URL. The tests
 * check the loaded URL, the JavaScriptEvent bridge, the back key, the onPayResult codes, and the
 * WebViewClient's handling of an app-scheme URL on Android 4.4.4.
 */
package work.zs.mid.sdk.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import work.zs.mid.sdk.util.ResourceUtils;
import zs.SdkTest;

public class ZSWebViewTest extends SdkTest {
    private static final String URL = "http://pay.gamesdk.example/h5pay?payOrderId=P1";

    private static ZSWebView open() {
        return Robolectric.buildActivity(ZSWebView.class, new Intent().putExtra("url", URL)).setup().get();
    }

    @Test
    public void payPageGivesGameItsResult() {
        launch();
        ZSWebView page = open();
        WebView web = page.findViewById(ResourceUtils.getId(page, "cbg_web_view"));
        assertEquals(URL, shadowOf(web).getLastLoadedUrl());
        // The activity itself is registered as the JavaScriptEvent interface, so page scripts call
        // its annotated methods directly.
        assertSame(page, shadowOf(web).getJavascriptInterface("JavaScriptEvent"));
        // Back before any result gives the game PAY_FAIL with the fixed failure msg and finishes
        // the activity.
        page.onBackPressed();
        awaitResult("PAY_FAIL");
        assertEquals("支付失败", data.get("PAY_FAIL").optString("msg"));
        assertTrue(page.isFinishing());

        page = open();
        // onPayResult maps code 1 to PAY_FAIL and code 0 to PAY_SUCCESS with result "0",
        // forwarding its string as msg.
        page.onPayResult(1, "cancel");
        await(() -> data.get("PAY_FAIL").optString("msg").equals("cancel"));
        page.onPayResult(0, "ok");
        awaitResult("PAY_SUCCESS");
        assertEquals("0", data.get("PAY_SUCCESS").optString("result"));
        assertEquals("ok", data.get("PAY_SUCCESS").optString("msg"));
    }

    @Test
    public void backWithNoPageLoadedGivesFail() {
        launch();
        // Removes the active network before opening, and back must still report PAY_FAIL and
        // finish.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ZSWebView page = open();
        page.onBackPressed();
        awaitResult("PAY_FAIL");
        assertTrue(page.isFinishing());
    }

    @Test
    public void appSchemeOnAndroid444IsNotLoadedByThePage() {
        // RELEASE is saved and restored in finally so the faked 4.4.4 version cannot reach other
        // tests.
        String release = Build.VERSION.RELEASE;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "RELEASE", "4.4.4");
        try {
            ZSWebView page = open();
            WebView web = page.findViewById(ResourceUtils.getId(page, "cbg_web_view"));
            // Returning true means the WebView is not left to load the app-scheme URL itself.
            assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "weixin://wap/pay?prepayid=1"));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "RELEASE", release);
        }
    }
}
