/*
 * Builds a bare BaseActivity and checks its helpers in one pass. It covers showToastTips and
 * showPopupWindow, and loginSuccessIsReduce posting the app id as appid to /crm/game/isReduce on
 * the CRM host. It then checks the network-error toast once the server is stopped, and that one
 * stop-to-resume cycle writes a single tracking log line.
 */
package work.zs.mid.sdk.view.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.PopupWindow;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import zs.SdkTest;

public class BaseActivityTest extends SdkTest {

    @Test
    public void toastPopupIsReduceAndHeartbeat() throws Exception {
        ActivityController<BaseActivity> controller = Robolectric.buildActivity(BaseActivity.class).setup();
        BaseActivity activity = controller.get();

        activity.showToastTips("hello");
        await(() -> "hello".equals(ShadowToast.getTextOfLatestToast()));

        PopupWindow popup = activity.showPopupWindow();
        assertTrue(popup.isShowing());

        activity.loginSuccessIsReduce("1001");
        await(() -> server.calls("/crm/game/isReduce").size() == 1);
        assertEquals("crm.paysdk.example", server.calls.get(0).host);
        assertEquals("1001", server.calls.get(0).body.getString("appid"));

        // With the server stopped, the same call fails and shows the network-error toast instead.
        server.stop();
        activity.loginSuccessIsReduce("1001");
        await(() -> "请求网络错误，请检查".equals(ShadowToast.getTextOfLatestToast()));

        // Clears logs so only entries from the restart cycle are counted.
        ShadowLog.clear();
        controller.pause().stop().restart().start().resume();
        assertEquals(1, ShadowLog.getLogsForTag("ReYunGame").size());
    }
}
