/*
 * Stand-in for the ad service's native ad view (com.google.android.gms.ads), which can't be had
 * here: usable in layouts, and blank like the stand-in AdView.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;

public class NativeExpressAdView extends AdView {

    public NativeExpressAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
