/*
 * Stand-in for the ad service's AdSize (com.google.android.gms.ads), which can't be had here.
 */
package com.google.android.gms.ads;

public class AdSize {

    public static final AdSize SMART_BANNER = new AdSize();
}
