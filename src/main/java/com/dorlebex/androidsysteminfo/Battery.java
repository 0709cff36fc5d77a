/*
 * Turns the extras of a battery Intent, kept in one static field, into display strings for plug
 * source, health, status and temperature. setIntentBattery must store the Intent before any getter
 * runs, since every getter reads that field's extras directly. Each text getter switches on one
 * int extra and joins a localized label with a localized value through MainActivity's context,
 * falling back to a fixed text when no case matches.
 */
package com.dorlebex.androidsysteminfo;

import android.content.Intent;
import android.os.BatteryManager;

import java.text.DecimalFormat;

public class Battery {
	/**
	 * Shared by all getters, so the strings describe only the extras of the last Intent passed to
	 * setIntentBattery; it is null until then.
	 */
	private static Intent intentBattery;
	
	public static Intent getIntentBattery() {
		return intentBattery;
	}
	public static void setIntentBattery(Intent intentb) {
		intentBattery = intentb;
	}
	
	/** This is another method to read information about the battery */
	public static String getBatteryPlugged() {
		// Recibir datos de la bateria
		int plugged = intentBattery.getIntExtra(BatteryManager.EXTRA_PLUGGED,
				0);
		String pluggedOut = null;
		// A missing EXTRA_PLUGGED reads as 0, which matches no case, so it and any other unlisted
		// source give the not-plugged text; for example 2 (USB) yields the plugged label followed
		// by the USB word.
		switch (plugged) {
		case BatteryManager.BATTERY_PLUGGED_AC:
			pluggedOut = Tools.addStr(MainActivity.getContext().getString(R.string.var_battery_plugged))+MainActivity.getContext().getString(R.string.var_ac);
			break;
		case BatteryManager.BATTERY_PLUGGED_USB:
			pluggedOut = Tools.addStr(MainActivity.getContext().getString(R.string.var_battery_plugged))+MainActivity.getContext().getString(R.string.var_usb);
			break;
		case BatteryManager.BATTERY_PLUGGED_WIRELESS:
			pluggedOut = Tools.addStr(MainActivity.getContext().getString(R.string.var_battery_plugged))+MainActivity.getContext().getString(R.string.var_wireless);
			break;
		default:
			pluggedOut = MainActivity.getContext().getString(R.string.string_not_plugged);
			break;
		}

		return pluggedOut;
	}
	/** This is another method to read information about the battery */
	public static String getBatteryHealth() {
		// Recibir datos de la bateria
		String s = MainActivity.getContext().getResources().getString(R.string.word_unavailable);
		// The result stays the unavailable text when the extra is missing (read as 0) or its value
		// has no case here, such as BATTERY_HEALTH_COLD.
		switch (intentBattery.getIntExtra(BatteryManager.EXTRA_HEALTH, 0)) {
		case BatteryManager.BATTERY_HEALTH_DEAD:
			s = Tools.addStr(MainActivity.getContext().getString(R.string.var_battery_health))+MainActivity.getContext().getString(R.string.var_dead);
			break;
		case BatteryManager.BATTERY_HEALTH_GOOD:
			s = Tools.addStr(MainActivity.getContext().getString(R.string.var_battery_health))+MainActivity.getContext().getString(R.string.var_good);
			break;
		case BatteryManager.BATTERY_HEALTH_OVERHEAT:
			s = Tools.addStr(MainActivity.getContext().getString(R.string.var_battery_health))+MainActivity.getContext().getString(R.string.var_overheat);
			break;
		case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
			s = Tools.addStr(MainActivity.getContext().getString(R.string.var_battery_health))+MainActivity.getContext().getString(R.string.var_over_voltage);
			break;
		case BatteryManager.BATTERY_HEALTH_UNKNOWN:
			s = Tools.addStr(MainActivity.getContext().getString(R.string.var_battery_health))+MainActivity.getContext().getString(R.string.var_unknown);
			break;
		case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
			s = Tools.addStr(MainActivity.getContext().getString(R.string.var_battery_health))+MainActivity.getContext().getString(R.string.var_unspecified_failure);
			break;
		default:
			break;
		}
		return s;

	}
	
	/** This is another method to read information about the battery */
	public static String getBatteryStatus() {
		// Recibir datos de la bateria
		String s = MainActivity.getContext().getResources().getString(R.string.word_unavailable);
		// As with health, a missing extra or an unlisted status code leaves the unavailable text
		// set above.
		switch (intentBattery.getIntExtra(BatteryManager.EXTRA_STATUS, 0)) {
		case BatteryManager.BATTERY_STATUS_CHARGING:
			s = Tools.addStr(MainActivity.getContext().getString(R.string.var_battery_status))+MainActivity.getContext().getString(R.string.var_charging);
			break;
		case BatteryManager.BATTERY_STATUS_DISCHARGING:
			s = Tools.addStr(MainActivity.getContext().getString(R.string.var_battery_status))+MainActivity.getContext().getString(R.string.var_discharging);
			break;
		case BatteryManager.BATTERY_STATUS_FULL:
			s = Tools.addStr(MainActivity.getContext().getString(R.string.var_battery_status))+MainActivity.getContext().getString(R.string.var_full);
			break;
		case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
			s = Tools.addStr(MainActivity.getContext().getString(R.string.var_battery_status))+MainActivity.getContext().getString(R.string.var_not_charging);
			break;
		case BatteryManager.BATTERY_STATUS_UNKNOWN:
			s = Tools.addStr(MainActivity.getContext().getString(R.string.var_battery_status))+MainActivity.getContext().getString(R.string.var_unknown);
			break;

		default:
			break;
		}
		return s;
	}
	
	public static String getBatteryTemperature(){
		DecimalFormat df=new DecimalFormat();
        df.setMaximumFractionDigits(2);
        // EXTRA_TEMPERATURE is in tenths of a degree Celsius; a missing extra reads as 0 and gives
        // 0.0 ℃ and 32 ℉.
        int temperature = intentBattery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
        float t= ((float) temperature/10);
        // Celsius prints through String.valueOf with no rounding, Fahrenheit through df with at
        // most two fraction digits: 315 gives 31.5 ℃ and 9*31.5/5+32 = 88.7 ℉.
        return String.valueOf(t)+"\u2103"+MainActivity.getContext().getString(R.string.string_space_plus_p_open)+df.format(9*t/5+32)+"\u2109)";
	}
}
