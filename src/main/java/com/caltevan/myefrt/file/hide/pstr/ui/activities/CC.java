/*
 * Holds process-wide static values shared between screens, among them the interstitial press
 * counter and its bounds read by BannerAndFullAD, a one-time flag read by ImageHideActivity, and
 * string keys.
 */
package com.caltevan.myefrt.file.hide.pstr.ui.activities;

import android.util.Log;

import java.util.ArrayList;
import java.util.Random;

public class CC {

    public static int temp = 0;


    public static final String BASE_URL = "http://apps.example/More%20Apps/";

    public static final String TAG_ARRAY = "frontlink";
    public static final String TAG_KEY_CATEGORY = "categoryName";
    public static final String TAG_VALUE_CATEGORY = "File And Applock";
    public static String[] IMAGES_NEW;
    public static String[] IMAGES_POPULAR;



    public static int pos;
    public static boolean flag = true;
    public static int moreTotal = 0;

    public static ArrayList<String> moreId;
    public static ArrayList<String> moreIMG;
    public static ArrayList<String> splashIMG;

    public static boolean testflag = true;

    public static int totalClick;



    public static String imageName;
    /**
     * ImageHideActivity clears this on its first creation, so its one-time interstitial attempt
     * happens once per process.
     */
    public static boolean flag1 = true;
    public static boolean flag2 = true;


    // for full-scrren
    public static int startAd = 0;
    /**
     * minBig and maxBig bound the random threshold for startAd; minBig must not exceed maxBig, or
     * randInt throws.
     */
    public static int minBig = 7;
    public static int maxBig = 10;

    public static int splashTotal = 0;


    /**
     * Returns a value from min to max inclusive: for 7 and 10, nextInt(4) gives 0 to 3, which is
     * shifted to 7 to 10. A new Random is created on every call.
     */
    public static int randInt(int min, int max) {

        Random rand = new Random();

        int randomNum = rand.nextInt((max - min) + 1) + min;
        Log.d(" random value", "" + randomNum);
        return randomNum;
    }


    public static boolean gcmflag = true;


    public static class Extra {
        public static final String IMAGES = "com.nostra13.example.universalimageloader.IMAGES";
        public static final String IMAGE_POSITION = "com.nostra13.example.universalimageloader.IMAGE_POSITION";
    }

    public static int numberOfClick = 3;


    // for more app
    public static ArrayList<MoreAppData> liveMoreAppDatas = null;


}
