package com.caltevan.myefrt.file.hide.pstr;

import android.app.Application;
import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Keeps the application context for code without one and makes the four hide folders, one per
 * category, under external storage when the app starts.
 */
public class UltimateFileHiderApp extends Application {

    private static Context sContext;

    public static String IMAGE_HIDE_LOCATION;
    public static String VIDEO_HIDE_LOCATION;
    public static String AUDIO_HIDE_LOCATION;
    public static String OTHER_FILE_HIDE_LOCATION;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
        IMAGE_HIDE_LOCATION = makeHideFolder("Images");
        VIDEO_HIDE_LOCATION = makeHideFolder("Videos");
        AUDIO_HIDE_LOCATION = makeHideFolder("Audios");
        OTHER_FILE_HIDE_LOCATION = makeHideFolder("OtherFiles");
    }

    public static Context getContext() {
        return sContext;
    }

    private static String makeHideFolder(String name) {
        File folder = new File(Environment.getExternalStorageDirectory(), ".UltimateFileHider/" + name);
        folder.mkdirs();
        return folder.getAbsolutePath();
    }
}
