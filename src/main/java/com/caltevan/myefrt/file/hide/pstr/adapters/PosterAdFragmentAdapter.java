package com.caltevan.myefrt.file.hide.pstr.adapters;

import android.support.v4.app.FragmentManager;

/**
 * The poster pager's adapter: the same fragment list as MainWorkFragmentAdapter.
 */
public class PosterAdFragmentAdapter extends MainWorkFragmentAdapter {

    public PosterAdFragmentAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }
}
