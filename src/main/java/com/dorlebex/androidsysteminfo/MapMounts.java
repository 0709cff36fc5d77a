/*
 * Reads a partition listing from the file named by a string resource and builds a text report for
 * each partition. The report gives file system, mount point, permissions, user, group, total, free
 * and used bytes, and percent free. Data flows from getHDDPartitions (lines) through getMapMounts
 * (one map per line) to getMapMountsString, the only public entry point. Every label, separator
 * and path is resolved through MainActivity.getContext(), so MainActivity must have been created
 * first.
 */
package com.dorlebex.androidsysteminfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MapMounts {
    //Gets the list of hard drive partitions.
    private static List<String> getHDDPartitions() {
        List<String> listOfFiles = null;
        try {
            // The file path and the charset both come from string resources.
            BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(MainActivity.getContext().getString(R.string.system_hddpartitions)), MainActivity.getContext().getString(R.string.system_utf8)));
            StringBuilder builder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // The string_space_plus_plus pattern is replaced with the tab string, so each
                // field is separated by one tab. Each line then gets a newline string appended.
                builder.append(line.replaceAll(MainActivity.getContext().getString(R.string.string_space_plus_plus), MainActivity.getContext().getString(R.string.tab)) + MainActivity.getContext().getString(R.string.nl));
            }
            reader.close();
            // String.split drops trailing empty strings, so the final appended newline adds no
            // empty entry.
            listOfFiles = new ArrayList<>(Arrays.asList(builder.toString().split(MainActivity.getContext().getString(R.string.nl))));
        } catch (IOException e) {
            // The listing could not be read: the error is printed and no partitions are listed.
            e.printStackTrace();
            return new ArrayList<>();
        }
        return listOfFiles;
    }

    //Gets a list of maps, one per partition, with file system, mount point, permissions, user, group, and total, free, and used space.
    private static List<Map<String, String>> getMapMounts() {
        List<Map<String, String>> mounts = new ArrayList<>();
        Map<String, String> map;
        String[] temp;
        // getHDDPartitions() returns an empty list on an IOException.
        for (String partition : getHDDPartitions()) {
            map = new HashMap<>();
            // After splitting on tabs, index 1 is the mount point, 2 the file system, 3 the
            // permissions, 4 the user and 5 the group. Index 0 is not used.
            temp = partition.split(MainActivity.getContext().getString(R.string.tab));
            map.put(MainActivity.getContext().getString(R.string.word_filesystem), temp[2]);
            map.put(MainActivity.getContext().getString(R.string.word_mountpoint), temp[1]);
            map.put(MainActivity.getContext().getString(R.string.string_permissions), temp[3]);
            map.put(MainActivity.getContext().getString(R.string.data_user), temp[4]);
            map.put(MainActivity.getContext().getString(R.string.word_group), temp[5]);
            // Sizes are in bytes from java.io.File, which reports 0 when the path names no
            // partition.
            map.put(MainActivity.getContext().getString(R.string.word_total), String.valueOf(new File(temp[1]).getTotalSpace()));
            map.put(MainActivity.getContext().getString(R.string.word_free), String.valueOf(new File(temp[1]).getFreeSpace()));
            // Used is total minus free: for example, 8000 total and 3000 free give 5000.
            map.put(MainActivity.getContext().getString(R.string.word_used), String.valueOf(new File(temp[1]).getTotalSpace() - new File(temp[1]).getFreeSpace()));
            // The key joins the free and percent words, and getMapMountsString looks it up with
            // the same joined key.
            map.put(MainActivity.getContext().getString(R.string.word_free) + MainActivity.getContext().getString(R.string.word_percent), String.valueOf(getFreeSpacePercent(new File(temp[1]).getTotalSpace(), new File(temp[1]).getFreeSpace())));
            mounts.add(map);
        }
        return mounts;
    }

    public static String getMapMountsString() {
        String string = "";
        // Each partition block ends with two newline strings. An empty partition list yields an
        // empty string.
        for (Map<String, String> mount : getMapMounts()) {
            string = string + MainActivity.getContext().getString(R.string.string_file_system) + MainActivity.getContext().getString(R.string.string_colon_plus_space) + mount.get(MainActivity.getContext().getString(R.string.word_filesystem));
            string = string + (MainActivity.getContext().getString(R.string.nl) + MainActivity.getContext().getString(R.string.string_mount_point) + MainActivity.getContext().getString(R.string.string_colon_plus_space) + mount.get(MainActivity.getContext().getString(R.string.word_mountpoint)));
            string = string + (MainActivity.getContext().getString(R.string.nl) + MainActivity.getContext().getString(R.string.string_permissions) + MainActivity.getContext().getString(R.string.string_colon_plus_space) + mount.get(MainActivity.getContext().getString(R.string.string_permissions)));
            string = string + (MainActivity.getContext().getString(R.string.nl) + MainActivity.getContext().getString(R.string.data_user) + MainActivity.getContext().getString(R.string.string_colon_plus_space) + mount.get(MainActivity.getContext().getString(R.string.data_user)));
            string = string + (MainActivity.getContext().getString(R.string.nl) + MainActivity.getContext().getString(R.string.word_group) + MainActivity.getContext().getString(R.string.string_colon_plus_space) + mount.get(MainActivity.getContext().getString(R.string.word_group)));
            string = string + (MainActivity.getContext().getString(R.string.nl) + MainActivity.getContext().getString(R.string.word_total) + MainActivity.getContext().getString(R.string.string_colon_plus_space) + mount.get(MainActivity.getContext().getString(R.string.word_total)));
            string = string + (MainActivity.getContext().getString(R.string.nl) + MainActivity.getContext().getString(R.string.word_free) + MainActivity.getContext().getString(R.string.string_colon_plus_space) + mount.get(MainActivity.getContext().getString(R.string.word_free)));
            string = string + (MainActivity.getContext().getString(R.string.nl) + MainActivity.getContext().getString(R.string.word_used) + MainActivity.getContext().getString(R.string.string_colon_plus_space) + mount.get(MainActivity.getContext().getString(R.string.word_used)));
            string = string + (MainActivity.getContext().getString(R.string.nl) + MainActivity.getContext().getString(R.string.word_free) + MainActivity.getContext().getString(R.string.string_space_plus_percent) + mount.get(MainActivity.getContext().getString(R.string.word_free) + MainActivity.getContext().getString(R.string.word_percent)) + MainActivity.getContext().getString(R.string.nl) + MainActivity.getContext().getString(R.string.nl));
        }
        return string;
    }

    //Divides the free space by the total space, multiplies by 100, & truncates to int for percentage free.
    private static Integer getFreeSpacePercent(long total, long free) {
        Double mapFreePercent;
        double d = free;
        double d2 = total;
        mapFreePercent = d / d2 * 100.0;
        return mapFreePercent.intValue();
    }

}
