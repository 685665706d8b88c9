// Stand-in for the channel SDK's exit listener.
package com.ssy185.sdk;

public interface SuperSYExitListener {
    void onGameExit();
}
