/*
 * Holds one permission name constant, C2D_MESSAGE, as a string.
 */
package com.dorlebex.androidsysteminfo;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.example.androidsysteminfo.permission.C2D_MESSAGE";
    }
}
