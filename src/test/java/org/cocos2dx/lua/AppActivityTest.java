/*
 * Checks the start-up that building AppActivity in the base class triggers. SuperSYSDK.init
 * answers onInitResult(1) at once, so SDKCenter already holds the activity and its flag before the
 * first assertion runs. The failure case replays the same listener with a different code.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ssy185.sdk.SuperSYSDK;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class AppActivityTest extends AppActivityTestBase {
    @Test
    public void startInitialisesTheSdk() {
        assertSame(activity, SDKCenter.s_activity);
        assertTrue(SDKCenter.s_isInit);
        assertEquals("初始化成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void initFailureLeavesTheSdkUninitialised() {
        // Cleared first, so the assertion shows that code 2 does not set the flag again.
        SDKCenter.s_isInit = false;
        SuperSYSDK.getInstance().getInitListener().onInitResult(2, "failed");
        assertFalse(SDKCenter.s_isInit);
        assertEquals("初始化失败", ShadowToast.getTextOfLatestToast());
    }
}
