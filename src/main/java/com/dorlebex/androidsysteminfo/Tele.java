/*
 * Enumerates sixteen named constants in a fixed order, so their ordinals run from 0 to 15; the
 * enum declares no fields or methods.
 */
package com.dorlebex.androidsysteminfo;

public enum Tele
{
    CELL_INFO,
    DEVICE_SOFTWARE_VERSION,
    FORBIDDEN_PLMNS,
    GROUP_ID_LEVEL_1,
    IMEI,
    MEID,
    NETWORK_TYPE_DATA,
    NETWORK_TYPE_VOICE,
    NUM_LINE_1,
    NUM_VOICEMAIL,
    SERVICE_STATE,
    SIGNAL_STRENGTH,
    SIM_SERIAL_NUM,
    SUBSCRIBER_ID,
    VISUAL_VOICEMAIL_PACKAGE_NAME,
    VOICEMAIL_ALPHA_TAG
}
