package com.caltevan.myefrt.file.hide.pstr.util;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;

/**
 * Moves the given hidden files, off the main thread, into one visible folder on external storage,
 * then reports that folder to the caller.
 */
public class UnHideAsyncTask extends AsyncTask<String, Void, String> {

    public interface AsyncResponse {
        void processFinish(String output);
    }

    private final AsyncResponse mDelegate;

    public UnHideAsyncTask(Context context, AsyncResponse delegate) {
        mDelegate = delegate;
    }

    @Override
    protected String doInBackground(String... paths) {
        File visibleFolder = new File(Environment.getExternalStorageDirectory(), "UnHiddenFiles");
        visibleFolder.mkdirs();
        for (String path : paths) {
            File hidden = new File(path);
            hidden.renameTo(new File(visibleFolder, hidden.getName()));
        }
        return visibleFolder.getAbsolutePath();
    }

    @Override
    protected void onPostExecute(String output) {
        mDelegate.processFinish(output);
    }
}
