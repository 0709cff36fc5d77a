package com.dorlebex.androidsysteminfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The jobs of the app, each started as a user starts it, on the phone that Device plays.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;

    @Before
    public void setUp() {
        Device.setUp();
        activity = start();
    }

    static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String string(int id) {
        return Device.app().getString(id);
    }

    static List<String> titles(MainActivity activity) {
        ExpandableListAdapter adapter = Launch.list(activity).getExpandableListAdapter();
        List<String> titles = new ArrayList<>();
        for (int group = 0; group < adapter.getGroupCount(); group++)
            titles.add((String) adapter.getGroup(group));
        return titles;
    }

    static List<String> rows(MainActivity activity, int title) {
        ExpandableListAdapter adapter = Launch.list(activity).getExpandableListAdapter();
        int group = titles(activity).indexOf(string(title));
        List<String> rows = new ArrayList<>();
        for (int child = 0; child < adapter.getChildrenCount(group); child++)
            rows.add((String) adapter.getChild(group, child));
        return rows;
    }

    /** The row of a section that starts with the label. */
    static String row(MainActivity activity, int title, int label) {
        for (String row : rows(activity, title))
            if (row.startsWith(string(label)))
                return row;
        return null;
    }

    @Test
    public void startShowsSixteenSectionsReadFromTheDeviceInNightColours() {
        assertEquals(string(R.string.app_name), ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        assertEquals(Arrays.asList(activity.getResources().getStringArray(R.array.array_titles)), titles(activity));
        assertEquals("Level: 85%", row(activity, R.string.title_battery, R.string.data_level));
        assertEquals("Number of cameras: 2", row(activity, R.string.title_camera, R.string.data_number_of_cameras));
        assertTrue(rows(activity, R.string.title_mount_points).get(0).contains("Mount point: /"));
        ExpandableListAdapter adapter = Launch.list(activity).getExpandableListAdapter();
        for (int group = 0; group < adapter.getGroupCount(); group++)
            for (int child = 0; child < adapter.getChildrenCount(group); child++)
                assertFalse(((String) adapter.getChild(group, child)).endsWith(": null"));
        assertEquals(Color.BLACK, ((ColorDrawable) activity.findViewById(R.id.mainLayout).getBackground()).getColor());
        assertEquals(Color.WHITE, MainActivity.getTextColor());
    }
}
