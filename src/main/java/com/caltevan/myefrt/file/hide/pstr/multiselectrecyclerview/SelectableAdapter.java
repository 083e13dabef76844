/*
 * Backs the RecyclerView of every hide screen. The AlbumImages list supplies the paths,
 * onBindViewHolder chooses each cell's look from its position and fileIcon, and a
 * SparseBooleanArray keyed by adapter position records the selection. Taps and long presses go
 * from the ViewHolder to the screen's ClickListener, which decides when to call toggleSelection.
 * The list is the caller's own object, kept by reference, so the screen adds and removes entries
 * and the grid reflects them once the adapter is notified.
 */
package com.caltevan.myefrt.file.hide.pstr.multiselectrecyclerview;

import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.caltevan.myefrt.file.hide.pstr.R;

import java.io.File;
import java.util.ArrayList;

/**
 * The grid of a hide screen with multi-selection, shared by the four category adapters. Position 0
 * is the ad tile. A file shows its thumbnail, or, when the adapter has a file icon, that icon with
 * the file's name; a selected cell shows the selected mark.
 */
public class SelectableAdapter extends RecyclerView.Adapter<SelectableAdapter.ViewHolder> {

    /** The file icon of adapters whose cells show thumbnails instead. */
    protected static final int THUMBNAIL = 0;

    /**
     * This is the caller's list, not a copy. Entry 0 is drawn as the ad tile, whatever path it
     * holds.
     */
    private final ArrayList<AlbumImages> albumImagesList;
    private final ViewHolder.ClickListener clickListener;
    private final int fileIcon;
    /**
     * Holds only selected positions, each mapped to true, because toggleSelection deletes a key on
     * deselect. As a result, size() equals the number of selected cells.
     */
    private final SparseBooleanArray selectedItems = new SparseBooleanArray();

    protected SelectableAdapter(ArrayList<AlbumImages> albumImagesList, ViewHolder.ClickListener clickListener,
                                int fileIcon) {
        this.albumImagesList = albumImagesList;
        this.clickListener = clickListener;
        this.fileIcon = fileIcon;
    }

    public ArrayList<AlbumImages> getAlbumImagesList() {
        return albumImagesList;
    }

    public boolean isSelected(int position) {
        return selectedItems.get(position);
    }

    /**
     * Flips one position. Deleting the key, rather than storing false, keeps the array limited to
     * selected positions. notifyItemChanged rebinds that cell so onBindViewHolder shows or hides
     * its mark. Example: toggling 2 twice takes the count from 0 to 1 and back to 0.
     */
    public void toggleSelection(int position) {
        if (selectedItems.get(position)) {
            selectedItems.delete(position);
        } else {
            selectedItems.put(position, true);
        }
        notifyItemChanged(position);
    }

    public int getSelectedItemCount() {
        return selectedItems.size();
    }

    @Override
    public int getItemCount() {
        return albumImagesList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.album_item, parent, false);
        return new ViewHolder(itemView, clickListener);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The File is built for every position, the ad tile included, but it is only read for the
        // thumbnail or the name. Building it does not touch the disk.
        File file = new File(albumImagesList.get(position).getAlbumImages());
        // Reset on each bind because cells are recycled. Without it, a cell last bound as an icon
        // cell would keep its old name label when it is reused for a thumbnail or the ad tile.
        holder.name.setVisibility(View.GONE);
        if (position == 0) {
            // a recycled cell may still have a thumbnail on its way
            Glide.clear(holder.image);
            holder.image.setImageResource(R.drawable.ad_tile);
        } else if (fileIcon == THUMBNAIL) {
            Glide.with(holder.itemView.getContext()).load(file).centerCrop().into(holder.image);
        } else {
            // Icon cells show the adapter's drawable and only the file's name, not its folder.
            holder.image.setImageResource(fileIcon);
            holder.name.setText(file.getName());
            holder.name.setVisibility(View.VISIBLE);
        }
        // Set on every bind, the ad tile included, so a recycled cell never keeps the mark of the
        // position it showed before.
        holder.selectedMark.setVisibility(isSelected(position) ? View.VISIBLE : View.GONE);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
            View.OnLongClickListener {

        /**
         * Implemented by the screen. The value that onItemLongClicked returns goes back to the
         * view system as whether the long press was handled.
         */
        public interface ClickListener {
            void onItemClicked(int position);

            boolean onItemLongClicked(int position);
        }

        final ImageView image;
        final TextView name;
        final ImageView selectedMark;
        private final ClickListener listener;

        ViewHolder(View itemView, ClickListener listener) {
            super(itemView);
            this.listener = listener;
            image = (ImageView) itemView.findViewById(R.id.album_image);
            name = (TextView) itemView.findViewById(R.id.album_name);
            selectedMark = (ImageView) itemView.findViewById(R.id.selected_mark);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read at tap time rather than stored at bind time, so it stays
            // correct after items above it move. While a layout is pending it can be NO_POSITION
            // (-1), and that value is passed on unchanged.
            listener.onItemClicked(getAdapterPosition());
        }

        @Override
        public boolean onLongClick(View v) {
            return listener.onItemLongClicked(getAdapterPosition());
        }
    }
}
