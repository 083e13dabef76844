/*
 * Lists the files stored in UltimateFileHiderApp.OTHER_FILE_HIDE_LOCATION as a grid whose first
 * tile is an ad entry. The user can pick a text or PDF file to copy into that folder, or select
 * listed files and unhide them. The list is rebuilt in onResume, which also clears the selection;
 * Android delivers onActivityResult before onResume, so a newly copied file appears on return from
 * the picker. The selected absolute paths in selectedItems go to UnHideAsyncTask, whose callback
 * rebuilds the list. Each button press may also show a full-screen ad.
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
import com.caltevan.myefrt.file.hide.pstr.adapters.OtherFileAdapter;
import com.caltevan.myefrt.file.hide.pstr.multiselectrecyclerview.AlbumImages;
import com.caltevan.myefrt.file.hide.pstr.util.CommonMethods;
import com.caltevan.myefrt.file.hide.pstr.util.UnHideAsyncTask;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;

import java.io.File;
import java.util.ArrayList;

public class OtherFileHideActivity extends AppCompatActivity implements OtherFileAdapter.ViewHolder.ClickListener, View.OnClickListener {

    private RecyclerView mOtherFileRecycler;
    private ImageView mUnHideButton;
    FloatingActionButton otherFab;
    OtherFileAdapter mOtherFileAdapter;
    /**
     * Holds the absolute paths of the selected files. toggleSelection keeps it in step with the
     * adapter, and it is emptied whenever the list is rebuilt.
     */
    ArrayList<String> selectedItems = new ArrayList<>();
    /**
     * This is the current adapter data, with index 0 always the "ad" marker. A file's position is
     * its listFiles index plus one, so listFile[2] sits at position 3.
     */
    ArrayList<AlbumImages> paths;
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_file_hide);
        BannerAndFullAD.loadFullAD(getApplicationContext());
        NativeExpressAdView adView = (NativeExpressAdView) findViewById(R.id.adView);
        if (BannerAndFullAD.isNetworkAvailable(getApplicationContext())) {
            AdRequest adRequest = new AdRequest.Builder().
                            build();
            adView.loadAd(adRequest);
        }
        findViewIds(this);
        setListeners();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // If rebuilding throws, for example because listFiles returned null, the exception is
        // dropped. The recycler then keeps whatever adapter it already had, possibly none.
        try {
            setRecyclerView();
        } catch (Exception e) {
        }
    }

    private void findViewIds(Activity activity) {
        mOtherFileRecycler = activity.findViewById(R.id.common_recycler);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        mUnHideButton = activity.findViewById(R.id.unhide_btn);
        otherFab = (FloatingActionButton) findViewById(R.id.other_fab);
    }

    private void setListeners() {
        otherFab.setOnClickListener(this);
        mUnHideButton.setOnClickListener(this);
    }

    public void setRecyclerView() {
        mOtherFileRecycler.setHasFixedSize(true);
        // The column count is read from the grid_column_count integer resource.
        mOtherFileRecycler.setLayoutManager(new GridLayoutManager(UltimateFileHiderApp.getContext(), getResources().getInteger(R.integer.grid_column_count)));
        // A fresh adapter drops any previous selection, so selectedItems is cleared and the unhide
        // button hidden to match.
        mOtherFileAdapter = new OtherFileAdapter(getAlbumImages(), this);
        mOtherFileRecycler.setAdapter(mOtherFileAdapter);
        selectedItems.clear();
        mUnHideButton.setVisibility(View.INVISIBLE);
        otherFab.setVisibility(View.VISIBLE);

    }

    private ArrayList<AlbumImages> getAlbumImages() {
        File file = new File(UltimateFileHiderApp.OTHER_FILE_HIDE_LOCATION);
        File[] listFile;
        // listFiles returns null when the path is not a readable directory, which makes the loop's
        // length access throw. An empty folder yields only the ad entry, and file order is
        // whatever listFiles returns.
        listFile = file.listFiles();
        paths = new ArrayList<>();
        paths.clear();
        // The first entry is the ad tile, the hidden files follow
        AlbumImages albumImage = new AlbumImages();
        albumImage.setAlbumImages("ad");
        paths.add(albumImage);
        for (int i = 0; i < listFile.length; i++) {
            AlbumImages albumImages = new AlbumImages();
            albumImages.setAlbumImages(listFile[i].getAbsolutePath());
            paths.add(albumImages);
        }
        return paths;
    }

    @Override
    public void onItemClicked(int position) {
        // Position 0 is the ad tile, which opens a page through ACTION_VIEW. A tap on a file
        // toggles it only while a selection already exists, so the first selection must come from
        // a long press.
        if (position != 0) {
            if (mOtherFileAdapter.getSelectedItemCount() > 0) {
                toggleSelection(position);
            }
        } else {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.example.applock.promo")));
        }
    }

    @Override
    public boolean onItemLongClicked(int position) {
        // The ad tile is never selectable, and false is returned for it.
        if (position != 0) {
            toggleSelection(position);
            return true;
        } else {
            return false;
        }
    }

    private void toggleSelection(int position) {
        mOtherFileAdapter.toggleSelection(position);
        Log.i("string path", "" + mOtherFileAdapter.getAlbumImagesList().get(position).getAlbumImages());
        // After the adapter toggles, its state decides the change: a selected path is appended,
        // and a deselected one is removed by string equality.
        if (mOtherFileAdapter.isSelected(position)) {
            selectedItems.add(mOtherFileAdapter.getAlbumImagesList().get(position).getAlbumImages());
        } else {
            selectedItems.remove(mOtherFileAdapter.getAlbumImagesList().get(position).getAlbumImages());
        }

        // With zero selected, only otherFab shows. The first selection swaps in the unhide button,
        // and later selections skip the swap because the button is already visible.
        if (mOtherFileAdapter.getSelectedItemCount() == 0) {
            mUnHideButton.setVisibility(View.INVISIBLE);
            otherFab.setVisibility(View.VISIBLE);
        } else if (mUnHideButton.getVisibility() != View.VISIBLE) {
            mUnHideButton.setVisibility(View.VISIBLE);
            otherFab.setVisibility(View.INVISIBLE);
        }
    }

    public void singleClickAD() {
        // A full ad is shown only when loadFullADByCounter returns true, so not every press shows
        // one.
        if (BannerAndFullAD.loadFullADByCounter(getApplicationContext())) {
            BannerAndFullAD.showLoadedFullAD(getApplicationContext());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.other_fab: {
                singleClickAD();
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");
                intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"text/*", "application/pdf"});
                startActivityForResult(intent, 1);
                break;
            }
            case R.id.unhide_btn: {
                singleClickAD();
                UnHideAsyncTask unHideAsyncTask = new UnHideAsyncTask(this, new UnHideAsyncTask.AsyncResponse() {
                    @Override
                    public void processFinish(String output) {
                        mUnHideButton.setVisibility(View.GONE);
                        otherFab.setVisibility(View.VISIBLE);
                        setRecyclerView();
                    }
                });
                // The selection is passed as a String array of paths. Its callback rebuilds the
                // list, which also clears selectedItems.
                unHideAsyncTask.execute(selectedItems.toArray(new String[selectedItems.size()]));
                break;
            }
        }

    }


    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                // Only request code 1 with RESULT_OK copies anything; a cancelled pick is ignored.
                if (resultCode == Activity.RESULT_OK) {
                    Uri fileUri = data.getData();
                    try {
                        // The content Uri is resolved to a path by
                        // CommonMethods.getRealPathFromUri, and the copy keeps the source file
                        // name. A picked file named like an already hidden one therefore targets
                        // the same path. Failures are printed and nothing is added.
                        File sourceLocation = new File(CommonMethods.getRealPathFromUri(this, fileUri));
                        File targetLocation = new File(UltimateFileHiderApp.OTHER_FILE_HIDE_LOCATION + "/" + sourceLocation.getName());
                        CommonMethods.copyFileOneLocationToAnotherLocation(sourceLocation, targetLocation);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }
}
