/*
 * Drives the SDK's login, quick-register, saved-account, chooser and progress dialogs under
 * Robolectric by finding views through ZSResFinder ids and clicking them. The view, text and type
 * helpers accept either a Dialog or a View as root. awaitDialog waits for a newly shown dialog of
 * a given class, and register logs in through the API so that later dialogs see saved accounts.
 * The @Before hook clears ZSSDKAPP's first-account statics so one test's login cannot prefill
 * another's dialog.
 */
package work.zs.mid.sdk.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import work.zs.mid.sdk.ZSSDK;
import work.zs.mid.sdk.util.ZSResFinder;
import work.zs.mid.sdk.view.LoginAndReg.AccAndPwdDialog;
import work.zs.mid.sdk.view.LoginAndReg.LoginDialog;
import work.zs.mid.sdk.view.chooseAccount.ZSChooseDia;
import work.zs.sdk.base.ZSSDKAPP;
import zs.SdkTest;

public class ScreensTest extends SdkTest {

    @Before
    public void forgetFirstAccount() {
        ZSSDKAPP.first_account = null;
        ZSSDKAPP.first_password = null;
    }

    /**
     * Resolves the id name at runtime, then searches the Dialog's window or the View's tree
     * depending on the root's type. Any other root type fails the cast.
     */
    private static View view(Object root, String id) {
        int res = ZSResFinder.getId(RuntimeEnvironment.getApplication(), "id", id);
        return root instanceof Dialog ? ((Dialog) root).findViewById(res) : ((View) root).findViewById(res);
    }

    private static String text(Object root, String id) {
        return ((TextView) view(root, id)).getText().toString();
    }

    private static void type(Object root, String id, String text) {
        ((TextView) view(root, id)).setText(text);
    }

    /**
     * Waits until the latest dialog is showing, is of the given class and is not other. Passing
     * the previous dialog waits for its replacement, while null accepts any match.
     */
    private static Dialog awaitDialog(Class<?> type, Dialog other) {
        await(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog() != other
                && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private void register(String account, String password) {
        Bundle b = new Bundle();
        b.putString("account", account);
        b.putString("password", password);
        // Clears results first so the LOGIN_SUCCESS awaited next comes from this registration, not
        // from one already recorded.
        results.clear();
        ZSSDK.getsInst().register(b);
        awaitResult("LOGIN_SUCCESS");
    }

    @Test
    public void loginDialogLogsInTypedAccountAndRefusesEmptyFields() {
        launch();
        ZSSDK.getsInst().login();
        Dialog login = awaitDialog(LoginDialog.class, null);
        register("player1", "pass01");
        ZSSDK.getsInst().logout(); // the saved account now fills a new login dialog
        login = awaitDialog(LoginDialog.class, login);
        assertEquals("player1", text(login, "account"));
        assertEquals("pass01", text(login, "password"));

        results.clear();
        // Records the /user/login count so far; the two empty-field clicks below must not add to
        // it.
        int sent = server.calls("/user/login").size();
        type(login, "account", "");
        view(login, "btnLogin").performClick();
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        type(login, "account", "player1");
        type(login, "password", "");
        view(login, "btnLogin").performClick();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, server.calls("/user/login").size());

        // With both fields filled, the same button logs in, reports the typed account and closes
        // the dialog.
        type(login, "password", "pass01");
        view(login, "btnLogin").performClick();
        awaitResult("LOGIN_SUCCESS");
        assertEquals("player1", data.get("LOGIN_SUCCESS").optString("account"));
        assertFalse(login.isShowing());
    }

    @Test
    public void quickRegisterRegistersRandomAccountAndBackReturns() {
        launch();
        ZSSDK.getsInst().login();
        Dialog login = awaitDialog(LoginDialog.class, null);
        // btnReg hides the login dialog and opens AccAndPwdDialog, prefilled with a generated
        // 9-character account and 6-character password.
        view(login, "btnReg").performClick();
        Dialog reg = awaitDialog(AccAndPwdDialog.class, null);
        assertFalse(login.isShowing());
        assertEquals(9, text(reg, "account").length());
        assertEquals(6, text(reg, "password").length());

        // btnBack returns to the login dialog. The second btnReg click shows the same reg instance
        // again, which await(reg::isShowing) relies on.
        view(reg, "btnBack").performClick();
        await(() -> login.isShowing() && !reg.isShowing());

        view(login, "btnReg").performClick();
        await(reg::isShowing);
        String account = text(reg, "account");
        view(reg, "btnLogin").performClick();
        awaitResult("LOGIN_SUCCESS");
        // Registration is reported to the game before the login that follows it.
        assertTrue(results.indexOf("REGISTER_SUCCESS") < results.indexOf("LOGIN_SUCCESS"));
        assertEquals(account, data.get("LOGIN_SUCCESS").optString("account"));
        await(() -> !reg.isShowing());
    }

    @Test
    public void savedAccountsDropdownFillsAndRemovesRows() {
        launch();
        ZSSDK.getsInst().login();
        Dialog first = awaitDialog(LoginDialog.class, null);
        // Two registrations leave two saved accounts; row index 1 holds the later one, bob0001.
        register("alice01", "pwdA01");
        register("bob0001", "pwdB01");
        ZSSDK.getsInst().logout();
        Dialog login = awaitDialog(LoginDialog.class, first);

        view(login, "iv_ListAccount").performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        ListView list = (ListView) pop.getContentView();
        assertEquals(2, list.getAdapter().getCount());
        View row1 = list.getAdapter().getView(1, null, list);
        assertEquals("bob0001", text(row1, "zs_text_account"));
        // Tapping a row's account text copies both account and password into the login dialog and
        // dismisses the popup.
        view(row1, "zs_text_account").performClick();
        assertEquals("bob0001", text(login, "account"));
        assertEquals("pwdB01", text(login, "password"));
        assertFalse(pop.isShowing());

        view(login, "iv_ListAccount").performClick();
        assertTrue(pop.isShowing());
        // zs_close_row on row 0 removes alice01 from the saved list, leaving bob0001 as the only
        // row.
        view(list.getAdapter().getView(0, null, list), "zs_close_row").performClick();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("bob0001", text(list.getAdapter().getView(0, null, list), "zs_text_account"));
    }

    @Test
    public void showLoginDialogBeforeAnyLoginShowsIt() {
        launch();
        ZSSDK.getsInst().showLoginDialog();
        Dialog login = awaitDialog(LoginDialog.class, null);
        // With no login yet and first_account cleared in @Before, the account field starts empty.
        assertEquals("", text(login, "account"));
    }

    @Test
    public void chooserGivesTappedRowAfterOk() {
        launch();
        List<Integer> chosen = new ArrayList<>();
        // chosen::add is the callback, so chosen collects the index of each row confirmed.
        ZSChooseDia.getsInst().init(activity, Arrays.asList("a1", "a2", "a3"), chosen::add);
        ZSChooseDia.getsInst().showDia();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ListView list = (ListView) dialog.findViewById(
                ZSResFinder.getId(activity, "id", "acc_list"));
        assertEquals("a3", list.getAdapter().getItem(2));
        // Selects row 2 (a3). OK closes the dialog at once, but the callback runs only after a
        // delay of at most 200 ms, which the two looper steps below separate.
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(chosen.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(Arrays.asList(2), chosen);
    }

    @Test
    public void progressDialogShowsMessageUntilRemoved() {
        launch();
        // showDialog writes its message into bg_sdk_progress_msg and shows the dialog; removeDiaog
        // dismisses it.
        ZSProgressDialog progress = new ZSProgressDialog(activity, null);
        progress.showDialog("加载中...");
        assertTrue(progress.isShowing());
        assertEquals("加载中...", text(progress, "bg_sdk_progress_msg"));
        progress.removeDiaog();
        assertFalse(progress.isShowing());
    }
}
