/*
 * Shows the files kept in the image hide folder as a grid, with a placeholder at index 0 that
 * opens a store listing, and lets the user preview, add and restore images. setRecyclerView
 * rebuilds the list and a fresh ImagesAdapter on every resume. The click callbacks keep
 * selectedItems aligned with the adapter's selection and switch between the add button and the
 * unhide button. A tap outside selection mode previews the image in a dialog. A picked image is
 * copied into the folder in onActivityResult, and the unhide task receives the selected paths.
 * Button presses advance the shared interstitial counter in BannerAndFullAD.
 */
package com.caltevan.myefrt.file.hide.pstr.ui.activities;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.caltevan.myefrt.file.hide.pstr.R;
import com.caltevan.myefrt.file.hide.pstr.UltimateFileHiderApp;
import com.caltevan.myefrt.file.hide.pstr.adapters.ImagesAdapter;
import com.caltevan.myefrt.file.hide.pstr.multiselectrecyclerview.AlbumImages;
import com.caltevan.myefrt.file.hide.pstr.util.CommonMethods;
import com.caltevan.myefrt.file.hide.pstr.util.UnHideAsyncTask;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;

import java.io.File;
import java.util.ArrayList;

public class ImageHideActivity extends AppCompatActivity implements ImagesAdapter.ViewHolder.ClickListener, View.OnClickListener {

    private RecyclerView mImagesRecycler;
    FloatingActionButton imageFab;
    FrameLayout adBar;
    private ImageView mUnHideButton;
    /**
     * The same list is given to the adapter, so a click position indexes it directly; it is
     * replaced on every rebuild.
     */
    ArrayList<AlbumImages> paths;
    /**
     * Absolute paths of the selected rows, updated by toggleSelection and handed to the unhide
     * task; it is reset whenever the adapter is rebuilt.
     */
    ArrayList<String> selectedItems = new ArrayList<>();
    Toolbar toolbar;
    ImagesAdapter mImagesAdapter;
    File targetLocation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_hide);
        // Requests the shared interstitial, replacing any one requested by an earlier screen.
        BannerAndFullAD.loadFullAD(getApplicationContext());


        NativeExpressAdView adView = (NativeExpressAdView) findViewById(R.id.adView);
        if (BannerAndFullAD.isNetworkAvailable(getApplicationContext())) {
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            adView.loadAd(adRequest);
        }



        // The interstitial was only just requested, so it is shown here only if it already reports
        // loaded. Either way flag1 is cleared, so this attempt runs once per process.
        if (CC.flag1) {
            CC.flag1 = false;
            BannerAndFullAD.showLoadedFullAD(getApplicationContext());
        }


        // Must come after setContentView and before setListeners and setSupportActionBar, which
        // rely on these fields.
        findViewIds(ImageHideActivity.this);
        setListeners();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


    }



    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the picker after onActivityResult has
        // copied a file, so the grid reflects the folder; exceptions are caught and ignored.
        try {
            setRecyclerView();
        } catch (Exception e) {
        }
    }


    private void findViewIds(Activity activity) {
        mImagesRecycler = (RecyclerView) activity.findViewById(R.id.common_recycler);
        mUnHideButton = (ImageView) activity.findViewById(R.id.unhide_btn);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        imageFab = (FloatingActionButton) findViewById(R.id.image_fab);
    }

    private void setListeners() {
        mUnHideButton.setOnClickListener(this);
        imageFab.setOnClickListener(this);

    }

    public void setRecyclerView() {
        mImagesRecycler.setHasFixedSize(true);
        mImagesRecycler.setLayoutManager(new GridLayoutManager(UltimateFileHiderApp.getContext(),
                getResources().getInteger(R.integer.grid_column_count)));
        // A fresh adapter starts with no selection, so the selected paths and the buttons are
        // reset to match it.
        mImagesAdapter = new ImagesAdapter(getAlbumImages(), this);
        mImagesRecycler.setAdapter(mImagesAdapter);
        selectedItems.clear();
        mUnHideButton.setVisibility(View.INVISIBLE);
        imageFab.setVisibility(View.VISIBLE);
    }

    private ArrayList<AlbumImages> getAlbumImages() {
        File[] listFile;
        File file = new File(UltimateFileHiderApp.IMAGE_HIDE_LOCATION);
        listFile = file.listFiles();
        paths = new ArrayList<>();
        paths.clear();
        // First entry is the ad placeholder
        AlbumImages albumImage = new AlbumImages();
        albumImage.setAlbumImages("ad");
        paths.add(albumImage);
        // listFiles order is not guaranteed; a folder holding a.jpg and b.jpg yields the
        // placeholder followed by the two absolute paths, at positions 1 and 2.
        for (int i = 0; i < listFile.length; i++) {
            AlbumImages albumImages = new AlbumImages();
            albumImages.setAlbumImages(listFile[i].getAbsolutePath());
            paths.add(albumImages);
        }
        return paths;
    }

    @Override
    public void onItemClicked(int position) {
        // Index 0 is the placeholder. Any other row toggles while a selection exists and otherwise
        // opens a preview of the image.
        if (position != 0) {
            if (mImagesAdapter.getSelectedItemCount() > 0) {
                toggleSelection(position);
            } else {
                LayoutInflater inflater = LayoutInflater.from(UltimateFileHiderApp.getContext());
                View dialogLayout = inflater.inflate(R.layout.full_image_dialog, null);
                ImageView capturedImageView = (ImageView) dialogLayout.findViewById(R.id.full_img);
                // paths matches the adapter's list, so the position picks the same file; the path
                // is loaded as a file URI and cropped to fill the view.
                Glide.with(UltimateFileHiderApp.getContext()).load("file://" + paths.get(position).getAlbumImages())
                        .centerCrop().placeholder(R.drawable.selected).crossFade().into(capturedImageView);
                AlertDialog.Builder adb = new AlertDialog.Builder(ImageHideActivity.this);
                adb.setView(dialogLayout);
                AlertDialog alert = adb.create();
                alert.show();
            }
        } else {
            Intent goToMarket;
            goToMarket = new Intent(Intent.ACTION_VIEW)
                    .setData(Uri.parse("http://play.google.com/store/apps/details?id=com.pamper.fast.video.reverse.maker.newreleased"));
            startActivity(goToMarket);
        }
    }

    @Override
    public boolean onItemLongClicked(int position) {
        // A long press on a file row starts or extends the selection; on the placeholder it
        // returns false so the event is not consumed.
        if (position != 0) {
            toggleSelection(position);
            return true;
        } else {
            return false;
        }
    }

    private void toggleSelection(int position) {
        mImagesAdapter.toggleSelection(position);
        Log.i("string path", "" + mImagesAdapter.getAlbumImagesList().get(position).getAlbumImages());
        // The adapter's state after its toggle decides whether the path is added or removed;
        // removal drops the first equal string.
        if (mImagesAdapter.isSelected(position)) {
            selectedItems.add(mImagesAdapter.getAlbumImagesList().get(position).getAlbumImages());
        } else {
            selectedItems.remove(mImagesAdapter.getAlbumImagesList().get(position).getAlbumImages());
        }
        if (mImagesAdapter.getSelectedItemCount() == 0) {
            mUnHideButton.setVisibility(View.INVISIBLE);
            imageFab.setVisibility(View.VISIBLE);
        } else {
            // The buttons swap only on the change from no selection to some.
            if (mUnHideButton.getVisibility() != View.VISIBLE) {
                mUnHideButton.setVisibility(View.VISIBLE);
                imageFab.setVisibility(View.INVISIBLE);
            }
        }
    }


    public void singleClickAD() {
        // Advances the shared counter on each press and shows the interstitial only at its
        // threshold, and only if it is loaded.
        if (BannerAndFullAD.loadFullADByCounter(getApplicationContext())) {
            BannerAndFullAD.showLoadedFullAD(getApplicationContext());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.unhide_btn:
                singleClickAD();
                // The selection is copied into an array at start. On completion the grid is
                // rebuilt, which clears the selection and brings back the add button.
                new UnHideAsyncTask(ImageHideActivity.this, new UnHideAsyncTask.AsyncResponse() {
                    @Override
                    public void processFinish(String output) {
                        mUnHideButton.setVisibility(View.GONE);
                        imageFab.setVisibility(View.VISIBLE);
                        setRecyclerView();
                    }
                }).execute(selectedItems.toArray(new String[selectedItems.size()]));
                break;
            case R.id.image_fab:
                singleClickAD();
                // Uses ACTION_PICK with an image type; the result comes back under request code 1.
                Intent picImageIntent = new Intent(Intent.ACTION_PICK);
                picImageIntent.setType("image/*");
                startActivityForResult(picImageIntent, 1);
                break;
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    Uri photoUri = data.getData();
                    // The returned Uri is turned into a file path, and the file is copied into the
                    // hide folder under its own name; the next onResume shows it.
                    File sourceLocation = new File(CommonMethods.getRealPathFromUri(ImageHideActivity.this, photoUri));
                    File targetLocation = new File(UltimateFileHiderApp.IMAGE_HIDE_LOCATION + "/" + sourceLocation.getName());
                    CommonMethods.copyFileOneLocationToAnotherLocation(sourceLocation, targetLocation);
                }
                break;
        }
    }
}
