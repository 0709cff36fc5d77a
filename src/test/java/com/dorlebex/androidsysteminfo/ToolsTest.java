/*
 * Checks Tools.sort, Tools.getDurationBreakdown and Tools.getStringFromArray on small fixed
 * inputs, each against its exact expected text.
 */
package com.dorlebex.androidsysteminfo;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The rules of Tools that the list and its rows rest on.
 */
public class ToolsTest {

    /**
     * Puts the items into a new ArrayList and returns what Tools.sort gives back for that list.
     */
    private static List<String> sorted(Sort order, String... items) {
        return Tools.sort(new ArrayList<>(Arrays.asList(items)), order);
    }

    @Test
    public void sortOrdersIgnoreCaseAndRelevanceKeepsTheGivenOrder() {
        assertEquals(Arrays.asList("apple", "Banana", "cherry"), sorted(Sort.AZ, "cherry", "apple", "Banana"));
        assertEquals(Arrays.asList("cherry", "Banana", "apple"), sorted(Sort.ZA, "Banana", "apple", "cherry"));
        assertEquals(Arrays.asList("cherry", "apple", "Banana"), sorted(Sort.RELEVANCE, "cherry", "apple", "Banana"));
    }

    @Test
    public void durationNamesEachNonZeroUnitWithPlurals() {
        // 90061001 ms is 86400000 + 3600000 + 60000 + 1000 + 1, one of each unit, so each unit
        // appears in the singular.
        assertEquals("1 day 1 hour 1 minute 1 second 1 ms", Tools.getDurationBreakdown(90061001L));
        // With no hours, seconds or ms, only days and minutes appear and the text ends in a space;
        // zero gives an empty string.
        assertEquals("2 days 3 minutes ", Tools.getDurationBreakdown(2 * 86400000L + 3 * 60000L));
        assertEquals("", Tools.getDurationBreakdown(0));
    }

    @Test
    public void arrayTextJoinsWithOrWithoutCommas() {
        String[] abis = {"arm64-v8a", "armeabi-v7a", "armeabi"};
        assertEquals("arm64-v8a, armeabi-v7a, armeabi", Tools.getStringFromArray(abis, true));
        assertEquals("arm64-v8aarmeabi-v7aarmeabi", Tools.getStringFromArray(abis, false));
        assertEquals("", Tools.getStringFromArray(new String[0], true));
    }
}
