/*
 * Checks the device and channel values that SDKCenter gives Lua. Values are set through
 * Robolectric shadows of the activity's telephony and connectivity services, and through the
 * default Locale. The Locale is restored in a finally block, so later tests in the same sandbox
 * keep their own.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.util.Locale;

import org.junit.Test;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

public class DeviceInfoTest extends AppActivityTestBase {
    /**
     * Shadow of the activity's connectivity service; the network-type test sets the active network
     * through it.
     */
    private ShadowConnectivityManager network() {
        return shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE));
    }

    @Test
    public void answersLuaAboutTheDeviceAndTheChannel() {
        // Without this id, the code comes back empty, as the next test expects.
        shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
        assertEquals("860000000000001", SDKCenter.getDeviceCode());
        // 0 because no active network has been set yet; the Wi-Fi test shows that 1 means Wi-Fi.
        assertEquals(0, SDKCenter.getNetType());
        assertEquals(2, SDKCenter.getSDKType());
        assertEquals(9001, SDKCenter.getChannelID());
        assertTrue(SDKCenter.getChannelisShowExitDialog());
    }

    @Test
    public void noDeviceIdGivesAnEmptyCode() {
        assertEquals("", SDKCenter.getDeviceCode());
    }

    @Test
    public void onlyWifiCountsAsWifi() {
        network().setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals(1, SDKCenter.getNetType());
        // A null active network, as when offline, gives 0 again, the same value that any non-Wi-Fi
        // network is expected to give.
        network().setActiveNetworkInfo(null);
        assertEquals(0, SDKCenter.getNetType());
    }

    @Test
    public void languageTellsSimplifiedFromTraditionalChinese() {
        Locale before = Locale.getDefault();
        try {
            Locale.setDefault(Locale.SIMPLIFIED_CHINESE);
            // SIMPLIFIED_CHINESE is zh_CN and TRADITIONAL_CHINESE is zh_TW, so the expected cn and
            // tw follow the country code. FRANCE (fr_FR) gives its language code fr.
            assertEquals("cn", SDKCenter.getLocalLanguage());
            Locale.setDefault(Locale.TRADITIONAL_CHINESE);
            assertEquals("tw", SDKCenter.getLocalLanguage());
            Locale.setDefault(Locale.FRANCE);
            assertEquals("fr", SDKCenter.getLocalLanguage());
        } finally {
            Locale.setDefault(before);
        }
    }
}
