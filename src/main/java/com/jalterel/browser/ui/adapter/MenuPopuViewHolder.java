/*
 * Holds the views of a popup menu and turns taps on its entries into calls on a MenuListener.
 * Views are bound in the constructor, and the listener is set afterwards; while it is null, every
 * tap does nothing. One onClick serves all twelve clickable ids by switching on the tapped view's
 * id, so a new entry needs a case here and a listener in the binding class. Several view fields
 * are public, so code outside the package can fill in the account area or change entry states
 * directly.
 */
package com.jalterel.browser.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalterel.browser.R;

public class MenuPopuViewHolder {


    @BindView(R.id.iv_user_head)
    public ImageView ivHead;
    @BindView(R.id.tv_nickname)
    public TextView tvNickName;
    @BindView(R.id.tv_account)
    public TextView tvAccount;
    @BindView(R.id.rl_acount)
    public RelativeLayout rlAcount;
    @BindView(R.id.btn_menu_history)
    TextView btnHistory;
    @BindView(R.id.btn_add_url)
    public TextView btnAddUrl;
    @BindView(R.id.btn_download_record)
    TextView btnDownloadRecord;
    @BindView(R.id.btn_day_night)
    public TextView btnDayNight;
    /**
     * For a CheckBox the click toggles the checked state before the listener runs, so noRecord can
     * read btnNoRecord.isChecked() to get the new state.
     */
    @BindView(R.id.btn_no_record)
    public CheckBox btnNoRecord;
    @BindView(R.id.btn_refresh)
    public TextView btnRefresh;
    /**
     * Typed as a plain View, so any widget may carry this id.
     */
    @BindView(R.id.btn_hide_menu)
    View btnDismissMenu;
    @BindView(R.id.btn_setting)
    ImageView btnSetting;
    private MenuListener listener;

    public MenuPopuViewHolder(View view) {
        ButterKnife.bind(this, view);
    }

    /**
     * btn_share is clickable but no field holds it. The view must still exist in the layout, since
     * binding requires it.
     */
    @OnClick({R.id.btn_add_url, R.id.btn_refresh, R.id.btn_menu_history, R.id.btn_setting,
            R.id.btn_share, R.id.btn_download_record, R.id.btn_day_night, R.id.btn_no_record, R.id.rl_acount,
            R.id.tv_nickname, R.id.iv_user_head, R.id.btn_hide_menu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_download_record:
                if (listener != null) {
                    listener.downloadRecord();
                }
                break;
            case R.id.btn_hide_menu:
                if (listener != null) {
                    listener.dismissMenu();
                }
                break;
            case R.id.btn_add_url:
                if (listener != null) {
                    listener.addUrl();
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
            case R.id.btn_setting:
                if (listener != null) {
                    listener.setting();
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
            case R.id.btn_no_record:
                if (listener != null) {
                    listener.noRecord();
                }
                break;
            // Tapping the nickname or the avatar leads to the same callback.
            case R.id.tv_nickname:
            case R.id.iv_user_head:
                if (listener != null) {
                    listener.userCenter();
                }
                break;
            case R.id.rl_acount:
                if (listener != null) {
                    listener.makeMoneyCenter();
                }
                break;
            // Only the listed ids are wired to this method, so the default branch is reached only
            // when onClick is called directly with another view.
            default:
                break;
        }
    }

    /**
     * Replaces any earlier listener; passing null silences every entry.
     */
    public void setListener(MenuListener listener) {
        this.listener = listener;
    }

    public interface MenuListener {
        void addUrl();

        void refresh();

        void history();

        void dayornight();

        void setting();

        void downloadRecord();

        void userCenter();

        void makeMoneyCenter();

        void noRecord();

        void dismissMenu();

        void share();
    }
}
