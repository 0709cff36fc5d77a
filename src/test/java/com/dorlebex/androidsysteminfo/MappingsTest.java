/*
 * Checks the helpers that turn Android constants, configuration bits and sizes into row text, on
 * the Device phone after a real start. Each constant test first reads the short form. It then
 * ticks the settings checkbox through the UI with showNames, and reads the full constant names
 * from the same static helpers, which pick up the change without being passed the setting. Size
 * tests register StatFs numbers and compare the formatted strings, including the unmounted case.
 */
package com.dorlebex.androidsysteminfo;

import static com.dorlebex.androidsysteminfo.MainActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.widget.CheckBox;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.text.DecimalFormat;

/**
 * How the device's constants become the text of a row, with and without the entire constant
 * names, and how sizes and percentages read.
 */
@RunWith(RobolectricTestRunner.class)
public class MappingsTest {

    private MainActivity activity;

    @Before
    public void setUp() {
        Device.setUp();
        activity = start();
    }

    /** Ticks "show entire variable names" in the settings panel. */
    private void showNames() {
        MainActivityTest.menu(activity, R.id.menuItemSettings);
        // The first CheckBox found depth first in the main layout once the settings panel is open;
        // clicking it turns full names on.
        Launch.find(MainActivityTest.mainLayout(activity), CheckBox.class).performClick();
        MainActivityTest.idle();
    }

    private static DecimalFormat twoDigits() {
        DecimalFormat format = new DecimalFormat();
        // At most two fraction digits, with the default locale's grouping; the expected strings
        // assume "," as the grouping mark.
        format.setMaximumFractionDigits(2);
        return format;
    }

    @Test
    public void batteryStatesWithAndWithoutNames() {
        assertEquals("GOOD", Battery.getBatteryHealth());
        assertEquals("USB", Battery.getBatteryPlugged());
        assertEquals("CHARGING", Battery.getBatteryStatus());
        // 315 tenths is 31.5 degrees Celsius, and 31.5 × 9/5 + 32 = 88.7 degrees Fahrenheit.
        assertEquals("31.5\u2103 (88.7\u2109)", Battery.getBatteryTemperature());
        showNames();
        assertEquals("BATTERY_HEALTH_GOOD", Battery.getBatteryHealth());
        assertEquals("BATTERY_PLUGGED_USB", Battery.getBatteryPlugged());
        assertEquals("BATTERY_STATUS_CHARGING", Battery.getBatteryStatus());

        // An intent carrying only a status: the missing health reads "unavailable" and the missing
        // plug reads "Not plugged in", while the status still maps to its full name.
        Battery.setIntentBattery(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_FULL));
        assertEquals("unavailable", Battery.getBatteryHealth());
        assertEquals("Not plugged in", Battery.getBatteryPlugged());
        assertEquals("BATTERY_STATUS_FULL", Battery.getBatteryStatus());
    }

    @Test
    public void telephonyStatesWithAndWithoutNames() {
        TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setDataActivity(TelephonyManager.DATA_ACTIVITY_INOUT);
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING);
        assertEquals("EHRPD", Telephony.getNetworkType(TelephonyManager.NETWORK_TYPE_EHRPD));
        // NETWORK_TYPE_UNKNOWN gives "unavailable", not a name.
        assertEquals("unavailable", Telephony.getNetworkType(TelephonyManager.NETWORK_TYPE_UNKNOWN));
        assertEquals("INOUT", Telephony.getDataActivity());
        assertEquals("RINGING", Telephony.getCallState());
        assertEquals("READY", Telephony.getSimState());
        showNames();
        assertEquals("NETWORK_TYPE_GSM", Telephony.getNetworkType(TelephonyManager.NETWORK_TYPE_GSM));
        assertEquals("DATA_ACTIVITY_INOUT", Telephony.getDataActivity());
        // The data state is never set on the shadow, and its default maps to DATA_DISCONNECTED.
        assertEquals("DATA_DISCONNECTED", Telephony.getDataState());
        assertEquals("PHONE_TYPE_GSM", Telephony.getPhoneType());
        assertEquals("SIM_STATE_READY", Telephony.getSimState());
    }

    @Test
    public void configurationValuesWithAndWithoutNames() {
        MiscInfo miscInfo = new MiscInfo();
        assertEquals("QWERTY", miscInfo.getKeyboard(Configuration.KEYBOARD_QWERTY));
        assertEquals("unavailable", miscInfo.getKeyboard(Configuration.KEYBOARD_UNDEFINED));
        // The boolean chooses between the hard-keyboard and soft-keyboard names: true with
        // HARDKEYBOARDHIDDEN_YES, and false with KEYBOARDHIDDEN_NO as below.
        assertEquals("YES", MiscInfo.getKeyboardHidden(Configuration.HARDKEYBOARDHIDDEN_YES, true));
        // The night bits and the type bits are decoded separately; each gives a line after a
        // leading newline.
        assertEquals("\nNight mode (\"night\")\nDevice is displaying in a car dock", miscInfo.getUIMode(Configuration.UI_MODE_NIGHT_YES | Configuration.UI_MODE_TYPE_CAR));
        assertEquals("Pie", miscInfo.getSDKString(Build.VERSION_CODES.P));
        showNames();
        assertEquals("HARDKEYBOARDHIDDEN_YES", MiscInfo.getKeyboardHidden(Configuration.HARDKEYBOARDHIDDEN_YES, true));
        assertEquals("KEYBOARDHIDDEN_NO", MiscInfo.getKeyboardHidden(Configuration.KEYBOARDHIDDEN_NO, false));
        assertEquals("NAVIGATION_TRACKBALL", miscInfo.getNavigation(Configuration.NAVIGATION_TRACKBALL));
        assertEquals("TOUCHSCREEN_NOTOUCH", miscInfo.getTouchScreen(Configuration.TOUCHSCREEN_NOTOUCH));
        // Two independent flags, each giving its name line and then its description line.
        assertEquals("\nCOLOR_MODE_HDR_YES\nThe screen is HDR\nCOLOR_MODE_WIDE_COLOR_GAMUT_NO\nThe screen is not wide color gamut",
                MiscInfo.getColorMode(Configuration.COLOR_MODE_HDR_YES | Configuration.COLOR_MODE_WIDE_COLOR_GAMUT_NO));
    }

    @Test
    @Config(qualifiers = "xlarge-long-round-land")
    public void screenLayoutAndOrientationWithAndWithoutNames() {
        assertEquals("LANDSCAPE", Screen.getOrientation());
        assertEquals("\nExtra large screen size\nWider/taller than normal\nRounded shape", Screen.getLayout());
        showNames();
        assertEquals("ORIENTATION_LANDSCAPE", Screen.getOrientation());
        assertEquals("\nSCREENLAYOUT_SIZE_XLARGE\nExtra large screen size\nSCREENLAYOUT_LONG_YES\nWider/taller than normal\nSCREENLAYOUT_ROUND_YES\nRounded shape", Screen.getLayout());
    }

    @Test
    public void memorySizesAndPercentages() {
        // 2,000,000 blocks of 4 KB is 7,812.5 MB, shown as 7,812; 500,000 free of 2,000,000 gives
        // 25% available.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 2000000, 500000, 500000);
        assertEquals("5,859 MB used of 7,812 MB total, 25% available", Memory.getMemorySizeString(MemorySize.EXTERNAL, twoDigits()));
        // From Device: 100 blocks with 60 free, so 400 KB total, 160 KB used and 60% available.
        assertEquals("160 KB used of 400 KB total, 60% available", Memory.getMemorySizeString(MemorySize.DOWNLOAD, twoDigits()));
        // From Device's MemoryInfo: 4,096 MB total less 1,024 MB available leaves 3,072 MB used,
        // and 1,024 of 4,096 is 25%.
        assertEquals("3,072 MB used of 4,096 MB total, available: 1,024 MB (25%)", Memory.getRAM(activity, twoDigits()));
        assertEquals("200 MB", Memory.getThresholdRAM());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        // Unmounted external storage gives zero sizes, and its 0/0 percentage comes out as "NaN%".
        assertEquals("0 used of 0 total, NaN% available", Memory.getMemorySizeString(MemorySize.EXTERNAL, twoDigits()));
    }
}
