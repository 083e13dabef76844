/*
 * The image hide screen's grid: the shared selectable grid given THUMBNAIL, so every file cell
 * loads the file itself as a centre-cropped picture.
 */
package com.caltevan.myefrt.file.hide.pstr.adapters;

import com.caltevan.myefrt.file.hide.pstr.multiselectrecyclerview.AlbumImages;
import com.caltevan.myefrt.file.hide.pstr.multiselectrecyclerview.SelectableAdapter;

import java.util.ArrayList;

public class ImagesAdapter extends SelectableAdapter {

    public ImagesAdapter(ArrayList<AlbumImages> albumImagesList, ViewHolder.ClickListener clickListener) {
        super(albumImagesList, clickListener, THUMBNAIL);
    }
}
