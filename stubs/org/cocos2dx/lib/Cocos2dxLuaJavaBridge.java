// Stand-in for the cocos2d-x engine's Lua-Java bridge (there is no Lua VM here): it logs the
// global Lua function it would call and its argument.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxLuaJavaBridge {
    /**
     * Returns void here, whereas the engine's native method returns the int result of the Lua
     * call.
     */
    public static void callLuaGlobalFunctionWithString(String luaFunctionName, String value) {
        Log.i("Cocos2dxLuaJavaBridge", luaFunctionName + "(" + value + ")");
    }
}
