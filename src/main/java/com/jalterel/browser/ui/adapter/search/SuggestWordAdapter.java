/*
 * Backs an AdapterView list of suggestion strings, each shown with the query highlighted and a
 * delete button. setSuggestions stores the query and the list together and refreshes, so each row
 * is highlighted against the query that produced it. Delete taps report the row position to the
 * OnWordDeleteListener.
 */
package com.jalterel.browser.ui.adapter.search;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalterel.browser.R;
import com.jalterel.browser.util.HighlightUtils;
import com.jalterel.browser.ui.adapter.ViewFinder;

import java.util.List;

public class SuggestWordAdapter extends BaseAdapter {

    private List<String> suggestions;
    private Context context;
    private String query;
    private OnWordDeleteListener wordDeleteListener;

    @Override
    public Object getItem(int position) {
        return getSuggestion(position);
    }

    public SuggestWordAdapter(Context context) {
        this.context = context;
    }

    public void setSuggestions(String query, List<String> words) {
        this.query = query;
        this.suggestions = words;
        notifyDataSetChanged();
    }

    public void setWordDeleteListener(OnWordDeleteListener listener) {
        this.wordDeleteListener = listener;
    }

    @Override
    public int getCount() {
        // A null list counts as empty. getView and getSuggestion read the list directly, so rows
        // only exist once setSuggestions has given a non-null list.
        return suggestions == null ? 0 : suggestions.size();
    }

    public String getSuggestion(int position) {
        return suggestions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A recycled row view is reused; a new one is inflated only when none is passed in.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_suggest_word_item, parent, false);
        }
        TextView titleView = ViewFinder.findViewCached(convertView, R.id.tv_search_title);
        ImageView deleteView = ViewFinder.findViewCached(convertView, R.id.btn_word);
        String value = suggestions.get(position);
        // HighlightUtils.highlight gets the color, the row text and the stored query, which may be
        // null if setSuggestions was given a null query.
        titleView.setText(HighlightUtils.highlight(Color.parseColor("#A8A8A8"), value, query));

        // The listener is replaced on every getView, so a recycled row reports its current
        // position rather than the one it first showed.
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (wordDeleteListener != null) {
                    wordDeleteListener.onDeleteClick(position);
                }
            }
        });

        return convertView;
    }

    public interface OnWordDeleteListener {
        void onDeleteClick(int position);
    }
}
