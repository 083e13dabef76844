/*
 * Static ad helpers: a banner placed into a given frame, one interstitial shared by every caller,
 * a network check, and a press counter that decides when the interstitial appears. loadFullAD must
 * run before showLoadedFullAD, because the interstitial field stays null until then. The two hide
 * screens call loadFullAD in onCreate and later pass the result of loadFullADByCounter on to
 * showLoadedFullAD. The instance callbacks each show a short toast naming the ad event.
 */
package com.caltevan.myefrt.file.hide.pstr.ui.activities;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.caltevan.myefrt.file.hide.pstr.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class BannerAndFullAD extends AdListener {

    /**
     * Shared by all screens; each loadFullAD call replaces it with a new object.
     */
    static InterstitialAd interstitialAd;
    static AdView adView;

    private Context mContext;

    static Handler bannerHandler;

    public static void LoadBannerAd(final FrameLayout frame, Context c) {
        // The frame becomes visible only when a message whose what is 121 reaches this handler,
        // and the handler is passed to the banner's listener. Returning false lets the Handler's
        // own handleMessage run as well.
        bannerHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 121) {
                    frame.setVisibility(View.VISIBLE);
                }
                return false;
            }
        });
        adView = new AdView(c);
        adView.setAdUnitId(c.getResources().getString(R.string.admob_banner));
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdListener(new BannerAdListner(c, bannerHandler));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_HORIZONTAL);
        frame.addView(adView, params);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);
        System.out.println("admob called");
    }

    public static boolean isNetworkAvailable(Context c) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // With no active network the manager returns null, which is reported as unavailable.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


    public static void showLoadedFullAD(Context c) {
        // Does nothing while the interstitial is still loading or has failed to load.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }

    }

    public static void loadFullAD(Context c) {
        interstitialAd = new InterstitialAd(c);
        interstitialAd.setAdUnitId(c.getResources().getString(R.string.admob_intersitials));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);


        // Each close triggers a new request, so the same object is ready again for the next show.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Load the next interstitial.
                AdRequest adRequest = new AdRequest.Builder().build();
                interstitialAd.loadAd(adRequest);

            }
        });
    }

    public static boolean loadFullADByCounter(Context c) {
        boolean flag = false;

        // The counter lives in CC as a static, so presses on every screen advance it together. The
        // random threshold is drawn only when the first test fails, and a fresh one is drawn each
        // time. With 7 and 10, reaching 7 succeeds only on a draw of 7, and reaching 10 always
        // succeeds, so the counter resets to 0 within at most 10 calls.
        CC.startAd++;
        if (CC.startAd == CC.maxBig || CC.startAd == CC.randInt(CC.minBig, CC.maxBig)) {
            CC.startAd = 0;
            flag = true;
        }

        return flag;


    }

    public void onAdLoaded() {
        Toast.makeText(mContext, "onAdLoaded()", Toast.LENGTH_SHORT).show();
    }

    public void onAdFailedToLoad(int errorCode) {
        String message = "";
        // Any code other than the four listed leaves the label empty.
        switch (errorCode) {
            case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                message = "Internal error";
                break;
            case AdRequest.ERROR_CODE_INVALID_REQUEST:
                message = "Invalid request";
                break;
            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                message = "Network Error";
                break;
            case AdRequest.ERROR_CODE_NO_FILL:
                message = "No fill";
                break;
        }
        Toast.makeText(mContext, String.format("onAdFailedToLoad(%s)", message),
                Toast.LENGTH_SHORT).show();
    }

    public void onAdOpened() {
        Toast.makeText(mContext, "onAdOpened()", Toast.LENGTH_SHORT).show();
    }

    public void onAdClosed() {
        Toast.makeText(mContext, "onAdClosed() by old logic", Toast.LENGTH_SHORT).show();
    }

    public void onAdLeftApplication() {
        Toast.makeText(mContext, "onAdLeftApplication()", Toast.LENGTH_SHORT).show();
    }

}
