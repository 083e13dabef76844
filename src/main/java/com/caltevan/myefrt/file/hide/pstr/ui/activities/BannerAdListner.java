package com.caltevan.myefrt.file.hide.pstr.ui.activities;

import android.content.Context;
import android.os.Handler;

import com.google.android.gms.ads.AdListener;

/**
 * The banner's listener: once its ad has loaded, it sends what 121 to the handler, which shows
 * the banner's frame.
 */
public class BannerAdListner extends AdListener {

    private final Handler mHandler;

    public BannerAdListner(Context context, Handler handler) {
        mHandler = handler;
    }

    @Override
    public void onAdLoaded() {
        mHandler.sendEmptyMessage(121);
    }
}
