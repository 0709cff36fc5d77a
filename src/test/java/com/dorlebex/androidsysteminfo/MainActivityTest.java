/*
 * Drives MainActivity only through what a user can reach, on the phone Device sets up. Each test
 * starts the activity, then reads the expandable list through its adapter, clicks rows, buttons
 * and menu items, and inspects dialogs, toasts and permission requests. Sections are found by
 * their title's string resource and rows by the label text they start with, never by position, so
 * the helpers keep working after the sort menus reorder things. After each action idle() runs the
 * main looper's queued tasks before anything is checked. Several tests call start() again to see
 * what a new launch reads from changed shadows or saved settings.
 */
package com.dorlebex.androidsysteminfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The jobs of the app, each started as a user starts it, on the phone that Device plays.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Built fresh by setUp for each test; tests that need a second launch reassign it.
     */
    private MainActivity activity;

    @Before
    public void setUp() {
        Device.setUp();
        activity = start();
    }

    static MainActivity start() {
        // setup() takes the activity through create, start, resume and becoming visible, as a
        // launch from the home screen would.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        // Runs every task now due on the main looper; without this, dialogs or list updates posted
        // by a click may not exist yet when the test looks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String string(int id) {
        return Device.app().getString(id);
    }

    static List<String> titles(MainActivity activity) {
        return titles(Launch.list(activity));
    }

    static List<String> titles(ExpandableListView list) {
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        List<String> titles = new ArrayList<>();
        for (int group = 0; group < adapter.getGroupCount(); group++)
            titles.add((String) adapter.getGroup(group));
        return titles;
    }

    static List<String> rows(MainActivity activity, int title) {
        return rows(Launch.list(activity), title);
    }

    static List<String> rows(ExpandableListView list, int title) {
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        // A title that is not on screen gives -1 here, and the adapter is then asked about group
        // -1, so callers must pass a shown title.
        int group = titles(list).indexOf(string(title));
        List<String> rows = new ArrayList<>();
        for (int child = 0; child < adapter.getChildrenCount(group); child++)
            rows.add((String) adapter.getChild(group, child));
        return rows;
    }

    /** The row of a section that starts with the label. */
    static String row(MainActivity activity, int title, int label) {
        return row(Launch.list(activity), title, label);
    }

    static String row(ExpandableListView list, int title, int label) {
        // The first row whose text starts with the label's string wins; the result is null when no
        // row matches.
        for (String row : rows(list, title))
            if (row.startsWith(string(label)))
                return row;
        return null;
    }

    /** Clicks the section's row and returns the text of the latest dialog. */
    static String open(MainActivity activity, int title, int label) {
        ExpandableListView list = Launch.list(activity);
        int group = titles(activity).indexOf(string(title));
        // The row's index within its group; a missing row makes row() null and this index -1.
        int child = rows(activity, title).indexOf(row(activity, title, label));
        // Expanding first matters because only the children of an expanded group have a flat list
        // position. getFlatListPosition turns the packed group/child pair into the position
        // performItemClick expects.
        list.expandGroup(group);
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)), child);
        idle();
        // Returns the latest dialog even if this click opened none, so a row without a dialog
        // returns an earlier dialog's text; that is why tests count shown dialogs instead.
        return message(ShadowDialog.getLatestDialog());
    }

    static String message(Dialog dialog) {
        // android.R.id.message is the message TextView of an AlertDialog.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** Clicks OK on the first-run dialog; the app then asks for the permissions. */
    static ShadowActivity.PermissionsRequest acceptFirstRunDialog(MainActivity activity) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Null while nothing has been requested; the first-run test checks this before clicking
        // OK.
        return shadowOf(activity).getLastRequestedPermission();
    }

    static <T extends View> T withText(View view, String text) {
        // Unchecked cast of the first TextView, searched depth first, whose text equals the given
        // text exactly; null if there is none.
        return (T) Launch.find(view, found -> found instanceof TextView && text.equals(((TextView) found).getText().toString()));
    }

    static View mainLayout(MainActivity activity) {
        return activity.findViewById(R.id.mainLayout);
    }

    static int background(View view) {
        // Throws ClassCastException unless the background is a ColorDrawable, and
        // NullPointerException if there is no background.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    static void menu(MainActivity activity, int item) {
        // Selects the options-menu item with that id, as a tap on it would.
        shadowOf(activity).clickMenuItem(item);
        idle();
    }

    @Test
    public void startShowsSixteenSectionsReadFromTheDeviceInNightColours() {
        assertEquals(string(R.string.app_name), ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        // The groups must match the array_titles resource exactly and in its order; this start
        // order is what the sort test calls relevance.
        assertEquals(Arrays.asList(activity.getResources().getStringArray(R.array.array_titles)), titles(activity));
        assertEquals("Level: 85%", row(activity, R.string.title_battery, R.string.data_level));
        assertEquals("Number of cameras: 2", row(activity, R.string.title_camera, R.string.data_number_of_cameras));
        assertTrue(rows(activity, R.string.title_mount_points).get(0).contains("Mount point: /"));
        ExpandableListAdapter adapter = Launch.list(activity).getExpandableListAdapter();
        // Walks every row of every group: a value read as null would end in ": null", whereas
        // values the app cannot read appear as "unavailable".
        for (int group = 0; group < adapter.getGroupCount(); group++)
            for (int child = 0; child < adapter.getChildrenCount(group); child++)
                assertFalse(((String) adapter.getChild(group, child)).endsWith(": null"));
        // The first start uses the night colours: a black main layout and white text.
        assertEquals(Color.BLACK, background(mainLayout(activity)));
        assertEquals(Color.WHITE, MainActivity.getTextColor());
    }

    @Test
    public void camerasAreFoundByTheirOwnIdsAndAMissingOneReadsUnavailable() {
        CameraManager cameraManager = (CameraManager) Device.app().getSystemService(Context.CAMERA_SERVICE);
        // With camera "1" gone, the front-orientation row reads unavailable. Re-adding the front
        // camera as "2" brings 270 back, which shows the app looks the camera up by its facing.
        shadowOf(cameraManager).removeCamera("1");
        String front = string(R.string.data_camera_orientation) + string(R.string.data_camera_orientation_front) + ": ";
        // start() again, because the camera rows are read at launch.
        assertTrue(rows(start(), R.string.title_camera).contains(front + "unavailable"));

        shadowOf(cameraManager).addCamera("2", Device.camera(CameraCharacteristics.LENS_FACING_FRONT, 270));
        assertTrue(rows(start(), R.string.title_camera).contains(front + "270"));
    }

    @Test
    public void destroyingTheActivityReleasesItsWifiReceiver() {
        // The activity is built, shown and destroyed; afterwards the application must hold no
        // receiver for SCAN_RESULTS_AVAILABLE_ACTION.
        Robolectric.buildActivity(MainActivity.class).setup().destroy();
        assertTrue(shadowOf(Device.app()).getReceiversForIntent(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)).isEmpty());
    }

    @Test
    public void firstRunShowsThePermissionsDialogOnceAndTheNextStartAsksAtOnce() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // On a first run the dialog is shown but nothing has been requested yet; the request waits
        // for OK.
        assertTrue(dialog.isShowing());
        assertEquals("Permissions needed", ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        assertEquals(Tools.getStringFromArray(activity.getResources().getStringArray(R.array.permissions_dialog), false), message(dialog));
        assertNull(shadowOf(activity).getLastRequestedPermission());

        ShadowActivity.PermissionsRequest request = acceptFirstRunDialog(activity);
        assertFalse(dialog.isShowing());
        // Exactly these two permissions, in this order; the grant-result arrays in later tests
        // follow the same order.
        assertEquals(Arrays.asList(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE), Arrays.asList(request.requestedPermissions));

        // A later start must show no new dialog and must request permissions at once with the same
        // request code, so the first run has to be remembered across launches.
        int shown = ShadowDialog.getShownDialogs().size();
        MainActivity next = start();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        assertEquals(request.requestCode, shadowOf(next).getLastRequestedPermission().requestCode);
    }

    static TelephonyManager telephonyManager() {
        return (TelephonyManager) Device.app().getSystemService(Context.TELEPHONY_SERVICE);
    }

    @Test
    public void grantedPermissionsFillTheTelephonySection() {
        assertEquals("IMEI: unavailable", row(activity, R.string.title_telephony, R.string.data_imei));
        CdmaCellLocation cellLocation = new CdmaCellLocation();
        // Only the first argument, base station id 1234, is checked below.
        cellLocation.setCellLocationData(1234, 0, 0, 56, 78);
        shadowOf(telephonyManager()).setCellLocation(cellLocation);
        ShadowActivity.PermissionsRequest request = acceptFirstRunDialog(activity);

        // The grant must be made in the shadow as well as passed to the callback, because
        // Sim.getAllCellInfo calls checkSelfPermission and does not look at the result array.
        shadowOf(Device.app()).grantPermissions(request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        idle();

        assertEquals("IMEI: 490154203237518", row(activity, R.string.title_telephony, R.string.data_imei));
        assertEquals("Signal strength: -97 dBm", row(activity, R.string.title_telephony, R.string.data_signal_strength));
        // The title, a blank line, then "00102" and "00103" from Device, each separated by a blank
        // line.
        assertEquals("Forbidden PLMNs:\n\n00102\n\n00103", open(activity, R.string.title_telephony, R.string.data_forbidden_plmns));
        assertTrue(open(activity, R.string.title_telephony, R.string.data_cell_info).startsWith("Cell info:\n\nCellInfoLte:"));
        assertTrue(open(activity, R.string.title_telephony, R.string.data_service_state).contains("mVoiceRegState"));
        assertEquals("Cell location base station ID: 1234", row(activity, R.string.title_telephony, R.string.data_cell_location_base_station_id));
    }

    @Test
    public void phoneStateWithoutLocationFillsTheSimRowsButNotTheCells() {
        ShadowActivity.PermissionsRequest request = acceptFirstRunDialog(activity);

        shadowOf(Device.app()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // The results follow the requested order: location denied, phone state granted.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        idle();

        assertEquals("IMEI: 490154203237518", row(activity, R.string.title_telephony, R.string.data_imei));
        assertEquals("Signal strength: unavailable", row(activity, R.string.title_telephony, R.string.data_signal_strength));
        // Sim throws without location access, and the cell-info dialog then says "unavailable".
        assertEquals("unavailable", open(activity, R.string.title_telephony, R.string.data_cell_info));
    }

    @Test
    public void noCellsForbiddenPlmnsOrServiceStateReadUnavailable() {
        // The cell list, the service state and the forbidden PLMNs are all null, and each must
        // read "unavailable".
        shadowOf(telephonyManager()).setAllCellInfo(null);
        shadowOf(telephonyManager()).setServiceState(null);
        Device.Sim.forbiddenPlmns = null;
        // Permissions are granted before a fresh start, so the data is read at launch without
        // going through the dialog.
        shadowOf(Device.app()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION);
        activity = start();

        assertEquals("Signal strength: unavailable", row(activity, R.string.title_telephony, R.string.data_signal_strength));
        assertEquals("unavailable", open(activity, R.string.title_telephony, R.string.data_cell_info));
        assertEquals("unavailable", open(activity, R.string.title_telephony, R.string.data_service_state));
        assertEquals("unavailable", open(activity, R.string.title_telephony, R.string.data_forbidden_plmns));

        // An empty cell list, like a null one, must give no signal strength after a refresh.
        shadowOf(telephonyManager()).setAllCellInfo(Collections.emptyList());
        activity.findViewById(R.id.buttonRefresh).performClick();
        idle();
        assertEquals("Signal strength: unavailable", row(activity, R.string.title_telephony, R.string.data_signal_strength));
    }

    @Test
    public void updatingTheTelephonyListShowsItsNewValues() {
        shadowOf(Device.app()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The list is updated directly with the relevance sort and the section's current group
        // index, and the new IMEI shows without idle().
        ExpandableListDataPump.updateTelephonyList(Sort.RELEVANCE, titles(activity).indexOf(string(R.string.title_telephony)));
        assertEquals("IMEI: 490154203237518", row(activity, R.string.title_telephony, R.string.data_imei));
    }

    @Test
    public void refreshReadsEveryValueAndScansAgain() {
        // battery(40) replaces the sticky broadcast; a refresh must read it again and pick up the
        // new scan results.
        Device.battery(40);
        WifiManager wifiManager = (WifiManager) Device.app().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifiManager).setScanResults(Collections.singletonList(Device.scanResult("Office", "12:34:56:78:9a:bc")));

        activity.findViewById(R.id.buttonRefresh).performClick();
        idle();

        assertEquals("Level: 40%", row(activity, R.string.title_battery, R.string.data_level));
        assertEquals(string(R.string.string_information_has_been_updated), ShadowToast.getTextOfLatestToast());
        String wifiList = open(activity, R.string.title_wifi, R.string.data_wifi_list);
        assertTrue(wifiList.contains("SSID: \"Office\""));
        // The old scan results are dropped, not merged with the new ones.
        assertFalse(wifiList.contains("Home"));
    }

    @Test
    public void clickToSeeRowsOpenTheirFullText() throws IOException {
        String wifiList = open(activity, R.string.title_wifi, R.string.data_wifi_list);
        assertTrue(wifiList.startsWith("Wi-Fi list:\n\nSSID: \"Home\", BSSID: 00:11:22:33:44:55"));
        assertTrue(wifiList.contains("\n\nSSID: \"Cafe\""));
        assertTrue(open(activity, R.string.title_wifi, R.string.data_wifi_list_configured).startsWith("Configured networks:\n\n* ID: 0 SSID: \"Home\""));
        // Compared with the host's own /proc/cpuinfo, so this test needs a system that has that
        // file.
        assertEquals("CPU info:\n\n" + new String(Files.readAllBytes(Paths.get("/proc/cpuinfo"))), open(activity, R.string.title_cpu, R.string.data_cpu_info));
        assertTrue(open(activity, R.string.title_cpu, R.string.data_speed_of_cores).startsWith("Speed of cores:\n"));
        String cameras = open(activity, R.string.title_camera, R.string.data_camera_list);
        assertTrue(cameras.contains("ID: 0\n") && cameras.contains("Camera orientation: 90\nLens facing: back"));
        assertTrue(cameras.contains("ID: 1\n") && cameras.contains("Camera orientation: 270\nLens facing: front"));
        assertTrue(open(activity, R.string.title_environment, R.string.data_other_directories).contains("\nDCIM: "));
        // No permission is granted in this test, so these three rows open to "unavailable".
        assertEquals("unavailable", open(activity, R.string.title_telephony, R.string.data_service_state));
        assertEquals("unavailable", open(activity, R.string.title_telephony, R.string.data_cell_info));
        assertEquals("unavailable", open(activity, R.string.title_telephony, R.string.data_forbidden_plmns));

        int shown = ShadowDialog.getShownDialogs().size();
        // A row without full text, such as the battery level, opens no dialog, so the count must
        // not change.
        open(activity, R.string.title_battery, R.string.data_level);
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void aboutShowsTheNameAndMessageWithClickableLinks() {
        menu(activity, R.id.menuItemAbout);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The name and the message are joined by a space, and LinkMovementMethod makes links in
        // the text respond to taps.
        TextView about = withText(dialog.getWindow().getDecorView(), string(R.string.app_name) + " " + string(R.string.string_about_message));
        assertNotNull(about);
        assertTrue(about.getMovementMethod() instanceof LinkMovementMethod);
        assertNotNull(withText(dialog.getWindow().getDecorView(), string(R.string.word_about)));
    }

    @Test
    public void helpShowsTheHelpText() {
        menu(activity, R.id.menuItemHelp);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(string(R.string.word_help), ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        assertEquals(Tools.getStringFromArray(activity.getResources().getStringArray(R.array.help_dialog), false), message(dialog));
    }

    @Test
    public void sortsReorderSectionsAndRowsAndAreSaved() {
        List<String> relevance = titles(activity);
        List<String> batteryRows = rows(activity, R.string.title_battery);
        List<String> az = new ArrayList<>(relevance);
        // Case-insensitive A-Z is the order the A-Z menu must give, and the rows inside each
        // section are sorted the same way.
        az.sort(String.CASE_INSENSITIVE_ORDER);

        menu(activity, R.id.menuItemSortAZ);
        assertEquals(az, titles(activity));
        List<String> batteryAz = new ArrayList<>(batteryRows);
        batteryAz.sort(String.CASE_INSENSITIVE_ORDER);
        assertEquals(batteryAz, rows(activity, R.string.title_battery));

        menu(activity, R.id.menuItemSortZA);
        Collections.reverse(az);
        assertEquals(az, titles(activity));
        // Z-A order survives a new start, so the chosen sort is saved.
        activity = start();
        assertEquals(az, titles(activity));

        // The relevance item restores both section and row order, and that choice is saved too.
        menu(activity, R.id.menuItemSort);
        assertEquals(relevance, titles(activity));
        assertEquals(batteryRows, rows(activity, R.string.title_battery));
        assertEquals(relevance, titles(start()));
    }

    @Test
    public void exitFinishesTheApp() {
        menu(activity, R.id.menuItemExit);
        assertTrue(activity.isFinishing());
    }
}
