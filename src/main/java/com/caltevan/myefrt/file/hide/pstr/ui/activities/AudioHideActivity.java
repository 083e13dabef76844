/*
 * Lists the files kept in the audio hide folder as a grid, lets the user copy picked audio into
 * that folder, and restores selected items. getAlbumImages builds the list with a placeholder
 * entry at index 0. setRecyclerView hands that list to a fresh AudiosAdapter on every resume. The
 * click callbacks keep selectedItems in step with the adapter's selection and swap the unhide
 * button with the add button. A press on the add button starts a content picker, and
 * onActivityResult copies the result into the folder for the next onResume to show. Both buttons
 * advance the shared interstitial counter in BannerAndFullAD.
 */
package com.caltevan.myefrt.file.hide.pstr.ui.activities;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.caltevan.myefrt.file.hide.pstr.R;
import com.caltevan.myefrt.file.hide.pstr.UltimateFileHiderApp;
import com.caltevan.myefrt.file.hide.pstr.adapters.AudiosAdapter;
import com.caltevan.myefrt.file.hide.pstr.multiselectrecyclerview.AlbumImages;
import com.caltevan.myefrt.file.hide.pstr.util.CommonMethods;
import com.caltevan.myefrt.file.hide.pstr.util.UnHideAsyncTask;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;

import java.io.File;
import java.util.ArrayList;

public class AudioHideActivity extends AppCompatActivity implements AudiosAdapter.ViewHolder.ClickListener, View.OnClickListener {

    private RecyclerView mAudiosRecycler;
    AudiosAdapter mAudiosAdapter;
    ArrayList<AlbumImages> paths;
    /**
     * Absolute paths of the selected rows, kept in step with the adapter's selection by
     * toggleSelection and handed to the unhide task; it is cleared whenever the adapter is
     * rebuilt.
     */
    ArrayList<String> selectedItems = new ArrayList<>();
    FloatingActionButton audioFab;
    Toolbar toolbar;
    private ImageView mUnHideButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_hide);
        // Starts loading the shared interstitial so that a later singleClickAD may find it ready;
        // it replaces any interstitial an earlier screen requested.
        BannerAndFullAD.loadFullAD(getApplicationContext());
        // Views must be looked up after setContentView and before setListeners and
        // setSupportActionBar, which use the fields filled here.
        findViewIds(AudioHideActivity.this);

        NativeExpressAdView adView = (NativeExpressAdView) findViewById(R.id.adView);
        // The native ad is requested only when a connected network is reported; otherwise the view
        // is left without a request.
        if (BannerAndFullAD.isNetworkAvailable(getApplicationContext())) {
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            adView.loadAd(adRequest);
        }
        setListeners();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The grid is rebuilt on every resume so that files show up once they are copied in
        // onActivityResult (which runs before onResume on return from the picker) or restored by
        // the unhide task; any exception from the rebuild is caught and ignored.
        try {
            setRecyclerView();
        } catch (Exception e) {
        }
    }

    private void findViewIds(Activity activity) {
        mAudiosRecycler = (RecyclerView) activity.findViewById(R.id.common_recycler);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        mUnHideButton = (ImageView) activity.findViewById(R.id.unhide_btn);
        audioFab = (FloatingActionButton) findViewById(R.id.audio_fab);

    }

    private void setListeners() {
        audioFab.setOnClickListener(this);
        mUnHideButton.setOnClickListener(this);
    }

    public void setRecyclerView() {
        mAudiosRecycler.setHasFixedSize(true);
        mAudiosRecycler.setLayoutManager(new GridLayoutManager(UltimateFileHiderApp.getContext(),
                getResources().getInteger(R.integer.grid_column_count)));
        // A fresh adapter starts with no selection, so the selected paths and the buttons are
        // reset to match it.
        mAudiosAdapter = new AudiosAdapter(getAlbumImages(), this);
        mAudiosRecycler.setAdapter(mAudiosAdapter);
        selectedItems.clear();
        mUnHideButton.setVisibility(View.INVISIBLE);
        audioFab.setVisibility(View.VISIBLE);
    }

    private ArrayList<AlbumImages> getAlbumImages() {
        File[] listFile;
        File file = new File(UltimateFileHiderApp.AUDIO_HIDE_LOCATION);
        listFile = file.listFiles();
        paths = new ArrayList<>();
        paths.clear();
        // First entry is the ad placeholder
        AlbumImages albumImage = new AlbumImages();
        albumImage.setAlbumImages("ad");
        paths.add(albumImage);
        // Entries follow the order listFiles returns, which is not guaranteed; a folder holding
        // a.mp3 and b.mp3 gives the placeholder followed by the two absolute paths, at positions 1
        // and 2.
        for (int i = 0; i < listFile.length; i++) {
            AlbumImages albumImages = new AlbumImages();
            albumImages.setAlbumImages(listFile[i].getAbsolutePath());
            paths.add(albumImages);
        }
        return paths;
    }

    @Override
    public void onItemClicked(int position) {
        // Position 0 is the placeholder and opens a fixed store listing. Other rows only toggle
        // while a selection already exists, so a plain tap with nothing selected does nothing.
        if (position != 0) {
            if (mAudiosAdapter.getSelectedItemCount() > 0) {
                toggleSelection(position);
            }
        } else {
            Intent goToMarket;
            goToMarket = new Intent(Intent.ACTION_VIEW)
                    .setData(Uri.parse("http://play.google.com/store/apps/details?id=com.pamper.free.hd.video.player.newreleased"));
            startActivity(goToMarket);
        }
    }

    @Override
    public boolean onItemLongClicked(int position) {
        // A long press on a file row starts or extends the selection and consumes the event; on
        // the placeholder it returns false and leaves the event unhandled.
        if (position != 0) {
            toggleSelection(position);
            return true;
        } else {
            return false;
        }
    }

    private void toggleSelection(int position) {
        mAudiosAdapter.toggleSelection(position);
        Log.i("string path", "" + mAudiosAdapter.getAlbumImagesList().get(position).getAlbumImages());
        // The adapter's state after its toggle decides whether the path is added or removed;
        // removal drops the first equal path string.
        if (mAudiosAdapter.isSelected(position)) {
            selectedItems.add(mAudiosAdapter.getAlbumImagesList().get(position).getAlbumImages());
        } else {
            selectedItems.remove(mAudiosAdapter.getAlbumImagesList().get(position).getAlbumImages());
        }
        if (mAudiosAdapter.getSelectedItemCount() == 0) {
            mUnHideButton.setVisibility(View.INVISIBLE);
            audioFab.setVisibility(View.VISIBLE);
        } else {
            // The buttons swap only on the change from no selection to some, so later toggles
            // leave them as they are.
            if (mUnHideButton.getVisibility() != View.VISIBLE) {
                mUnHideButton.setVisibility(View.VISIBLE);
                audioFab.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void singleClickAD() {
        // Each call advances the shared counter; the interstitial is shown only when the counter
        // reaches its threshold and the ad reports loaded.
        if (BannerAndFullAD.loadFullADByCounter(getApplicationContext())) {
            BannerAndFullAD.showLoadedFullAD(getApplicationContext());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.unhide_btn:
                singleClickAD();
                // The selected paths are copied into an array when the task starts. When it
                // finishes, the grid is rebuilt, which also clears the selection and brings back
                // the add button.
                new UnHideAsyncTask(AudioHideActivity.this, new UnHideAsyncTask.AsyncResponse() {
                    @Override
                    public void processFinish(String output) {
                        mUnHideButton.setVisibility(View.GONE);
                        audioFab.setVisibility(View.VISIBLE);
                        setRecyclerView();
                    }
                }).execute(selectedItems.toArray(new String[selectedItems.size()]));
                break;
            case R.id.audio_fab:
                singleClickAD();

                Intent audioPickIntent = new Intent(Intent.ACTION_GET_CONTENT);
                audioPickIntent.setType("audio/*");
                // Request code 1 is the only code onActivityResult handles.
                startActivityForResult(audioPickIntent, 1);
                break;
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    if (resultCode == RESULT_OK) {
                        Uri fileUri = data.getData();
                        // The picked content Uri is resolved to a file path, and the file is
                        // copied into the hide folder under the same name.
                        File sourceLocation = new File(CommonMethods.getRealPathFromUri(AudioHideActivity.this, fileUri));
                        File targetLocation = new File(UltimateFileHiderApp.AUDIO_HIDE_LOCATION + "/" + sourceLocation.getName());
                        CommonMethods.copyFileOneLocationToAnotherLocation(sourceLocation, targetLocation);
                    }
                }
                break;
        }
    }

}
