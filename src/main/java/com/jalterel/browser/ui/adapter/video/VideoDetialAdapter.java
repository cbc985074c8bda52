/*
 * Fills a RecyclerView for a video detail page. Position 0 holds a title row for the current video
 * and position 1 a recommend row. Then come the items, a mix of video entities and ad objects
 * taken from AdCache.ads. getItemCount, toDataIndex and getItemViewType share this two-row offset,
 * so items index i appears at position i + 2. setVideo must be called before the title row binds,
 * because its fields are read from video.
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

import com.jalterel.browser.R;
import com.jalterel.browser.util.DateUtils;
import com.jalterel.browser.model.video.VideoEntity;
import com.jalterel.browser.ui.AdCache;

import java.util.ArrayList;
import java.util.List;

public class VideoDetialAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds VideoEntity and ad objects in display order; getItemViewType treats any object that is
     * not a VideoEntity as an ad.
     */
    public List<Object> items = new ArrayList<>();

    private Context context;
    private VideoEntity video;

    private static final int TYPE_TITLE = 1;
    private static final int TYPE_RECOMMEND = 2;
    private static final int TYPE_VIDEO = 3;
    private static final int TYPE_AD = 4;
    private ItemClickListener listener;

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public VideoDetialAdapter(Context context) {
        this.context = context;
    }

    public void setVideo(VideoEntity video) {
        this.video = video;
    }

    /**
     * Appends videos and, when the pool is non-empty, ads at loop indexes 0, 3, 6 and so on. For
     * example, a first load of four videos with two pooled ads gives ad, v0, v1, v2, ad, v3. The
     * count goes from 1 to 8, so the range starts at 1 with length 7, recommend row included.
     */
    public void addVideos(List<VideoEntity> entities) {

        // The count is taken before adding, so it is the position of the first new row.
        int oldCount = getItemCount();
        for (int i = 0; i < entities.size(); i++) {
            // Called on every loop pass, before the pool size is checked.
            AdCache.getInstance().load(context);
            // an ad from the pool goes before every third video
            if (AdCache.ads.size() > 0 && i % 3 == 0) {
                // Ads are taken from the front of the static pool and removed, so each pooled ad
                // is added only once.
                Object item = AdCache.ads.get(0);
                items.add(item);
                AdCache.ads.remove(0);
            }
            items.add(entities.get(i));
        }

        // The range length covers the new videos plus the ads inserted between them, and on the
        // first load the recommend row as well.
        this.notifyItemRangeInserted(oldCount, getItemCount() - oldCount);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_TITLE:
                holder = new VideoDetialViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_title_layout, parent, false));
                break;
            case TYPE_RECOMMEND:
                holder = new RecommendViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_related_recommend, parent, false));
                break;
            case TYPE_VIDEO:
                holder = new VideoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_layout, parent, false));
                break;
            case TYPE_AD:
                // Ad rows inflate the same layout as video rows.
                holder = new ADViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_layout, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof VideoDetialViewHolder) {
            VideoDetialViewHolder titleHolder = (VideoDetialViewHolder) holder;
            // The title row reads video directly, so it needs setVideo to have been called.
            titleHolder.tvVideoTitle.setText(video.title);
            titleHolder.tvVideoPlayCount.setText(String.format("%d次观看 %s 发布", 0, DateUtils.format(video.publishTime, DateUtils.PUBLISH_FORMAT)));
        } else if (holder instanceof RecommendViewHolder) {

        } else if (holder instanceof VideoViewHolder) {
            VideoViewHolder videoHolder = (VideoViewHolder) holder;
            // Position 2 reads items.get(0), position 3 reads items.get(1), and so on.
            final VideoEntity entity = (VideoEntity) items.get(toDataIndex(position));
            videoHolder.tvVideoTitle.setText(entity.title);
            videoHolder.tvVideoPlaycount.setText(String.format("%d次观看 %s 发布", 0, DateUtils.format(entity.publishTime, DateUtils.PUBLISH_FORMAT)));
            // The click passes the position from this bind and the entity, both captured when the
            // row is bound.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(position, entity);
                    }
                }
            });

        } else if (holder instanceof ADViewHolder) {

        }
    }

    @Override
    public int getItemCount() {
        int count = 0;
        // Non-empty items add one row each plus the recommend row; the next line always adds the
        // title row. For example, no items gives 1 and six items give 8.
        count += (items == null || items.size() == 0) ? 0 : items.size() + 1;
        count += 1;
        return count;

    }

    // positions 0 and 1 are the title and recommend rows
    private int toDataIndex(int position) {
        // For positions 0 and 1 it returns the position unchanged, but it is only used for
        // positions 2 and above.
        return position > 1 ? (position - 2) : position;
    }

    @Override
    public int getItemViewType(int position) {
        // Beyond the two header rows, the item's class decides between the video and ad types.
        return position == 0 ? TYPE_TITLE : (position == 1) ? TYPE_RECOMMEND : items.get(toDataIndex(position)) instanceof VideoEntity ? TYPE_VIDEO : TYPE_AD;
    }


    /**
     * The title row holder; ButterKnife.bind fills its two text views.
     */
    static class VideoDetialViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_video_title)
        TextView tvVideoTitle;
        @BindView(R.id.tv_video_playcount)
        TextView tvVideoPlayCount;

        public VideoDetialViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Has no bound views.
     */
    static class RecommendViewHolder extends RecyclerView.ViewHolder {
        public RecommendViewHolder(View view) {
            super(view);
        }
    }

    static class VideoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_video_title)
        TextView tvVideoTitle;
        @BindView(R.id.iv_video_cover)
        ImageView ivVideoCover;
        @BindView(R.id.tv_video_playcount)
        TextView tvVideoPlaycount;

        public VideoViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Binds the same three view IDs as VideoViewHolder.
     */
    static class ADViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_video_title)
        TextView tvVideoTitle;
        @BindView(R.id.iv_video_cover)
        ImageView ivVideoCover;
        @BindView(R.id.tv_video_playcount)
        TextView tvVideoPlaycount;

        public ADViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
