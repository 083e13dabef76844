/*
 * Shows the home screen with five buttons that open the image, video, audio, other-file and
 * settings screens, each preceded by a counter-gated full-screen ad. On Android 6.0 and later it
 * requests the storage, phone-state and contacts permissions that are not yet granted, in a single
 * request. If the first permission in that request is refused, it closes the hosting activity.
 */
package com.caltevan.myefrt.file.hide.pstr.ui.fragments;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.caltevan.myefrt.file.hide.pstr.R;
import com.caltevan.myefrt.file.hide.pstr.ui.activities.AudioHideActivity;
import com.caltevan.myefrt.file.hide.pstr.ui.activities.BannerAndFullAD;
import com.caltevan.myefrt.file.hide.pstr.ui.activities.ImageHideActivity;
import com.caltevan.myefrt.file.hide.pstr.ui.activities.OtherFileHideActivity;
import com.caltevan.myefrt.file.hide.pstr.ui.activities.SettingsActivity;
import com.caltevan.myefrt.file.hide.pstr.ui.activities.VideoHideActivity;
import com.caltevan.myefrt.file.hide.pstr.util.CommonMethods;

import java.util.ArrayList;
import java.util.List;

public class MainWorkFragment extends Fragment implements View.OnClickListener {
    private ImageView mImageButton, mVideoButton, mAudioButton, mOtherButton, mSettingButton;

    /*permission request*/
    private static final int MY_PERMISSIONS_REQUEST_ACCOUNTS = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        BannerAndFullAD.loadFullAD(getActivity());
        View rootView = inflater.inflate(R.layout.main_work_fragment, container, false);

        // runtime permissions exist only from API 23
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkAndRequestPermissions();
        }
        findViewIds(rootView);
        setListeners();

        return rootView;
    }


    private void gallery_intent() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
            }
        }, 1000);
    }


    /**
     * Returns true when all three permissions are already granted, and false after starting a
     * request, whose outcome arrives later in onRequestPermissionsResult.
     */
    private boolean checkAndRequestPermissions() {
        int storage = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);
        int phone = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_PHONE_STATE);
        int contacts = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_CONTACTS);
        List<String> listPermissionsNeeded = new ArrayList<>();


        if (storage != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (phone != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (contacts != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_CONTACTS);
        }

        if (!listPermissionsNeeded.isEmpty()) {
            // Missing permissions are batched in the fixed order storage, phone, contacts, so the
            // dialog asks only for the ones not yet granted.
            requestPermissions(listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), MY_PERMISSIONS_REQUEST_ACCOUNTS);
            return false;
        }
        return true;
    }

    private void findViewIds(View rootView) {
        mImageButton = (ImageView) rootView.findViewById(R.id.image_btn);
        mVideoButton = (ImageView) rootView.findViewById(R.id.video_btn);
        mAudioButton = (ImageView) rootView.findViewById(R.id.audio_btn);
        mOtherButton = (ImageView) rootView.findViewById(R.id.other_btn);
        mSettingButton = (ImageView) rootView.findViewById(R.id.setting_btn);
    }

    private void setListeners() {
        mImageButton.setOnClickListener(this);
        mVideoButton.setOnClickListener(this);
        mAudioButton.setOnClickListener(this);
        mOtherButton.setOnClickListener(this);
        mSettingButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every branch follows the same order: the interstitial is shown only when
        // loadFullADByCounter returns true, then the target screen is opened whether or not an ad
        // was shown.
        switch (v.getId()) {
            case R.id.audio_btn:
                if (BannerAndFullAD.loadFullADByCounter(getActivity())) {
                    BannerAndFullAD.showLoadedFullAD(getActivity());
                }
                CommonMethods.navigateToActivity(getActivity(), AudioHideActivity.class);
                break;
            case R.id.image_btn:
                if (BannerAndFullAD.loadFullADByCounter(getActivity())) {
                    BannerAndFullAD.showLoadedFullAD(getActivity());
                }
                CommonMethods.navigateToActivity(getActivity(), ImageHideActivity.class);
                break;
            case R.id.other_btn:
                if (BannerAndFullAD.loadFullADByCounter(getActivity())) {
                    BannerAndFullAD.showLoadedFullAD(getActivity());
                }
                CommonMethods.navigateToActivity(getActivity(), OtherFileHideActivity.class);
                break;
            case R.id.setting_btn:
                if (BannerAndFullAD.loadFullADByCounter(getActivity())) {
                    BannerAndFullAD.showLoadedFullAD(getActivity());
                }
                CommonMethods.navigateToActivity(getActivity(), SettingsActivity.class);
                break;
            case R.id.video_btn:
                if (BannerAndFullAD.loadFullADByCounter(getActivity())) {
                    BannerAndFullAD.showLoadedFullAD(getActivity());
                }
                CommonMethods.navigateToActivity(getActivity(), VideoHideActivity.class);
                break;
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_ACCOUNTS: {
                // close when the first requested permission was denied
                if (!((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED))) {
                    getActivity().finish();
                }
                break;
            }
        }
    }
}
