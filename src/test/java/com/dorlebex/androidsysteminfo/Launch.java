package com.dorlebex.androidsysteminfo;

import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.Predicate;

/**
 * The start: Robolectric plays the phone (Device), MainActivity starts as a phone starts it, and
 * what the screen holds is printed. Run by README's start command; the test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    /**
     * Prints the toolbar title, then the refresh button in brackets, then each section as "==
     * title" followed by its rows.
     */
    @Test
    public void start() {
        Device.setUp();
        MainActivity activity = MainActivityTest.start();

        System.out.println(((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        System.out.println("[" + ((Button) activity.findViewById(R.id.buttonRefresh)).getText() + "]");
        ExpandableListAdapter adapter = list(activity).getExpandableListAdapter();
        for (int group = 0; group < adapter.getGroupCount(); group++) {
            System.out.println();
            System.out.println("== " + adapter.getGroup(group));
            for (int child = 0; child < adapter.getChildrenCount(group); child++)
                System.out.println(adapter.getChild(group, child));
        }
    }

    /** The list that MainActivity builds in code, found on the screen. */
    static ExpandableListView list(MainActivity activity) {
        // The list is built in code and has no id, so it is found by its type.
        return find((LinearLayout) activity.findViewById(R.id.mainLayout), ExpandableListView.class);
    }

    /**
     * Returns null when no view matches, since casting null gives null.
     */
    static <T> T find(android.view.View view, Class<T> type) {
        return type.cast(find(view, type::isInstance));
    }

    /** The first view, depth first, that the test accepts. */
    static android.view.View find(android.view.View view, Predicate<android.view.View> test) {
        // A parent is tested before its children, and children in their index order.
        if (test.test(view))
            return view;
        if (view instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.view.View found = find(((android.view.ViewGroup) view).getChildAt(i), test);
                if (found != null)
                    return found;
            }
        return null;
    }
}
