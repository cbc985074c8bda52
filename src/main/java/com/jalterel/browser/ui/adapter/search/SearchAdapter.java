/*
 * Feeds a RecyclerView for the search page. The rows are an optional hot-word row at position 0,
 * then the history entries, then one clear-history row. setHotWords, setHistory and clearHistory
 * replace or empty the two lists and send notifications. getItemCount, getItemViewType and
 * onBindViewHolder all work out positions from the same hotWordList and historyList state, so they
 * must agree on the offset from hotWordRowCount. Every row passes taps to the one
 * OnSearchActionListener, which is read at click time. A listener set later therefore reaches rows
 * that are already bound.
 */
package com.jalterel.browser.ui.adapter.search;

import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalterel.browser.R;
import com.jalterel.browser.model.search.HotWordEntity;
import com.jalterel.browser.model.search.SearchHistoryEntity;
import com.jalterel.browser.weight.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Row types returned by getItemViewType and switched on in onCreateViewHolder.
     */
    private static final int TYPE_HISTORY = 1;
    private static final int TYPE_CLEAR_HISTORY = 2;
    private static final int TYPE_HOT_WORD = 3;

    /**
     * Null until setHistory runs. Null or empty hides both the history rows and the clear row.
     * setHistory keeps the caller's list itself, so clearHistory also empties the list that the
     * caller handed in.
     */
    public List<SearchHistoryEntity> historyList;
    /**
     * Starts as an empty list, not null, so the hot-word row exists with no words before any
     * setHotWords call.
     */
    public List<HotWordEntity> hotWordList = new ArrayList<>();
    private OnSearchActionListener listener;

    public void setListener(OnSearchActionListener listener) {
        this.listener = listener;
    }

    /**
     * Only row 0 is refreshed, because the whole hot-word set renders into that single row. A null
     * list removes that row, and a list after null inserts it.
     */
    public void setHotWords(List<HotWordEntity> words) {
        // The old state is read before the field is overwritten, because the notification depends
        // on both old and new values. Null after null sends no notification.
        boolean shown = hotWordList != null;
        hotWordList = words;
        if (shown && words != null) {
            notifyItemChanged(0);
        } else if (words != null) {
            notifyItemInserted(0);
        } else if (shown) {
            notifyItemRemoved(0);
        }
    }

    public void setHistory(List<SearchHistoryEntity> entities) {
        this.historyList = entities;
        // A full refresh is used because both the row count and every history position can change.
        this.notifyDataSetChanged();
    }

    public void clearHistory() {
        // A null history does nothing. Otherwise emptying the list removes the clear row as well,
        // and only a hot-word row can remain.
        if (historyList != null) {
            historyList.clear();
            this.notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Any other viewType leaves holder null; getItemViewType only returns the three constants.
        switch (viewType) {
            case TYPE_HISTORY:
                holder = new SearchViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_history, parent, false));
                break;
            case TYPE_CLEAR_HISTORY:
                holder = new ClearHistoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_clear_history, parent, false));
                break;
            case TYPE_HOT_WORD:
                holder = new HotWordViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_hotword, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HotWordViewHolder) {
            HotWordViewHolder hotWordHolder = (HotWordViewHolder) holder;
            // A recycled holder still holds the words from its last bind, so they are removed
            // first; without this, words would pile up on each rebind.
            hotWordHolder.flHotword.removeAllViews();
            int index = 0;
            for (final HotWordEntity hotWord : hotWordList) {
                // At most six words are shown; for example, a list of ten shows its first six, in
                // list order.
                if (index >= 6) {
                    break;
                }
                index++;
                TextView tv = new TextView(holder.itemView.getContext());
                tv.setBackground(holder.itemView.getContext().getResources().getDrawable(R.drawable.shape_tv_blue));
                ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
                // setPadding takes pixels, while the text size below is given in sp.
                tv.setPadding(45, 10, 45, 10);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                tv.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_333333));
                tv.setText(hotWord.hot_word);
                params.setMargins(0, 0, 24, 20);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onHotWordClick(hotWord.hot_word);
                        }
                    }
                });
                hotWordHolder.flHotword.addView(tv, params);
            }
            // The button only informs the listener; the row changes only when setHotWords is
            // called again.
            hotWordHolder.btnReplace.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onReplaceHotWords();
                    }
                }
            });
            return;
        }
        if (holder instanceof SearchViewHolder) {
            // Row 0 is the hot-word row while hotWordList is set, so position 1 reads
            // historyList.get(0); without it position 0 does.
            final SearchHistoryEntity entity = historyList.get(position - hotWordRowCount());

            SearchViewHolder searchHolder = (SearchViewHolder) holder;
            // Type 1 shows the keyword with the search icon; any other type shows the url with the
            // url icon.
            if (entity.type == 1) {
                searchHolder.tvHistory.setText(entity.keyword);
                searchHolder.ivIcon.setImageDrawable(searchHolder.ivIcon.getResources().getDrawable(R.mipmap.ic_search));
            } else {
                searchHolder.tvHistory.setText(entity.url);
                searchHolder.ivIcon.setImageDrawable(searchHolder.ivIcon.getResources().getDrawable(R.mipmap.icon_url));
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onHistoryClick(entity);
                    }
                }
            });
        } else if (holder instanceof ClearHistoryViewHolder) {
            // The tap is only reported; the list changes only through clearHistory or setHistory.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClearHistory();
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // History contributes its entries plus one clear row, and only when non-empty. The hot-word
        // row is row 0 whenever hotWordList is set, as in getItemViewType, even before the words
        // arrive. For example, 3 entries gives 5, and no history gives 1.
        int size = (historyList == null || historyList.size() == 0) ? 0 : historyList.size() + 1;
        size += hotWordRowCount();
        return size;
    }

    /** The hot-word row: one while hotWordList is set, none while it is null. */
    private int hotWordRowCount() {
        return hotWordList == null ? 0 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the hot-word type whenever hotWordList is non-null, since size() >= 0
        // holds for any list. For any other position, historyList is read and must be non-null;
        // the clear row follows the history, one further down when the hot-word row is there.
        return (position == 0 && hotWordList != null && hotWordList.size() >= 0) ? TYPE_HOT_WORD : (position == historyList.size() + hotWordRowCount()) ? TYPE_CLEAR_HISTORY : TYPE_HISTORY;
    }


    static class SearchViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_history)
        TextView tvHistory;

        public SearchViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Has no bound views; only taps on its itemView are used.
     */
    static class ClearHistoryViewHolder extends RecyclerView.ViewHolder {
        public ClearHistoryViewHolder(View view) {
            super(view);
        }
    }

    static class HotWordViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.btn_replace)
        TextView btnReplace;
        @BindView(R.id.fl_hotword)
        FlowLayout flHotword;

        public HotWordViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * onHotWordClick receives the word text, while onHistoryClick receives the whole entry, with
     * its type, keyword and url.
     */
    public interface OnSearchActionListener {
        void onHistoryClick(SearchHistoryEntity historyEntity);

        void onClearHistory();

        void onHotWordClick(String hotword);

        void onReplaceHotWords();
    }
}
