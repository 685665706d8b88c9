/*
 * Wipes the SDKCenter and LocalNotification statics that AppActivity.onCreate writes, then builds
 * the activity, so each test starts as on a first launch. Subclasses read the activity field and
 * use logged to read back the Log.i lines that SuperSYSDK and the Lua bridge write.
 */
package org.cocos2dx.lua;

import android.util.Log;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts AppActivity as Robolectric creates it, from fresh SDKCenter and LocalNotification
 * statics: they live on between tests in one sandbox.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppActivityTestBase {
    protected AppActivity activity;

    @Before
    public void startAppActivity() throws Exception {
        // Reset before the build, because onCreate runs SDKCenter.init, whose callback sets the
        // init flag again.
        SDKCenter.s_isInit = false;
        SDKCenter.s_isLogin = false;
        SDKCenter.s_uid = "";
        SDKCenter.s_loginToken = "";
        SDKCenter.s_extrasParams = "";
        // Reached by reflection with setAccessible. This lets onCreate's initLocalNotification
        // start from an uninitialised state with no ids left from an earlier test.
        Field isInit = LocalNotification.class.getDeclaredField("s_isInit");
        isInit.setAccessible(true);
        isInit.setBoolean(null, false);
        Field ids = LocalNotification.class.getDeclaredField("notifyIDs");
        ids.setAccessible(true);
        ((Vector<?>) ids.get(null)).clear();
        // setup() drives create, start and resume, so the SDK and notification set-up has finished
        // before a test body runs.
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /** What a tag logged at INFO or above, message by message. */
    static List<String> logged(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            // Keeps INFO, WARN and ERROR and drops debug and verbose lines, so assertions compare
            // only what was logged with Log.i or louder.
            if (item.type >= Log.INFO) messages.add(item.msg);
        }
        return messages;
    }
}
