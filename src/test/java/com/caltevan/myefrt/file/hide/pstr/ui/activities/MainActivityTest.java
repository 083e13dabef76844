/*
 * Launches MainActivity under Robolectric and checks four things: its two pagers, the screen each
 * button starts, how the permission results are handled, and when interstitials show.
 * Interstitials are counted by log lines under the InterstitialAd tag, so each expected number is
 * a running total within a test. The static fields of CC are reset before each test so values set
 * by one test do not carry into the next.
 */
package com.caltevan.myefrt.file.hide.pstr.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.caltevan.myefrt.file.hide.pstr.R;
import com.caltevan.myefrt.file.hide.pstr.ui.fragments.MainWorkFragment;
import com.caltevan.myefrt.file.hide.pstr.ui.fragments.PosterAdFragment;
import com.merhold.extensiblepageindicator.ExtensiblePageIndicator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void noPendingAds() {
        CC.flag = false;
        CC.flag1 = false;
        CC.flag2 = false;
        CC.startAd = 0;
    }

    private static MainActivity launch() {
        // setup drives create, start and resume. The idle then runs posted work before any
        // assertion.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static int interstitialsShown() {
        return ShadowLog.getLogsForTag("InterstitialAd").size();
    }

    @Test
    public void showsPosterAndWorkPagesAndEachButtonOpensItsScreen() {
        MainActivity activity = launch();
        ViewPager poster = (ViewPager) activity.findViewById(R.id.poster_ad_pager);
        // The poster pager holds exactly one page, a PosterAdFragment, while the work pager's
        // first page is a MainWorkFragment.
        assertEquals(1, poster.getAdapter().getCount());
        assertTrue(((android.support.v4.app.FragmentPagerAdapter) poster.getAdapter()).getItem(0)
                instanceof PosterAdFragment);
        ViewPager work = (ViewPager) activity.findViewById(R.id.main_work_pager);
        assertTrue(((android.support.v4.app.FragmentPagerAdapter) work.getAdapter()).getItem(0)
                instanceof MainWorkFragment);
        assertNotNull((ExtensiblePageIndicator) activity.findViewById(R.id.main_work_pager_indicator));

        int[] buttons = {R.id.image_btn, R.id.video_btn, R.id.audio_btn, R.id.other_btn, R.id.setting_btn};
        Class<?>[] screens = {ImageHideActivity.class, VideoHideActivity.class, AudioHideActivity.class,
                OtherFileHideActivity.class, SettingsActivity.class};
        // buttons[i] pairs with screens[i]. getNextStartedActivity consumes each started intent,
        // so every click is checked against its own start.
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void refusingTheFirstRequestedPermissionClosesTheScreen() {
        MainActivity granted = launch();
        PermissionsRequest request = shadowOf(granted).getLastRequestedPermission();
        // Three permissions are requested at launch, and only the first one decides the outcome.
        // Granted first with the other two denied keeps the screen open, while denied first
        // finishes it.
        assertEquals(3, request.requestedPermissions.length);
        int[] results = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED,
                PackageManager.PERMISSION_DENIED};
        granted.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        assertFalse(granted.isFinishing());

        MainActivity refused = launch();
        request = shadowOf(refused).getLastRequestedPermission();
        results[0] = PackageManager.PERMISSION_DENIED;
        refused.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        assertTrue(refused.isFinishing());
    }

    @Test
    public void interstitialsShowByFlagsAndByTheClickCounter() {
        CC.flag = true;
        CC.flag2 = true;
        MainActivity activity = launch();
        // With flag and flag2 set, the launch logs one interstitial. A second one follows after
        // one second of main-looper time.
        assertEquals(1, interstitialsShown());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, interstitialsShown());

        CC.flag1 = true;
        Robolectric.buildActivity(ImageHideActivity.class).setup();
        Robolectric.buildActivity(ImageHideActivity.class).setup();
        // With flag1 also set, two launches of the image hide screen add one interstitial, not
        // two.
        assertEquals(3, interstitialsShown());

        for (int click = 0; click < 10; click++) {
            activity.findViewById(R.id.setting_btn).performClick();
        }
        // Ten clicks on the settings button add exactly one more interstitial, which matches a
        // counter that fires every 7 to 10 counted clicks.
        assertEquals(4, interstitialsShown());
    }

    @Test
    public void counterFiresSevenToTenCountedClicksApart() {
        // Counts the calls since the counter last returned true. The assertion runs only on a
        // firing, so each gap, the first one from the start included, must lie between 7 and 10.
        int sinceLast = 0;
        for (int click = 0; click < 300; click++) {
            sinceLast++;
            // Called with null, so only the returned decision is checked.
            if (BannerAndFullAD.loadFullADByCounter(null)) {
                assertTrue("fired after " + sinceLast, sinceLast >= 7 && sinceLast <= 10);
                sinceLast = 0;
            }
        }
    }
}
