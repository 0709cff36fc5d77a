/*
 * Gathers assorted device facts and turns Android configuration codes into display text.
 * Construction does the one-time reads: it fills the shared static list of saved Wi-Fi networks,
 * hands the current battery broadcast to Battery, splits the network operator code into two
 * numbers, and caches screen metrics. The display and connectivity fields are filled just before
 * those steps. The remaining methods each query the platform or decode a passed-in code on demand,
 * and several fall back to the localized unavailable text when nothing matches. Most of the code
 * reads MainActivity's context, which must be set before an instance is built.
 */
package com.dorlebex.androidsysteminfo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiConfiguration;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

public class MiscInfo {

	/**
	 * Pass as getKeyboardHidden's hard argument to get the hard-keyboard label instead of the
	 * general one.
	 */
	public static final boolean HARD = true;

	/**
	 * Static, so all instances share it: each constructor call replaces it, and
	 * getConfiguredNetworksList reads it without an instance.
	 */
	private static List<WifiConfiguration> listConfiguredWifi;

	/**
	 * Field initializers run before the constructor body, so this field and the next are set from
	 * MainActivity's context before any of the constructor's own reads.
	 */
	private Display display = ((WindowManager)MainActivity.getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
	private ConnectivityManager connManager =
			(ConnectivityManager) MainActivity.getContext().
					getSystemService(Context.CONNECTIVITY_SERVICE);

	/**
	 * Mobile country and network codes parsed from the operator string; both stay 0 when that
	 * string is empty.
	 */
	private int mcc;
	private int mnc;

	public MiscInfo(){
		listConfiguredWifi = MainActivity.getWifiManager().getConfiguredNetworks();
		// With a null receiver nothing is registered; the call just returns the last sticky
		// battery-changed broadcast, which can be null if none has been sent.
		Battery.setIntentBattery(MainActivity.getContext().
				registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED)));
		String networkOperator = Telephony.getTelephonyManager().getNetworkOperator();
		if (!TextUtils.isEmpty(networkOperator)) {
			// The first three digits are the country code, so an operator of 12345 gives 123. A
			// non-numeric string throws NumberFormatException out of the constructor.
			mcc = Integer.parseInt(networkOperator.substring(0, 3));
			// substring(3) takes everything after the country code, so two- and three-digit
			// network codes both parse, 12345 giving 45.
			mnc = Integer.parseInt(networkOperator.substring(3));
		}
		// Metrics are read once here, so the getters keep the construction-time values even after
		// rotation or another configuration change.
		DisplayMetrics displayMetrics = MainActivity.getContext().getResources().getDisplayMetrics();
		widthOfScreenInPx = displayMetrics.widthPixels;
		heightOfScreenInPx = displayMetrics.heightPixels;
		densityOfScreenInPx = displayMetrics.density;
		densityOfScreenInDp = displayMetrics.densityDpi;
	}

	public Display getDisplay() {
		return display;
	}

	public ConnectivityManager getConnManager() {
		return connManager;
	}

	public int getMCC() {
		return mcc;
	}

	public int getMNC() {
		return mnc;
	}

	private int widthOfScreenInPx;
	public int getWidthOfScreenInPx() {
		return widthOfScreenInPx;
	}

	private int heightOfScreenInPx;
	public int getHeightOfScreenInPx() {
		return heightOfScreenInPx;
	}

	/**
	 * Holds DisplayMetrics.density, the scale factor from dp to px, for example 2.0 on a 320 dpi
	 * screen.
	 */
	private float densityOfScreenInPx;
	public float getDensityOfScreenInPx() {
		return densityOfScreenInPx;
	}

	/**
	 * Holds densityDpi, the screen's dots per inch, widened from int to float.
	 */
	private float densityOfScreenInDp;
	public float getDensityOfScreenInDp() {
		return densityOfScreenInDp;
	}

	/**
	 * Maps a Configuration keyboard code to label plus value text; any other code, such as the
	 * undefined one, keeps the unavailable text.
	 */
	public String getKeyboard(int Keyboard) {
		String keyboardOut = MainActivity.getContext().getResources().getString(R.string.word_unavailable);
		if (Keyboard == Configuration.KEYBOARD_NOKEYS) {
			keyboardOut = Tools.addStr(MainActivity.getContext().getString(R.string.var_keyboard)) + MainActivity.getContext().getString(R.string.var_nokeys);
		} else if (Keyboard == Configuration.KEYBOARD_12KEY) {
			keyboardOut = Tools.addStr(MainActivity.getContext().getString(R.string.var_keyboard)) + MainActivity.getContext().getString(R.string.var_12key);
		} else if (Keyboard == Configuration.KEYBOARD_QWERTY) {
			keyboardOut = Tools.addStr(MainActivity.getContext().getString(R.string.var_keyboard)) + MainActivity.getContext().getString(R.string.var_qwerty);
		}
		return keyboardOut;
	}

	/**
	 * Serves both the hardKeyboardHidden and keyboardHidden codes by testing both constant sets;
	 * hard only chooses which label is printed. Unlike the other decoders, this method adds the
	 * label itself, and only when the settings ask for variable names.
	 */
	public static String getKeyboardHidden (int keyboardHidden, boolean hard) {
		String keyboardHiddenOut = MainActivity.getContext().getResources().getString(R.string.word_unavailable);
		if ((keyboardHidden == Configuration.HARDKEYBOARDHIDDEN_NO) ||
				(keyboardHidden == Configuration.KEYBOARDHIDDEN_NO)) {
			keyboardHiddenOut = "";
			// The setting is read on every call, so a change takes effect on the next call.
			if (MainActivity.getSettings().varNames()) {
				if (hard) {
					keyboardHiddenOut += MainActivity.getContext().getString(R.string.var_hardkeyboardhidden);
				} else {
					keyboardHiddenOut += MainActivity.getContext().getString(R.string.var_keyboardhidden);
				}
			}
			keyboardHiddenOut += MainActivity.getContext().getString(R.string.var_no);
		} else if ((keyboardHidden == Configuration.HARDKEYBOARDHIDDEN_YES) ||
				(keyboardHidden == Configuration.KEYBOARDHIDDEN_YES)) {
			keyboardHiddenOut = "";
			if (MainActivity.getSettings().varNames()) {
				if (hard) {
					keyboardHiddenOut += MainActivity.getContext().getString(R.string.var_hardkeyboardhidden);
				} else {
					keyboardHiddenOut += MainActivity.getContext().getString(R.string.var_keyboardhidden);
				}
			}
			keyboardHiddenOut += MainActivity.getContext().getString(R.string.var_yes);
		}
		return keyboardHiddenOut;
	}

	/**
	 * Decodes Configuration.navigation in the same way; four codes are recognised, and any other
	 * value keeps the unavailable text.
	 */
	public String getNavigation(int Navigation) {
		String navigationOut = MainActivity.getContext().getResources().getString(R.string.word_unavailable);
		if (Navigation == Configuration.NAVIGATION_DPAD) {
			navigationOut = Tools.addStr(MainActivity.getContext().getString(R.string.var_navigation)) + MainActivity.getContext().getString(R.string.var_dpad);
		} else if (Navigation == Configuration.NAVIGATION_TRACKBALL) {
			navigationOut = Tools.addStr(MainActivity.getContext().getString(R.string.var_navigation)) + MainActivity.getContext().getString(R.string.var_trackball);
		} else if (Navigation == Configuration.NAVIGATION_WHEEL) {
			navigationOut = Tools.addStr(MainActivity.getContext().getString(R.string.var_navigation)) + MainActivity.getContext().getString(R.string.var_wheel);
		} else if (Navigation == Configuration.NAVIGATION_NONAV) {
			navigationOut = Tools.addStr(MainActivity.getContext().getString(R.string.var_navigation)) + MainActivity.getContext().getString(R.string.var_nonav);
		}
		return navigationOut;
	}

	/**
	 * Only the no and yes codes produce text; the undefined code keeps the unavailable text.
	 */
	public static String getNavigationHidden(int NavigationHidden) {
		String navigationHiddenOut = MainActivity.getContext().getResources().getString(R.string.word_unavailable);
		if (NavigationHidden == Configuration.NAVIGATIONHIDDEN_NO) {
			navigationHiddenOut = Tools.addStr(MainActivity.getContext().getString(R.string.var_navigationhidden)) + MainActivity.getContext().getString(R.string.var_no);
		} else if (NavigationHidden == Configuration.NAVIGATIONHIDDEN_YES) {
			navigationHiddenOut = Tools.addStr(MainActivity.getContext().getString(R.string.var_navigationhidden)) + MainActivity.getContext().getString(R.string.var_yes);
		}
		return navigationHiddenOut;
	}

	/**
	 * Only the no-touch and finger codes are decoded; any other value keeps the unavailable text.
	 */
	public String getTouchScreen(int TouchScreen) {
		String touchscreenOut = MainActivity.getContext().getResources().getString(R.string.word_unavailable);
		if (TouchScreen == Configuration.TOUCHSCREEN_NOTOUCH) {
			touchscreenOut = Tools.addStr(MainActivity.getContext().getString(R.string.var_touchscreen)) + MainActivity.getContext().getString(R.string.var_notouch);
		} else if (TouchScreen == Configuration.TOUCHSCREEN_FINGER) {
			touchscreenOut = Tools.addStr(MainActivity.getContext().getString(R.string.var_touchscreen)) + MainActivity.getContext().getString(R.string.var_finger);
		}
		return touchscreenOut;
	}

	public static String getConfiguredNetworksList() {
		String configuredWifiList = MainActivity.getContext().getResources().getString(R.string.data_wifi_list_configured) + ":";
		// Filled when a MiscInfo is constructed; until then, or while Wi-Fi is off, it is null and
		// only the header is shown.
		if (listConfiguredWifi == null)
			return configuredWifiList;
		// Each saved network is printed with WifiConfiguration.toString, after two newline
		// strings, so entries are separated by a blank line.
		for (WifiConfiguration anListConfiguredWifi : listConfiguredWifi) {
			configuredWifiList += MainActivity.getContext().getString(R.string.nl) + MainActivity.getContext().getString(R.string.nl) + anListConfiguredWifi.toString();
		}
		return configuredWifiList;
	}

	/**
	 * Decodes the HDR and wide colour gamut bit fields separately, and each matched field adds a
	 * variable line and a description line. Masking first keeps one field's bits from affecting
	 * the other's match, so a mode with HDR yes and gamut no yields both the HDR-yes and the
	 * gamut-no lines.
	 */
	public static String getColorMode(int ColorMode){
		String colorModeOut = "";
		if ((ColorMode & Configuration.COLOR_MODE_HDR_MASK)==0){
			colorModeOut += Tools.addStr(MainActivity.getContext().getString(R.string.nl)+MainActivity.getContext().getString(R.string.var_color_mode_hdr_undefined));
			colorModeOut += MainActivity.getContext().getString(R.string.nl)+MainActivity.getContext().getString(R.string.string_color_mode_hdr_undefined);
		} else if ((ColorMode & Configuration.COLOR_MODE_HDR_MASK)==Configuration.COLOR_MODE_HDR_YES){
			colorModeOut += Tools.addStr(MainActivity.getContext().getString(R.string.nl)+MainActivity.getContext().getString(R.string.var_color_mode_hdr_yes));
			colorModeOut += MainActivity.getContext().getString(R.string.nl)+MainActivity.getContext().getString(R.string.string_color_mode_hdr_yes);
		} else if ((ColorMode & Configuration.COLOR_MODE_HDR_MASK)==Configuration.COLOR_MODE_HDR_NO){
			colorModeOut += Tools.addStr(MainActivity.getContext().getString(R.string.nl)+MainActivity.getContext().getString(R.string.var_color_mode_hdr_no));
			colorModeOut += MainActivity.getContext().getString(R.string.nl)+MainActivity.getContext().getString(R.string.string_color_mode_hdr_no);
		}
		if ((ColorMode & Configuration.COLOR_MODE_WIDE_COLOR_GAMUT_MASK)==0){
			colorModeOut += Tools.addStr(MainActivity.getContext().getString(R.string.nl)+MainActivity.getContext().getString(R.string.var_color_mode_wide_color_gamut_undefined));
			colorModeOut += MainActivity.getContext().getString(R.string.nl)+MainActivity.getContext().getString(R.string.string_color_mode_wide_color_gamut_undefined);
		} else if ((ColorMode & Configuration.COLOR_MODE_WIDE_COLOR_GAMUT_MASK)==Configuration.COLOR_MODE_WIDE_COLOR_GAMUT_YES){
			colorModeOut += Tools.addStr(MainActivity.getContext().getString(R.string.nl)+MainActivity.getContext().getString(R.string.var_color_mode_wide_color_gamut_yes));
			colorModeOut += MainActivity.getContext().getString(R.string.nl)+MainActivity.getContext().getString(R.string.string_color_mode_wide_color_gamut_yes);
		} else if ((ColorMode & Configuration.COLOR_MODE_WIDE_COLOR_GAMUT_MASK)==Configuration.COLOR_MODE_WIDE_COLOR_GAMUT_NO){
			colorModeOut += Tools.addStr(MainActivity.getContext().getString(R.string.nl)+MainActivity.getContext().getString(R.string.var_color_mode_wide_color_gamut_no));
			colorModeOut += MainActivity.getContext().getString(R.string.nl)+MainActivity.getContext().getString(R.string.string_color_mode_wide_color_gamut_no);
		}
		// Reached only when neither masked field equals any of the listed constants.
		if (colorModeOut.isEmpty()) colorModeOut = MainActivity.getContext().getResources().getString(R.string.word_unavailable);
		return colorModeOut;
	}

	/**
	 * Uses the same scheme as getColorMode for the night and type fields, but with fixed English
	 * text instead of resources. Example: a code whose night bits equal UI_MODE_NIGHT_NO and whose
	 * type bits equal UI_MODE_TYPE_NORMAL yields the day-mode lines followed by the normal-type
	 * lines.
	 */
	public String getUIMode(int UIMode){
		String UiModeOut = "";
		if ((UIMode & Configuration.UI_MODE_NIGHT_MASK)==0){
			UiModeOut += Tools.addStr("\nUI_MODE_NIGHT_UNDEFINED");
			UiModeOut += "\n"+"No UI mode type has been set";
		} else if ((UIMode & Configuration.UI_MODE_NIGHT_MASK)==Configuration.UI_MODE_NIGHT_YES){
			UiModeOut += Tools.addStr("\nUI_MODE_NIGHT_YES");
			UiModeOut += "\n" + "Night mode (\"night\")";
		} else if ((UIMode & Configuration.UI_MODE_NIGHT_MASK)==Configuration.UI_MODE_NIGHT_NO){
			UiModeOut += Tools.addStr("\nUI_MODE_NIGHT_NO");
			UiModeOut +="\n"+"Day mode (\"notnight\")";
		}
		if ((UIMode & Configuration.UI_MODE_TYPE_MASK)==0){
			UiModeOut += Tools.addStr("\nUI_MODE_TYPE_UNDEFINED");
			UiModeOut += "\n"+"No UI mode type has been set";
		} else if ((UIMode & Configuration.UI_MODE_TYPE_MASK)==Configuration.UI_MODE_TYPE_APPLIANCE){
			UiModeOut += Tools.addStr("\nUI_MODE_TYPE_APPLIANCE");
			UiModeOut+="\n"+"Device is displaying on an appliance";
		} else if ((UIMode & Configuration.UI_MODE_TYPE_MASK)==Configuration.UI_MODE_TYPE_CAR){
			UiModeOut += Tools.addStr("\nUI_MODE_TYPE_CAR");
			UiModeOut+="\n"+"Device is displaying in a car dock";
		} else if ((UIMode & Configuration.UI_MODE_TYPE_MASK)==Configuration.UI_MODE_TYPE_DESK){
			UiModeOut += Tools.addStr("\nUI_MODE_TYPE_DESK");
			UiModeOut+="\n"+"Device is displaying in a desk dock";
		} else if ((UIMode & Configuration.UI_MODE_TYPE_MASK)==Configuration.UI_MODE_TYPE_NORMAL){
			UiModeOut += Tools.addStr("\nUI_MODE_TYPE_NORMAL");
			UiModeOut+="\n"+"Device is displaying normally, with no special UI mode type";
		} else if ((UIMode & Configuration.UI_MODE_TYPE_MASK)==Configuration.UI_MODE_TYPE_TELEVISION){
			UiModeOut += Tools.addStr("\nUI_MODE_TYPE_TELEVISION");
			UiModeOut+="\n"+"Device is displaying on a television";
		} else if ((UIMode & Configuration.UI_MODE_TYPE_MASK)==Configuration.UI_MODE_TYPE_VR_HEADSET){
			UiModeOut += Tools.addStr("\nUI_MODE_TYPE_VR_HEADSET");
			UiModeOut+="\n"+"Device is displaying in a virtual reality headset";
		} else if ((UIMode & Configuration.UI_MODE_TYPE_MASK)==Configuration.UI_MODE_TYPE_WATCH){
			UiModeOut += Tools.addStr("\nUI_MODE_TYPE_WATCH");
			UiModeOut+="\n"+"Device is worn on the wrist";
		}
		// The unavailable text replaces the result only when neither field matched a listed
		// constant.
		if (UiModeOut.isEmpty()) UiModeOut = MainActivity.getContext().getResources().getString(R.string.word_unavailable);
		return UiModeOut;
	}

	/**
	 * Lists every sensor the manager reports, each printed with its toString after a blank line;
	 * with no sensors the result is an empty string.
	 */
	public String getSensorList(){
		SensorManager mSensorManager = (SensorManager) MainActivity.getContext().getSystemService(Context.SENSOR_SERVICE);
		List<Sensor> deviceSensors = mSensorManager.getSensorList(Sensor.TYPE_ALL);
		String result = "";
		for (Sensor s: deviceSensors){
			result += "\n\n"+s.toString();
		}
		return result;
	}

	/**
	 * Build.getSerial throws a SecurityException without READ_PHONE_STATE, so it is called only
	 * once that permission is granted; otherwise the unavailable text is returned.
	 */
	@SuppressLint("HardwareIds")
	public String getBuildSerial(){
		String result = MainActivity.getContext().getResources().getString(R.string.word_unavailable);
		if (PackageManager.PERMISSION_GRANTED==
				MainActivity.getContext().checkSelfPermission(android.Manifest.permission.READ_PHONE_STATE)){
			result = Build.getSerial();
		}
		return result;
	}

	public String getAdbLogCat() {
		String line;
		String log = "";
		try {
			//ADB command: adb -d logcat
			Process process = Runtime.getRuntime().exec(new String[]{"logcat", "-d"});
			BufferedReader bufferedReader = new BufferedReader(new
					InputStreamReader(process.getInputStream()));
			// The -d flag makes logcat dump its buffer and exit, so readLine reaches the end of
			// the stream and the loop stops instead of waiting for new entries.
			while ((line = bufferedReader.readLine()) != null) {
				// readLine strips the line endings, so each line gets its newline back.
				log+=line+"\n";
			}
			bufferedReader.close();
		} catch (IOException e) {
			// A failed start or read ends the log with the unavailable text.
			log += MainActivity.getContext().getResources().getString(R.string.word_unavailable);
		}
		return log;
	}

	/**
	 * Writes one system feature name per line, and every name is followed by a newline, so the
	 * text ends with one.
	 */
	public String getListOfFeatures() {
		FeatureInfo[] features = MainActivity.getContext().getPackageManager().getSystemAvailableFeatures();
		StringBuilder out = new StringBuilder();
		for(FeatureInfo fi : features){
			out.append(fi.name);
			out.append("\n");
		}
		return out.toString();
	}

	/**
	 * Lists ten standard public folders on shared storage. Concatenating a File inserts its path.
	 */
	public static String getOtherDirectories() {
		String directoriesList = MainActivity.getContext().getResources().getString(R.string.data_other_directories) + ":";
		directoriesList += "\n\n" + "Alarms: " + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_ALARMS);
		directoriesList += "\n" + "DCIM: " + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
		directoriesList += "\n" + "Documents: " + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
		directoriesList += "\n" + "Downloads: " + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
		directoriesList += "\n" + "Movies: " + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
		directoriesList += "\n" + "Music: " + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
		directoriesList += "\n" + "Notifications: " + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_NOTIFICATIONS);
		directoriesList += "\n" + "Pictures: " + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		directoriesList += "\n" + "Podcasts: " + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PODCASTS);
		directoriesList += "\n" + "Ringtones: " + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_RINGTONES);
		return directoriesList;
	}

	public String getVersionRelease() {
		String verR = "";
		return verR;
	}

	/**
	 * Turns an API level into its release name. Several levels share one name, and levels not
	 * listed, including those after P, return an empty string.
	 */
	public String getSDKString(int i) {
		String sdkStringOut = "";
		switch (i) {
			// BASE and BASE_1_1 have no release name, so both give the same placeholder text.
			case android.os.Build.VERSION_CODES.BASE: {
				sdkStringOut = "no code name";
				break;
			}
			case android.os.Build.VERSION_CODES.BASE_1_1: {
				sdkStringOut = "no code name";
				break;
			}
			case android.os.Build.VERSION_CODES.CUPCAKE: {
				sdkStringOut = "Cupcake";
				break;
			}
			case android.os.Build.VERSION_CODES.DONUT: {
				sdkStringOut = "Donut";
				break;
			}
			case android.os.Build.VERSION_CODES.ECLAIR: {
				sdkStringOut = "Eclair";
				break;
			}
			case android.os.Build.VERSION_CODES.ECLAIR_0_1: {
				sdkStringOut = "Eclair";
				break;
			}
			case android.os.Build.VERSION_CODES.ECLAIR_MR1: {
				sdkStringOut = "Eclair";
				break;
			}
			case android.os.Build.VERSION_CODES.FROYO: {
				sdkStringOut = "Froyo";
				break;
			}
			case android.os.Build.VERSION_CODES.GINGERBREAD: {
				sdkStringOut = "Gingerbread";
				break;
			}
			case android.os.Build.VERSION_CODES.GINGERBREAD_MR1: {
				sdkStringOut = "Gingerbread";
				break;
			}
			case android.os.Build.VERSION_CODES.HONEYCOMB: {
				sdkStringOut = "Honeycomb";
				break;
			}
			case android.os.Build.VERSION_CODES.HONEYCOMB_MR1: {
				sdkStringOut = "Honeycomb";
				break;
			}
			case android.os.Build.VERSION_CODES.HONEYCOMB_MR2: {
				sdkStringOut = "Honeycomb";
				break;
			}
			case android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH: {
				sdkStringOut = "Ice Cream Sandwich";
				break;
			}
			case android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1: {
				sdkStringOut = "Ice Cream Sandwich";
				break;
			}
			case android.os.Build.VERSION_CODES.JELLY_BEAN: {
				sdkStringOut = "Jelly Bean";
				break;
			}
			case android.os.Build.VERSION_CODES.JELLY_BEAN_MR1: {
				sdkStringOut = "Jelly Bean";
				break;
			}
			case android.os.Build.VERSION_CODES.JELLY_BEAN_MR2: {
				sdkStringOut = "Jelly Bean";
				break;
			}
			case android.os.Build.VERSION_CODES.KITKAT: {
				sdkStringOut = "Kit Kat";
				break;
			}
			case android.os.Build.VERSION_CODES.KITKAT_WATCH: {
				sdkStringOut = "Kit Kat";
				break;
			}
			case android.os.Build.VERSION_CODES.LOLLIPOP: {
				sdkStringOut = "Lollipop";
				break;
			}
			case android.os.Build.VERSION_CODES.LOLLIPOP_MR1: {
				sdkStringOut = "Lollipop";
				break;
			}
			case android.os.Build.VERSION_CODES.M: {
				sdkStringOut = "Marshmallow";
				break;
			}
			case android.os.Build.VERSION_CODES.N: {
				sdkStringOut = "Nougat";
				break;
			}
			case android.os.Build.VERSION_CODES.N_MR1: {
				sdkStringOut = "Nougat";
				break;
			}
			case android.os.Build.VERSION_CODES.O: {
				sdkStringOut = "Oreo";
				break;
			}
			case android.os.Build.VERSION_CODES.O_MR1: {
				sdkStringOut = "Oreo";
				break;
			}
			case android.os.Build.VERSION_CODES.P: {
				sdkStringOut = "Pie";
				break;
			}
		}
		return sdkStringOut;
	}
}
