/*
 * A smaller popup menu with refresh, history, share, day/night and dismiss entries. Taps go
 * through one onClick that switches on the view id and calls the matching NewsMenuListener method.
 * Views are bound in the constructor, and while no listener is set every tap is ignored.
 */
package com.jalterel.browser.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalterel.browser.R;

public class NewsMenuPopuViewHolder {


    /**
     * Package-private, while the day/night and refresh views are public, so code outside the
     * package can read or change only those two.
     */
    @BindView(R.id.btn_menu_history)
    TextView btnHistory;
    @BindView(R.id.btn_day_night)
    public TextView btnDayNight;
    @BindView(R.id.btn_refresh)
    public TextView btnRefresh;
    @BindView(R.id.btn_hide_menu)
    View btnDismissMenu;
    private NewsMenuListener listener;

    public NewsMenuPopuViewHolder(View view) {
        ButterKnife.bind(this, view);
    }

    /**
     * btn_share is handled but has no field, so its view must exist in the layout yet cannot be
     * reached from this holder.
     */
    @OnClick({R.id.btn_refresh, R.id.btn_menu_history, R.id.btn_share,
            R.id.btn_day_night,
             R.id.btn_hide_menu})
    public void onClick(View view) {
        // There is no default branch, so a view with any other id, passed in directly, has no
        // effect.
        switch (view.getId()) {
            case R.id.btn_hide_menu:
                if (listener != null) {
                    listener.dismissMenu();
                }
                break;

            case R.id.btn_refresh:
                if (listener != null) {
                    listener.refresh();
                }
                break;
            case R.id.btn_menu_history:
                if (listener != null) {
                    listener.history();
                }
                break;
            case R.id.btn_share:
                if (listener != null) {
                    listener.share();
                }
                break;
            case R.id.btn_day_night:
                if (listener != null) {
                    listener.dayornight();
                }
                break;

        }
    }

    /**
     * Replaces any earlier listener; null turns all entries into no-ops.
     */
    public void setListener(NewsMenuListener listener) {
        this.listener = listener;
    }

    public interface NewsMenuListener {

        void refresh();

        void history();

        void dayornight();

        void dismissMenu();

        void share();
    }
}
