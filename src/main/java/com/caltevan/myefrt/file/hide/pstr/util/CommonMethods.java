/*
 * Static helpers used by the screens: starting an activity by its class, turning a picked Uri into
 * a file path, and copying one file's bytes to another path.
 */
package com.caltevan.myefrt.file.hide.pstr.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CommonMethods {

    public static void navigateToActivity(Activity activity, Class<?> activityClass) {
        activity.startActivity(new Intent(activity, activityClass));
    }

    /**
     * The file path behind a picked Uri: the path of a file: Uri, or the data column of a media
     * content: Uri.
     */
    public static String getRealPathFromUri(Context context, Uri uri) {
        // A file: Uri already carries its path, so no content query is made.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.MediaColumns.DATA};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        try {
            // Only the first row is read, and the projection asks for the DATA column alone.
            cursor.moveToFirst();
            return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
        } finally {
            cursor.close();
        }
    }

    public static void copyFileOneLocationToAnotherLocation(File sourceLocation, File targetLocation) {
        try (InputStream in = new FileInputStream(sourceLocation);
             OutputStream out = new FileOutputStream(targetLocation)) {
            // Copies in 8192-byte chunks, so memory use stays fixed whatever the file's size.
            byte[] buffer = new byte[8192];
            int length;
            // read returns -1 at end of file. Writing only length bytes keeps a short last chunk
            // from adding stale buffer data: for example, the last read of an 8292-byte file
            // yields 100 bytes.
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
        } catch (IOException e) {
            // An IOException is logged and not rethrown, so the method returns normally either
            // way. try-with-resources has already closed both streams by this point.
            Log.e("CommonMethods", "copy of " + sourceLocation + " failed", e);
        }
    }
}
