/*
 * Binds MoreAppData entries to grid cells. onCreateViewHolder inflates each cell with the context
 * given to the constructor. onBindViewHolder loads the logo URL through Glide, with the app logo
 * drawable as a placeholder until the image arrives, and fits the cell with a tap handler that
 * starts an ACTION_VIEW intent for the entry's link.
 */
package com.caltevan.myefrt.file.hide.pstr.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.caltevan.myefrt.file.hide.pstr.R;

import java.util.ArrayList;

/**
 * The more-apps grid: each cell shows an app's logo, and a tap opens its link.
 */
public class MoreAppAdapter extends RecyclerView.Adapter<MoreAppAdapter.ViewHolder> {

    private final ArrayList<MoreAppData> moreAppDatas;
    private final Context mContext;

    public MoreAppAdapter(ArrayList<MoreAppData> moreAppDatas, Context context) {
        this.moreAppDatas = moreAppDatas;
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.more_app_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final MoreAppData moreAppData = moreAppDatas.get(position);
        Glide.with(mContext).load(moreAppData.getLogo()).placeholder(R.drawable.app_logo).into(holder.logo);
        // A new listener is set on every bind and replaces the one a recycled cell had. That way a
        // tap always opens the link of the entry now shown; the final local is what the anonymous
        // listener captures.
        holder.logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(moreAppData.getLink())));
            }
        });
    }

    @Override
    public int getItemCount() {
        return moreAppDatas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView logo;

        ViewHolder(View itemView) {
            super(itemView);
            logo = (ImageView) itemView.findViewById(R.id.app_logo);
        }
    }
}
