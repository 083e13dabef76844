/*
 * Builds a poster page from two resource ids. newInstance stores them in the arguments bundle, and
 * onCreateView reads them back to build a bare ImageView, so the page needs no layout file.
 */
package com.caltevan.myefrt.file.hide.pstr.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * A poster page: a drawable on a colour, both given as resource ids.
 */
public class PosterAdFragment extends Fragment {

    private static final String ARG_COLOR = "color";
    private static final String ARG_DRAWABLE = "drawable";

    /**
     * The ids go through setArguments rather than fields because the system recreates fragments
     * with the no-argument constructor and restores only their arguments bundle.
     */
    public static PosterAdFragment newInstance(int colorRes, int drawableRes) {
        Bundle args = new Bundle();
        args.putInt(ARG_COLOR, colorRes);
        args.putInt(ARG_DRAWABLE, drawableRes);
        PosterAdFragment fragment = new PosterAdFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView poster = new ImageView(getContext());
        // colorRes must be a colour resource id, which ContextCompat resolves to a colour value. A
        // value that is not such an id makes the lookup throw Resources.NotFoundException.
        poster.setBackgroundColor(ContextCompat.getColor(getContext(), getArguments().getInt(ARG_COLOR)));
        poster.setImageResource(getArguments().getInt(ARG_DRAWABLE));
        return poster;
    }
}
