/*
 * Static access to the default SharedPreferences, which are fetched again on each call instead of
 * being held in a field.
 */
package com.caltevan.myefrt.file.hide.pstr.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.caltevan.myefrt.file.hide.pstr.UltimateFileHiderApp;

/**
 * The app's default shared preferences, where the password is kept under "password".
 */
public class PreferenceHelper {

    private static SharedPreferences preferences() {
        // Relies on the context that UltimateFileHiderApp saves in its onCreate, so these methods
        // work only once the application has been created.
        return PreferenceManager.getDefaultSharedPreferences(UltimateFileHiderApp.getContext());
    }

    public static boolean contains(String key) {
        return preferences().contains(key);
    }

    public static String getString(String key) {
        return preferences().getString(key, null);
    }

    public static void putString(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }
}
