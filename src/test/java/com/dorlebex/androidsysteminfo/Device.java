/*
 * Puts the Robolectric shadows into one fixed phone before an activity is built, so every value
 * the app reads is known in advance. The fixed values are: battery at 85%, four system features,
 * two cameras, a ready GSM SIM on LTE with one LTE cell, two Wi-Fi scan results and one configured
 * network, a proxy, three storage volumes, 4 GB of RAM and an accelerometer. setUp must run before
 * MainActivity starts, because the app reads these values at launch. Tests then change single
 * values and start again. Sim adds forbidden PLMNs and MMS strings and makes cell listing depend
 * on location permission. Its forbiddenPlmns field is static and stays set from one test to the
 * next until setUp assigns it again.
 */
package com.dorlebex.androidsysteminfo;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.ProxyInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiSsid;
import android.os.BatteryManager;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.CellInfo;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.CellInfoLteBuilder;
import org.robolectric.shadows.CellSignalStrengthLteBuilder;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowTelephonyManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Plays the phone under Robolectric: what a device has before the app starts (battery, features,
 * cameras, a SIM and a cell, Wi-Fi, storage, memory, a sensor). The start and the tests use it.
 */
public class Device {

    /**
     * What the SIM and its carrier answer, where Robolectric's TelephonyManager does not; like a
     * phone, it lists its cells only to an app with location access.
     */
    @Implements(TelephonyManager.class)
    public static class Sim extends ShadowTelephonyManager {
        /** Null with no SIM or an unreadable one. */
        static String[] forbiddenPlmns;

        /**
         * Returns the static array itself, so setting it to null makes the app see no list at all.
         */
        @Implementation
        protected String[] getForbiddenPlmns() {
            return forbiddenPlmns;
        }

        @Implementation
        protected List<CellInfo> getAllCellInfo() {
            // The permission is checked before the call reaches super. Without
            // ACCESS_COARSE_LOCATION granted to the application, it throws even though
            // setAllCellInfo was given a list, and the app then has to show the cells as
            // unavailable.
            if (app().checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
                throw new SecurityException("Listing the cells needs location access");
            return super.getAllCellInfo();
        }

        /**
         * Fixed strings, so that rows built from them can be compared exactly.
         */
        @Implementation
        protected String getMmsUserAgent() {
            return "TestCarrierMMS/1.0";
        }

        @Implementation
        protected String getMmsUAProfUrl() {
            return "http://carrier.example/uaprof.xml";
        }
    }

    /**
     * The application Robolectric created for the running test; every system service below is
     * looked up from it.
     */
    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static void setUp() {
        Application app = app();
        // 85 is the value the start test reads back as "Level: 85%".
        battery(85);
        ShadowBuild.setRadioVersion("1.0.0");
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f3c2a9b1d7e4c60");

        // Each feature is both listed (addSystemAvailableFeature, seen by
        // getSystemAvailableFeatures) and switched on (setSystemFeature, seen by
        // hasSystemFeature), so both ways of asking agree.
        for (String name : new String[] {"android.hardware.touchscreen", "android.hardware.camera", "android.hardware.telephony", "android.hardware.wifi"}) {
            FeatureInfo feature = new FeatureInfo();
            feature.name = name;
            shadowOf(app.getPackageManager()).addSystemAvailableFeature(feature);
            shadowOf(app.getPackageManager()).setSystemFeature(name, true);
        }

        CameraManager cameraManager = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
        // Id "0" faces back with orientation 90 and id "1" faces front with 270. A test removes
        // "1" and adds the front camera as "2", to check that cameras are found by facing rather
        // than by id.
        shadowOf(cameraManager).addCamera("0", camera(CameraCharacteristics.LENS_FACING_BACK, 90));
        shadowOf(cameraManager).addCamera("1", camera(CameraCharacteristics.LENS_FACING_FRONT, 270));

        ShadowTelephonyManager sim = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
        sim.setNetworkOperator("00101");
        sim.setNetworkOperatorName("Test Network");
        sim.setNetworkCountryIso("us");
        sim.setNetworkSpecifier("1");
        sim.setSimOperator("00101");
        sim.setSimOperatorName("Test SIM");
        sim.setSimCountryIso("us");
        sim.setSimState(TelephonyManager.SIM_STATE_READY);
        sim.setPhoneType(TelephonyManager.PHONE_TYPE_GSM);
        sim.setNetworkType(TelephonyManager.NETWORK_TYPE_LTE);
        sim.setDataNetworkType(TelephonyManager.NETWORK_TYPE_LTE);
        sim.setVoiceNetworkType(TelephonyManager.NETWORK_TYPE_UMTS);
        sim.setImei("490154203237518");
        sim.setMeid("A0000000000001");
        sim.setLine1Number("5550100");
        sim.setVoiceMailNumber("5550199");
        sim.setVoiceMailAlphaTag("Voicemail");
        sim.setDeviceSoftwareVersion("01");
        sim.setGroupIdLevel1("ff");
        sim.setSimSerialNumber("8901001000000000001");
        sim.setSubscriberId("001010000000001");
        sim.setVisualVoicemailPackageName("com.example.voicemail");
        // One LTE cell with RSSI -71 and RSRP -97; the telephony test expects "Signal strength:
        // -97 dBm", which is the RSRP value.
        sim.setAllCellInfo(Collections.singletonList(CellInfoLteBuilder.newBuilder()
                .setCellSignalStrength(CellSignalStrengthLteBuilder.newBuilder().setRssi(-71).setRsrp(-97).build()).build()));
        // An empty ServiceState rather than null, so that the service-state row has an object to
        // print once permissions are granted.
        sim.setServiceState(new ServiceState());
        // Reassigned on every setUp because it is static; a test sets it to null to get
        // "unavailable".
        Sim.forbiddenPlmns = new String[] {"00102", "00103"};

        WifiManager wifiManager = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifiManager).setScanResults(Arrays.asList(scanResult("Home", "00:11:22:33:44:55"), scanResult("Cafe", "66:77:88:99:aa:bb")));
        shadowOf(wifiManager).setDhcpInfo(new DhcpInfo());
        WifiConfiguration configured = new WifiConfiguration();
        // Written with surrounding quotes, and the configured-networks row reads it back as ID 0
        // SSID "Home".
        configured.SSID = "\"Home\"";
        wifiManager.addNetwork(configured);

        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setProxyForNetwork(null, ProxyInfo.buildDirectProxy("proxy.example", 3128));

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Arguments are total, free and available blocks. MappingsTest reads the download cache's
        // 100 blocks as 400 KB, so a block is 4 KB. 60 free of 100 gives 160 KB used and 60%
        // available.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 250, 250);
        ShadowStatFs.registerStats(Environment.getDownloadCacheDirectory(), 100, 60, 60);
        // MappingsTest replaces these external numbers with its own larger ones.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 2000, 1500, 1500);
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 4L << 30 is 4 GiB, 1L << 30 is 1 GiB and 200L << 20 is 200 MiB. They are read back as
        // "3,072 MB used of 4,096 MB total, available: 1,024 MB (25%)" and "200 MB".
        memory.totalMem = 4L << 30;
        memory.availMem = 1L << 30;
        memory.threshold = 200L << 20;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(accelerometer).setName("Accelerometer");
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(accelerometer);
    }

    /** The sticky broadcast that a phone's battery keeps up to date. */
    public static void battery(int level) {
        // Sticky, so the intent stays available to anyone who registers for ACTION_BATTERY_CHANGED
        // later. Calling this again replaces it, which the refresh test uses to move from 85 to
        // 40. Scale 100 makes the level equal the percent. Temperature 315 is in tenths of a
        // degree Celsius, which is 31.5 degrees.
        app().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion")
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 315)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 4200)
                .putExtra(BatteryManager.EXTRA_PRESENT, true)
                .putExtra(BatteryManager.EXTRA_ICON_SMALL, 17303232));
    }

    static CameraCharacteristics camera(int facing, int orientation) {
        // Only lens facing and sensor orientation are set on these characteristics.
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(characteristics).set(CameraCharacteristics.LENS_FACING, facing);
        shadowOf(characteristics).set(CameraCharacteristics.SENSOR_ORIENTATION, orientation);
        return characteristics;
    }

    static ScanResult scanResult(String ssid, String bssid) {
        ScanResult result = new ScanResult();
        // The SSID is built from the string's bytes; the Wi-Fi list shows it quoted, as SSID:
        // "Home".
        result.setWifiSsid(WifiSsid.fromBytes(ssid.getBytes()));
        result.BSSID = bssid;
        // Every result gets the same capabilities, a level of -55 dBm and a frequency of 2437 MHz;
        // only SSID and BSSID differ.
        result.capabilities = "[WPA2-PSK-CCMP][ESS]";
        result.level = -55;
        result.frequency = 2437;
        return result;
    }
}
