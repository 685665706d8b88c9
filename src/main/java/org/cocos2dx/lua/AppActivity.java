/*
 * Runs the engine's own onCreate first, then passes this activity to SDKCenter and
 * LocalNotification. Tests expect both to be set up once creation returns.
 */
package org.cocos2dx.lua;

import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's main activity: starts the channel SDK and local notifications for Lua.
 */
public class AppActivity extends Cocos2dxActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SDKCenter.init(this);
        LocalNotification.initLocalNotification(this);
    }
}
