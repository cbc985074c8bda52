/*
 * Shows a list of NavBarEntity shortcuts, each row with the entity's title and an icon that Glide
 * loads from iconurl. Clicking a row logs an analytics event when its title matches one of two
 * fixed titles, then passes the entity's rewardurl to the BrowserCallback. The adapter keeps a
 * reference to the given list rather than a copy, so changes to that list are seen here once the
 * adapter is notified.
 */
package com.jalterel.browser.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jalterel.browser.R;
import com.jalterel.browser.tab.BrowserCallback;
import com.jalterel.browser.model.init.NavBarEntity;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class WebsiteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    BrowserCallback listener;
    List<NavBarEntity> items;

    public WebsiteAdapter(Context context, List<NavBarEntity> items, BrowserCallback listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_uc_website_item, null);
        return new WebsiteViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WebsiteViewHolder websiteHolder = (WebsiteViewHolder)holder;
        // Declared final so the click listener keeps the entity bound to this row at bind time.
        final NavBarEntity entity = items.get(position);
        websiteHolder.titleView.setText(entity.title);
        // optionalFitCenter scales the icon to fit inside the ImageView without cropping.
        RequestOptions options = new RequestOptions();
        options.optionalFitCenter();
        // Loading into the same ImageView again replaces Glide's earlier request, so a recycled
        // row does not show the previous row's icon.
        Glide.with(context)
                .load(entity.iconurl)
                .apply(options)
                .into(websiteHolder.iconView);
        // Only rows from index 5 onward get the top padding, and a recycled row loses it again.
        // The 13 is raw pixels, not dp.
        if (position > 4) {
            holder.itemView.setPadding(0, 13, 0, 0);
        } else {
            holder.itemView.setPadding(0, 0, 0, 0);
        }
        // A new listener is made on each bind and replaces the one from the row's earlier use.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Titles must match exactly, and the two matches log different events. Any other
                // title just opens its rewardurl.
                if (TextUtils.equals(entity.title, "美团外卖")){
                    MobclickAgent.onEvent(context, "wm_hongbao");
                } else if (TextUtils.equals(entity.title, "美团吃喝")){
                    MobclickAgent.onEvent(context, "wm_chihe");
                }
                listener.onWebsiteIconClicked(entity.rewardurl);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count follows the live size of the shared list.
        return items.size();
    }

    private static class WebsiteViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        ImageView iconView;

        WebsiteViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tvHomeWebsiteItem);
            iconView = itemView.findViewById(R.id.iv_web_icon);
        }
    }
}
