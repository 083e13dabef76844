/*
 * Stand-in for the app's push-message registration, whose service can't be had here: it
 * registers nothing, and logs its one attempt per process (CC.gcmflag).
 */
package com.caltevan.myefrt.file.hide.pstr.ui.activities;

import android.content.Context;
import android.util.Log;

public class MyCustomGCM {

    public static void myGCM(Context context, String appCode, String appName) {
        if (CC.gcmflag) {
            CC.gcmflag = false;
            Log.i("MyCustomGCM", "push registration stand-in: " + appName + " (" + appCode + ") not registered");
        }
    }
}
