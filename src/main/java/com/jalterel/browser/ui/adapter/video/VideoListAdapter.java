/*
 * Feeds a RecyclerView one list that mixes VideoEntity items with ad objects taken from the shared
 * AdCache pool. prependVideos puts a page in front of the list and appendVideos puts it at the
 * end. Both place one pooled ad before every fourth video while the pool has any, and remove that
 * ad from the pool. The item's class decides its view type. Only video rows get text, a cover
 * image and a click handler that reports the position and entity to the ItemClickListener.
 */
package com.jalterel.browser.ui.adapter.video;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jalterel.browser.R;
import com.jalterel.browser.model.video.VideoEntity;
import com.jalterel.browser.ui.AdCache;

import java.util.ArrayList;
import java.util.List;

public class VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType; any item that is not a VideoEntity counts as an
     * ad.
     */
    private static final int TYPE_VIDEO = 2;
    private static final int TYPE_AD = 1;

    /**
     * Videos and ads in display order, typed Object so both share one index space that
     * getItemViewType and onBindViewHolder read by position.
     */
    private List<Object> items = new ArrayList<>();
    private Context context;
    /**
     * May stay null; clicks are then ignored.
     */
    private ItemClickListener itemClickListener;

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public VideoListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Drops every item, videos and ads, so that a refresh can put its page in their place.
     */
    public void clearVideos() {
        items.clear();
        notifyDataSetChanged();
    }

    public void prependVideos(List<VideoEntity> videos) {
        // A null list changes nothing and sends no notification.
        if (videos == null) {
            return;
        }

        // The batch is built separately and inserted at index 0 in one step, so the new videos
        // keep their order ahead of the old items. For 8 videos and 3 pooled ads the batch is v0
        // v1 v2 ad v3 v4 v5 v6 ad v7, because the check fires at i = 3 and i = 7, and the third ad
        // stays in the pool.
        List<Object> tmp = new ArrayList<>();
        for (int i = 0; i < videos.size(); i++) {
            // a cached ad goes in front of every fourth video
            if ((i + 1) % 4 == 0 && AdCache.ads.size() > 0) {
                AdCache.getInstance().load(context);
                // The head of the pool is read and then removed, so the next check takes the
                // following ad.
                Object ad = AdCache.ads.get(0);
                AdCache.ads.remove(0);
                tmp.add(ad);
            }
            tmp.add(videos.get(i));
        }

        items.addAll(0, tmp);

        if (AdCache.ads.size() > 0) {
        }

        // Every existing row shifts position, so the whole list is redrawn instead of announcing a
        // range.
        notifyDataSetChanged();
    }

    public void appendVideos(List<VideoEntity> videos) {
        if (videos == null) {
            return;
        }

        // The old size is the index where the first new row lands, which the range notification
        // below needs.
        int previousSize = getItemCount();
        int inserted = 0;
        for (int i = 0; i < videos.size(); i++) {
            if ((i + 1) % 4 == 0 && AdCache.ads.size() > 0) {
                AdCache.getInstance().load(context);
                Object ad = AdCache.ads.get(0);
                AdCache.ads.remove(0);
                items.add(ad);
                inserted++;
            }
            items.add(videos.get(i));
        }

        // The range counts videos plus inserted ads. With 5 videos and an ad taken at i = 3, six
        // rows starting at previousSize are announced.
        notifyItemRangeInserted(previousSize, videos.size() + inserted);
    }

    /**
     * Redraws the row of a video that has earned its reward. The row keeps its own entity, which
     * holds the thumbnails that a parcelled copy lacks.
     */
    public void updateItemAt(int position, VideoEntity video) {
        notifyItemChanged(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Both types inflate the same row layout. They differ only in the holder class, which
        // onBindViewHolder tests to decide whether to fill the row.
        switch (viewType) {
            case TYPE_AD:
                viewHolder = new ADItemViewHolder
                        (LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_video_item, parent, false));
                break;
            default:
                viewHolder = new VideoViewHolder
                        (LayoutInflater.from(parent
                                .getContext()).inflate(R.layout.layout_video_item, parent, false));
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof VideoViewHolder) {
            final VideoViewHolder videoViewHolder = (VideoViewHolder) holder;

            // The cast holds because only a VideoEntity item yields TYPE_VIDEO and so a
            // VideoViewHolder.
            final VideoEntity video = (VideoEntity) items.get(position);
            videoViewHolder.tvVideoName.setText(video.title);
            // Blanked so that a recycled row shows no text left over from its previous item.
            videoViewHolder.tvVideoPlaycount.setText("");
            // The cover is the file of the thumbnail under key "1", appended to a fixed base
            // address; Glide loads it into the cover view asynchronously.
            Glide.with(context).load("http://app.www.gov.cn/govdata/gov/" + video.thumbnails.get("1").file).into(videoViewHolder.ivVideoCover);
            videoViewHolder.tvAuthor.setText(video.feature);
            // A new listener is set on every bind, replacing the one from the row's previous item,
            // and it captures this bind's position and video.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position, video);
                    }
                }
            });

        } else if (holder instanceof ADItemViewHolder) {

        }
    }

    @Override
    public int getItemCount() {
        // Reports zero rather than failing when items is null.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any other object, such as a pooled ad, maps to TYPE_AD.
        return items.get(position) instanceof VideoEntity ? TYPE_VIDEO : TYPE_AD;
    }

    /**
     * ButterKnife fills these fields from the row layout when the constructor runs; the companion
     * binding class does the lookups by these ids.
     */
    static class VideoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_video_cover)
        ImageView ivVideoCover;
        @BindView(R.id.tv_video_title)
        TextView tvVideoName;
        @BindView(R.id.tv_video_playcount)
        TextView tvVideoPlaycount;
        @BindView(R.id.tv_author)
        TextView tvAuthor;

        public VideoViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the same views as VideoViewHolder; only its class marks the row as an ad.
     */
    static class ADItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_video_cover)
        ImageView ivVideoCover;
        @BindView(R.id.tv_video_title)
        TextView tvVideoName;
        @BindView(R.id.tv_video_playcount)
        TextView tvVideoPlaycount;
        @BindView(R.id.tv_author)
        TextView tvAuthor;

        public ADItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
