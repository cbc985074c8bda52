/*
 * Supplies the cards for a stacked tab switcher, one card per TabInfo held by the StackAdapter
 * base class. The stack view gets a card from onCreateViewHolder. bindItem then sends each item
 * through bindTab to the card's holder, which fills in the title, icon and preview and remembers
 * which tab it shows. A click on the card body or on its close icon goes back to the
 * BrowserCallback as selectTab or closeTab for that tab.
 */
package com.jalterel.browser.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalterel.browser.R;
import com.jalterel.browser.tab.BrowserCallback;
import com.jalterel.browser.tab.TabInfo;
import com.jalterel.stackview.adapter.StackAdapter;
import com.jalterel.stackview.widget.UCStackView;

public class TabStackAdapter extends StackAdapter {

    /**
     * May be null, in which case card clicks do nothing.
     */
    private BrowserCallback tabListener;
    private int selectedPosition;

    public TabStackAdapter(Context context, BrowserCallback listener) {
        super(context);
        this.tabListener = listener;
        this.selectedPosition = -1;
    }

    /**
     * Casts the base class's item, so every item handed to the base adapter must be a TabInfo or
     * this throws ClassCastException.
     */
    public TabInfo getTab(int position) {
        return (TabInfo) super.getItem(position);
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    /**
     * The id is the position itself, so a tab's id changes when a tab before it is removed.
     */
    public long getItemId(int position) {
        return position;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates TabViewHolder instances.
     */
    public void bindTab(TabInfo tab, int position, UCStackView.StackViewHolder holder) {
        ((TabViewHolder) holder).bindTab(tab, position);
    }

    @Override
    public Object getItem(int position) {
        // getTab calls super.getItem, not this override, so the two methods do not recurse into
        // each other.
        return getTab(position);
    }

    @Override
    public void bindItem(Object item, int position, UCStackView.StackViewHolder viewHolder) {
        bindTab((TabInfo)item, position, viewHolder);
    }

    @Override
    protected UCStackView.StackViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The card is inflated without attaching it to the parent, and the tab layout is then
        // inflated into the card with attach set to true, so the card is the holder's root view.
        CardView card = (CardView) inflater.inflate(R.layout.layout_recycler_card, parent ,false);
        // Elevation and corner radius are given in pixels, not dp.
        card.setCardElevation(4.0f);
        card.setRadius(16.0f);
        inflater.inflate(R.layout.layout_uc_tab, card, true);
        return new TabViewHolder(card);
    }

    class TabViewHolder extends UCStackView.StackViewHolder implements View.OnClickListener {
        ImageView previewImage;
        ImageView iconImage;
        ImageView closeButton;
        TextView titleText;
        TabInfo tab;
        int position;
        View rootView;

        /**
         * The child views are looked up once per holder and reused on every later bind.
         */
        public TabViewHolder(View itemView){
            super(itemView);
            rootView = itemView;
            previewImage = itemView.findViewById(R.id.ivPagePreview);
            iconImage = itemView.findViewById(R.id.ivWebsiteIcon);
            closeButton = itemView.findViewById(R.id.ivPageClose);
            titleText = itemView.findViewById(R.id.tvPagerUC);
        }

        public void bindTab(TabInfo tab, int position) {
            String url = tab.getUrl();
            // A blank page shows the default title and the home icon instead of its URL and site
            // icon.
            titleText.setText(TextUtils.equals(url, "about:blank") ? getContext().getString(R.string.defaultWebTitle) : url);
            Bitmap icon = null;
            if (TextUtils.equals(url, "about:blank")) {
                icon = BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.icon_home);
            } else {
                icon = tab.getIcon();
            }
            // A null icon or preview clears the image a recycled card held for another tab.
            if (icon != null){
                iconImage.setImageBitmap(icon);
            } else {
                iconImage.setImageDrawable(null);
            }
            Bitmap preview = tab.getPreview();
            if (preview != null) {
                previewImage.setImageBitmap(preview);
            } else {
                previewImage.setImageDrawable(null);
            }
            // The listeners are set again on every bind, and the stored tab and position are
            // replaced, so onClick always acts on the tab bound most recently.
            closeButton.setOnClickListener(this);
            rootView.setOnClickListener(this);
            this.tab = tab;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // The clicked view is compared by identity to tell the card body from the close icon.
            if (v == rootView) {
                if (TabStackAdapter.this.tabListener != null) {
                    TabStackAdapter.this.tabListener.selectTab(tab);
                }
            } else if (v == closeButton) {
                if (TabStackAdapter.this.tabListener != null) {
                    TabStackAdapter.this.tabListener.closeTab(tab);
                }
            }
        }
    }
}
