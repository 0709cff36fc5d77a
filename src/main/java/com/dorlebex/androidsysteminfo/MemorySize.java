/*
 * Names the three storage volumes that Memory.getMemorySizeString reports on.
 */
package com.dorlebex.androidsysteminfo;

public enum MemorySize {
	DOWNLOAD,
	INTERNAL,
	EXTERNAL
}
