/*
 * Builds the main screen from two ViewPagers and a native ad view. The first pager shows a single
 * poster fragment, and the second shows a single work fragment tied to a page indicator. An ad is
 * requested only when a network is available. onCreate also calls BannerAndFullAD to load and then
 * show a full-screen ad, reading and clearing the static flags CC.flag and CC.flag2. Back replaces
 * this screen with MoreApps, and each gain of window focus reapplies a fullscreen mode chosen by
 * API level.
 */
package com.caltevan.myefrt.file.hide.pstr.ui.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.caltevan.myefrt.file.hide.pstr.R;
import com.caltevan.myefrt.file.hide.pstr.adapters.MainWorkFragmentAdapter;
import com.caltevan.myefrt.file.hide.pstr.adapters.PosterAdFragmentAdapter;
import com.caltevan.myefrt.file.hide.pstr.ui.fragments.MainWorkFragment;
import com.caltevan.myefrt.file.hide.pstr.ui.fragments.PosterAdFragment;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;
import com.merhold.extensiblepageindicator.ExtensiblePageIndicator;

public class MainActivity extends AppCompatActivity {

    private ViewPager mPosterAdPager;
    private PosterAdFragmentAdapter mPosterAdFragmentAdapter;

    private ViewPager mMainWorkPager;
    private ExtensiblePageIndicator mMainWorkPageIndicator;
    private MainWorkFragmentAdapter mMainWorkFragmentAdapter;
    FrameLayout adBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Loading is requested before both show calls below, which run either one second later or
        // at once, depending on which flag is set.
        BannerAndFullAD.loadFullAD(getApplicationContext());
        // The show call is posted on a Handler bound to the main looper with a 1000 ms delay, and
        // CC.flag is cleared only inside that delayed run. If the activity is recreated within
        // that second, the flag is still set and a second delayed show is posted.
        if (CC.flag) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    BannerAndFullAD.showLoadedFullAD(getApplicationContext());
                    CC.flag = false;
                }
            }, 1000);
        }
        // Without a connection no request is made, and the view stays empty.
        NativeExpressAdView adView = (NativeExpressAdView) findViewById(R.id.adView);
        if (BannerAndFullAD.isNetworkAvailable(getApplicationContext())) {
            AdRequest adRequest = new AdRequest.Builder().
                            build();
            adView.loadAd(adRequest);
        }
        // CC.flag2 is cleared before the show call, so this immediate show runs once per time the
        // flag is set.
        if (CC.flag2) {
            CC.flag2 = false;
            BannerAndFullAD.showLoadedFullAD(getApplicationContext());
        }

        // Each adapter is given exactly one fragment here, so both pagers have a single page.
        mPosterAdFragmentAdapter = new PosterAdFragmentAdapter(getSupportFragmentManager());
        mPosterAdFragmentAdapter.addFragment(PosterAdFragment.newInstance(R.color.colorPrimary, R.drawable.cover));

        mPosterAdPager = (ViewPager) findViewById(R.id.poster_ad_pager);
        mPosterAdPager.setAdapter(mPosterAdFragmentAdapter);

        mMainWorkPageIndicator = (ExtensiblePageIndicator) findViewById(R.id.main_work_pager_indicator);

        mMainWorkFragmentAdapter = new MainWorkFragmentAdapter(getSupportFragmentManager());
        MainWorkFragment mainWorkFragment = new MainWorkFragment();
        mMainWorkFragmentAdapter.addFragment(mainWorkFragment);

        mMainWorkPager = (ViewPager) findViewById(R.id.main_work_pager);
        mMainWorkPager.setAdapter(mMainWorkFragmentAdapter);

        // The indicator is bound only after mMainWorkPager has its adapter set.
        mMainWorkPageIndicator.initViewPager(mMainWorkPager);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // MoreApps is started in place of this screen; its iv_no button can bring the user back to
        // a new MainActivity.
        startActivity(new Intent(MainActivity.this, MoreApps.class));
        finish();

    }

    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {

            // Check if the Android Version is less than Jelly Bean so that you can prevent applying Immersive UI
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                // Pre-Jelly Bean UI Immersion [Hide Notification Bar]
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                // Jelly Bean UI Immersion [Hide Notification Bar]
                final View decorView = getWindow().getDecorView();
                // SYSTEM_UI_FLAG_FULLSCREEN can be cleared by the system once the user reveals the
                // status bar, which is why this is reapplied on each focus gain.
                int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN;
                decorView.setSystemUiVisibility(uiOptions);
            }

            // KitKat UI Initialization
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // KitKat UI Immersion [Sticky fullscreen without Notification Bar]
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            }
        }
    }
}
