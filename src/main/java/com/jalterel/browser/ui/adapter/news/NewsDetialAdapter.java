/*
 * Lists a news detail page as a header row, then, once any item exists, a related row, then a flat
 * list that mixes news entities with cached ads. All row arithmetic goes through two rules:
 * getItemCount adds two leading rows to items (one when items is empty), and getItemIndex
 * subtracts the same amount to turn a position into an items index. addNews appends news and
 * interleaves ads taken from the shared ad cache. getItemViewType picks a layout from what sits at
 * that index, and onBindViewHolder fills the news rows and wires their taps to the listener.
 */
package com.jalterel.browser.ui.adapter.news;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jalterel.browser.R;
import com.jalterel.browser.ui.AdCache;
import com.jalterel.browser.util.DateUtils;
import com.jalterel.browser.model.news.NewsEntity;
import com.jalterel.browser.weight.GlideRoundedCornersTransform;

import java.util.ArrayList;
import java.util.List;

public class NewsDetialAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Type codes are plain ints compared in getItemViewType and onCreateViewHolder; they only need
     * to be distinct.
     */
    private static final int TYPE_HEADER = 2;
    private static final int TYPE_RELATED = 3;
    private static final int TYPE_SINGLE_IMG = 4;
    private static final int TYPE_MOST_IMG = 5;
    private static final int TYPE_NO_IMG = 6;
    private static final int TYPE_AD = 7;

    /**
     * Holds NewsEntity objects and ad objects side by side. The header and related rows are not
     * stored here.
     */
    private List<Object> items = new ArrayList<>();
    private View headerView;
    private OnNewsItemClickListener listener;
    private Context context;

    /**
     * The supplied header view is reused as is for the header row and is never inflated.
     */
    public NewsDetialAdapter(Context context, View headerView) {
        this.context = context;
        this.headerView = headerView;
    }

    public void setOnNewsItemClickListener(OnNewsItemClickListener listener) {
        this.listener = listener;
    }

    public void addNews(List<NewsEntity> list) {
        if (list != null && list.size() != 0) {
            // This is read before appending, so the inserted range starts at the old end of the
            // list, including the leading rows, and runs to the new end, so the related row that
            // the first news brings is counted too.
            int oldCount = getItemCount();
            for (int i = 0; i < list.size(); i++) {
                // AdCache.load runs once per incoming news item, before the cache is checked.
                AdCache.getInstance().load(context);
                // a cached ad goes before every third news item
                if (AdCache.ads.size() > 0 && i % 3 == 0) {
                    // Taking index 0 and then removing it consumes ads in order from the shared
                    // static list, so each ad is placed once. With 7 news items and enough ads,
                    // ads land before items 0, 3 and 6, adding 10 rows.
                    Object ad = AdCache.ads.get(0);
                    items.add(ad);
                    AdCache.ads.remove(0);
                }
                items.add(list.get(i));
            }
            notifyItemRangeInserted(oldCount, getItemCount() - oldCount);
        }
    }

    /**
     * Returns the live list, so changes made through it skip the adapter's notifications.
     */
    public List<Object> getItems() {
        return items;
    }

    /**
     * Does nothing on an empty list. Afterwards the count drops to 1, leaving only the header.
     */
    public void clearItems() {
        if (items != null && !items.isEmpty()) {
            items.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.i(NewsDetialAdapter.class.getName(), "=========viewType==" + viewType);
        switch (viewType) {
            case TYPE_HEADER:
                return new HeaderViewHolder(headerView);
            case TYPE_RELATED:
                return new RecommendViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_news_related_recommend, parent, false));
            case TYPE_SINGLE_IMG:
                return new SingleImgViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_news_single_img_layout, parent, false));
            case TYPE_MOST_IMG:
                return new MostImaViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_news_most_img_layout, parent, false));
            case TYPE_NO_IMG:
                return new NoImaViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_news_no_img_layout, parent, false));
            // Ad rows reuse the single-image layout, which is why ADItemViewHolder binds the same
            // four view ids.
            case TYPE_AD:
                return new ADItemViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_news_single_img_layout, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof ADItemViewHolder) {

        }
        // The header and related rows carry their own content, so they return before the items
        // lookup, which would give index -2 or -1 here.
        if (holder instanceof HeaderViewHolder) {
            return;
        }
        if (holder instanceof RecommendViewHolder) {
            return;
        }
        if (holder instanceof NoImaViewHolder) {
            // With a non-empty list, position 2 maps to items index 0.
            final NewsEntity entity = (NewsEntity) items.get(getItemIndex(position));
            ((NoImaViewHolder) holder).tvNewsTitle.setText(entity.title);
            ((NoImaViewHolder) holder).tvPublishTime.setText(DateUtils.formatTime(DateUtils.TIME_FORMAT, entity.publishTime));
            ((NoImaViewHolder) holder).tvSource.setText(entity.feature);
            ((NoImaViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click reports the position captured at bind time, not a fresh adapter
                    // position.
                    if (listener != null)
                        listener.onNewsItemClick(position, entity);
                }
            });
        } else if (holder instanceof SingleImgViewHolder) {
            final NewsEntity entity = (NewsEntity) items.get(getItemIndex(position));
            ((SingleImgViewHolder) holder).tvNewsTitle.setText(entity.title);
            // The placeholder shows until the load completes, and all four corners are rounded
            // with a radius of 20.
            RequestOptions option = new RequestOptions().placeholder(R.mipmap.img_placeholder).
                    transform(new GlideRoundedCornersTransform(20f, GlideRoundedCornersTransform.CornerType.ALL));
            // Reads the thumbnail under key "1" and appends its file name to a fixed base address.
            // getItemViewType sends only entities with exactly one thumbnail here.
            Glide.with(context).load("http://app.www.gov.cn/govdata/gov/" + entity.thumbnails.get("1").file).apply(option).into(((SingleImgViewHolder) holder).ivImg);
            ((SingleImgViewHolder) holder).tvSource.setText(entity.feature);
            ((SingleImgViewHolder) holder).tvPublishTime.setText(DateUtils.formatTime(DateUtils.TIME_FORMAT, entity.publishTime));
            ((SingleImgViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onNewsItemClick(position, entity);
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        super.getItemViewType(position);
        // Tests run in order: position 0 is always the header, and position 1 is the related row
        // only when items exist. After that, the entry at getItemIndex decides: a NewsEntity with
        // exactly one thumbnail gets the single-image type, other news gets the no-image type, and
        // any non-NewsEntity gets the ad type. For example, items [ad, news with 3 thumbnails]
        // yields header, related, ad, no-image.
        return position == 0 ? TYPE_HEADER : items.size() != 0 && position == 1 ? TYPE_RELATED :
                (items.size() != 0 && items.get(getItemIndex(position)) instanceof NewsEntity) ?
                        (((NewsEntity) items.get(getItemIndex(position))).thumbnails.size() == 1 ? TYPE_SINGLE_IMG : TYPE_NO_IMG) :
                        TYPE_AD;
    }

    private int getItemIndex(int position) {
        // Subtracts the header and, when items is non-empty, the related row. With 5 items,
        // position 2 gives 0 and position 6 gives 4.
        return position - (items.size() == 0 ? 0 : 1) - 1;
    }

    @Override
    public int getItemCount() {
        // An empty list still gives 1 so the header always shows; otherwise the count is
        // items.size() + 2, so 5 items give 7 rows.
        return (items.size() == 0 ? 0 : items.size() + 1) + 1;
    }

    static class NoImaViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_news_title)
        TextView tvNewsTitle;

        @BindView(R.id.tv_publish_time)
        TextView tvPublishTime;

        @BindView(R.id.tv_source)
        TextView tvSource;

        public NoImaViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class SingleImgViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_news_title)
        TextView tvNewsTitle;

        @BindView(R.id.iv_img)
        ImageView ivImg;

        @BindView(R.id.tv_source)
        TextView tvSource;

        @BindView(R.id.tv_publish_time)
        TextView tvPublishTime;

        public SingleImgViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class MostImaViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_news_title)
        TextView tvNewsTitle;

        @BindView(R.id.iv_img_left)
        ImageView ivImgLeft;

        @BindView(R.id.iv_img_center)
        ImageView ivImgCenter;

        @BindView(R.id.iv_img_right)
        ImageView ivImgRight;

        @BindView(R.id.tv_source)
        TextView tvSource;

        @BindView(R.id.tv_publish_time)
        TextView tvPublishTime;

        public MostImaViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class ADItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_news_title)
        TextView tvNewsTitle;

        @BindView(R.id.iv_img)
        ImageView ivImg;

        @BindView(R.id.tv_source)
        TextView tvSource;

        @BindView(R.id.tv_publish_time)
        TextView tvPublishTime;

        public ADItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {

        /**
         * Wraps the view passed to the adapter's constructor. The private constructor is still
         * reachable from the enclosing adapter.
         */
        private HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    static class RecommendViewHolder extends RecyclerView.ViewHolder {

        /**
         * Holds the inflated related-recommend row, which onBindViewHolder leaves exactly as
         * inflated.
         */
        public RecommendViewHolder(View itemView) {
            super(itemView);
        }
    }
}
