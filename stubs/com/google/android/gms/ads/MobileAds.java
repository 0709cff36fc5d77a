/*
 * Stand-in for the AdMob ad service, which no registry here serves: the app starts it, and it does
 * nothing. Only the members that the app calls are here.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context, String applicationId) {
    }
}
