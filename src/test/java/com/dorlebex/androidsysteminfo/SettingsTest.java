/*
 * Drives the settings panel of a started MainActivity through its menu item, colour spinner, radio
 * button, checkbox and Return and Reset buttons, then checks the main layout, the list and what a
 * later start reads back. Each test begins from Device.setUp and a started activity. Calling
 * start() again is how saving is checked, since the new activity reads the settings file the
 * earlier one wrote. Each change is followed by MainActivityTest.idle so posted work has run
 * before the asserts.
 */
package com.dorlebex.androidsysteminfo;

import static com.dorlebex.androidsysteminfo.MainActivityTest.background;
import static com.dorlebex.androidsysteminfo.MainActivityTest.mainLayout;
import static com.dorlebex.androidsysteminfo.MainActivityTest.menu;
import static com.dorlebex.androidsysteminfo.MainActivityTest.row;
import static com.dorlebex.androidsysteminfo.MainActivityTest.start;
import static com.dorlebex.androidsysteminfo.MainActivityTest.string;
import static com.dorlebex.androidsysteminfo.MainActivityTest.titles;
import static com.dorlebex.androidsysteminfo.MainActivityTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.GradientDrawable;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * The settings panel and the settings file, used as a user uses them.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Spinner positions of the colours used here, out of its 17 entries; NAVY is where the spinner
     * starts and where Reset puts it back.
     */
    private static final int NONE = 0, YELLOW = 2, PURPLE = 8, NAVY = 15;

    private MainActivity activity;

    @Before
    public void setUp() {
        Device.setUp();
        activity = start();
    }

    private void openSettings() {
        menu(activity, R.id.menuItemSettings);
    }

    /**
     * Looks up a view of the given type in the main layout, which holds the settings panel while
     * it is open.
     */
    private <T> T panel(Class<T> type) {
        return Launch.find(mainLayout(activity), type);
    }

    /**
     * Finds the button showing the given string resource, clicks it and idles so its effects are
     * done before the caller checks them.
     */
    private void click(int word) {
        ((Button) withText(mainLayout(activity), string(word))).performClick();
        MainActivityTest.idle();
    }

    private void chooseColour(int position) {
        panel(Spinner.class).setSelection(position);
        MainActivityTest.idle();
    }

    private String plugged() {
        return row(activity, R.string.title_battery, R.string.data_plugged);
    }

    @Test
    public void spinnerGivesTheFieldTheChosenColourWithReadableText() {
        openSettings();
        // While the panel is open no list is found in the layout.
        assertNull(Launch.list(activity));
        Spinner spinner = panel(Spinner.class);
        assertEquals(NAVY, spinner.getSelectedItemPosition());
        assertEquals(17, spinner.getCount());

        assertField(spinner, YELLOW, R.color.yellow, Color.BLACK);
        assertField(spinner, PURPLE, R.color.purple, Color.WHITE);
        assertField(spinner, NONE, R.color.none, Color.BLACK);
    }

    /** Chooses the colour: the field takes it, and its text the given colour. */
    private void assertField(Spinner spinner, int position, int colour, int text) {
        chooseColour(position);
        // The field's colour is read from the fill of the selected view's GradientDrawable
        // background.
        assertEquals(activity.getColor(colour), ((GradientDrawable) spinner.getSelectedView().getBackground()).getColor().getDefaultColor());
        // The text must stand out from the field: black on yellow and on none, white on purple, as
        // the three calls above ask.
        assertEquals(text, ((TextView) spinner.getChildAt(0)).getCurrentTextColor());
    }

    @Test
    public void dayAndReturnApplyTheColoursBringBackTheListAndAreSaved() {
        openSettings();
        chooseColour(PURPLE);
        panel(RadioButton.class).performClick(); // Day is the first
        // Return closes the panel and applies the choices: background, text colour and a divider
        // tinted with the chosen colour.
        click(R.string.word_return);

        assertTrue(Launch.list(activity).isShown());
        assertEquals(Color.WHITE, background(mainLayout(activity)));
        assertEquals(Color.BLACK, MainActivity.getTextColor());
        assertEquals(new PorterDuffColorFilter(activity.getColor(R.color.purple), PorterDuff.Mode.SRC_ATOP), Launch.list(activity).getDivider().getColorFilter());

        // A fresh start reads the settings file, so a white background and a purple secondary
        // colour here prove both were saved.
        activity = start();
        assertEquals(Color.WHITE, background(mainLayout(activity)));
        assertEquals(activity.getColor(R.color.purple), MainActivity.getSettings().getSecondaryColor());
    }

    @Test
    public void namesCheckboxReloadsTheRowsWithTheConstantNamesAndIsSavedAtOnce() {
        assertEquals("Plugged: USB", plugged());
        // Kept before the panel opens, because afterwards the list is not found in the layout and
        // its rows can only be read through this reference.
        ExpandableListView list = Launch.list(activity);
        openSettings();
        panel(CheckBox.class).performClick();
        MainActivityTest.idle();
        // The list is off the screen while the panel takes its place.
        assertEquals("Plugged: BATTERY_PLUGGED_USB", row(list, R.string.title_battery, R.string.data_plugged));

        // Restarted without pressing Return, so the names choice must already be in the file.
        activity = start();
        assertEquals("Plugged: BATTERY_PLUGGED_USB", plugged());
    }

    @Test
    public void resetGivesAndSavesTheDefaults() {
        // Sorting Z to A first lets the title check after the restart show that Reset also brings
        // back the resource order.
        menu(activity, R.id.menuItemSortZA);
        openSettings();
        chooseColour(YELLOW);
        panel(RadioButton.class).performClick();
        panel(CheckBox.class).performClick();
        MainActivityTest.idle();

        click(R.string.word_reset);
        assertEquals(NAVY, panel(Spinner.class).getSelectedItemPosition());
        assertFalse(panel(CheckBox.class).isChecked());
        assertFalse(panel(RadioButton.class).isChecked());

        activity = start();
        assertEquals(Color.BLACK, background(mainLayout(activity)));
        assertEquals("Plugged: USB", plugged());
        assertEquals(Arrays.asList(activity.getResources().getStringArray(R.array.array_titles)), titles(activity));
        assertEquals(activity.getColor(R.color.navy), MainActivity.getSettings().getSecondaryColor());
    }

    @Test
    public void anUnreadableFileGivesTheDefaults() throws IOException {
        menu(activity, R.id.menuItemSortZA);
        // The Z to A sort before this makes the default title order after the restart a real check
        // that the file's content was not used.
        try (FileOutputStream out = new FileOutputStream(new File(activity.getFilesDir(), string(R.string.filename_settings)))) {
            out.write("not settings".getBytes());
        }
        // Counts the dialogs already shown, so the last check can require exactly one more from
        // the start that reads the bad file.
        int shown = ShadowDialog.getShownDialogs().size();

        activity = start();
        assertEquals(Arrays.asList(activity.getResources().getStringArray(R.array.array_titles)), titles(activity));
        assertEquals(Color.BLACK, background(mainLayout(activity)));
        assertEquals(activity.getColor(R.color.navy), MainActivity.getSettings().getSecondaryColor());
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
    }
}
