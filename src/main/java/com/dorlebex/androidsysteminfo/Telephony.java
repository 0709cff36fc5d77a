/*
 * Turns Android telephony readings into display strings, falling back to a localized "unavailable"
 * text whenever a value cannot be read or a code is not recognized. Every member is static and
 * shares one TelephonyManager, which setTelephonyManager must store before any query runs.
 * getAccessAvail dispatches on a Tele value and reads only if the phone-state permission is
 * granted. For cell data it also needs coarse location, checked through hasLocationAccess. The
 * other getters each read one integer state and map it through an if-else chain to a label. Each
 * label gets a prefix from Tools.addStr, and that prefix is empty unless the settings turn
 * variable names on.
 */
package com.dorlebex.androidsysteminfo;

import android.support.v4.content.PermissionChecker;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;

import java.util.List;

/**
 * Every member is static, so the manager stored below is shared by all callers in the process
 * rather than held per instance.
 */
public class Telephony {

    /**
     * Single manager used by every query method; it stays null until setTelephonyManager is
     * called, and any getter that dereferences it before then throws NullPointerException.
     */
    private static TelephonyManager telephonyManager;

    /**
     * Set the TelephonyManager.
     *
     * @param telephonyManager The TelephonyManager.
     */
    public static void setTelephonyManager(TelephonyManager telephonyManager) {
        // Replaces the shared manager for all later calls; passing null puts the class back into
        // its unset state.
        Telephony.telephonyManager = telephonyManager;
    }

    /**
     * Return the TelephonyManager.
     *
     * @return The TelephonyManager.
     */
    public static TelephonyManager getTelephonyManager() {
        // Hands out the same instance the query methods use, or null if none has been set yet.
        return Telephony.telephonyManager;
    }

    /**
     * Return the telephony access availability string.
     *
     * @param tele The Tele type.
     *
     * @return The String.
     */
    public static String getAccessAvail(Tele tele) {
        // Holds the dBm reading for SIGNAL_STRENGTH only; it stays 0 when the first cell is none
        // of the four handled kinds, and 0 is later treated as no reading at all.
        int out = 0;
        // Returned by any path that does not assign result, including Tele values with no case and
        // every case whose own check fails.
        String result = MainActivity.getContext().getResources().getString(R.string.word_unavailable);
        // Without READ_PHONE_STATE no branch runs and the localized "unavailable" text is
        // returned.
        if(PermissionChecker.checkSelfPermission(MainActivity.getContext(), "android.permission.READ_PHONE_STATE") == PermissionChecker.PERMISSION_GRANTED) {
            // Each case assigns result at most once, and cases that hand back a raw
            // TelephonyManager value replace the default outright, so if the platform returns null
            // for one of them, null is what the caller receives.
            switch (tele) {
                case CELL_INFO:
                    // Listing the cells needs location access too. getAllCellInfo returns null
                    // when no cell info is known; both keep the "unavailable" text.
                    if (!hasLocationAccess())
                        break;
                    List<CellInfo> cellInfoLst = telephonyManager.getAllCellInfo();
                    if (cellInfoLst == null)
                        break;
                    // Collects each cell's toString, each preceded by two copies of the nl
                    // resource; it stays empty only when the list itself is empty.
                    String cellInfoStrExt = "";
                    for (CellInfo cellInfo : cellInfoLst) {
                        cellInfoStrExt += MainActivity.getContext().getString(R.string.nl) + MainActivity.getContext().getString(R.string.nl) + cellInfo.toString();
                    }
                    // An empty list arrives here with nothing appended, so the default text is
                    // kept. With two cells the result is the string_cell_info_extended header,
                    // then nl nl and the first cell, then nl nl and the second.
                    if (cellInfoStrExt.isEmpty()) {
                        result = MainActivity.getContext().getResources().getString(R.string.word_unavailable);
                    } else {
                        result = MainActivity.getContext().getResources().getString(R.string.string_cell_info_extended) + cellInfoStrExt;
                    }
                    break;
                case DEVICE_SOFTWARE_VERSION:
                    // This case and the other single-call cases below pass the platform value
                    // straight through, so an empty string is shown as empty rather than as the
                    // unavailable text.
                    result = telephonyManager.getDeviceSoftwareVersion();
                    break;
                case GROUP_ID_LEVEL_1:
                    result = telephonyManager.getGroupIdLevel1();
                    break;
                case IMEI:
                    result = telephonyManager.getImei();
                    break;
                case MEID:
                    result = telephonyManager.getMeid();
                    break;
                case NETWORK_TYPE_DATA:
                    // The raw code goes through getNetworkType, so an unmatched code such as
                    // NETWORK_TYPE_UNKNOWN yields the default text rather than a number.
                    result = getNetworkType(telephonyManager.getDataNetworkType());
                    break;
                case NETWORK_TYPE_VOICE:
                    result = getNetworkType(telephonyManager.getVoiceNetworkType());
                    break;
                case NUM_LINE_1:
                    result = telephonyManager.getLine1Number();
                    break;
                case NUM_VOICEMAIL:
                    result = telephonyManager.getVoiceMailNumber();
                    break;
                case FORBIDDEN_PLMNS:
                    // Null with no SIM or an unreadable one, which keeps the "unavailable" text.
                    String[] forbiddenPlmns = telephonyManager.getForbiddenPlmns();
                    if (forbiddenPlmns == null)
                        break;
                    // The header is set even when the array is empty, so a SIM with no forbidden
                    // networks shows the header alone. With entries A and B it becomes header, nl
                    // nl A, nl nl B.
                    result = MainActivity.getContext().getResources().getString(R.string.string_forbidden_plmns_extended);
                    for (String plmn : forbiddenPlmns) {
                        result += MainActivity.getContext().getString(R.string.nl) + MainActivity.getContext().getString(R.string.nl) + plmn;
                    }
                    break;
                case SERVICE_STATE:
                    // Null when the state is not known, for instance with the radio off.
                    ServiceState serviceState = telephonyManager.getServiceState();
                    if (serviceState != null)
                        result = serviceState.toString();
                    break;
                case SIGNAL_STRENGTH:
                    // Only the first cell entry is read, and getAllCellInfo is called again for
                    // every check and cast. Without location access, or with no cell listed (an
                    // empty or null list), the "unavailable" text stays.
                    if (!hasLocationAccess() || telephonyManager.getAllCellInfo() == null || telephonyManager.getAllCellInfo().isEmpty())
                        break;
                    // Only these four cell kinds are read, and the tests run in this order; any
                    // other kind of first cell leaves out at 0 and therefore keeps the default
                    // text.
                    if (telephonyManager.getAllCellInfo().get(0) instanceof CellInfoGsm) {
                        out = ((CellInfoGsm) telephonyManager.getAllCellInfo().get(0)).getCellSignalStrength().getDbm();
                    } else if (telephonyManager.getAllCellInfo().get(0) instanceof CellInfoLte) {
                        out = ((CellInfoLte) telephonyManager.getAllCellInfo().get(0)).getCellSignalStrength().getDbm();
                    } else if (telephonyManager.getAllCellInfo().get(0) instanceof CellInfoCdma) {
                        out = ((CellInfoCdma) telephonyManager.getAllCellInfo().get(0)).getCellSignalStrength().getDbm();
                    } else if (telephonyManager.getAllCellInfo().get(0) instanceof CellInfoWcdma) {
                        out = ((CellInfoWcdma) telephonyManager.getAllCellInfo().get(0)).getCellSignalStrength().getDbm();
                    }
                    // A genuine 0 dBm reading cannot be told apart from no match, so it also keeps
                    // the default. For a GSM cell at -85 dBm the result is -85 followed by the
                    // string_dbm text.
                    if (out != 0) {
                        result = out + MainActivity.getContext().getString(R.string.string_dbm);
                    }
                    break;
                case SIM_SERIAL_NUM:
                    result = telephonyManager.getSimSerialNumber();
                    break;
                case SUBSCRIBER_ID:
                    result = telephonyManager.getSubscriberId();
                    break;
                case VISUAL_VOICEMAIL_PACKAGE_NAME:
                    result = telephonyManager.getVisualVoicemailPackageName();
                    break;
                case VOICEMAIL_ALPHA_TAG:
                    result = telephonyManager.getVoiceMailAlphaTag();
                    break;
                // Tele values not listed above keep the default text without any platform call.
                default:
                    break;
            }
        }
        return result;
    }

    /**
     * Whether the app may read the cells, which needs location access as well as the phone state.
     *
     * @return True once ACCESS_COARSE_LOCATION is granted.
     */
    public static boolean hasLocationAccess() {
        // Checks coarse location only; getAccessAvail reaches this after its READ_PHONE_STATE
        // check has passed, and a false result leaves the unavailable text for CELL_INFO and
        // SIGNAL_STRENGTH.
        return PermissionChecker.checkSelfPermission(MainActivity.getContext(), "android.permission.ACCESS_COARSE_LOCATION") == PermissionChecker.PERMISSION_GRANTED;
    }

    /**
     * Get the network type.
     *
     * @param networkType The network type.
     *
     * @return The network type string.
     */
    public static String getNetworkType(int networkType) {
        // No permission check is made here because the caller supplies an int it has already read.
        // Codes absent from the chain, for instance NETWORK_TYPE_UNKNOWN, keep this default.
        String result = MainActivity.getContext().getResources().getString(R.string.word_unavailable);
        // Each branch builds addStr(var_network_type) plus the type name. addStr returns its
        // argument only when the varNames setting is on, so LTE reads as the var_network_type text
        // followed by the var_lte text, or as the var_lte text alone when the setting is off.
        if (networkType == TelephonyManager.NETWORK_TYPE_1xRTT) {
            result = Tools.addStr(MainActivity.getContext().getString(R.string.var_network_type)) + MainActivity.getContext().getString(R.string.var_1xrtt);
        } else if (networkType == TelephonyManager.NETWORK_TYPE_CDMA) {
            result = Tools.addStr(MainActivity.getContext().getString(R.string.var_network_type)) + MainActivity.getContext().getString(R.string.var_cdma);
        } else if (networkType == TelephonyManager.NETWORK_TYPE_EDGE) {
            result = Tools.addStr(MainActivity.getContext().getString(R.string.var_network_type)) + MainActivity.getContext().getString(R.string.var_edge);
        } else if (networkType == TelephonyManager.NETWORK_TYPE_EHRPD) {
            result = Tools.addStr(MainActivity.getContext().getString(R.string.var_network_type)) + MainActivity.getContext().getString(R.string.var_ehrpd);
        } else if (networkType == TelephonyManager.NETWORK_TYPE_EVDO_0) {
            result = Tools.addStr(MainActivity.getContext().getString(R.string.var_network_type)) + MainActivity.getContext().getString(R.string.var_evdo_0);
        } else if (networkType == TelephonyManager.NETWORK_TYPE_EVDO_A) {
            result = Tools.addStr(MainActivity.getContext().getString(R.string.var_network_type)) + MainActivity.getContext().getString(R.string.var_evdo_a);
        } else if (networkType == TelephonyManager.NETWORK_TYPE_EVDO_B) {
            result = Tools.addStr(MainActivity.getContext().getString(R.string.var_network_type)) + MainActivity.getContext().getString(R.string.var_evdo_b);
        } else if (networkType == TelephonyManager.NETWORK_TYPE_GPRS) {
            result = Tools.addStr(MainActivity.getContext().getString(R.string.var_network_type)) + MainActivity.getContext().getString(R.string.var_gprs);
        } else if (networkType == TelephonyManager.NETWORK_TYPE_GSM) {
            result = Tools.addStr(MainActivity.getContext().getString(R.string.var_network_type)) + MainActivity.getContext().getString(R.string.var_gsm);
        } else if (networkType == TelephonyManager.NETWORK_TYPE_HSDPA) {
            result = Tools.addStr(MainActivity.getContext().getString(R.string.var_network_type)) + MainActivity.getContext().getString(R.string.var_hsdpa);
        } else if (networkType == TelephonyManager.NETWORK_TYPE_HSPA) {
            result = Tools.addStr(MainActivity.getContext().getString(R.string.var_network_type)) + MainActivity.getContext().getString(R.string.var_hspa);
        } else if (networkType == TelephonyManager.NETWORK_TYPE_HSPAP) {
            result = Tools.addStr(MainActivity.getContext().getString(R.string.var_network_type)) + MainActivity.getContext().getString(R.string.var_hspap);
        } else if (networkType == TelephonyManager.NETWORK_TYPE_HSUPA) {
            result = Tools.addStr(MainActivity.getContext().getString(R.string.var_network_type)) + MainActivity.getContext().getString(R.string.var_hsupa);
        } else if (networkType == TelephonyManager.NETWORK_TYPE_IDEN) {
            result = Tools.addStr(MainActivity.getContext().getString(R.string.var_network_type)) + MainActivity.getContext().getString(R.string.var_iden);
        } else if (networkType == TelephonyManager.NETWORK_TYPE_IWLAN) {
            result = Tools.addStr(MainActivity.getContext().getString(R.string.var_network_type)) + MainActivity.getContext().getString(R.string.var_iwlan);
        } else if (networkType == TelephonyManager.NETWORK_TYPE_LTE) {
            result = Tools.addStr(MainActivity.getContext().getString(R.string.var_network_type)) + MainActivity.getContext().getString(R.string.var_lte);
        } else if (networkType == TelephonyManager.NETWORK_TYPE_TD_SCDMA) {
            result = Tools.addStr(MainActivity.getContext().getString(R.string.var_network_type)) + MainActivity.getContext().getString(R.string.var_td_scdma);
        } else if (networkType == TelephonyManager.NETWORK_TYPE_UMTS) {
            result = Tools.addStr(MainActivity.getContext().getString(R.string.var_network_type)) + MainActivity.getContext().getString(R.string.var_umts);
        }
        return result;
    }

    /**
     * Get the sim state.
     *
     * @return The sim state.
     */
    public static String getSimState() {
        // No permission check is made here. The state is read once, and any value outside the nine
        // matched below, such as SIM_STATE_UNKNOWN, keeps this default.
        String result = MainActivity.getContext().getResources().getString(R.string.word_unavailable);
        int simState = telephonyManager.getSimState();
        // Follows the same prefix rule as getNetworkType: the var_sim_state label appears only
        // when Tools.addStr finds varNames enabled, otherwise just the state name is returned.
        if (simState == TelephonyManager.SIM_STATE_ABSENT) {
            result = Tools.addStr(MainActivity.getContext().getString(R.string.var_sim_state)) + MainActivity.getContext().getString(R.string.var_absent);
        } else if (simState == TelephonyManager.SIM_STATE_CARD_IO_ERROR) {
            result = Tools.addStr(MainActivity.getContext().getString(R.string.var_sim_state)) + MainActivity.getContext().getString(R.string.var_card_io_error);
        } else if (simState == TelephonyManager.SIM_STATE_CARD_RESTRICTED) {
            result = Tools.addStr(MainActivity.getContext().getString(R.string.var_sim_state)) + MainActivity.getContext().getString(R.string.var_card_restricted);
        } else if (simState == TelephonyManager.SIM_STATE_NETWORK_LOCKED) {
            result = Tools.addStr(MainActivity.getContext().getString(R.string.var_sim_state)) + MainActivity.getContext().getString(R.string.var_network_locked);
        } else if (simState == TelephonyManager.SIM_STATE_NOT_READY) {
            result = Tools.addStr(MainActivity.getContext().getString(R.string.var_sim_state)) + MainActivity.getContext().getString(R.string.var_not_ready);
        } else if (simState == TelephonyManager.SIM_STATE_PERM_DISABLED) {
            result = Tools.addStr(MainActivity.getContext().getString(R.string.var_sim_state)) + MainActivity.getContext().getString(R.string.var_perm_disabled);
        } else if (simState == TelephonyManager.SIM_STATE_PIN_REQUIRED) {
            result = Tools.addStr(MainActivity.getContext().getString(R.string.var_sim_state)) + MainActivity.getContext().getString(R.string.var_pin_required);
        } else if (simState == TelephonyManager.SIM_STATE_PUK_REQUIRED) {
            result = Tools.addStr(MainActivity.getContext().getString(R.string.var_sim_state)) + MainActivity.getContext().getString(R.string.var_puk_required);
        } else if (simState == TelephonyManager.SIM_STATE_READY) {
            result = Tools.addStr(MainActivity.getContext().getString(R.string.var_sim_state)) + MainActivity.getContext().getString(R.string.var_ready);
        }
        return result;
    }

    /**
     * Get the data activity.
     *
     * @return The data activity.
     */
    public static String getDataActivity() {
        // All five activity constants are matched below, so this default shows only for a code
        // outside them.
        String result = MainActivity.getContext().getResources().getString(R.string.word_unavailable);
        int dataActivity = telephonyManager.getDataActivity();
        // Every branch reuses the var_data_activity prefix through Tools.addStr, so turning
        // varNames off reduces each result to the bare activity name, for example the var_inout
        // text.
        if (dataActivity == TelephonyManager.DATA_ACTIVITY_DORMANT) {
            result = Tools.addStr(MainActivity.getContext().getString(R.string.var_data_activity)) + MainActivity.getContext().getString(R.string.var_dormant);
        } else if (dataActivity == TelephonyManager.DATA_ACTIVITY_INOUT) {
            result = Tools.addStr(MainActivity.getContext().getString(R.string.var_data_activity)) + MainActivity.getContext().getString(R.string.var_inout);
        } else if (dataActivity == TelephonyManager.DATA_ACTIVITY_IN) {
            result = Tools.addStr(MainActivity.getContext().getString(R.string.var_data_activity)) + MainActivity.getContext().getString(R.string.var_in);
        } else if (dataActivity == TelephonyManager.DATA_ACTIVITY_NONE) {
            result = Tools.addStr(MainActivity.getContext().getString(R.string.var_data_activity)) + MainActivity.getContext().getString(R.string.var_none);
        } else if (dataActivity == TelephonyManager.DATA_ACTIVITY_OUT) {
            result = Tools.addStr(MainActivity.getContext().getString(R.string.var_data_activity)) + MainActivity.getContext().getString(R.string.var_out);
        }
        return result;
    }

    /**
     * Get the data state.
     *
     * @return The data state.
     */
    public static String getDataState() {
        // Four states are matched; any other code the manager returns keeps this default.
        String result = MainActivity.getContext().getResources().getString(R.string.word_unavailable);
        int dataState = telephonyManager.getDataState();
        if (dataState == TelephonyManager.DATA_CONNECTING) { // Value 1 = DATA_CONNECTING
            result = Tools.addStr(MainActivity.getContext().getString(R.string.var_data)) + MainActivity.getContext().getString(R.string.var_connecting);
        } else if (dataState == TelephonyManager.DATA_CONNECTED) { // Value 2 = DATA_CONNECTED
            result = Tools.addStr(MainActivity.getContext().getString(R.string.var_data)) + MainActivity.getContext().getString(R.string.var_connected);
        } else if (dataState == TelephonyManager.DATA_DISCONNECTED) { // Value 0 = DATA_DISCONNECTED
            result = Tools.addStr(MainActivity.getContext().getString(R.string.var_data)) + MainActivity.getContext().getString(R.string.var_disconnected);
        } else if (dataState == TelephonyManager.DATA_SUSPENDED) { // Value 3 = DATA_SUSPENDED
            result = Tools.addStr(MainActivity.getContext().getString(R.string.var_data)) + MainActivity.getContext().getString(R.string.var_suspended);
        }
        return result;
    }

    /**
     * Get the phone type.
     *
     * @return The phone type.
     */
    public static String getPhoneType() {
        // The names var_cdma, var_gsm and var_none are also used by getNetworkType and
        // getDataActivity, so editing one of those resource texts changes the output of each
        // method that uses it.
        String result = MainActivity.getContext().getResources().getString(R.string.word_unavailable);
        // Read without a permission check, unlike the values in getAccessAvail.
        int phoneType = telephonyManager.getPhoneType();
        if (phoneType == TelephonyManager.PHONE_TYPE_CDMA) {
            result = Tools.addStr(MainActivity.getContext().getString(R.string.var_phone_type)) + MainActivity.getContext().getString(R.string.var_cdma);
        } else if (phoneType == TelephonyManager.PHONE_TYPE_GSM) {
            result = Tools.addStr(MainActivity.getContext().getString(R.string.var_phone_type)) + MainActivity.getContext().getString(R.string.var_gsm);
        } else if (phoneType == TelephonyManager.PHONE_TYPE_NONE) {
            result = Tools.addStr(MainActivity.getContext().getString(R.string.var_phone_type)) + MainActivity.getContext().getString(R.string.var_none);
        } else if (phoneType == TelephonyManager.PHONE_TYPE_SIP) {
            result = Tools.addStr(MainActivity.getContext().getString(R.string.var_phone_type)) + MainActivity.getContext().getString(R.string.var_sip);
        }
        return result;
    }

    /**
     * Get the call state.
     *
     * @return The call state.
     */
    public static String getCallState() {
        // Only the three call states are mapped, and anything else keeps this default. For an idle
        // phone with varNames off the result is the var_idle text alone.
        String result = MainActivity.getContext().getResources().getString(R.string.word_unavailable);
        int callState = telephonyManager.getCallState();
        if (callState == TelephonyManager.CALL_STATE_IDLE) {
            result = Tools.addStr(MainActivity.getContext().getString(R.string.var_call_state)) + MainActivity.getContext().getString(R.string.var_idle);
        } else if (callState == TelephonyManager.CALL_STATE_OFFHOOK) {
            result = Tools.addStr(MainActivity.getContext().getString(R.string.var_call_state)) + MainActivity.getContext().getString(R.string.var_offhook);
        } else if (callState == TelephonyManager.CALL_STATE_RINGING) {
            result = Tools.addStr(MainActivity.getContext().getString(R.string.var_call_state)) + MainActivity.getContext().getString(R.string.var_ringing);
        }
        return result;
    }
}
