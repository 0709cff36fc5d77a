/*
 * Turns three kinds of memory figures into one-line display strings: storage volumes read through
 * StatFs, the app's own Java heap from Runtime, and system RAM from ActivityManager. Each public
 * method gathers byte counts, derives the used and available amounts, and joins them with
 * localized text from MainActivity's context, so that context must be set before any call. Sizes
 * pass through formatSize, which scales to KB or MB with integer division and groups digits with
 * commas.
 */
package com.dorlebex.androidsysteminfo;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.text.DecimalFormat;

public class Memory {
	/**
	 * Picks the directory for the requested volume and reads its block counts from one StatFs.
	 * Used space is total minus free, and the free share is shown as a percentage of total.
	 * Example: 1,000 blocks of 4,096 bytes with 250 available give 3,072,000 used of 4,096,000
	 * bytes and 25 percent available.
	 */
	public static String getMemorySizeString(MemorySize typeOfSize, DecimalFormat percentDecimal) {
		boolean memoryAvailable = true; // only unmounted external storage reports no memory
		File pathFile = null;
		switch (typeOfSize){
			case DOWNLOAD: {
				pathFile = Environment.getDownloadCacheDirectory();
				memoryAvailable=true;
				break;
			}
			case INTERNAL: {
				pathFile = Environment.getDataDirectory();
				memoryAvailable=true;
				break;
			}
			case EXTERNAL: {
				if (externalMemoryAvailable()) {
					pathFile = Environment.getExternalStorageDirectory();
					memoryAvailable=true;
				} else {
					memoryAvailable = false;
				}
				break;
			}
			default:{
				break;
			}
		}
		long totalBytes = 0;
		long freeBytes = 0;
		// StatFs is built only when a directory was chosen; otherwise both counts stay 0.
		if (memoryAvailable){
			StatFs statFs = new StatFs(pathFile.getPath());
			freeBytes = getAvailableMemorySize(typeOfSize, pathFile, statFs);
			totalBytes = getTotalMemorySize(typeOfSize, pathFile, statFs);
		}
		return   Memory.formatSize(totalBytes-freeBytes) + MainActivity.getContext().getString(R.string.string_used) + Memory.formatSize(totalBytes) +
				MainActivity.getContext().getString(R.string.string_total2) + percentDecimal.format((double) freeBytes/totalBytes*100) +
				MainActivity.getContext().getString(R.string.string_percent_available2);
	}

	/**
	 * Counts only the blocks open to apps, which can be fewer than the free blocks when the file
	 * system keeps some in reserve.
	 */
	private static long getAvailableMemorySize(MemorySize typeOfSize, File pathFile, StatFs statFs) {
		long blockSize, availableBlocks;
		blockSize = statFs.getBlockSizeLong();
		availableBlocks = statFs.getAvailableBlocksLong();

		return availableBlocks * blockSize;
	}

	private static long getTotalMemorySize(MemorySize typeOfSize, File pathFile, StatFs statFs) {
		long blockSize, totalBlocks;
		blockSize = statFs.getBlockSizeLong();
		totalBlocks = statFs.getBlockCountLong();

		return totalBlocks * blockSize;
	}

	/**
	 * Only the fully mounted state counts; read-only or removed media return false.
	 */
	private static boolean externalMemoryAvailable(){
		String state = Environment.getExternalStorageState();
		return Environment.MEDIA_MOUNTED.equals(state);
	}

	/**
	 * Available is measured against the heap ceiling, maxMemory, not against what is allocated
	 * now, so it includes room the heap can still grow into. Example: 20 MB allocated with 5 MB
	 * free and a 256 MB ceiling gives 15 MB used, 241 MB available, about 94 percent.
	 */
	public static String getHeap(DecimalFormat percentDecimal){
		Runtime rt = Runtime.getRuntime();
		// Heap in use is the allocated heap minus its free part, in bytes.
		long usedBytes = (rt.totalMemory() - rt.freeMemory());
		long maxBytes = rt.maxMemory();
		long availBytes = maxBytes - usedBytes;
		return  Memory.formatSize(usedBytes) + MainActivity.getContext().getString(R.string.string_used) + Memory.formatSize(maxBytes) +
				MainActivity.getContext().getString(R.string.string_total) + Memory.formatSize(availBytes) +
				MainActivity.getContext().getString(R.string.string_space_plus_p_open) +
				percentDecimal.format((double) availBytes/maxBytes*100) + MainActivity.getContext().getString(R.string.string_percent_available);
	}

	/**
	 * Takes a fresh MemoryInfo snapshot. Used RAM is total minus available, so the third figure,
	 * total minus used, equals the available amount.
	 */
	public static String getRAM(Context context, DecimalFormat percentDecimal){
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		activityManager.getMemoryInfo(mi);
		double percentAvail = (double) mi.availMem / mi.totalMem * 100;
		long usedRam = mi.totalMem - mi.availMem;
		return Memory.formatSize(usedRam) + MainActivity.getContext().getString(R.string.string_used) +
				Memory.formatSize(mi.totalMem) + MainActivity.getContext().getString(R.string.string_total) +
				Memory.formatSize(mi.totalMem - usedRam) +
				MainActivity.getContext().getString(R.string.string_space_plus_p_open) +
				percentDecimal.format(percentAvail) + MainActivity.getContext().getString(R.string.string_percent_available);
	}

	/**
	 * Reads the low-memory threshold from a fresh snapshot: the available-memory level at which
	 * the system treats memory as low.
	 */
	public static String getThresholdRAM(){
		ActivityManager activityManager = (ActivityManager) MainActivity.getContext().getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		activityManager.getMemoryInfo(mi);
		return formatSize(mi.threshold);
	}

	/**
	 * Divides by 1024 at most twice, so values of 1 GB and up stay in MB. Integer division drops
	 * the fraction, so 1,572,864 bytes (1.5 MB) shows as 1 plus the MB text. Values below 1024 get
	 * no unit text.
	 */
	private static String formatSize(long size){
		String measure = null;
		if (size>=1024){
			measure = MainActivity.getContext().getString(R.string.string_kb);
			size = size / 1024;
			if (size >= 1024){
				measure = MainActivity.getContext().getString(R.string.string_mb);
				size = size / 1024;
			}
		}
		StringBuilder builder = new StringBuilder(Long.toString(size));
		// Commas go in every three digits, counting from the right, and inserting right to left
		// keeps the earlier positions valid: 1234567 becomes 1234,567 and then 1,234,567. Starting
		// at length minus 3 and stopping above 0 keeps a comma off the front, as in 123.
		for (int i = builder.length()-3; i>0; i-=3)
			builder.insert(i, COMMA);
		if (measure!=null) builder.append(measure);
		return builder.toString();
	}
	private static final char COMMA= ',';
}
