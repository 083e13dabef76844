/*
 * Lists the videos stored in the hidden-video folder in a grid and lets the user add videos to
 * that folder or restore selected ones. Each time the activity resumes, setRecyclerView rebuilds
 * the adapter from the folder contents, with a fixed ad entry at position 0. A long press starts a
 * multi-selection, and taps then extend it. toggleSelection keeps the adapter's selection, the
 * selectedItems path list and which of the unhide button or add button is visible in step. The
 * unhide button sends the selected paths to UnHideAsyncTask. The add button opens a video picker
 * whose result is copied into the folder.
 */
package com.caltevan.myefrt.file.hide.pstr.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.caltevan.myefrt.file.hide.pstr.R;
import com.caltevan.myefrt.file.hide.pstr.UltimateFileHiderApp;
import com.caltevan.myefrt.file.hide.pstr.adapters.VideosAdapter;
import com.caltevan.myefrt.file.hide.pstr.multiselectrecyclerview.AlbumImages;
import com.caltevan.myefrt.file.hide.pstr.util.CommonMethods;
import com.caltevan.myefrt.file.hide.pstr.util.UnHideAsyncTask;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;

import java.io.File;
import java.util.ArrayList;

public class VideoHideActivity extends AppCompatActivity implements VideosAdapter.ViewHolder.ClickListener, View.OnClickListener {
    private ImageView mUnHideButton;
    private RecyclerView mVideosRecycler;
    VideosAdapter mVideosAdapter;
    /**
     * Rebuilt on every getAlbumImages call, with the ad placeholder at index 0, so the file at
     * listFiles index i sits at adapter position i + 1.
     */
    ArrayList<AlbumImages> paths;
    /**
     * Absolute paths of the currently selected grid entries, matching the adapter's selection;
     * setRecyclerView clears it whenever a fresh adapter replaces the old one.
     */
    ArrayList<String> selectedItems = new ArrayList<>();
    Toolbar toolbar;
    FloatingActionButton videoFab;
    FrameLayout adBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_hide);

        BannerAndFullAD.loadFullAD(getApplicationContext());
        NativeExpressAdView adView = (NativeExpressAdView) findViewById(R.id.adView);
        /*Ad*/
        if (BannerAndFullAD.isNetworkAvailable(getApplicationContext())) {
            // The native ad is requested only when a network is reported available; otherwise the
            // view is left without an ad.
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
        /*AD end*/

        findViewIds(this);
        setListeners();
        // findViewIds must run first, because it assigns the toolbar passed here and the views
        // that setListeners wires up.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Runs on first start and again after the picker returns, since onActivityResult is
            // delivered before onResume, so a newly copied video appears without extra refresh
            // code; any exception, such as a missing folder, is swallowed and the previous grid
            // stays.
            setRecyclerView();
        } catch (Exception e) {
        }
    }

    private void findViewIds(Activity activity) {
        mVideosRecycler = (RecyclerView) activity.findViewById(R.id.common_recycler);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        mUnHideButton = (ImageView) activity.findViewById(R.id.unhide_btn);
        videoFab= (FloatingActionButton) findViewById(R.id.video_fab);
    }

    private void setListeners() {
        videoFab.setOnClickListener(this);
        mUnHideButton.setOnClickListener(this);
    }

    public void setRecyclerView() {
        mVideosRecycler.setHasFixedSize(true);
        mVideosRecycler.setLayoutManager(new GridLayoutManager(UltimateFileHiderApp.getContext(), getResources().getInteger(R.integer.grid_column_count)));
        // A new adapter has no selection, which is why selectedItems is cleared and the buttons
        // are reset just below.
        mVideosAdapter = new VideosAdapter(getAlbumImages(), this);
        mVideosRecycler.setAdapter(mVideosAdapter);
        selectedItems.clear();
        mUnHideButton.setVisibility(View.INVISIBLE);
        videoFab.setVisibility(View.VISIBLE);
    }

    private ArrayList<AlbumImages> getAlbumImages() {
        File file = new File(UltimateFileHiderApp.VIDEO_HIDE_LOCATION);
        File[] listFile = file.listFiles();
        paths = new ArrayList<>();
        paths.clear();

                // the first entry is the ad slot
                AlbumImages albumImage =new AlbumImages();
                albumImage.setAlbumImages("ad");
                paths.add(albumImage);

        // listFiles gives null when the hide location is not a readable directory, in which case
        // reading length throws and onResume discards the error.
        for (int i = 0; i < listFile.length; i++) {
            AlbumImages albumImages = new AlbumImages();
            albumImages.setAlbumImages(listFile[i].getAbsolutePath());
            paths.add(albumImages);
        }
        return paths;
    }

    @Override
    public void onItemClicked(int position) {
        // Position 0 is always the ad placeholder, so a tap on it opens a store page through
        // ACTION_VIEW instead of acting on a file.
        switch (position) {
            case 0:
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=com.secretvideo.converter.newreleased")));
                break;
            default:
                // A single tap only changes the selection once one already exists; with nothing
                // selected, taps on videos do nothing here.
                if (mVideosAdapter.getSelectedItemCount() > 0) {
                    toggleSelection(position);
                }
                break;
        }


    }

    @Override
    public boolean onItemLongClicked(int position) {
        boolean flag = false;
        switch (position) {
            case 0:
                break;
            default:
                // A long press on any video starts or changes the selection and returns true to
                // consume the event; the ad slot returns false.
                toggleSelection(position);
                flag = true;
                break;
        }
        return flag;
    }

    private void toggleSelection(int position) {
        mVideosAdapter.toggleSelection(position);
        Log.i("string path", "" + mVideosAdapter.getAlbumImagesList().get(position).getAlbumImages());
        if (mVideosAdapter.isSelected(position)) {
            selectedItems.add(mVideosAdapter.getAlbumImagesList().get(position).getAlbumImages());
        } else {
            // remove(Object) drops the first equal path string, matching the single add made when
            // the entry was selected.
            selectedItems.remove(mVideosAdapter.getAlbumImagesList().get(position).getAlbumImages());
        }
        // The first selection swaps the add button for the unhide button, and clearing the last
        // one swaps them back.
        if (mVideosAdapter.getSelectedItemCount() == 0) {
            mUnHideButton.setVisibility(View.INVISIBLE);
            videoFab.setVisibility(View.VISIBLE);
        } else if (mUnHideButton.getVisibility() != View.VISIBLE) {
            mUnHideButton.setVisibility(View.VISIBLE);
            videoFab.setVisibility(View.INVISIBLE);
        }
    }

    public void singleClickAD(){
        /*call interstialAD*/
        if (BannerAndFullAD.loadFullADByCounter(getApplicationContext())) {
            BannerAndFullAD.showLoadedFullAD(getApplicationContext());
        }
        /*call interstialAD end*/
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.unhide_btn:
                singleClickAD();
                // When the task reports completion, the grid is rebuilt from disk, so restored
                // files disappear from the list and the selection is cleared.
                new UnHideAsyncTask(this, new UnHideAsyncTask.AsyncResponse() {
                    @Override
                    public void processFinish(String output) {
                        mUnHideButton.setVisibility(View.GONE);
                        videoFab.setVisibility(View.VISIBLE);
                        setRecyclerView();
                    }
                }).execute(selectedItems.toArray(new String[selectedItems.size()]));
                break;
            case R.id.video_fab:
                singleClickAD();
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("video/*");
                // Request code 1 is the case onActivityResult handles; other codes are ignored
                // there.
                startActivityForResult(intent, 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    Uri fileUri = data.getData();
                    File sourceLocation = new File(CommonMethods.getRealPathFromUri(VideoHideActivity.this, fileUri));

                    // The copy keeps the picked file's name, for example a picked clip.mp4 becomes
                    // VIDEO_HIDE_LOCATION plus "/clip.mp4".
                    File targetLocation = new File(UltimateFileHiderApp.VIDEO_HIDE_LOCATION + "/" + sourceLocation.getName());
                    CommonMethods.copyFileOneLocationToAnotherLocation(sourceLocation, targetLocation);
                }
                break;
        }
    }
}
