/*
 * Keeps the app's display preferences in memory, writes them to a file in the app's files
 * directory and builds the settings menu that edits them. The file holds five values in a fixed
 * order, three booleans then two ints, and load and save must keep that order in step. loadMenu
 * reads the fields when it creates its widgets, so the widgets show whatever load or the defaults
 * set before the call. The widget listeners then write back to the same fields. Only the checkbox
 * and the reset button save at once; the radio buttons and the spinner change the fields in memory
 * only.
 */
package com.dorlebex.androidsysteminfo;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class Settings
{
    /**
     * Used to create every widget and to resolve strings, colours and the files directory.
     */
    private Context context;

    private LinearLayout layout;
    /**
     * Set only by load or setNotFirstRun; resetting to defaults leaves it unchanged.
     */
    private boolean notFirstRun;
    private boolean colorModeDay;
    private boolean entireVarNames;
    private Sort sort;
    /**
     * An index into colorMap, not a colour value: 0 to 16 for the entries below, with 15 for navy.
     */
    private int secondaryColor;

    /**
     * Null until loadMenu runs; no click listener is set on it here, it is only exposed through
     * getButtonReturn.
     */
    private Button buttonReturn;

    /**
     * The spinner position is used directly as an index here, so entry i of this array is the
     * colour shown for entry i of the spinner's string array.
     */
    final int[] colorMap;

    /**
     * Index of the navy entry in colorMap, counting from none at 0 to black at 16.
     */
    private static final int NAVY = 15;

    public Settings(Context context)
    {
        this.context = context;

        colorMap = new int[] { // FOR SPINNER
                this.context.getColor(R.color.none),
                this.context.getColor(R.color.white),
                this.context.getColor(R.color.yellow),
                this.context.getColor(R.color.fuchsia),
                this.context.getColor(R.color.red),
                this.context.getColor(R.color.silver),
                this.context.getColor(R.color.gray),
                this.context.getColor(R.color.olive),
                this.context.getColor(R.color.purple),
                this.context.getColor(R.color.maroon),
                this.context.getColor(R.color.aqua),
                this.context.getColor(R.color.lime),
                this.context.getColor(R.color.teal),
                this.context.getColor(R.color.green),
                this.context.getColor(R.color.blue),
                this.context.getColor(R.color.navy),
                this.context.getColor(R.color.black)};
    }

    /**
     * Null until loadMenu has been called; each call replaces it with a new layout.
     */
    public LinearLayout getLayout()
    {
        return this.layout;
    }

    /**
     * Builds a fresh view tree on every call, with rows in this order: secondary colour, colour
     * mode, full names, then the return and reset buttons.
     */
    public void loadMenu()
    {
        layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);

        RelativeLayout rLayoutSpinner     = new RelativeLayout(context);
        RelativeLayout rLayoutColorMode   = new RelativeLayout(context);
        RelativeLayout rLayoutEntireNames = new RelativeLayout(context);

        CheckBox checkBox = new CheckBox(context);

        TextView tvEntireNames = new TextView(context);
        TextView tvSecondary   = new TextView(context);
        TextView tvColorMode   = new TextView(context);

        RadioGroup rg = new RadioGroup(context);

        final RadioButton rbDay   = new RadioButton(context);
        final RadioButton rbNight = new RadioButton(context);
        rbDay.setText(context.getString(R.string.word_day));
        rbNight.setText(context.getString(R.string.word_night));
        rg.setOrientation(RadioGroup.HORIZONTAL);
        rg.addView(rbDay);
        rg.addView(rbNight);
        // Starts from the stored mode; the click listeners below keep the field in step
        // afterwards.
        rg.check(colorModeDay ? rbDay.getId() : rbNight.getId());

        // Updates the field only; nothing is saved until save runs again.
        rbDay.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v) {
                Settings.this.colorModeDay = true;
            }
        });

        rbNight.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v) {
                Settings.this.colorModeDay = false;
            }
        });

        tvEntireNames.setText(context.getResources().getString(R.string.string_show_entire_variable_names));
        tvEntireNames.setTextColor(Color.BLACK);
        tvEntireNames.setTextSize(19);

        tvSecondary.setText(context.getResources().getString(R.string.string_secondary_color));
        tvSecondary.setTextColor(Color.BLACK);
        tvSecondary.setTextSize(19);

        tvColorMode.setText(context.getResources().getString(R.string.string_color_scheme_mode));
        tvColorMode.setTextColor(Color.BLACK);
        tvColorMode.setTextSize(19);

        final Spinner spinner = new Spinner(context);
        buttonReturn = new Button(context);
        buttonReturn.setText(context.getResources().getString(R.string.word_return));

        // *** SPINNER ***
        ArrayAdapter aa = new ArrayAdapter(context, R.layout.support_simple_spinner_dropdown_item, context.getResources().getStringArray(R.array.spinnerColors));

        // Set previously selected
        int selected = 0;
        // Ends with selected equal to secondaryColor when that index is in range, so 15 selects
        // navy; an index of 20 leaves selected at 0.
        for(int i = 0; i < colorMap.length; i++) {
            if(i == secondaryColor)
            {
                selected = i;
                break;
            }
        }

        // The listener's fields outlive a single call, but each call sets all of them again before
        // using them.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            int colorBackground = 0;
            int colorBorder = 0;
            int textColor;
            int colorOverlay;
            boolean defaultArrow = false;

            TextView spTxt;

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                // Reads the position from the spinner rather than from the position argument.
                int pos = spinner.getSelectedItemPosition();
                // Casts the selected item view, which is built from the dropdown item layout, to a
                // TextView.
                spTxt = (TextView) spinner.getChildAt(0); // returns the textView (the first child) of this ViewGroup.

                // Changes the stored index in memory only; it is not saved here.
                Settings.this.secondaryColor = pos;

                spinner.getSelectedView().setBackgroundColor(colorMap[pos]);

                // Text, border, fill and arrow all start as the chosen colour and are adjusted
                // below.
                textColor = colorBorder = colorBackground = colorOverlay = colorMap[pos];
                defaultArrow = false;

                // For none and white the arrow stays black and the border becomes black; for none
                // the text also turns black.
                if(colorMap[pos] == context.getColor(R.color.none) || colorMap[pos] == context.getColor(R.color.white))
                {
                    defaultArrow = true;
                    colorBorder = context.getColor(R.color.black);
                    if(colorMap[pos] == context.getColor(R.color.none))
                        textColor = colorBorder;
                }
                else if (colorMap[pos] == context.getColor(R.color.yellow) ||
                         colorMap[pos] == context.getColor(R.color.silver) ||
                         colorMap[pos] == context.getColor(R.color.aqua)   ||
                         colorMap[pos] == context.getColor(R.color.lime)) {
                    // Light colours take black text; every other colour except none and white
                    // takes white text.
                    textColor = context.getColor(R.color.black);
                }
                else
                    textColor = context.getColor(R.color.white);

                // CHANGE TEXT COLOR
                spTxt.setTextColor(textColor);

                // CHANGE DROP-DOWN ARROW
                if (defaultArrow)
                    spinner.getBackground().setColorFilter(context.getColor(R.color.black), PorterDuff.Mode.SRC_ATOP); // Black arrow
                else
                    spinner.getBackground().setColorFilter(colorOverlay, PorterDuff.Mode.OVERLAY); // Color arrow

                // CHANGE BACKGROUND (FIELD)
                spinner.getSelectedView().setBackground(backgroundWithBorder(colorBackground, colorBorder));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {
            }
        });

        // The listener is attached first, so the restored selection is styled by onItemSelected
        // just like a choice the user makes.
        spinner.setAdapter(aa);
        spinner.setSelection(selected); // Set previously selected
        // ***

        checkBox.setChecked(entireVarNames);
        // Unlike the other controls, a change here reloads the list data, refreshes the main
        // screen and saves at once.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                entireVarNames = isChecked;
                ExpandableListDataPump.loadData(); // REFRESH LIST OF VARIABLE-NAMES TO APPEAR AS FULL-TEXT (IF NECESSARY)
                MainActivity.refresh(true);
                save();
            }
        });

        Button buttonReset = new Button(context);
        buttonReset.setText(context.getResources().getString(R.string.word_reset));
        buttonReset.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Defaults are written first and then pushed into the widgets. If the box was
                // checked, unchecking it runs its listener, which saves again, and the new spinner
                // selection sets secondaryColor to 15 once more.
                createGenericEntriesAndSave();
                rg.check(colorModeDay ? rbDay.getId() : rbNight.getId()); // COLOR MODE
                checkBox.setChecked(entireVarNames);
                spinner.setSelection(NAVY); // SECONDARY COLOR
            }
        });

        // *****CHECKBOX*****
        RelativeLayout.LayoutParams layoutParams = getLayoutParams(rLayoutEntireNames);

        rLayoutEntireNames.addView(tvEntireNames);
        rLayoutEntireNames.addView(checkBox, layoutParams);
        // *****************

        // *****SPINNER*****
        layoutParams = getLayoutParams(rLayoutSpinner);

        rLayoutSpinner.addView(tvSecondary);
        rLayoutSpinner.addView(spinner, layoutParams);
        // *****************

        // *****COLOR MODE*****
        layoutParams = getLayoutParams(rLayoutColorMode);

        rLayoutColorMode.addView(tvColorMode);
        rLayoutColorMode.addView(rg, layoutParams);
        // ********************

        layout.addView(rLayoutSpinner);
        layout.addView(rLayoutColorMode);
        layout.addView(rLayoutEntireNames);
        layout.addView(buttonReturn);
        layout.addView(buttonReset);
    }

    /**
     * A RelativeLayout that is not attached has no layout params yet, so new wrap-content params
     * are made. The right-align rule puts the control at the row's right edge, with its label on
     * the left.
     */
    private static RelativeLayout.LayoutParams getLayoutParams(RelativeLayout rLayout)
    {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rLayout.getLayoutParams();
        if (layoutParams == null)
            layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        return layoutParams;
    }

    /**
     * The stroke width of 4 is in pixels, so the border looks thinner on denser screens.
     */
    private static GradientDrawable backgroundWithBorder(int color, int borderColor)
    {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setStroke(4, borderColor);
        return drawable;
    }

    public Button getButtonReturn()
    {
        return buttonReturn;
    }

    /**
     * Any exception, such as a missing file on first launch, writes the defaults. Fields read
     * before the failure stay as read unless the defaults overwrite them. notFirstRun is not among
     * the defaults, so it keeps the value it had.
     */
    public void load()
    {
        int sort = 0;
        FileInputStream fis = null;

        try
        {
            File file = new File(context.getFilesDir(), context.getResources().getString(R.string.filename_settings));
            fis = new FileInputStream(file);
            ObjectInputStream ois = new ObjectInputStream(fis);

            this.notFirstRun  = ois.readBoolean();
            colorModeDay      = ois.readBoolean();
            this.entireVarNames  = ois.readBoolean();
            sort              = ois.readInt();
            secondaryColor    = ois.readInt();

            ois.close();
            fis.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // A truncated or corrupt file leaves the stream open; it is closed here.
            if (fis != null)
            {
                try { fis.close(); } catch (IOException closeFailure) { closeFailure.printStackTrace(); }
            }
            createGenericEntriesAndSave();
        }

        // The local sort stays 0 unless its readInt succeeded: 0 gives RELEVANCE, 1 gives AZ and
        // any other value gives ZA.
        if (sort == 0)
            this.sort = Sort.RELEVANCE;
        else if (sort == 1)
            this.sort = Sort.AZ;
        else
            this.sort = Sort.ZA;
    }

    /**
     * Replaces the whole file each time, writing the same five values in the order load reads
     * them.
     */
    public void save()
    {
        File filesDirectory = new File(context.getFilesDir(), context.getResources().getString(R.string.filename_settings));

        // The inverse of load's mapping, so ZA is written as 2.
        int sort = 0;
        if (this.sort == Sort.RELEVANCE)
            sort = 0;
        else if (this.sort == Sort.AZ)
            sort = 1;
        else
            sort = 2;

        try
        {
            FileOutputStream fos = new FileOutputStream(filesDirectory);
            ObjectOutputStream oos = new ObjectOutputStream(fos);

            oos.writeBoolean(notFirstRun);
            oos.writeBoolean(colorModeDay);
            oos.writeBoolean(entireVarNames);
            oos.writeInt(sort);
            oos.writeInt(secondaryColor);

            oos.close();
            fos.close();
        }
        catch (IOException e)
        {
            // A failed write is only logged; the values stay in memory.
            e.printStackTrace();
        }
    }

    /**
     * Defaults: night mode, short names, relevance sort, navy secondary color. The first-run flag
     * is left as it is, so a fresh install still shows the permissions dialog.
     */
    private void createGenericEntriesAndSave()
    {
        colorModeDay   = false;
        entireVarNames = false;
        sort           = Sort.RELEVANCE;
        secondaryColor = NAVY;

        // notFirstRun is written with its current in-memory value.
        save();
    }

    public boolean getColorModeDay() { return colorModeDay; }

    public boolean isItNotFirstRun() { return notFirstRun; }

    public void setNotFirstRun(boolean b) { notFirstRun = b; }

    /**
     * True when full variable names should be shown.
     */
    public boolean varNames() { return entireVarNames; }

    public Sort getSort() { return sort; }

    public void setSort(Sort sort) { this.sort = sort; }

    /**
     * Returns the colour value, not the index; an index outside 0 to 16, for example one read from
     * a damaged file, throws ArrayIndexOutOfBoundsException.
     */
    public int getSecondaryColor() { return colorMap[secondaryColor]; }
}
