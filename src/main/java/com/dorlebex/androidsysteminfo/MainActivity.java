/*
 * Builds the main screen, which shows a toolbar, a refresh button and a scroll view holding an
 * expandable list of device information sections above a bottom banner ad. onCreate builds the
 * view tree, loads Settings, prepares ExpandableListDataPump and the Wi-Fi manager, and handles
 * the first-run permission dialog; it then calls loadInformation and setColorMode. refresh
 * rebuilds the sorted titles, their child data and a new adapter. It is called from the refresh
 * button, the sort menu, the color setup and the permission result. Context, Wi-Fi manager,
 * settings, list data and colors live in static fields that other classes read through static
 * getters, so onCreate must run before those getters are used. A static receiver collects Wi-Fi
 * scan results into listWifi, which a child click can show in a dialog.
 */
package com.dorlebex.androidsysteminfo;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MainActivity extends AppCompatActivity {

    private Toolbar toolbar;
    /**
     * Set in onCreate and handed out by getContext. Other classes, such as MapMounts, resolve
     * every string through it, so it is null until onCreate runs.
     */
    private static Context context;
    /**
     * onRequestPermissionsResult acts only on results that carry this code. requestPermissions
     * passes 0 instead when nothing is missing.
     */
    private static final int PERMISSIONS_ALL = 1001; //no significance to this #
    /**
     * Index into R.array.array_titles of the telephony section title. onRequestPermissionsResult
     * uses it to find where that section landed after sorting.
     */
    private static final int TELEPHONY_ARRAY_NUM = 5; //# of telephonyList entry

    private static WifiManager wifiManager;
    /**
     * Rebuilt by wifiScanReceiver on each scan result: the Wi-Fi list label and a colon, then each
     * ScanResult preceded by two newline strings. It stays null until the first result arrives.
     */
    private static String listWifi;
    private GLListener glListener;
    private static ExpandableListView expandableListView;
    private static ExpandableListAdapter expandableListAdapter;
    /**
     * Parallel to expandableListDetail: the children of group i are expandableListDetail.get(i).
     * Both lists are replaced on every refresh.
     */
    private static List<String> expandableListTitle;
    private static List<List<String>> expandableListDetail;
    private Button buttonRefresh;
    private Listener listener;
    private AdView adView;
    private static Settings settings;
    private LinearLayout mainLayout;
    private ScrollView scrollView;
    /**
     * True while the settings layout stands in place of the list. It stops the settings menu item
     * from adding the settings layout a second time.
     */
    private boolean settingsMode;
    private RelativeLayout adViewLayout, outerLayout, svLayout;
    private LinearLayout layout; //main layout
    private AdRequest adRequest;
    private ViewTreeObserver vto;
    /**
     * colorText and colorBackgroundTitle are set by setColorMode and read by other code through
     * getTextColor and getColorBackgroundTitle.
     */
    private static int colorText;
    private static int colorBackgroundTitle;

    /**
     * Registered in refreshWifiListener and unregistered in onDestroy. It reads strings through
     * the static context rather than the c parameter.
     */
    private static final BroadcastReceiver wifiScanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            if (intent.getAction().equals(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)) {
                // Starting from the label again means each scan replaces the previous list instead
                // of adding to it.
                listWifi = context.getResources().getString(R.string.data_wifi_list) + ":";
                List<ScanResult> mScanResults = wifiManager.getScanResults();
                for (ScanResult result : mScanResults) {
                    listWifi += context.getString(R.string.nl) + context.getString(R.string.nl) + result.toString();
                }
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //AdMob
        MobileAds.initialize(this, getResources().getString(R.string.admob_app_id));

        //Content view
        setContentView(R.layout.activity_main);


        // Must be assigned before anything that calls getContext(), including the Settings, data
        // pump and Wi-Fi setup below.
        context = this;

        //Toolbar
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        //Layouts
        mainLayout = (LinearLayout) findViewById(R.id.mainLayout);
        // The resulting tree is mainLayout > outerLayout. Inside outerLayout, svLayout >
        // scrollView > layout > expandableListView sits under adViewLayout, which is pinned to the
        // bottom.
        outerLayout = new RelativeLayout(context);
        svLayout = new RelativeLayout(context);
        adViewLayout = new RelativeLayout(context);

        //Other views
        layout = new LinearLayout(context);
        scrollView = new ScrollView(context);
        adView = new AdView(context);
        expandableListView = new ExpandableListView(context);

        //Button & listener
        buttonRefresh = (Button) findViewById(R.id.buttonRefresh);
        listener = new Listener();
        buttonRefresh.setOnClickListener(listener);

        //AdView
        adView.setAdSize(AdSize.SMART_BANNER);
        //banner_ad_id defined in string.xml
        adView.setAdUnitId(getResources().getString(R.string.banner_ad_id));
        adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        //Layout Parameters
        RelativeLayout.LayoutParams parameters = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        outerLayout.setLayoutParams(parameters);

        RelativeLayout.LayoutParams parameters2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        svLayout.setLayoutParams(parameters2);

        RelativeLayout.LayoutParams parameters3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        scrollView.setLayoutParams(parameters3);
        // Stretches the content to the full viewport height when it is shorter than the scroll
        // view.
        scrollView.setFillViewport(true);

        adViewLayout.addView(adView);
        adViewLayout.setGravity(Gravity.BOTTOM);

        //ViewTreeObserver
        glListener = new GLListener();
        // The ad and toolbar heights are only known after layout, so GLListener sizes svLayout on
        // the first global layout pass.
        vto = adView.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(glListener);

        layout.setOrientation(LinearLayout.VERTICAL);

        RelativeLayout.LayoutParams parameters4 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        expandableListView.setLayoutParams(parameters4);

        RelativeLayout.LayoutParams parameters5 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layout.setLayoutParams(parameters5);

        RelativeLayout.LayoutParams parameters6 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // Places the ad container at the bottom center of outerLayout.
        parameters6.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        parameters6.addRule(RelativeLayout.CENTER_HORIZONTAL);

        layout.addView(expandableListView);
        scrollView.addView(layout);
        svLayout.addView(scrollView);
        outerLayout.addView(svLayout);
        outerLayout.addView(adViewLayout, parameters6);
        mainLayout.addView(outerLayout);

        settings = new Settings(this);
        settings.load(); //Load settings - must come before refresh()

        settingsMode = false;

        // The data pump needs its lists and context before loadInformation calls loadData.
        ExpandableListDataPump.createArrayLists();
        ExpandableListDataPump.setContext(context);

        // Stored statically so that getWifiState and getWifiManager can use it without an activity
        // reference.
        wifiManager = (WifiManager) getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Scan results arrive asynchronously, so listWifi may not be filled yet when the list
        // first appears.
        refreshWifiListener();

        //Request permissions
        if (!settings.isItNotFirstRun())
            promptDialog(R.array.permissions_dialog, -1, true);
        else
            requestPermissions();

        // This runs while the first-run dialog may still be open. A later permission grant
        // refreshes only the telephony section, through onRequestPermissionsResult.
        loadInformation();
        // setColorMode ends in sortRefreshAndSave, which rebuilds the list with the new colors and
        // saves settings. The adapter already holds the newest data when it is notified.
        setColorMode();
        ((BaseExpandableListAdapter) expandableListAdapter).notifyDataSetChanged();
    }

    /**
     * Releases the Wi-Fi scan receiver that refreshWifiListener registered on this activity.
     */
    @Override
    protected void onDestroy() {
        unregisterReceiver(wifiScanReceiver);
        super.onDestroy();
    }

    //Need to update Wifi list every time information is refreshed
    public static void refreshWifiListener() {
        // Registers the receiver again on every call. Called from onCreate and from refresh(true).
        getContext().registerReceiver(MainActivity.wifiScanReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        wifiManager.startScan();
    }

    public static WifiManager getWifiManager() {
        return wifiManager;
    }

    //sort list, get data, set adapter
    public static void refresh(boolean queryPermissions) {
        // Sort and color changes pass false, so no new Wi-Fi scan starts.
        if (queryPermissions)
            refreshWifiListener();
        // Titles come from array_titles ordered by Tools.sort under the saved sort, copied into a
        // new ArrayList.
        expandableListTitle = new ArrayList<>(Tools.sort(Arrays.asList(context.getResources().getStringArray(R.array.array_titles)), settings.getSort()));
        // The pump returns one child list per title, in the same order, so positions in the view
        // map straight onto expandableListDetail.
        expandableListDetail = ExpandableListDataPump.getData(settings.getSort(), expandableListTitle, queryPermissions);
        // A new adapter is built on every refresh instead of updating the old one.
        expandableListAdapter = new CustomExpandableListAdapter(context, expandableListTitle, expandableListDetail);
        expandableListView.setAdapter(expandableListAdapter);
    }

    //Populate ExpandableListDataPump and set onChildClick listener
    public void loadInformation() {
        // loadData fills the pump, and refresh(true) then starts a scan and rebuilds the view.
        ExpandableListDataPump.loadData();
        refresh(true);

        //Entries marked "click to see" open a dialog with the full information
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
                // groupPosition and childPosition index the same expandableListDetail that the
                // adapter was built from.
                String stringSelected = expandableListDetail.get(groupPosition).get(childPosition);
                String dialogMessage = "";
                boolean dialogPrompt = false;

                // Only a child whose text is exactly "<label>:<click-to-see text>" opens a dialog.
                // The Wi-Fi list entry, for example, shows listWifi, and any other child shows
                // nothing.
                if (stringSelected.equals(getContext().getResources().getString(R.string.data_wifi_list) + ":" + getContext().getResources().getString(R.string.string_click_to_see))) {
                    dialogPrompt = true;
                    dialogMessage = listWifi;
                } else if (stringSelected.equals(getContext().getResources().getString(R.string.data_wifi_list_configured) + ":" + getContext().getResources().getString(R.string.string_click_to_see))) {
                    dialogPrompt = true;
                    dialogMessage = MiscInfo.getConfiguredNetworksList();
                } else if (stringSelected.equals(getContext().getResources().getString(R.string.data_cpu_info) + ":" + getContext().getResources().getString(R.string.string_click_to_see))) {
                    dialogPrompt = true;
                    dialogMessage = getResources().getString(R.string.data_cpu_info) + ":" + context.getString(R.string.nl) + context.getString(R.string.nl) + Cpu.getCPUInfo();
                } else if (stringSelected.equals(getContext().getResources().getString(R.string.data_speed_of_cores) + ":" + getContext().getResources().getString(R.string.string_click_to_see))) {
                    dialogPrompt = true;
                    dialogMessage = Cpu.getCPUSpeed();
                } else if (stringSelected.equals(getContext().getResources().getString(R.string.data_camera_list) + ":" + getContext().getResources().getString(R.string.string_click_to_see))) {
                    dialogPrompt = true;
                    dialogMessage = Camera.getCameraList();
                } else if (stringSelected.equals(getContext().getResources().getString(R.string.data_other_directories) + ":" + getContext().getResources().getString(R.string.string_click_to_see))) {
                    dialogPrompt = true;
                    dialogMessage = MiscInfo.getOtherDirectories();
                } else if (stringSelected.equals(getContext().getResources().getString(R.string.data_service_state) + ":" + getContext().getResources().getString(R.string.string_click_to_see))) {
                    dialogPrompt = true;
                    dialogMessage = Telephony.getAccessAvail(Tele.SERVICE_STATE);
                } else if (stringSelected.equals(getContext().getResources().getString(R.string.data_cell_info) + ":" + getContext().getResources().getString(R.string.string_click_to_see))) {
                    dialogPrompt = true;
                    dialogMessage = Telephony.getAccessAvail(Tele.CELL_INFO);
                } else if (stringSelected.equals(getContext().getResources().getString(R.string.data_forbidden_plmns) + ":" + getContext().getResources().getString(R.string.string_click_to_see))) {
                    dialogPrompt = true;
                    dialogMessage = Telephony.getAccessAvail(Tele.FORBIDDEN_PLMNS);
                }
                if (dialogPrompt) {
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
                    dialogBuilder.setPositiveButton(getResources().getString(R.string.word_ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    dialogBuilder.setMessage(dialogMessage);
                    AlertDialog dialog = dialogBuilder.create();
                    dialog.show();
                }
                // Returning false reports the click as not handled to the ExpandableListView.
                return false;
            }
        });
    }

    /**
     * On API 23 and above, if phone state or coarse location is missing, both are requested under
     * PERMISSIONS_ALL. Otherwise the call carries a one-element array holding an empty string and
     * code 0, which the result handler ignores.
     */
    private void requestPermissions() {
        String[] permissions = new String[1];
        int code;
        permissions[0] = "";
        code = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { //For Marshmallow
            if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
                    || checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // Location goes first and phone state second. onRequestPermissionsResult checks
                // grantResults[0] and [1] in this order.
                permissions = new String[2];
                permissions[0] = Manifest.permission.ACCESS_COARSE_LOCATION;
                permissions[1] = Manifest.permission.READ_PHONE_STATE;
                code = PERMISSIONS_ALL;
            }
        }
        requestPermissions(permissions, code);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.user_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int menuItemThatWasSelected = item.getItemId();
        if (menuItemThatWasSelected == R.id.menuItemAbout) {
            TextView viewAbout = new TextView(context);
            SpannableString stringTextAbout = new SpannableString(context.getString(R.string.app_name) + " " + context.getText(R.string.string_about_message));
            Linkify.addLinks(stringTextAbout, Linkify.WEB_URLS);
            viewAbout.setText(stringTextAbout);
            viewAbout.setMovementMethod(LinkMovementMethod.getInstance());
            AlertDialog.Builder dialogAbout = new AlertDialog.Builder(context).setTitle(R.string.word_about)
                    .setCancelable(true)
                    .setIcon(android.R.drawable.ic_dialog_info)
                    .setPositiveButton(R.string.word_dismiss, null)
                    .setView(viewAbout);
            dialogAbout.show();
        } else if (menuItemThatWasSelected == R.id.menuItemHelp) {
            promptDialog(R.array.help_dialog, R.string.word_help, false);
        } else if (menuItemThatWasSelected == R.id.menuItemSettings) {
            // The guard keeps a second press from adding the settings layout again while it is
            // already shown.
            if (!settingsMode) {
                settingsMode = true; //In settings mode now
                // The list and the settings layout take turns in the same container. The return
                // button below swaps them back.
                layout.removeView(expandableListView);
                settings.loadMenu(); //Activate buttons, associate listeners, define parameters
                mainLayout.setBackgroundColor(Color.WHITE);

                layout.addView(settings.getLayout());

                //Remove settings and restore everything to how it was before
                settings.getButtonReturn().setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // Reapplies colors for any change made in settings. Through
                        // sortRefreshAndSave this also rebuilds the list and saves settings.
                        setColorMode();
                        settingsMode = false; //Take us out of settings mode
                        layout.removeView(settings.getLayout());
                        layout.addView(expandableListView);
                    }
                });
            }
        } else if (menuItemThatWasSelected == R.id.menuItemSort) {
            sortRefreshAndSave(Sort.RELEVANCE);
        } else if (menuItemThatWasSelected == R.id.menuItemSortAZ) {
            sortRefreshAndSave(Sort.AZ);
        } else if (menuItemThatWasSelected == R.id.menuItemSortZA) {
            sortRefreshAndSave(Sort.ZA);
        } else if (menuItemThatWasSelected == R.id.menuItemExit) {
            finishAffinity();
        }

        // Every item returns false, including those handled above.
        return false;
    }

    /**
     * Persists the chosen sort. refresh(false) rebuilds the list in the new order without starting
     * a Wi-Fi scan.
     */
    private void sortRefreshAndSave(Sort sort) {
        settings.setSort(sort); //Set sort
        refresh(false);
        settings.save();
    }

    //Sets the background color of the app, text color, and the color of the row dividers
    private void setColorMode() {
        // Day mode uses a white background, black text and gray titles. Night mode uses black,
        // white and light gray.
        if (settings.getColorModeDay()) {
            mainLayout.setBackgroundColor(Color.WHITE);
            toolbar.setBackgroundColor(Color.WHITE);
            colorText = Color.BLACK;
            colorBackgroundTitle = Color.GRAY;
        } else {
            mainLayout.setBackgroundColor(Color.BLACK);
            toolbar.setBackgroundColor(Color.BLACK);
            colorText = Color.WHITE;
            colorBackgroundTitle = Color.LTGRAY;
        }
        toolbar.setTitleTextColor(colorText);
        toolbar.getOverflowIcon().setColorFilter(colorText, PorterDuff.Mode.SRC_ATOP); //Colors the menu dots and off-screen toolbar items
        expandableListView.getDivider().setColorFilter(settings.getSecondaryColor(), PorterDuff.Mode.SRC_ATOP); //Colors the main page divider (between #s)
        // A new rectangle drawable is created on each call. Its paint color follows the text
        // color, so row dividers match the mode.
        ShapeDrawable divider = new ShapeDrawable(new RectShape());
        divider.getPaint().setColor(colorText); //Colors the listview dividers (between rows)
        expandableListView.setChildDivider(divider);

        if (settings.getColorModeDay())
            toolbar.getContext().setTheme(R.style.ThemeOverlay_AppCompat_Light);
        else toolbar.getContext().setTheme(R.style.ThemeOverlay_AppCompat_Dark);

        //Refresh entire window for new color scheme
        sortRefreshAndSave(settings.getSort());
    }

    private class Listener implements View.OnClickListener {
        public void onClick(View v) {
            // Only the refresh button is handled. Its click reloads every section and starts a new
            // scan before the toast.
            if (v.getId() == buttonRefresh.getId()) {
                ExpandableListDataPump.loadData();
                refresh(true);
                Toast.makeText(context, getResources().getString(R.string.string_information_has_been_updated), Toast.LENGTH_SHORT).show();
            }
        }
    }

    //Get static app-wide context info
    public static Context getContext() {
        // Returns null until onCreate has run.
        return context;
    }

    public static int getTextColor() {
        return colorText;
    }

    public static int getColorBackgroundTitle() {
        return colorBackgroundTitle;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        if (requestCode == PERMISSIONS_ALL) {
            // If request is cancelled, the result arrays are empty. Either grant, location or phone
            // state, gives the telephony section new values.
            if (grantResults.length > 1 && (grantResults[0] == PackageManager.PERMISSION_GRANTED || grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
                // Finds the telephony title in the current sorted list. For example, if sorting
                // put it third, index ends at 2. If it is absent, index ends at the list size.
                int index = 0;
                while (index < expandableListTitle.size() && !expandableListTitle.get(index).equals(getResources().getStringArray(R.array.array_titles)[TELEPHONY_ARRAY_NUM])) {
                    index++;
                }
                // The sorted position tells the pump where to rebuild the telephony section now
                // that more data is readable.
                ExpandableListDataPump.updateTelephonyList(settings.getSort(), index);
                refresh(true);
            }
        }
    }

    public static Settings getSettings() {
        return settings;
    }

    /**
     * Runs once: it detaches itself on its first call and then fixes the scroll area height.
     */
    private class GLListener implements ViewTreeObserver.OnGlobalLayoutListener {

        @Override
        public void onGlobalLayout() {
            ViewTreeObserver vto = adView.getViewTreeObserver();
            vto.removeOnGlobalLayoutListener(glListener);
            RelativeLayout.LayoutParams parameters = (RelativeLayout.LayoutParams) svLayout.getLayoutParams();
            if (parameters == null)
                parameters = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            // For example, a 1800 px main layout with a 150 px ad and a 168 px toolbar gives
            // svLayout 1482 px, so the list ends above the ad.
            parameters.height = mainLayout.getHeight() - adView.getHeight() - toolbar.getHeight();
            svLayout.setLayoutParams(parameters);
        }
    }

    //Generate and display a dialog from string resource
    private void promptDialog(int resourceID, int title, final boolean setupPermissions) {
        // A title of -1 selects the permissions title built from two strings. Any other value is
        // used as the title resource.
        String string = "";
        if (title == -1)
            string = getResources().getString(R.string.string_permissions) + getResources().getString(R.string.string_permissions_needed);
        else string = getResources().getString(title);
        // The message is the resource array joined by Tools.getStringFromArray. Both the OK button
        // and any dismissal go to finishPrompt, so the permission step follows however the dialog
        // closes.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this)
                .setTitle(string)
                .setMessage(Tools.getStringFromArray(getResources().getStringArray(resourceID), false))
                .setPositiveButton(R.string.word_ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        finishPrompt(dialog, setupPermissions);
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        finishPrompt(dialog, setupPermissions);
                    }
                });
        dialogBuilder.show();
    }

    private void finishPrompt(DialogInterface dialog, boolean setupPermissions) {
        // Only the first-run dialog from onCreate passes true. Saving notFirstRun means later
        // launches request permissions directly instead of showing the dialog.
        if (setupPermissions) {
            requestPermissions();
            settings.setNotFirstRun(true);
            settings.save();
        }
        dialog.cancel();
    }

    //Get current WifiManager state
    public static String getWifiState() {
        // Stays "unavailable" for any state other than the four checked below, such as
        // WIFI_STATE_UNKNOWN.
        String returnValue = context.getResources().getString(R.string.word_unavailable);
        int wifiState = wifiManager.getWifiState();
        if (wifiState == WifiManager.WIFI_STATE_DISABLED)
            returnValue = Tools.addStr(context.getString(R.string.var_wifi_state)) + context.getString(R.string.var_disabled);
        else if (wifiState == WifiManager.WIFI_STATE_DISABLING)
            returnValue = Tools.addStr(context.getString(R.string.var_wifi_state)) + context.getString(R.string.var_disabling);
        else if (wifiState == WifiManager.WIFI_STATE_ENABLED)
            returnValue = Tools.addStr(context.getString(R.string.var_wifi_state)) + context.getString(R.string.var_enabled);
        else if (wifiState == WifiManager.WIFI_STATE_ENABLING)
            returnValue = Tools.addStr(context.getString(R.string.var_wifi_state)) + context.getString(R.string.var_enabling);
        return returnValue;
    }
}
