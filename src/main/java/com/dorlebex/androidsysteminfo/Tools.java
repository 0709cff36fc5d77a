package com.dorlebex.androidsysteminfo;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The Tools class contains useful tools to use in the application.
 */
public class Tools {

    // Tools CONSTANTS.
    // ---------------------------------------------
    public static final boolean TRUE = true;
    public static final char COLON = ':';
    public static final char P_CLOSE = ')';
    // ---------------------------------------------

    /**
     * Format the uptime milliseconds.
     *
     * @param milliseconds The uptime in milliseconds.
     *
     * @return The formatted uptime string.
     */
    public static String getDurationBreakdown(long milliseconds) {
        // Each unit is peeled off the remainder in turn, largest first, so every field stays below
        // its next larger unit.
        long days = TimeUnit.MILLISECONDS.toDays(milliseconds);
        milliseconds -= TimeUnit.DAYS.toMillis(days);
        long hours = TimeUnit.MILLISECONDS.toHours(milliseconds);
        milliseconds -= TimeUnit.HOURS.toMillis(hours);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(milliseconds);
        milliseconds -= TimeUnit.MINUTES.toMillis(minutes);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(milliseconds);
        milliseconds -= TimeUnit.SECONDS.toMillis(seconds);

        // Zero-valued units are left out and plural "s" is added only above 1, so 0 ms gives an
        // empty string.
        StringBuilder sb = new StringBuilder(64);
        // Example: 90061001 ms gives "1 day 1 hour 1 minute 1 second 1 ms".
        if (days > 0) {
            sb.append(days);
            sb.append(" day" + (days > 1 ? "s" : "") + " ");
        }
        if (hours > 0) {
            sb.append(hours);
            sb.append(" hour" + (hours > 1 ? "s" : "") + " ");
        }
        if (minutes > 0) {
            sb.append(minutes);
            sb.append(" minute" + (minutes > 1 ? "s" : "") + " ");
        }
        if (seconds > 0) {
            sb.append(seconds);
            sb.append(" second" + (seconds > 1 ? "s" : "") + " ");
        }
        if (milliseconds > 0) {
            sb.append(milliseconds);
            sb.append(" ms");
        }

        return sb.toString();
    } // end getDurationBreakdown( . . .

    /**
     * Return a string data from an array of strings.
     *
     * @param array An array of string data.
     * @param showComma If the parts are separated by a comma.
     * @return A string of the array concatenated together.
     */
    public static String getStringFromArray(String[] array, boolean showComma) {
        // String to contain return data.
        String result = "";

        // Concatenate array parts.
        for (int i = 0; i < array.length; i++) {
            // The separator is added only between elements, never after the last; an empty array
            // gives "".
            result += array[i];
            if (showComma) {
                if (i < array.length - 1) {
                    result += ", ";
                }
            }
        }

        return result;
    }

    /**
     * Sort.
     *
     * @param list The list to sort.
     * @param order The order.
     *
     * @return The sorted list.
     */
    public static List<String> sort(List<String> list, Sort order) {
        // Simple O(n^2) exchange sort done in place; the same list object is changed and returned.
        int i, j;
        String temp;
        // Exit if no sort is selected.
        if (order == Sort.RELEVANCE) {
            // RELEVANCE keeps the caller's order untouched.
            return list;
        }
        for (i = 0; i < list.size(); i++) {
            for (j = i + 1; j < list.size(); j++) { // j - inner loop integer
                // The comparison ignores case, so strings differing only in case keep no defined
                // relative order; any order besides AZ and ZA leaves the list unchanged.
                if ((order == Sort.AZ && (list.get(j).compareToIgnoreCase(list.get(i)) < 0)) || //for ascending
                        (order == Sort.ZA && (list.get(j).compareToIgnoreCase(list.get(i)) > 0))) { //for descending
                    // Swap.
                    temp = list.get(i);
                    list.set(i, list.get(j));
                    list.set(j, temp);
                }
            }
        }
        return list;
    }

    /**
     * Add string variable names based on settings.
     *
     * @param str The string variable name.
     *
     * @return The String.
     */
    public static String addStr(String str) {
        String result = "";
        // Returns the label only when the variable-names setting is on, otherwise an empty string,
        // so callers can always prefix it.
        if (MainActivity.getSettings().varNames()) {
            result = str;
        }
        return result;
    }
}
