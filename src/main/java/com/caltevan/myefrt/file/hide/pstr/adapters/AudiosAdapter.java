/*
 * The audio hide screen's grid: the shared selectable grid, with its selection behaviour
 * unchanged, where every file cell shows the audio icon above the file's name.
 */
package com.caltevan.myefrt.file.hide.pstr.adapters;

import com.caltevan.myefrt.file.hide.pstr.R;
import com.caltevan.myefrt.file.hide.pstr.multiselectrecyclerview.AlbumImages;
import com.caltevan.myefrt.file.hide.pstr.multiselectrecyclerview.SelectableAdapter;

import java.util.ArrayList;

public class AudiosAdapter extends SelectableAdapter {

    public AudiosAdapter(ArrayList<AlbumImages> albumImagesList, ViewHolder.ClickListener clickListener) {
        super(albumImagesList, clickListener, R.drawable.audio_file);
    }
}
