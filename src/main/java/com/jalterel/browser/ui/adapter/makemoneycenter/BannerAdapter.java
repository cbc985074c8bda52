/*
 * Supplies image pages for a banner pager from a list of FocusEntity items and turns a tap on a
 * page into navigation. With loop on, which the constructor sets, the pager sees a practically
 * endless count and each page index is folded back onto the list by modulo, so scrolling wraps
 * around. getView reuses or inflates the page view, loads the entry's picture with Glide and
 * attaches a click listener that holds the folded index. The listener sends signed-out users to
 * login, opens the reward URL for reward type 2, and otherwise picks a screen from the entry's
 * channel.
 */
package com.jalterel.browser.ui.adapter.makemoneycenter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jalterel.browser.R;
import com.jalterel.browser.model.makemoneycenter.FocusEntity;
import com.jalterel.browser.ui.UserSession;
import com.jalterel.browser.ui.activity.MainActivity;
import com.jalterel.browser.ui.activity.makemoneycenter.CashExchangeActivity;
import com.jalterel.browser.ui.activity.makemoneycenter.MakeMoneyCenterActivity;
import com.jalterel.browser.ui.activity.user.InviteFriendActivity;
import com.jalterel.browser.ui.activity.user.LoginActivity;
import com.jalterel.browser.ui.adapter.ViewFinder;
import com.jalterel.browser.util.ToastUtil;
import com.jalterel.browser.weight.RecyclingPagerAdapter;

import java.util.List;

public class BannerAdapter extends RecyclingPagerAdapter {

    private List<FocusEntity> items;
    private Context context;
    /**
     * When true, getCount reports Integer.MAX_VALUE so the pager can keep scrolling; when false it
     * reports the real list size.
     */
    private boolean loop;

    public BannerAdapter(Context context, List<FocusEntity> items) {
        this.context = context;
        this.items = items;
        this.loop = true;
    }

    /**
     * Replaces the list reference and redraws every page. Listeners already attached keep their
     * old indices, which onClick checks against the new list.
     */
    public void setItems(List<FocusEntity> list) {
        items = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return loop ? Integer.MAX_VALUE : items.size();
    }

    /**
     * Folds a pager index onto the list: with 3 items, position 7 gives 1. The list must not be
     * empty, because a size of 0 makes the modulo throw ArithmeticException.
     */
    public int getRealPosition(int position) {
        return position % items.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        if (null == convertView) {
            // Inflates only when the pager has no recycled view to offer. Otherwise the old view
            // is reused and refilled below.
            convertView = LayoutInflater.from(context).inflate(R.layout.banner_imge_item, container, false);
        }
        ImageView imgView = ViewFinder.findViewCached(convertView, R.id.iv_banner);
        Glide.with(context).load(items.get(getRealPosition(position)).pictureurl).into(imgView);
        // A new listener is set on each bind, so a recycled view never keeps the index of the item
        // it showed before.
        imgView.setOnClickListener(new BannerItemClickListener(getRealPosition(position)));
        return convertView;
    }

    public boolean isLoop() {
        return loop;
    }

    public BannerAdapter setLoop(boolean loop) {
        this.loop = loop;
        return this;
    }

    private class BannerItemClickListener implements View.OnClickListener {
        private int position;

        public BannerItemClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // The index was fixed at bind time and the list may have been swapped since, so
            // out-of-range indices are ignored.
            if (items.size() - 1 >= position && position >= 0) {
                FocusEntity entity = items.get(position);
                if (entity != null) {
                    // With no signed-in user, every banner leads to login whatever its type or
                    // channel.
                    if (UserSession.getCurrentUser() == null) {
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                    } else {
                        // Failures while building or starting an intent, such as a null reward URL
                        // reaching Uri.parse, are caught and only their stack trace is printed.
                        try {
                            // Reward type 2 hands the entry's URL to MainActivity as a view
                            // action. Every other reward type is routed by channel.
                            if (entity.rewardtype == 2) {
                                Intent intent = new Intent(context, MainActivity.class);
                                intent.setAction(Intent.ACTION_VIEW);
                                Uri uri = Uri.parse(entity.rewardurl);
                                intent.setData(uri);
                                context.startActivity(intent);
                            } else {
                                // Channels 1 and 3 both open the reading tab. Channels 1 to 4 tell
                                // MainActivity which tab to show through the HOME_PAGE_JUMP extra.
                                switch (entity.channel) {
                                    case 1:
                                    case 3://阅读
                                        Intent readIntent = new Intent(context, MainActivity.class);
                                        readIntent.putExtra("HOME_PAGE_JUMP", "read");
                                        context.startActivity(readIntent);
                                        break;
                                    case 2://搜索
                                        Intent searchIntent = new Intent(context, MainActivity.class);
                                        searchIntent.putExtra("HOME_PAGE_JUMP", "search");
                                        context.startActivity(searchIntent);
                                        break;
                                    case 4://视频
                                        Intent videoIntent = new Intent(context, MainActivity.class);
                                        videoIntent.putExtra("HOME_PAGE_JUMP", "video");
                                        context.startActivity(videoIntent);
                                        break;
                                    case 5:
                                        context.startActivity(new Intent(context, MakeMoneyCenterActivity.class));
                                        break;
                                    case 6:
                                        //邀请好友
                                        context.startActivity(new Intent(context, InviteFriendActivity.class));
                                        break;
                                    case 7:
                                        //金币兑换
                                        context.startActivity(new Intent(context, CashExchangeActivity.class));
                                        break;
                                    default:
                                        // Unknown channels show a toast telling the user that this
                                        // version lacks the feature and asking them to upgrade.
                                        ToastUtil.show(context, "当前版本不支持该功能，请升级到最新版本！");
                                        break;
                                }
                            }
                        } catch (Exception e) {
                            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                        }
                    }
                }
            }

        }
    }
}
