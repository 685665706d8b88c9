// Stand-in for the channel SDK (a sign-in and billing service that is not rebuilt here): it
// answers each call at once, as the SDK's screens would, and never takes a payment.
package com.ssy185.sdk;

import android.app.Activity;
import android.util.Log;

import java.util.UUID;

public class SuperSYSDK {
    private static final SuperSYSDK INSTANCE = new SuperSYSDK();
    private SuperSYInitListener listener;

    public static SuperSYSDK getInstance() {
        return INSTANCE;
    }

    /** The listener given to init, so tests can answer as the SDK's own screens. */
    public SuperSYInitListener getInitListener() {
        return listener;
    }

    public void init(Activity activity, SuperSYInitListener listener) {
        this.listener = listener;
        listener.onInitResult(1, "init done");
    }

    public void login(Activity activity) {
        listener.onLoginResult(4, String.valueOf(System.currentTimeMillis()), UUID.randomUUID().toString());
    }

    public void logout() {
        Log.i("SuperSYSDK", "logout");
        listener.onLogout();
    }

    public void pay(Activity activity, PayParams params) {
        Log.i("SuperSYSDK", "pay " + params);
        listener.onPayResult(11, "not paid");
    }

    public void submitExtraData(UserExtraData data) {
        Log.i("SuperSYSDK", "submitExtraData " + data);
    }

    public void exitSDK(SuperSYExitListener exitListener) {
        exitListener.onGameExit();
    }
}
