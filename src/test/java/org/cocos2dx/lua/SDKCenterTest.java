/*
 * Drives SDKCenter's login, account switch, logout, pay, role data and exit calls against the
 * SuperSYSDK here, which answers every call at once through the listener SDKCenter gave to init.
 * Results are read back in three ways. The SuperSYSDK log tag records what reached the SDK. The
 * Cocos2dxLuaJavaBridge tag records each global Lua function called with its argument. Toasts and
 * dialogs come from Robolectric shadows.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import com.ssy185.sdk.SuperSYInitListener;
import com.ssy185.sdk.SuperSYSDK;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class SDKCenterTest extends AppActivityTestBase {
    private static final String LUA = "Cocos2dxLuaJavaBridge";
    private static final String SDK = "SuperSYSDK";

    /** The SDK's own screens: tests answer through the listener that SDKCenter gave it. */
    private static SuperSYInitListener sdkScreens() {
        return SuperSYSDK.getInstance().getInitListener();
    }

    /**
     * Only extras varies between callers. It comes back as the order's extension and as the last
     * field of the pay result sent to Lua.
     */
    private static void pay(String extras) {
        SDKCenter.payForProduct("3", "Server 3", "Hero", "r1", "500", "2", "12", "Guild", "cp-1",
                "60 gems", 5, 6.0f, "gem60", extras, "a1", "u1");
    }

    private static void submitRole(String serverId) {
        // The server id must parse as an integer, as the s3 test shows. The level-up time is taken
        // at submit time, not from these arguments.
        SDKCenter.setUserInfo(serverId, "Server 3", "Hero", "r1", "500", "2", "12", "Guild",
                "1700000000", "p1", "1", "900", "pr1", "Leader", "4", "Mage", "", false, "c1", "2");
    }

    @Test
    public void loginKeepsTheAccountAndTellsLua() {
        // SuperSYSDK.login answers code 4 at once with a time-based user id and a random token, so
        // the login state is set when this returns and Lua gets 0.
        SDKCenter.showLoginUI();
        assertTrue(SDKCenter.s_isLogin);
        assertFalse(SDKCenter.getUId().isEmpty());
        assertFalse(SDKCenter.getLoginToken().isEmpty());
        assertEquals(List.of("SDKCenter_onLoginResult(0)"), logged(LUA));
    }

    @Test
    public void loginIsRefusedBeforeInitAndWhenTheSdkFails() {
        // The base set-up leaves init successful, so the flag is cleared here to reach the
        // not-initialised branch.
        SDKCenter.s_isInit = false;
        SDKCenter.showLoginUI();
        assertEquals("未初始化", ShadowToast.getTextOfLatestToast());
        assertFalse(SDKCenter.s_isLogin);

        // A code other than the 4 that login gives, with a null account, must leave the user
        // logged out and Lua never called.
        sdkScreens().onLoginResult(5, null, null);
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
        assertFalse(SDKCenter.s_isLogin);
        assertEquals(List.of(), logged(LUA));
    }

    @Test
    public void switchAccountKeepsTheNewAccountAndTellsLua() {
        SDKCenter.showLoginUI();
        sdkScreens().onSwitchAccount("u2", "t2");
        assertEquals("u2", SDKCenter.getUId());
        assertEquals("t2", SDKCenter.getLoginToken());
        // Entry 0 is the login result; the switch result follows it.
        assertEquals("SDKCenter_onSwitchAccountResult(0)", logged(LUA).get(1));
    }

    @Test
    public void logoutLogsOutOfTheSdk() {
        SDKCenter.showLoginUI();
        SDKCenter.logout();
        assertFalse(SDKCenter.s_isLogin);
        assertEquals(List.of("logout"), logged(SDK));
    }

    @Test
    public void secondLoginAndSecondLogoutDoNothing() {
        SDKCenter.showLoginUI();
        String uid = SDKCenter.getUId();
        // The same uid and a single Lua message show that login did not run again.
        SDKCenter.showLoginUI();
        assertEquals(uid, SDKCenter.getUId());
        assertEquals(1, logged(LUA).size());

        SDKCenter.logout();
        // Only one logout line reaches the SDK, so a logout while already logged out goes no
        // further.
        SDKCenter.logout();
        assertEquals(List.of("logout"), logged(SDK));
    }

    @Test
    public void payHandsTheOrderToTheSdk() {
        SDKCenter.showLoginUI();
        pay("order-42");
        assertEquals(List.of("pay buyNum=1 coinNum=500 price=6.0 productId=gem60 productName=60 gems"
                + " productDesc=60 gems roleId=r1 roleLevel=1 roleName=Hero serverId=3"
                + " serverName=Server 3 vip=2 extension=order-42"), logged(SDK));
        // SuperSYSDK.pay always answers code 11, which is expected to show the failure toast.
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void payNeedsALoginAndAPaidResultCarriesTheExtras() throws Exception {
        // Lua calls from the GL thread, which has no Looper.
        Thread glThread = new Thread(() -> pay("order-41"));
        glThread.start();
        glThread.join();
        // Idling the main looper lets a toast posted from the other thread appear before the
        // assertion.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("尚未登录", ShadowToast.getTextOfLatestToast());
        // Nothing reaches the SDK before a login.
        assertEquals(List.of(), logged(SDK));

        SDKCenter.showLoginUI();
        pay("order-42");
        // Code 10 counts as paid. Lua gets two empty fields, then the extras given at pay; entry 0
        // is still the login result.
        sdkScreens().onPayResult(10, "paid");
        assertEquals("SDKCenter_onPayResult(,,order-42)", logged(LUA).get(1));
    }

    @Test
    public void roleDataIsSubmittedToTheSdk() {
        // Seconds since the epoch, the unit of the submitted level-up time. Allowing a difference
        // of 1 covers a second boundary passing between the two reads.
        long before = System.currentTimeMillis() / 1000L;
        submitRole("3");
        String submitted = logged(SDK).get(0);
        assertTrue(submitted, submitted.startsWith("submitExtraData dataType=2 moneyNum=500"
                + " roleCreateTime=1700000000 roleID=r1 roleName=Hero roleLevel=12 roleLevelUpTime="));
        assertTrue(submitted, submitted.endsWith(" serverID=3 serverName=Server 3 vip=2"));
        // Pulls the digits after roleLevelUpTime= out of the logged line.
        long levelUpTime = Long.parseLong(submitted.replaceAll(".*roleLevelUpTime=(\\d+).*", "$1"));
        assertTrue(levelUpTime - before <= 1);
    }

    @Test
    public void roleDataWithANonIntegerServerIdIsNotSubmitted() {
        // The exception escapes setUserInfo and nothing was logged, so the server id is parsed
        // before anything is submitted.
        assertThrows(NumberFormatException.class, () -> submitRole("s3"));
        assertEquals(List.of(), logged(SDK));
    }

    @Test
    public void exitAsksAndTheGameGoesOnWhenTheDialogIsClosed() {
        SDKCenter.exit();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("退出确认", shadowOf(dialog).getTitle().toString());
        assertEquals("一会再玩", dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
        // performClick returns true only when a click listener ran. After idling, the dialog is
        // closed but the activity is not finishing, so this button keeps the game running.
        assertTrue(dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }
}
