/*
 * Backs an ExpandableListView with two parallel lists: group i shows expandableListTitle[i], and
 * its rows are expandableListDetail[i], so both lists need the same length and order. Both view
 * methods go through one helper. The helper reuses a TextView when the list passes one back, then
 * sets its text and the text colour currently held by MainActivity. Each view method then adds its
 * own padding, and the group view also adds a background. Colours are read each time a view is
 * bound, so a colour change appears once the list redraws.
 */
package com.dorlebex.androidsysteminfo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Shows the section titles as groups and their rows as children, in the colours of the current
 * colour mode.
 */
public class CustomExpandableListAdapter extends BaseExpandableListAdapter {

    private Context context;
    /**
     * Indexed by group position, and each inner list holds that group's rows in display order; the
     * lists are kept by reference, so the caller's later changes are what the adapter reads.
     */
    private List<String> expandableListTitle;
    private List<List<String>> expandableListDetail;

    public CustomExpandableListAdapter(Context context, List<String> expandableListTitle, List<List<String>> expandableListDetail) {
        this.context = context;
        this.expandableListTitle = expandableListTitle;
        this.expandableListDetail = expandableListDetail;
    }

    @Override
    public int getGroupCount() {
        return expandableListTitle.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return expandableListDetail.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return expandableListTitle.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return expandableListDetail.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups (row 0 of every group has id 0), which fits hasStableIds
        // returning false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        TextView textView = textView(convertView, (String) getGroup(groupPosition));
        textView.setBackgroundColor(MainActivity.getColorBackgroundTitle());
        textView.setTextSize(20);
        // Leaves room for the group indicator on the left.
        textView.setPadding(100, 20, 20, 20);
        return textView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        TextView textView = textView(convertView, (String) getChild(groupPosition, childPosition));
        textView.setPadding(40, 20, 20, 20);
        return textView;
    }

    //Children are selectable so that the "click to see" rows reach onChildClick
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    private TextView textView(View convertView, String text) {
        // Reuses convertView only when it is a TextView; null or any other view type fails
        // instanceof and gets a fresh TextView built on the stored context.
        TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        textView.setText(text);
        textView.setTextColor(MainActivity.getTextColor());
        return textView;
    }
}
