/*
 * Gathers device facts from Android system services, Build constants, Java system properties and
 * helper classes into one static map of display rows. It then copies those rows into one list per
 * section for an expandable list. All state is static and shared between calls: the Context, the
 * info map, the section lists and the list of lists that getData hands out. The calls must run in
 * this order: createArrayLists and setContext first, then loadData on a thread with a Looper, and
 * only then getData or updateTelephonyList. Most rows are finished strings of label, separator and
 * value, keyed by the label's resource text.
 */
package com.dorlebex.androidsysteminfo;

import android.content.Context;
import android.hardware.camera2.CameraManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.webkit.WebView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Everything lives in static fields, so there is one set of rows for the class, and every caller
 * sees the data from the most recent loadData or telephony refresh.
 */
public class ExpandableListDataPump
{
    /**
     * One list per display section. Each entry is a whole row string that loadInfo copies out of
     * info. createArrayLists allocates these lists and loadInfo refills them in place, except
     * data_telephony, which loadInfo replaces.
     */
    private static List<String> data_os;
    private static List<String> data_config;
    private static List<String> data_build;
    private static List<String> data_battery;
    private static List<String> data_memory;
    /**
     * Not allocated in createArrayLists. loadInfo assigns a new list here on every run, so this
     * field stays null until loadInfo has run once.
     */
    private static List<String> data_telephony;
    private static List<String> data_wifi;
    private static List<String> data_cpu;
    private static List<String> data_camera;
    private static List<String> data_screen;
    private static List<String> data_sensors;
    private static List<String> data_environment;
    private static List<String> data_features;
    private static List<String> data_java;
    private static List<String> data_mount_points;
    private static List<String> data_logcat;
    /**
     * The list of section lists that getData returns. The same object is cleared and refilled on
     * every getData call, and updateTelephonyList replaces one slot in it, so a caller holding the
     * returned list sees both kinds of change.
     */
    private static List<List<String>> expandableListDetail;

    /**
     * Set by setContext and used for every resource string and system service lookup. getS,
     * loadData, updateTelephonyData, loadInfo and getData all dereference it, so each throws a
     * NullPointerException while it is still null.
     */
    private static Context context;

    /**
     * Row text keyed by the label's resource text. loadData builds a new map and
     * updateTelephonyData overwrites the telephony keys in it. loadInfo only reads it, so the
     * shown rows change only after one of the first two has run.
     */
    private static HashMap<String, String> info;

    /**
     * Allocates empty section lists and the outer list. It must run before loadInfo or getData,
     * whose clear calls would otherwise hit null. Calling it again drops any rows already loaded.
     * data_telephony is left out because loadInfo creates that list itself.
     */
    public static void createArrayLists() {
        expandableListDetail = new ArrayList<>();
        data_os = new ArrayList<>();
        data_config = new ArrayList<>();
        data_build = new ArrayList<>();
        data_battery = new ArrayList<>();
        data_memory = new ArrayList<>();
        data_wifi = new ArrayList<>();
        data_cpu = new ArrayList<>();
        data_camera = new ArrayList<>();
        data_screen = new ArrayList<>();
        data_sensors = new ArrayList<>();
        data_environment = new ArrayList<>();
        data_features = new ArrayList<>();
        data_java = new ArrayList<>();
        data_mount_points = new ArrayList<>();
        data_logcat = new ArrayList<>();
    }

    /**
     * Stores the context for all later lookups. It also hands the telephony and camera managers to
     * the Telephony and Camera helpers, whose methods loadData and updateTelephonyData call later,
     * so it has to run before either of those.
     */
    public static void setContext(Context context) {
        ExpandableListDataPump.context = context;

        Telephony.setTelephonyManager((TelephonyManager)ExpandableListDataPump.context.getSystemService(Context.TELEPHONY_SERVICE));
        Camera.setCameraManager((CameraManager)ExpandableListDataPump.context.getSystemService(Context.CAMERA_SERVICE));

    }

    /**
     * Returns the separator placed between each label and its value. It reads the string resource
     * again on every call, once for each row that uses it.
     */
    private static String getS() {
        return context.getString(R.string.string_colon_plus_space);
    }

    public static void loadData() {
        // Shared by the memory and screen-size rows. With at most two fraction digits and the
        // default half-even rounding, 3.14159 prints as 3.14 and 2.0 prints as 2. Grouping follows
        // the default locale, so 12345.678 prints as 12,345.68 in an English locale.
        DecimalFormat decimalFormat = new DecimalFormat();
        decimalFormat.setMaximumFractionDigits(2);

        // A single helper instance serves the locale, configuration, network, screen, sensor,
        // feature and logcat rows below.
        MiscInfo miscInfo = new MiscInfo();

        // A new map is built on each call, so rows from a previous load are dropped rather than
        // merged. Everything after this point writes into this map, including updateTelephonyData,
        // which is why the telephony call comes after the map is created.
        info = new HashMap<>();

        // Each row repeats its label in the key and at the start of the text. The key is what
        // loadInfo looks up, and the text is what the list shows. ANDROID_ID is read through the
        // application context's content resolver.
        info.put(context.getString(R.string.data_device_id), context.getString(R.string.data_device_id) + getS() + Settings.Secure.getString(context.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID));
        // A WebView is constructed only to read its default user agent string, and destroyed
        // after. Android requires WebView to be created on a thread with a Looper, normally the
        // main thread, so loadData has to run there.
        WebView webView = new WebView(context);
        info.put(context.getString(R.string.data_stock_browser_user_agent), context.getString(R.string.data_stock_browser_user_agent) + getS() + webView.getSettings().getUserAgentString());
        webView.destroy();
        // uptimeMillis stops counting while the device is in deep sleep, while elapsedRealtime
        // keeps counting through it. Both are milliseconds since boot, and
        // Tools.getDurationBreakdown turns each into readable text.
        info.put(context.getString(R.string.data_system_uptime_minus_deep_sleep), context.getString(R.string.data_system_uptime_minus_deep_sleep) + getS() + Tools.getDurationBreakdown(SystemClock.uptimeMillis()));
        info.put(context.getString(R.string.data_system_uptime_w_deep_sleep), context.getString(R.string.data_system_uptime_w_deep_sleep) + getS() + Tools.getDurationBreakdown(SystemClock.elapsedRealtime()));

        // Most configuration rows read a field of the current Configuration and pass the raw int
        // constant to a MiscInfo helper, which turns it into text. The locale is printed through
        // its own toString.
        info.put(context.getString(R.string.data_locale), context.getString(R.string.data_locale) + getS() + context.getResources().getConfiguration().locale);
        info.put(context.getString(R.string.data_mcc), context.getString(R.string.data_mcc) + getS() + miscInfo.getMCC());
        info.put(context.getString(R.string.data_mnc), context.getString(R.string.data_mnc) + getS() + miscInfo.getMNC());
        info.put(context.getString(R.string.data_orientation), context.getString(R.string.data_orientation) + getS() + Screen.getOrientation());
        info.put(context.getString(R.string.data_ui_mode), context.getString(R.string.data_ui_mode) + getS() + miscInfo.getUIMode(context.getResources().getConfiguration().uiMode));
        // The value stored under this key is whether the calling thread is the main looper's
        // thread, printed as true or false.
        info.put(context.getString(R.string.data_ui_mode_on), context.getString(R.string.data_ui_mode_on) + getS() + (Looper.getMainLooper().getThread() == Thread.currentThread()) );
        info.put(context.getString(R.string.data_keyboard), context.getString(R.string.data_keyboard) + getS() + miscInfo.getKeyboard(context.getResources().getConfiguration().keyboard));
        // The soft and hard keyboard fields both go through MiscInfo.getKeyboardHidden, told apart
        // only by its boolean argument.
        info.put(context.getString(R.string.data_keyboard_hidden), context.getString(R.string.data_keyboard_hidden) + getS() + MiscInfo.getKeyboardHidden(context.getResources().getConfiguration().keyboardHidden,false));
        info.put(context.getString(R.string.data_hard_keyboard_hidden), context.getString(R.string.data_hard_keyboard_hidden) + getS() + MiscInfo.getKeyboardHidden(context.getResources().getConfiguration().hardKeyboardHidden,true));
        info.put(context.getString(R.string.data_navigation), context.getString(R.string.data_navigation) + getS() + miscInfo.getNavigation(context.getResources().getConfiguration().navigation));
        info.put(context.getString(R.string.data_navigation_hidden), context.getString(R.string.data_navigation_hidden) + getS() + MiscInfo.getNavigationHidden(context.getResources().getConfiguration().navigationHidden));
        info.put(context.getString(R.string.data_touchscreen), context.getString(R.string.data_touchscreen) + getS() + miscInfo.getTouchScreen(context.getResources().getConfiguration().touchscreen));
        // hasSystemFeature takes the feature name from a string resource and reports whether the
        // package manager declares that feature.
        info.put(context.getString(R.string.data_has_touchscreen_support), context.getString(R.string.data_has_touchscreen_support) + getS() + context.getPackageManager().hasSystemFeature(context.getString(R.string.system_android_hardware_touchscreen)));
        info.put(context.getString(R.string.data_font_scale), context.getString(R.string.data_font_scale) + getS() + context.getResources().getConfiguration().fontScale);
        info.put(context.getString(R.string.data_color_mode), context.getString(R.string.data_color_mode) + getS() + MiscInfo.getColorMode(context.getResources().getConfiguration().colorMode));

        // Build.SUPPORTED_ABIS lists every ABI the device can run, and the 32-bit and 64-bit
        // arrays are subsets of it. Tools.getStringFromArray joins each array into the row value.
        info.put(context.getString(R.string.data_abis_supported), context.getString(R.string.data_abis_supported) + getS() + Tools.getStringFromArray(Build.SUPPORTED_ABIS, true));
        info.put(context.getString(R.string.data_abis_supported_32_bit), context.getString(R.string.data_abis_supported_32_bit) + getS() + Tools.getStringFromArray(Build.SUPPORTED_32_BIT_ABIS, true));
        info.put(context.getString(R.string.data_abis_supported_64_bit), context.getString(R.string.data_abis_supported_64_bit) + getS() + Tools.getStringFromArray(Build.SUPPORTED_64_BIT_ABIS, true));
        // The SDK level followed by the release name. The opening text comes from a resource and
        // the closing parenthesis is a literal. The row at the SDK_INT key has the same shape but
        // gets its name from miscInfo.getSDKString.
        info.put(context.getString(R.string.data_android_sdk), context.getString(R.string.data_android_sdk) + getS() + Build.VERSION.SDK_INT + context.getString(R.string.string_space_plus_p_open) +  Build.VERSION.RELEASE + ")");
        info.put(context.getString(R.string.data_board), context.getString(R.string.data_board) + getS() + Build.BOARD);
        info.put(context.getString(R.string.data_bootloader), context.getString(R.string.data_bootloader) + getS() + Build.BOOTLOADER);
        info.put(context.getString(R.string.data_brand), context.getString(R.string.data_brand) + getS() + Build.BRAND);
        info.put(context.getString(R.string.data_device), context.getString(R.string.data_device) + getS() + Build.DEVICE);
        info.put(context.getString(R.string.data_display), context.getString(R.string.data_display) + getS() + Build.DISPLAY);
        info.put(context.getString(R.string.data_fingerprint), context.getString(R.string.data_fingerprint) + getS() + Build.FINGERPRINT);
        info.put(context.getString(R.string.data_hardware), context.getString(R.string.data_hardware) + getS() + Build.HARDWARE);
        info.put(context.getString(R.string.data_host), context.getString(R.string.data_host) + getS() + Build.HOST);
        info.put(context.getString(R.string.data_id), context.getString(R.string.data_id) + getS() + Build.ID);
        info.put(context.getString(R.string.data_manufacturer), context.getString(R.string.data_manufacturer) + getS() + Build.MANUFACTURER);
        info.put(context.getString(R.string.data_model), context.getString(R.string.data_model) + getS() + Build.MODEL);
        info.put(context.getString(R.string.data_product), context.getString(R.string.data_product) + getS() + Build.PRODUCT);
        // getRadioVersion can return null, for example while the radio is off. String
        // concatenation then prints the word null.
        info.put(context.getString(R.string.data_radio), context.getString(R.string.data_radio) + getS() + Build.getRadioVersion());
        info.put(context.getString(R.string.data_release_codename), context.getString(R.string.data_release_codename) + getS() + Build.VERSION.CODENAME);
        info.put(context.getString(R.string.data_sdk_int), context.getString(R.string.data_sdk_int) + getS() + Build.VERSION.SDK_INT+ context.getString(R.string.string_space_plus_p_open) + miscInfo.getSDKString(Build.VERSION.SDK_INT) + ")");
        // The serial comes through miscInfo.getBuildSerial rather than straight from a Build
        // field.
        info.put(context.getString(R.string.data_serial), context.getString(R.string.data_serial) + getS() + miscInfo.getBuildSerial());
        info.put(context.getString(R.string.data_tags), context.getString(R.string.data_tags) + getS() + Build.TAGS);
        info.put(context.getString(R.string.data_type), context.getString(R.string.data_type) + getS() + Build.TYPE);
        info.put(context.getString(R.string.data_user), context.getString(R.string.data_user) + getS() + Build.USER);
        info.put(context.getString(R.string.data_version_incremental), context.getString(R.string.data_version_incremental) + getS() + Build.VERSION.INCREMENTAL);
        info.put(context.getString(R.string.data_version_release), context.getString(R.string.data_version_release) + getS() + Build.VERSION.RELEASE);
        info.put(context.getString(R.string.data_security_patch), context.getString(R.string.data_security_patch) + getS() + Build.VERSION.SECURITY_PATCH);
        // Build.TIME is in milliseconds since the epoch. Date.toString formats it in the default
        // time zone.
        info.put(context.getString(R.string.data_build_time), context.getString(R.string.data_build_time) + getS() + new Date(Build.TIME).toString());
        info.put(context.getString(R.string.data_base_os), context.getString(R.string.data_base_os) + getS() + Build.VERSION.BASE_OS);

        // Battery rows read extras from the intent that Battery.getIntentBattery returns, with 0
        // or false as the default when an extra is missing. Health, plug state, status and
        // temperature are turned into text by Battery helpers.
        info.put(context.getString(R.string.data_battery_health), context.getString(R.string.data_battery_health) + getS() + Battery.getBatteryHealth());
        // EXTRA_ICON_SMALL is the resource id of a status bar icon, so the row shows that integer
        // id rather than an image.
        info.put(context.getString(R.string.data_icon_small), context.getString(R.string.data_icon_small) + getS() + Battery.getIntentBattery().getIntExtra(BatteryManager.EXTRA_ICON_SMALL,0));
        // Level is the raw EXTRA_LEVEL integer with a suffix string appended. The scale it is
        // measured against is shown as a row of its own.
        info.put(context.getString(R.string.data_level), context.getString(R.string.data_level) + getS() + Battery.getIntentBattery().getIntExtra(BatteryManager.EXTRA_LEVEL,0) + context.getString(R.string.string_percent_out_of_100));
        info.put(context.getString(R.string.data_plugged), context.getString(R.string.data_plugged) + getS() + Battery.getBatteryPlugged());
        info.put(context.getString(R.string.data_present), context.getString(R.string.data_present) + getS() + Battery.getIntentBattery().getBooleanExtra(BatteryManager.EXTRA_PRESENT,false));
        // EXTRA_SCALE is the maximum level value. For example, a level of 55 with a scale of 100
        // means 55 percent, and a level of 55 with a scale of 200 means about 27 percent.
        info.put(context.getString(R.string.data_scale), context.getString(R.string.data_scale) + getS()  + Battery.getIntentBattery().getIntExtra(BatteryManager.EXTRA_SCALE,0));
        info.put(context.getString(R.string.data_status), context.getString(R.string.data_status) + getS()  + Battery.getBatteryStatus());
        // getStringExtra has no default argument, so a missing technology extra prints as null.
        info.put(context.getString(R.string.data_technology), context.getString(R.string.data_technology) + getS()  + Battery.getIntentBattery().getStringExtra(BatteryManager.EXTRA_TECHNOLOGY));
        info.put(context.getString(R.string.data_temperature), context.getString(R.string.data_temperature) + getS()  + Battery.getBatteryTemperature());
        // EXTRA_VOLTAGE is reported in millivolts, so a reading of 4200 is shown with the
        // millivolt suffix, meaning 4.2 volts.
        info.put(context.getString(R.string.data_voltage), context.getString(R.string.data_voltage) + getS()  + Battery.getIntentBattery().getIntExtra(BatteryManager.EXTRA_VOLTAGE,0) + context.getString(R.string.string_space_mv));

        // Memory rows pass the shared two-digit formatter to the Memory helpers. The MemorySize
        // constant chooses which storage area getMemorySizeString measures.
        info.put(context.getString(R.string.data_heap), context.getString(R.string.data_heap) + getS()  + Memory.getHeap( decimalFormat));
        info.put(context.getString(R.string.data_internal_memory_size), context.getString(R.string.data_internal_memory_size) + getS()  + Memory.getMemorySizeString(MemorySize.INTERNAL, decimalFormat) );
        info.put(context.getString(R.string.data_external_memory_size), context.getString(R.string.data_external_memory_size) + getS() + Memory.getMemorySizeString(MemorySize.EXTERNAL, decimalFormat));
        info.put(context.getString(R.string.data_download_cache_memory_size), context.getString(R.string.data_download_cache_memory_size) + getS() + Memory.getMemorySizeString(MemorySize.DOWNLOAD, decimalFormat));
        // This key is written again with the same content in the environment block. HashMap.put
        // keeps the later value, and loadInfo places that one row in both the memory section and
        // the environment section.
        info.put(context.getString(R.string.data_external_storage_state), context.getString(R.string.data_external_storage_state) + getS() + Environment.getExternalStorageState());
        info.put(context.getString(R.string.data_external_storage_state_emulated), context.getString(R.string.data_external_storage_state_emulated) + getS() + Environment.isExternalStorageEmulated());
        info.put(context.getString(R.string.data_external_storage_state_removable), context.getString(R.string.data_external_storage_state_removable) + getS() + Environment.isExternalStorageRemovable());
        // getRAM also receives the context, unlike the other Memory helpers used here.
        info.put(context.getString(R.string.data_ram), context.getString(R.string.data_ram) + getS() + Memory.getRAM(context, decimalFormat));

        // Threshold RAM is taken from Memory.getThresholdRAM without the shared formatter.
        info.put(context.getString(R.string.data_threshold_ram), context.getString(R.string.data_threshold_ram) + getS()  + Memory.getThresholdRAM());

        // The telephony rows come from the same method that updateTelephonyList calls, so a
        // refresh from there produces the same keys and text as a full load.
        updateTelephonyData();

        // Every Wi-Fi row calls through MainActivity.getWifiManager. If that returns null,
        // loadData stops with a NullPointerException at the first of these rows.
        info.put(context.getString(R.string.data_5ghz_band_supported), context.getString(R.string.data_5ghz_band_supported) + getS() + MainActivity.getWifiManager().is5GHzBandSupported());
        // getActiveNetworkInfo returns null when there is no default network, and that prints as
        // null. Other network objects print through their own toString.
        info.put(context.getString(R.string.data_active_network_info), context.getString(R.string.data_active_network_info) + getS() + miscInfo.getConnManager().getActiveNetworkInfo());
        info.put(context.getString(R.string.data_active_network_metered), context.getString(R.string.data_active_network_metered) + getS() + miscInfo.getConnManager().isActiveNetworkMetered());
        info.put(context.getString(R.string.data_connection_info), context.getString(R.string.data_connection_info) + getS() + MainActivity.getWifiManager().getConnectionInfo());
        info.put(context.getString(R.string.data_default_network_active), context.getString(R.string.data_default_network_active) + getS() + miscInfo.getConnManager().isDefaultNetworkActive());
        info.put(context.getString(R.string.data_default_proxy), context.getString(R.string.data_default_proxy) + getS() + miscInfo.getConnManager().getDefaultProxy());
        info.put(context.getString(R.string.data_device_to_ap_rtt_supported), context.getString(R.string.data_device_to_ap_rtt_supported) + getS() + MainActivity.getWifiManager().isDeviceToApRttSupported());
        info.put(context.getString(R.string.data_dhcp_info), context.getString(R.string.data_dhcp_info) + getS() + MainActivity.getWifiManager().getDhcpInfo());
        info.put(context.getString(R.string.data_enhanced_power_reporting_supported), context.getString(R.string.data_enhanced_power_reporting_supported) + getS()  + MainActivity.getWifiManager().isEnhancedPowerReportingSupported());
        info.put(context.getString(R.string.data_p2p_supported), context.getString(R.string.data_p2p_supported) + getS()  + MainActivity.getWifiManager().isP2pSupported());
        info.put(context.getString(R.string.data_preferred_network_offload_supported), context.getString(R.string.data_preferred_network_offload_supported) + getS()  + MainActivity.getWifiManager().isPreferredNetworkOffloadSupported());
        info.put(context.getString(R.string.data_scan_always_available), context.getString(R.string.data_scan_always_available) + getS()  + MainActivity.getWifiManager().isScanAlwaysAvailable());
        info.put(context.getString(R.string.data_tdls_supported), context.getString(R.string.data_tdls_supported) + getS()  + MainActivity.getWifiManager().isTdlsSupported());
        info.put(context.getString(R.string.data_wifi_state), context.getString(R.string.data_wifi_state) + getS()  + MainActivity.getWifiState());
        // Placeholder rows join the label with a literal colon instead of getS and carry a prompt
        // string rather than a value. The same pattern is used for cpu info, core speeds, the
        // camera list, other directories and several telephony rows.
        info.put(context.getString(R.string.data_wifi_list), context.getString(R.string.data_wifi_list) + ":" + context.getString(R.string.string_click_to_see));
        info.put(context.getString(R.string.data_wifi_list_configured), context.getString(R.string.data_wifi_list_configured) + ":" + context.getString(R.string.string_click_to_see));

        // The property name comes from its own resource here, unlike the Java section below, where
        // the label text itself is the property name.
        info.put(context.getString(R.string.data_processor_architecture), context.getString(R.string.data_processor_architecture) + getS()  + System.getProperty(context.getString(R.string.system_os_arch)));
        // Cpu.getBogoMIPSFromCPUInfo and Cpu.getNumberOfCores supply the only CPU rows that carry
        // values. The other CPU rows are placeholders.
        info.put(context.getString(R.string.data_bogomips), context.getString(R.string.data_bogomips) + getS()  + Cpu.getBogoMIPSFromCPUInfo());
        info.put(context.getString(R.string.data_cpu_info), context.getString(R.string.data_cpu_info) + ":"  + context.getString(R.string.string_click_to_see));
        info.put(context.getString(R.string.data_number_of_cores), context.getString(R.string.data_number_of_cores) + getS()  + Cpu.getNumberOfCores());
        info.put(context.getString(R.string.data_speed_of_cores), context.getString(R.string.data_speed_of_cores) + ":"  + context.getString(R.string.string_click_to_see));

        // Each camera row looks up the camera id again and passes it back into Camera to fetch the
        // characteristics or orientation of that camera.
        info.put(context.getString(R.string.data_number_of_cameras), context.getString(R.string.data_number_of_cameras) + getS()  + Camera.getNumberOfCameras());
        info.put(context.getString(R.string.data_camera_id_back), context.getString(R.string.data_camera_id_back) + getS()  + Camera.getBackFacingCameraId());
        info.put(context.getString(R.string.data_camera_id_front), context.getString(R.string.data_camera_id_front) + getS()  + Camera.getFrontFacingCameraId());
        // The key is the back-camera label alone, while the shown text joins a shared
        // characteristics label in front of it. loadInfo looks the row up by this shorter key. The
        // front-camera and orientation rows follow the same pattern.
        info.put(context.getString(R.string.data_camera_characteristics_back), context.getString(R.string.data_camera_characteristics) + context.getString(R.string.data_camera_characteristics_back) + getS()  + Camera.getCameraCharacteristics(Camera.getBackFacingCameraId()));
        info.put(context.getString(R.string.data_camera_characteristics_front), context.getString(R.string.data_camera_characteristics) + context.getString(R.string.data_camera_characteristics_front) + getS()  + Camera.getCameraCharacteristics(Camera.getFrontFacingCameraId()));
        info.put(context.getString(R.string.data_camera_list), context.getString(R.string.data_camera_list) + ":" + context.getString(R.string.string_click_to_see));
        info.put(context.getString(R.string.data_camera_orientation_back), context.getString(R.string.data_camera_orientation) + context.getString(R.string.data_camera_orientation_back) + getS()  + Camera.getOrientation(Camera.getBackFacingCameraId()));
        info.put(context.getString(R.string.data_camera_orientation_front), context.getString(R.string.data_camera_orientation) + context.getString(R.string.data_camera_orientation_front) + getS()  + Camera.getOrientation(Camera.getFrontFacingCameraId()));

        // The refresh rate is the display's float frame rate followed by a suffix string.
        info.put(context.getString(R.string.data_refresh_rate), context.getString(R.string.data_refresh_rate) + getS()  + miscInfo.getDisplay().getRefreshRate() + context.getString(R.string.string_space_fps));
        // The two density rows come from separate MiscInfo helpers. The second one is also the
        // divisor in the size row below.
        info.put(context.getString(R.string.data_screen_density_dpi), context.getString(R.string.data_screen_density_dpi) + getS()  + miscInfo.getDensityOfScreenInDp());
        info.put(context.getString(R.string.data_screen_density_px), context.getString(R.string.data_screen_density_px) + getS()  + miscInfo.getDensityOfScreenInPx());
        info.put(context.getString(R.string.data_screen_layout), context.getString(R.string.data_screen_layout) + getS()  + Screen.getLayout());
        // The size in density-independent units is the pixel size divided by the density factor,
        // formatted with at most two fraction digits. A 1080 by 2400 screen at density 3 gives 360
        // by 800.
        info.put(context.getString(R.string.data_screen_size_dpi), context.getString(R.string.data_screen_size_dpi) + getS()  + decimalFormat.format(miscInfo.getWidthOfScreenInPx() / miscInfo.getDensityOfScreenInPx()) + context.getString(R.string.string_width_by) + decimalFormat.format(miscInfo.getHeightOfScreenInPx() / miscInfo.getDensityOfScreenInPx()) + context.getString(R.string.string_height));
        // This is the raw pixel size of the same display, with no formatter applied.
        info.put(context.getString(R.string.data_screen_size_px), context.getString(R.string.data_screen_size_px) + getS()  + miscInfo.getWidthOfScreenInPx() + context.getString(R.string.string_width_by) + miscInfo.getHeightOfScreenInPx() + context.getString(R.string.string_height));
        // smallestScreenWidthDp is already in density-independent units, so it needs no division.
        info.put(context.getString(R.string.data_smallest_screen_width_dpi), context.getString(R.string.data_smallest_screen_width_dpi) + getS()  + context.getResources().getConfiguration().smallestScreenWidthDp);

        // The whole sensor list becomes a single row.
        info.put(context.getString(R.string.data_sensor_list), context.getString(R.string.data_sensor_list) + getS()  + miscInfo.getSensorList());

        // The Environment directory getters return File objects, which print as their paths.
        info.put(context.getString(R.string.data_data_directory), context.getString(R.string.data_data_directory) + getS()  + Environment.getDataDirectory());
        info.put(context.getString(R.string.data_download_cache_directory), context.getString(R.string.data_download_cache_directory) + getS()  + Environment.getDownloadCacheDirectory());
        info.put(context.getString(R.string.data_external_storage_state), context.getString(R.string.data_external_storage_state) + getS()  + Environment.getExternalStorageState());
        info.put(context.getString(R.string.data_external_storage_directory), context.getString(R.string.data_external_storage_directory) + getS() + Environment.getExternalStorageDirectory());
        info.put(context.getString(R.string.data_other_directories), context.getString(R.string.data_other_directories) + ":" + context.getString(R.string.string_click_to_see));
        info.put(context.getString(R.string.data_root_directory), context.getString(R.string.data_root_directory) + getS()  + Environment.getRootDirectory());

        // Features, mount points and logcat store the helper's text directly, with no label
        // prefix. Each becomes the single row of its section.
        info.put(context.getString(R.string.data_list_features), miscInfo.getListOfFeatures());

        // The label text doubles as the system property name, so changing that resource changes
        // which property is read. System.getProperty returns null for an unknown name, which
        // prints as null.
        info.put(context.getString(R.string.data_java_vendor_url), context.getString(R.string.data_java_vendor_url) + getS()  + System.getProperty(context.getString(R.string.data_java_vendor_url)));
        info.put(context.getString(R.string.data_java_class_path), context.getString(R.string.data_java_class_path) + getS()  + System.getProperty(context.getString(R.string.data_java_class_path)));
        info.put(context.getString(R.string.data_java_class_version), context.getString(R.string.data_java_class_version) + getS()  + System.getProperty(context.getString(R.string.data_java_class_version)));
        info.put(context.getString(R.string.data_os_version), context.getString(R.string.data_os_version) + getS()  + System.getProperty(context.getString(R.string.data_os_version)));
        info.put(context.getString(R.string.data_java_vendor), context.getString(R.string.data_java_vendor)+ getS() + System.getProperty(context.getString(R.string.data_java_vendor)));
        info.put(context.getString(R.string.data_user_dir), context.getString(R.string.data_user_dir)+ getS() + System.getProperty(context.getString(R.string.data_user_dir)));
        info.put(context.getString(R.string.data_user_timezone), context.getString(R.string.data_user_timezone)+ getS() + System.getProperty(context.getString(R.string.data_user_timezone)));
        info.put(context.getString(R.string.data_path_separator), context.getString(R.string.data_path_separator)+ getS() + System.getProperty(context.getString(R.string.data_path_separator)));
        info.put(context.getString(R.string.data_os_name), context.getString(R.string.data_os_name)+ getS() + System.getProperty(context.getString(R.string.data_os_name)));
        info.put(context.getString(R.string.data_os_arch), context.getString(R.string.data_os_arch)+ getS() + System.getProperty(context.getString(R.string.data_os_arch)));
        info.put(context.getString(R.string.data_line_separator), context.getString(R.string.data_line_separator)+ getS() + System.getProperty(context.getString(R.string.data_line_separator)));
        info.put(context.getString(R.string.data_file_separator), context.getString(R.string.data_file_separator)+ getS() + System.getProperty(context.getString(R.string.data_file_separator)));
        info.put(context.getString(R.string.data_user_name), context.getString(R.string.data_user_name)+ getS() + System.getProperty(context.getString(R.string.data_user_name)));
        info.put(context.getString(R.string.data_java_version), context.getString(R.string.data_java_version)+ getS() + System.getProperty(context.getString(R.string.data_java_version)));
        info.put(context.getString(R.string.data_java_home), context.getString(R.string.data_java_home)+ getS() + System.getProperty(context.getString(R.string.data_java_home)));

        info.put(context.getString(R.string.data_map_mounts_string), MapMounts.getMapMountsString());
        info.put(context.getString(R.string.data_logcat),  miscInfo.getAdbLogCat() );
    }

    /**
     * Writes every telephony row into info and does not touch the section lists. It needs info,
     * context and the Telephony helper's manager to be set already, so it can only run after
     * loadData has created the map.
     */
    private static void updateTelephonyData() {

        // The device's cell location, once location access is granted and where it is a CDMA
        // one. Otherwise the cell-location rows below show the values of a new, empty instance.
        CdmaCellLocation cellLocation = new CdmaCellLocation();
        // instanceof is false for null as well, so the branch without location access needs no
        // separate check below.
        CellLocation deviceLocation = Telephony.hasLocationAccess() ? Telephony.getTelephonyManager().getCellLocation() : null;
        if (deviceLocation instanceof CdmaCellLocation)
            cellLocation = (CdmaCellLocation) deviceLocation;

        // Identifiers and numbers go through Telephony.getAccessAvail, with a Tele constant
        // choosing the item. The plain capability flags further down call the TelephonyManager
        // directly.
        info.put(context.getString(R.string.data_number_for_line_1), context.getString(R.string.data_number_for_line_1) + getS() + Telephony.getAccessAvail(Tele.NUM_LINE_1));
        info.put(context.getString(R.string.data_number_for_voicemail), context.getString(R.string.data_number_for_voicemail) + getS() + Telephony.getAccessAvail(Tele.NUM_VOICEMAIL));
        info.put(context.getString(R.string.data_cell_location_base_station_id), context.getString(R.string.data_cell_location_base_station_id) + getS() + cellLocation.getBaseStationId());
        info.put(context.getString(R.string.data_cell_location_base_station_longitude), context.getString(R.string.data_cell_location_base_station_longitude) + getS() + cellLocation.getBaseStationLongitude());
        info.put(context.getString(R.string.data_cell_location_base_station_latitude), context.getString(R.string.data_cell_location_base_station_latitude) + getS() + cellLocation.getBaseStationLatitude());
        info.put(context.getString(R.string.data_cell_location_network_id), context.getString(R.string.data_cell_location_network_id) + getS() + cellLocation.getNetworkId());
        info.put(context.getString(R.string.data_cell_location_system_id), context.getString(R.string.data_cell_location_system_id) + getS() + cellLocation.getSystemId());
        info.put(context.getString(R.string.data_device_software_version), context.getString(R.string.data_device_software_version) + getS() + Telephony.getAccessAvail(Tele.DEVICE_SOFTWARE_VERSION));
        info.put(context.getString(R.string.data_group_id_level_1), context.getString(R.string.data_group_id_level_1) + getS() + Telephony.getAccessAvail(Tele.GROUP_ID_LEVEL_1));
        info.put(context.getString(R.string.data_imei), context.getString(R.string.data_imei) + getS() + Telephony.getAccessAvail(Tele.IMEI));
        info.put(context.getString(R.string.data_meid), context.getString(R.string.data_meid) + getS() + Telephony.getAccessAvail(Tele.MEID));
        // Data activity, data state, phone type, call state and SIM state are each turned into
        // text by a Telephony helper that takes no argument.
        info.put(context.getString(R.string.data_data_activity), context.getString(R.string.data_data_activity) + getS() + Telephony.getDataActivity());
        info.put(context.getString(R.string.data_data_state), context.getString(R.string.data_data_state) + getS() + Telephony.getDataState());
        info.put(context.getString(R.string.data_phone_type), context.getString(R.string.data_phone_type) + getS() + Telephony.getPhoneType());
        info.put(context.getString(R.string.data_call_state), context.getString(R.string.data_call_state) + getS() + Telephony.getCallState());
        info.put(context.getString(R.string.data_signal_strength), context.getString(R.string.data_signal_strength) + getS() + Telephony.getAccessAvail(Tele.SIGNAL_STRENGTH));
        info.put(context.getString(R.string.data_roaming), context.getString(R.string.data_roaming) + getS() + Telephony.getTelephonyManager().isNetworkRoaming());
        info.put(context.getString(R.string.data_voice_capable), context.getString(R.string.data_voice_capable) + getS() + Telephony.getTelephonyManager().isVoiceCapable());
        info.put(context.getString(R.string.data_data_enabled), context.getString(R.string.data_data_enabled) + getS() + Telephony.getTelephonyManager().isDataEnabled());
        info.put(context.getString(R.string.data_concurrent_voice_and_data_supported), context.getString(R.string.data_concurrent_voice_and_data_supported) + getS() + Telephony.getTelephonyManager().isConcurrentVoiceAndDataSupported());
        info.put(context.getString(R.string.data_sms_supported), context.getString(R.string.data_sms_supported) + getS() + Telephony.getTelephonyManager().isSmsCapable());
        info.put(context.getString(R.string.data_world_phone), context.getString(R.string.data_world_phone) + getS() + Telephony.getTelephonyManager().isWorldPhone());
        info.put(context.getString(R.string.data_hearing_aid_compatibility_supported), context.getString(R.string.data_hearing_aid_compatibility_supported) + getS() + Telephony.getTelephonyManager().isHearingAidCompatibilitySupported());
        info.put(context.getString(R.string.data_mms_user_agent), context.getString(R.string.data_mms_user_agent) + getS() + Telephony.getTelephonyManager().getMmsUserAgent());
        info.put(context.getString(R.string.data_mms_user_agent_profile_url), context.getString(R.string.data_mms_user_agent_profile_url) + getS() + Telephony.getTelephonyManager().getMmsUAProfUrl());
        info.put(context.getString(R.string.data_network_country_iso), context.getString(R.string.data_network_country_iso) + getS() + Telephony.getTelephonyManager().getNetworkCountryIso());
        info.put(context.getString(R.string.data_network_country_name), context.getString(R.string.data_network_country_name) + getS() + Telephony.getTelephonyManager().getNetworkOperatorName());
        info.put(context.getString(R.string.data_network_country_operator), context.getString(R.string.data_network_country_operator) + getS() + Telephony.getTelephonyManager().getNetworkOperator());
        info.put(context.getString(R.string.data_network_specifier), context.getString(R.string.data_network_specifier) + getS() + Telephony.getTelephonyManager().getNetworkSpecifier());
        // getNetworkType returns an int constant, which Telephony.getNetworkType maps to a name.
        // The data and voice network types go through getAccessAvail instead.
        info.put(context.getString(R.string.data_network_type), context.getString(R.string.data_network_type) + getS() + Telephony.getNetworkType(Telephony.getTelephonyManager().getNetworkType()));
        info.put(context.getString(R.string.data_network_type_data), context.getString(R.string.data_network_type_data) + getS() + Telephony.getAccessAvail(Tele.NETWORK_TYPE_DATA));
        info.put(context.getString(R.string.data_network_type_voice), context.getString(R.string.data_network_type_voice) + getS() + Telephony.getAccessAvail(Tele.NETWORK_TYPE_VOICE));
        info.put(context.getString(R.string.data_sim_country_iso), context.getString(R.string.data_sim_country_iso) + getS() + Telephony.getTelephonyManager().getSimCountryIso());
        info.put(context.getString(R.string.data_sim_operator), context.getString(R.string.data_sim_operator) + getS() + Telephony.getTelephonyManager().getSimOperator());
        info.put(context.getString(R.string.data_sim_operator_name), context.getString(R.string.data_sim_operator_name) + getS() + Telephony.getTelephonyManager().getSimOperatorName());
        info.put(context.getString(R.string.data_sim_serial_number), context.getString(R.string.data_sim_serial_number) + getS() + Telephony.getAccessAvail(Tele.SIM_SERIAL_NUM));
        info.put(context.getString(R.string.data_sim_state), context.getString(R.string.data_sim_state) + getS() + Telephony.getSimState());
        info.put(context.getString(R.string.data_subscriber_id), context.getString(R.string.data_subscriber_id) + getS() + Telephony.getAccessAvail(Tele.SUBSCRIBER_ID));

        // getPhoneCount is the number of phone slots that the TelephonyManager reports.
        info.put(context.getString(R.string.data_phone_count), context.getString(R.string.data_phone_count) + getS() + Telephony.getTelephonyManager().getPhoneCount());
        info.put(context.getString(R.string.data_visual_voicemail_package_name), context.getString(R.string.data_visual_voicemail_package_name) + getS() + Telephony.getAccessAvail(Tele.VISUAL_VOICEMAIL_PACKAGE_NAME));
        info.put(context.getString(R.string.data_voicemail_alpha_tag), context.getString(R.string.data_voicemail_alpha_tag) + getS() + Telephony.getAccessAvail(Tele.VOICEMAIL_ALPHA_TAG));
        info.put(context.getString(R.string.data_can_change_dtmf_tone_length), context.getString(R.string.data_can_change_dtmf_tone_length) + getS() + Telephony.getTelephonyManager().canChangeDtmfToneLength());

        // Service state, cell info and forbidden PLMNs are shown as prompts rather than values.
        info.put(context.getString(R.string.data_service_state), context.getString(R.string.data_service_state) + ":" + context.getString(R.string.string_click_to_see));
        info.put(context.getString(R.string.data_cell_info), context.getString(R.string.data_cell_info) + ":" + context.getString(R.string.string_click_to_see));

        // Carrier privileges and ICC card presence are booleans taken straight from the
        // TelephonyManager.
        info.put(context.getString(R.string.data_has_carrier_privileges), context.getString(R.string.data_has_carrier_privileges) + getS() + Telephony.getTelephonyManager().hasCarrierPrivileges());
        info.put(context.getString(R.string.data_has_icc_card), context.getString(R.string.data_has_icc_card) + getS() + Telephony.getTelephonyManager().hasIccCard());

        info.put(context.getString(R.string.data_forbidden_plmns), context.getString(R.string.data_forbidden_plmns) + ":" + context.getString(R.string.string_click_to_see));
    }

    /**
     * Rebuilds every section list from info in a fixed display order. It reads no device values,
     * so the rows change only after loadData or updateTelephonyData. A key missing from info gives
     * a null entry, because HashMap.get returns null.
     */
    private static void loadInfo() {

        // Clearing keeps each list object. Only data_telephony is replaced with a new object
        // further down.
        data_os.clear();
        data_config.clear();
        data_build.clear();
        data_battery.clear();
        data_memory.clear();
        data_wifi.clear();
        data_cpu.clear();
        data_camera.clear();
        data_screen.clear();
        data_sensors.clear();
        data_environment.clear();
        data_features.clear();
        data_java.clear();
        data_mount_points.clear();
        data_logcat.clear();

        // The order of the add calls here is the starting order for every sort, and getData reruns
        // this method whenever RELEVANCE is chosen.
        data_os.add(info.get(context.getString(R.string.data_device_id)));
        data_os.add(info.get(context.getString(R.string.data_stock_browser_user_agent)));
        data_os.add(info.get(context.getString(R.string.data_system_uptime_w_deep_sleep)));
        data_os.add(info.get(context.getString(R.string.data_system_uptime_minus_deep_sleep)));

        data_config.add(info.get(context.getString(R.string.data_locale)));
        data_config.add(info.get(context.getString(R.string.data_mcc)));
        data_config.add(info.get(context.getString(R.string.data_mnc)));
        data_config.add(info.get(context.getString(R.string.data_orientation)));
        data_config.add(info.get(context.getString(R.string.data_keyboard)));
        data_config.add(info.get(context.getString(R.string.data_keyboard_hidden)));
        data_config.add(info.get(context.getString(R.string.data_hard_keyboard_hidden)));
        data_config.add(info.get(context.getString(R.string.data_navigation)));
        data_config.add(info.get(context.getString(R.string.data_navigation_hidden)));
        data_config.add(info.get(context.getString(R.string.data_touchscreen)));
        data_config.add(info.get(context.getString(R.string.data_has_touchscreen_support)));
        data_config.add(info.get(context.getString(R.string.data_font_scale)));
        data_config.add(info.get(context.getString(R.string.data_ui_mode_on)));
        data_config.add(info.get(context.getString(R.string.data_ui_mode)));
        data_config.add(info.get(context.getString(R.string.data_color_mode)));

        // The build section uses its own order, which differs from the order loadData stored the
        // rows in. Only these add calls decide how the rows are shown.
        data_build.add(info.get(context.getString(R.string.data_android_sdk)));
        data_build.add(info.get(context.getString(R.string.data_sdk_int)));
        data_build.add(info.get(context.getString(R.string.data_version_release)));
        data_build.add(info.get(context.getString(R.string.data_release_codename)));
        data_build.add(info.get(context.getString(R.string.data_manufacturer)));
        data_build.add(info.get(context.getString(R.string.data_bootloader)));
        data_build.add(info.get(context.getString(R.string.data_hardware)));
        data_build.add(info.get(context.getString(R.string.data_radio)));
        data_build.add(info.get(context.getString(R.string.data_board)));
        data_build.add(info.get(context.getString(R.string.data_brand)));
        data_build.add(info.get(context.getString(R.string.data_device)));
        data_build.add(info.get(context.getString(R.string.data_display)));
        data_build.add(info.get(context.getString(R.string.data_fingerprint)));
        data_build.add(info.get(context.getString(R.string.data_host)));
        data_build.add(info.get(context.getString(R.string.data_id)));
        data_build.add(info.get(context.getString(R.string.data_model)));
        data_build.add(info.get(context.getString(R.string.data_product)));
        data_build.add(info.get(context.getString(R.string.data_serial)));
        data_build.add(info.get(context.getString(R.string.data_tags)));
        data_build.add(info.get(context.getString(R.string.data_type)));
        data_build.add(info.get(context.getString(R.string.data_user)));
        data_build.add(info.get(context.getString(R.string.data_abis_supported)));
        data_build.add(info.get(context.getString(R.string.data_abis_supported_32_bit)));
        data_build.add(info.get(context.getString(R.string.data_abis_supported_64_bit)));
        data_build.add(info.get(context.getString(R.string.data_version_incremental)));
        data_build.add(info.get(context.getString(R.string.data_security_patch)));
        data_build.add(info.get(context.getString(R.string.data_build_time)));
        data_build.add(info.get(context.getString(R.string.data_base_os)));

        data_battery.add(info.get(context.getString(R.string.data_level)));
        data_battery.add(info.get(context.getString(R.string.data_scale)));
        data_battery.add(info.get(context.getString(R.string.data_battery_health)));
        data_battery.add(info.get(context.getString(R.string.data_plugged)));
        data_battery.add(info.get(context.getString(R.string.data_status)));
        data_battery.add(info.get(context.getString(R.string.data_technology)));
        data_battery.add(info.get(context.getString(R.string.data_temperature)));
        data_battery.add(info.get(context.getString(R.string.data_voltage)));
        data_battery.add(info.get(context.getString(R.string.data_present)));
        data_battery.add(info.get(context.getString(R.string.data_icon_small)));

        data_memory.add(info.get(context.getString(R.string.data_internal_memory_size)));
        data_memory.add(info.get(context.getString(R.string.data_external_memory_size)));
        data_memory.add(info.get(context.getString(R.string.data_download_cache_memory_size)));
        data_memory.add(info.get(context.getString(R.string.data_ram)));
        data_memory.add(info.get(context.getString(R.string.data_threshold_ram)));
        data_memory.add(info.get(context.getString(R.string.data_heap)));
        // This is the same key as the environment row near the end of this method, so the one
        // stored string appears in two sections.
        data_memory.add(info.get(context.getString(R.string.data_external_storage_state)));
        data_memory.add(info.get(context.getString(R.string.data_external_storage_state_emulated)));
        data_memory.add(info.get(context.getString(R.string.data_external_storage_state_removable)));

        // A fresh list is built here instead of clearing the old one, so a list handed out earlier
        // stays as it was. updateTelephonyList then stores this new list into
        // expandableListDetail.
        data_telephony = new ArrayList<String>();
        data_telephony.add(info.get(context.getString(R.string.data_number_for_line_1)));
        data_telephony.add(info.get(context.getString(R.string.data_number_for_voicemail)));

        data_telephony.add(info.get(context.getString(R.string.data_imei)));
        data_telephony.add(info.get(context.getString(R.string.data_meid)));

        data_telephony.add(info.get(context.getString(R.string.data_data_activity)));
        data_telephony.add(info.get(context.getString(R.string.data_data_state)));
        data_telephony.add(info.get(context.getString(R.string.data_phone_type)));
        data_telephony.add(info.get(context.getString(R.string.data_call_state)));
        data_telephony.add(info.get(context.getString(R.string.data_signal_strength)));

        data_telephony.add(info.get(context.getString(R.string.data_roaming)));

        data_telephony.add(info.get(context.getString(R.string.data_voice_capable)));
        data_telephony.add(info.get(context.getString(R.string.data_data_enabled)));
        data_telephony.add(info.get(context.getString(R.string.data_concurrent_voice_and_data_supported)));
        data_telephony.add(info.get(context.getString(R.string.data_sms_supported)));
        data_telephony.add(info.get(context.getString(R.string.data_world_phone)));
        data_telephony.add(info.get(context.getString(R.string.data_hearing_aid_compatibility_supported)));

        data_telephony.add(info.get(context.getString(R.string.data_network_country_iso)));
        data_telephony.add(info.get(context.getString(R.string.data_network_country_name)));
        data_telephony.add(info.get(context.getString(R.string.data_network_country_operator)));
        data_telephony.add(info.get(context.getString(R.string.data_network_specifier)));
        data_telephony.add(info.get(context.getString(R.string.data_network_type)));
        data_telephony.add(info.get(context.getString(R.string.data_network_type_data)));
        data_telephony.add(info.get(context.getString(R.string.data_network_type_voice)));

        data_telephony.add(info.get(context.getString(R.string.data_sim_country_iso)));
        data_telephony.add(info.get(context.getString(R.string.data_sim_operator)));
        data_telephony.add(info.get(context.getString(R.string.data_sim_operator_name)));
        data_telephony.add(info.get(context.getString(R.string.data_sim_serial_number)));
        data_telephony.add(info.get(context.getString(R.string.data_sim_state)));
        data_telephony.add(info.get(context.getString(R.string.data_subscriber_id)));

        data_telephony.add(info.get(context.getString(R.string.data_cell_location_base_station_id)));
        data_telephony.add(info.get(context.getString(R.string.data_cell_location_system_id)));
        data_telephony.add(info.get(context.getString(R.string.data_cell_location_network_id)));
        data_telephony.add(info.get(context.getString(R.string.data_cell_location_base_station_longitude)));
        data_telephony.add(info.get(context.getString(R.string.data_cell_location_base_station_latitude)));

        data_telephony.add(info.get(context.getString(R.string.data_device_software_version)));
        data_telephony.add(info.get(context.getString(R.string.data_group_id_level_1)));

        data_telephony.add(info.get(context.getString(R.string.data_mms_user_agent)));
        data_telephony.add(info.get(context.getString(R.string.data_mms_user_agent_profile_url)));

        data_telephony.add(info.get(context.getString(R.string.data_phone_count)));
        data_telephony.add(info.get(context.getString(R.string.data_visual_voicemail_package_name)));
        data_telephony.add(info.get(context.getString(R.string.data_voicemail_alpha_tag)));
        data_telephony.add(info.get(context.getString(R.string.data_can_change_dtmf_tone_length)));

        data_telephony.add(info.get(context.getString(R.string.data_service_state)));
        data_telephony.add(info.get(context.getString(R.string.data_cell_info)));

        data_telephony.add(info.get(context.getString(R.string.data_has_carrier_privileges)));

        data_telephony.add(info.get(context.getString(R.string.data_has_icc_card)));

        data_telephony.add(info.get(context.getString(R.string.data_forbidden_plmns)));

        // The Wi-Fi section mixes WifiManager rows with the ConnectivityManager rows that loadData
        // stored.
        data_wifi.add(info.get(context.getString(R.string.data_dhcp_info)));

        data_wifi.add(info.get(context.getString(R.string.data_default_proxy)));
        data_wifi.add(info.get(context.getString(R.string.data_connection_info)));
        data_wifi.add(info.get(context.getString(R.string.data_wifi_list)));
        data_wifi.add(info.get(context.getString(R.string.data_wifi_list_configured)));
        data_wifi.add(info.get(context.getString(R.string.data_wifi_state)));


        data_wifi.add(info.get(context.getString(R.string.data_active_network_info)));
        data_wifi.add(info.get(context.getString(R.string.data_active_network_metered)));

        data_wifi.add(info.get(context.getString(R.string.data_5ghz_band_supported)));
        data_wifi.add(info.get(context.getString(R.string.data_tdls_supported)));
        data_wifi.add(info.get(context.getString(R.string.data_default_network_active)));
        data_wifi.add(info.get(context.getString(R.string.data_p2p_supported)));
        data_wifi.add(info.get(context.getString(R.string.data_preferred_network_offload_supported)));
        data_wifi.add(info.get(context.getString(R.string.data_enhanced_power_reporting_supported)));
        data_wifi.add(info.get(context.getString(R.string.data_device_to_ap_rtt_supported)));
        data_wifi.add(info.get(context.getString(R.string.data_scan_always_available)));


        data_cpu.add(info.get(context.getString(R.string.data_processor_architecture)));
        data_cpu.add(info.get(context.getString(R.string.data_bogomips)));
        data_cpu.add(info.get(context.getString(R.string.data_cpu_info)));
        data_cpu.add(info.get(context.getString(R.string.data_number_of_cores)));
        data_cpu.add(info.get(context.getString(R.string.data_speed_of_cores)));

        data_camera.add(info.get(context.getString(R.string.data_number_of_cameras)));
        data_camera.add(info.get(context.getString(R.string.data_camera_list)));
        data_camera.add(info.get(context.getString(R.string.data_camera_id_back)));
        data_camera.add(info.get(context.getString(R.string.data_camera_id_front)));
        data_camera.add(info.get(context.getString(R.string.data_camera_characteristics_back)));
        data_camera.add(info.get(context.getString(R.string.data_camera_characteristics_front)));
        data_camera.add(info.get(context.getString(R.string.data_camera_orientation_back)));
        data_camera.add(info.get(context.getString(R.string.data_camera_orientation_front)));

        data_screen.add(info.get(context.getString(R.string.data_screen_size_dpi)));
        data_screen.add(info.get(context.getString(R.string.data_screen_size_px)));
        data_screen.add(info.get(context.getString(R.string.data_refresh_rate)));
        data_screen.add(info.get(context.getString(R.string.data_screen_density_dpi)));
        data_screen.add(info.get(context.getString(R.string.data_screen_density_px)));
        data_screen.add(info.get(context.getString(R.string.data_screen_layout)));
        data_screen.add(info.get(context.getString(R.string.data_smallest_screen_width_dpi)));

        // Sensors, features, mount points and logcat each get exactly one row, which holds the
        // whole text.
        data_sensors.add(info.get(context.getString(R.string.data_sensor_list)));

        data_environment.add(info.get(context.getString(R.string.data_root_directory)));
        data_environment.add(info.get(context.getString(R.string.data_data_directory)));
        data_environment.add(info.get(context.getString(R.string.data_download_cache_directory)));
        data_environment.add(info.get(context.getString(R.string.data_other_directories)));
        data_environment.add(info.get(context.getString(R.string.data_external_storage_state)));
        data_environment.add(info.get(context.getString(R.string.data_external_storage_directory)));

        data_features.add(info.get(context.getString(R.string.data_list_features)));

        data_java.add(info.get(context.getString(R.string.data_java_vendor_url)));
        data_java.add(info.get(context.getString(R.string.data_java_class_path)));
        data_java.add(info.get(context.getString(R.string.data_java_class_version)));
        data_java.add(info.get(context.getString(R.string.data_os_version)));
        data_java.add(info.get(context.getString(R.string.data_java_vendor)));
        data_java.add(info.get(context.getString(R.string.data_user_dir)));
        data_java.add(info.get(context.getString(R.string.data_user_timezone)));
        data_java.add(info.get(context.getString(R.string.data_path_separator)));
        data_java.add(info.get(context.getString(R.string.data_os_name)));
        data_java.add(info.get(context.getString(R.string.data_os_arch)));
        data_java.add(info.get(context.getString(R.string.data_line_separator)));
        data_java.add(info.get(context.getString(R.string.data_file_separator)));
        data_java.add(info.get(context.getString(R.string.data_user_name)));
        data_java.add(info.get(context.getString(R.string.data_java_version)));
        data_java.add(info.get(context.getString(R.string.data_java_home)));

        data_mount_points.add(info.get(context.getString(R.string.data_map_mounts_string)));

        data_logcat.add(info.get(context.getString(R.string.data_logcat)));
    }

    /**
     * Refreshes the telephony section without rerunning loadData. group_position has to be the
     * index of the telephony group in the list getData last built. set throws
     * IndexOutOfBoundsException if the index is at or beyond that list's size.
     */
    public static void updateTelephonyList(Sort sort, int group_position) {
        // This rewrites the telephony values in info, rebuilds the section lists from it and sorts
        // the telephony one.
        updateTelephonyData();
        // loadInfo refills every section from info, not just telephony, but the other sections
        // still hold the values from the last loadData.
        loadInfo();
        // The result of Tools.sort is stored back, so data_telephony keeps the sorted order until
        // the next loadInfo.
        data_telephony = Tools.sort(data_telephony, sort);
        // Only this slot is replaced. The other slots keep whatever objects getData stored in
        // them.
        expandableListDetail.set(group_position, data_telephony);
    }

    /**
     * Builds the outer list with one entry per recognised group title, in the order of groups.
     * sort sets the order within each section. force_update_data rebuilds the lists from info but
     * does not re-read the device, which needs loadData.
     */
    public static List<List<String>> getData(Sort sort, List<String> groups, boolean force_update_data) {
        // The returned object is the same on every call, so clearing here also empties a list that
        // a caller got from a previous call.
        expandableListDetail.clear();

        // Rebuilding on RELEVANCE restores loadInfo's add order before Tools.sort sees the lists.
        // The other sorts work on the lists as they stand.
        if (sort == Sort.RELEVANCE || force_update_data) loadInfo();

        // A title that matches no branch adds nothing, so the result then has fewer entries than
        // groups and later positions shift down. A title listed twice adds the same section twice.
        for (String group: groups) {
            // Titles are compared with resource strings fetched on each pass, so the group names a
            // caller passes must be these same localized resource texts.
            if (group.equals(context.getString(R.string.title_os))) {
                expandableListDetail.add(Tools.sort(data_os, sort));
            } else if (group.equals(context.getString(R.string.title_configuration))) {
                expandableListDetail.add(Tools.sort(data_config, sort));
            } else if (group.equals(context.getString(R.string.title_build_info))) {
                expandableListDetail.add(Tools.sort(data_build, sort));
            } else if (group.equals(context.getString(R.string.title_battery))) {
                expandableListDetail.add(Tools.sort(data_battery, sort));
            } else if (group.equals(context.getString(R.string.title_memory))) {
                expandableListDetail.add(Tools.sort(data_memory, sort));
            } else if (group.equals(context.getString(R.string.title_telephony))) {
                expandableListDetail.add(Tools.sort(data_telephony, sort));
            } else if (group.equals(context.getString(R.string.title_wifi))) {
                expandableListDetail.add(Tools.sort(data_wifi, sort));
            } else if (group.equals(context.getString(R.string.title_cpu))) {
                expandableListDetail.add(Tools.sort(data_cpu, sort));
            } else if (group.equals(context.getString(R.string.title_camera))) {
                expandableListDetail.add(Tools.sort(data_camera, sort));
            } else if (group.equals(context.getString(R.string.title_screen))) {
                expandableListDetail.add(Tools.sort(data_screen, sort));
            } else if (group.equals(context.getString(R.string.title_sensors))) {
                // Sensors, features, mount points and logcat are added unsorted, because each of
                // them holds a single row.
                expandableListDetail.add(data_sensors);
            } else if (group.equals(context.getString(R.string.title_environment))) {
                expandableListDetail.add(Tools.sort(data_environment, sort));
            } else if (group.equals(context.getString(R.string.title_features))) {
                expandableListDetail.add(data_features);
            } else if (group.equals(context.getString(R.string.title_java_properties))) {
                expandableListDetail.add(Tools.sort(data_java, sort));
            } else if (group.equals(context.getString(R.string.title_mount_points))) {
                expandableListDetail.add(data_mount_points);
            } else if (group.equals(context.getString(R.string.title_logcat))) {
                expandableListDetail.add(data_logcat);
            }
        }

        return expandableListDetail;
    }
}
