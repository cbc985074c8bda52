/*
 * Shows a mixed list of news items and ad objects in a RecyclerView, holding both in one list of
 * Object. prependNews and appendNews take a batch of news, place an ad from the shared AdCache.ads
 * list before every fourth news item of the batch when one is on hand, and notify the view.
 * getItemViewType picks the row kind from an item's class and thumbnail count, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder fills only news rows. Taps on news rows go to
 * the listener set by setOnNewsItemClickListener.
 */
package com.jalterel.browser.ui.adapter.news;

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
import com.bumptech.glide.request.RequestOptions;
import com.jalterel.browser.R;
import com.jalterel.browser.listener.DelayedClickListener;
import com.jalterel.browser.model.news.NewsEntity;
import com.jalterel.browser.ui.AdCache;
import com.jalterel.browser.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class NewsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_SINGLE_IMG = 1;
    private static final int TYPE_MOST_IMG = 2;
    private static final int TYPE_NO_IMG = 3;
    private static final int TYPE_AD = 4;

    private Context context;
    /**
     * Holds NewsEntity objects and ad objects taken from AdCache.ads in display order; positions
     * from the RecyclerView index straight into it.
     */
    private List<Object> items;

    /**
     * May stay null; clicks are then ignored.
     */
    private OnNewsItemClickListener listener;

    public void setOnNewsItemClickListener(OnNewsItemClickListener listener) {
        this.listener = listener;
    }

    public NewsListAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    public void prependNews(List<NewsEntity> news) {
        if (news != null) {
            List<Object> allItems = new ArrayList<>();
            // 每4个item插入一个ad item
            for (int i = 0; i < news.size(); i++) {
                // True for i = 3, 7, 11 and so on, so the ad goes before the 4th, 8th, 12th news
                // item; counting restarts with each batch.
                if ((i + 1) % 4 == 0) {
                    if (AdCache.ads.size() > 0) {
                        AdCache.getInstance().load(context);
                        Object nativeADDataRef = AdCache.ads.get(0);
                        // Taken off the shared list so a later batch does not pick the same ad.
                        AdCache.ads.remove(0);
                        allItems.add(nativeADDataRef);
                    }
                }
                allItems.add(news.get(i));
            }

            // Inserted ahead of existing rows; e.g. 8 news with 2 cached ads give n0 n1 n2 AD n3
            // n4 n5 n6 AD n7, 10 rows. When ads run out, the 4th item simply follows without one.
            items.addAll(0, allItems);
            // Every existing row moves down, so the whole list is refreshed, which also rebinds
            // click listeners with their new positions.
            notifyDataSetChanged();
        }
    }

    public void appendNews(List<NewsEntity> news) {
        if (news != null) {
            // Taken before adding, so it is the position of the first new row.
            int startIndex = getItemCount();
            int adCount = 0;
            // 每4个item插入一个ad item
            for (int i = 0; i < news.size(); i++) {
                if ((i + 1) % 4 == 0) {
                    if (AdCache.ads.size() > 0) {
                        AdCache.getInstance().load(context);
                        Object nativeADDataRef = AdCache.ads.get(0);
                        AdCache.ads.remove(0);
                        items.add(nativeADDataRef);
                        adCount++;
                    }
                }
                items.add(news.get(i));
            }

            // The count includes the ads actually inserted; e.g. with 10 rows already, 8 news and
            // 2 ads give a range starting at 10 with count 10.
            notifyItemRangeInserted(startIndex, news.size() + adCount);
        }
    }

    public void updateItemAt(int position, NewsEntity news) {
        // Redraws the row at position from what items already holds there.
        notifyItemChanged(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View singleImgView;
        View mostImgView;
        View noImgView;
        // An unknown viewType leaves holder null.
        switch (viewType) {
            case TYPE_SINGLE_IMG:

                singleImgView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_news_single_img_layout, parent, false);
                holder = new SingleImgViewHolder(singleImgView);

                break;
            case TYPE_MOST_IMG:

                mostImgView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_news_most_img_layout, parent, false);
                holder = new MostImaViewHolder(mostImgView);

                break;
            case TYPE_NO_IMG:

                noImgView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_news_no_img_layout, parent, false);
                holder = new NoImaViewHolder(noImgView);

                break;
            case TYPE_AD:

                // Ad rows reuse the single-image layout, which is why ADItemViewHolder binds the
                // same four view IDs.
                View adView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_news_single_img_layout, parent, false);
                holder = new ADItemViewHolder(adView);
                break;
            default:
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // 广告item不在这里绑定
        if (!(holder instanceof ADItemViewHolder)) {

            // The cast holds because getItemViewType maps every non-NewsEntity item to TYPE_AD,
            // whose holder skips this branch.
            final NewsEntity news = (NewsEntity) items.get(position);

            // The listener captures the position and entity passed to this bind; a row whose
            // position changes keeps the old values until it is bound again.
            holder.itemView.setOnClickListener(new DelayedClickListener() {
                @Override
                public void onDelayedClick(View v) {
                    if (listener != null) listener.onNewsItemClick(position, news);
                }
            });

            if (holder instanceof NoImaViewHolder) {

                final NoImaViewHolder noImgHolder = (NoImaViewHolder) holder;

                noImgHolder.tvNewsTitle.setText(news.title);
                noImgHolder.tvPublishTime.setText(DateUtils.format(DateUtils.DATE_FORMAT, news.publishTime));
                noImgHolder.tvSource.setText(news.feature);

            } else if (holder instanceof SingleImgViewHolder) {

                final SingleImgViewHolder singleImgHolder = (SingleImgViewHolder) holder;

                singleImgHolder.tvNewsTitle.setText(news.title);
                RequestOptions options = new RequestOptions();
                // The thumbnail URL is a fixed prefix joined with the file of the thumbnail entry
                // keyed "1"; default RequestOptions add no extra settings.
                Glide.with(context).load("http://app.www.gov.cn/govdata/gov/" + news.thumbnails.get("1").file).apply(options)
                        .into(singleImgHolder.ivImg);
                singleImgHolder.tvSource.setText(news.feature);
                singleImgHolder.tvPublishTime.setText(DateUtils.format(DateUtils.DATE_FORMAT, news.publishTime));
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        Object news = items.get(position);
        if (news instanceof NewsEntity) {
            // Exactly one thumbnail gives the single-image row; zero, or two and more, give the
            // text-only row.
            if (((NewsEntity) news).thumbnails.size() == 1) {
                return TYPE_SINGLE_IMG;
            } else {
                return TYPE_NO_IMG;
            }
        } else {
            // Anything else, i.e. an ad object, gets TYPE_AD.
            return TYPE_AD;
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * 广告Item
     */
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
            // Fills the @BindView fields through the matching _ViewBinding class; a missing view
            // throws here.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 多图Item
     */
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

    /**
     * 单图Item
     */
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

    /**
     * 无图Item
     */
    static class NoImaViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_news_title)
        TextView tvNewsTitle;
        @BindView(R.id.tv_source)
        TextView tvSource;
        @BindView(R.id.tv_publish_time)
        TextView tvPublishTime;

        public NoImaViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
