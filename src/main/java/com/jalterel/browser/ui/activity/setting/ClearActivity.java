/*
 * Screen that wipes the kinds of browsing data switched on in the default SharedPreferences and
 * tells its caller whether a wipe ran. initView puts ClearFragment in fl_content and points the
 * title-bar button at clearData. clearData calls DataCleaner once for each enabled kind and then
 * sets dbChanged. Both the back key and home-up finish with RESULT_OK and pass dbChanged under the
 * DB_CHANGE extra.
 */
package com.jalterel.browser.ui.activity.setting;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jalterel.browser.R;
import com.jalterel.browser.presenter.BasePresenter;
import com.jalterel.browser.util.DataCleaner;
import com.jalterel.browser.util.ToastUtil;
import com.jalterel.browser.ui.activity.BaseActivity;
import com.jalterel.browser.ui.fragment.setting.ClearFragment;

/**
 * 清除记录
 */
public class ClearActivity extends BaseActivity {

    /**
     * Extra key for the boolean result; the caller reads it from the result Intent to learn
     * whether a wipe ran.
     */
    public static final String DB_CHANGE = "DB_CHANGE";

    /**
     * Starts false and turns true after the first clearData run. Nothing resets it, so several
     * presses of clear still report true.
     */
    private boolean dbChanged = false;

    @BindView(R.id.btn_right)
    TextView btnRight;

    @Override
    public int getContentView() {
        return R.layout.activity_clear;
    }

    @Override
    public void initView() {
        // replace swaps out any fragment already in fl_content, such as one the framework
        // restored, instead of stacking a second one on top.
        getFragmentManager().beginTransaction().replace(R.id.fl_content, new ClearFragment()).commit();

        btnRight.setText("清除");
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击清理缓存
                clearData();
            }
        });
    }


    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public String setTitle() {
        return "清除记录";
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }


    /**
     * Home-up returns the same result as the back key, so the caller always receives DB_CHANGE.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The method returns true for every item, so any selection counts as handled, not only
        // home.
        switch (item.getItemId()) {
            case android.R.id.home:
                Intent intent = new Intent();
                intent.putExtra(DB_CHANGE, dbChanged);
                setResult(RESULT_OK, intent);
                finish();
            default:
        }
        return true;
    }

    /**
     * Back returns the result and closes the screen. Other keys, such as volume, get the default
     * handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        Intent intent = new Intent();
        intent.putExtra(DB_CHANGE, dbChanged);
        // setResult has to come before finish, or the caller would not get the DB_CHANGE extra.
        setResult(RESULT_OK, intent);
        finish();
        return true;
    }


    //清理数据
    private void clearData() {
        //sharedPreferences
        SharedPreferences sharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(this);
        //需要清除的项
        boolean clearBookmarks = sharedPreferences.getBoolean(getString(R.string.sp_clear_bookmarks), false);
        // Defaults apply when a key was never saved: cache and history are on, the other four are
        // off. With no saved choices, only cache and history get wiped.
        boolean clearCache = sharedPreferences.getBoolean(getString(R.string.sp_clear_cache), true);
        boolean clearCookie = sharedPreferences.getBoolean(getString(R.string.sp_clear_cookie), false);
        boolean clearFormData = sharedPreferences.getBoolean(getString(R.string.sp_clear_form_data), false);
        boolean clearHistory = sharedPreferences.getBoolean(getString(R.string.sp_clear_history), true);
        boolean clearPasswords = sharedPreferences.getBoolean(getString(R.string.sp_clear_passwords), false);

        // The dialog cannot be cancelled and opens before the DataCleaner calls. Those calls run
        // straight from this click handler, and the dialog closes once they all return.
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setCancelable(false);
        dialog.setMessage(getString(R.string.toast_wait_a_minute));
        dialog.show();
        //book marks
        if (clearBookmarks) {
            DataCleaner.clearBookmarks(this);
        }
        //cache
        if (clearCache) {
            DataCleaner.clearCache(this);
        }
        //cookie
        if (clearCookie) {
            DataCleaner.clearCookies(this);
        }
        //form data
        if (clearFormData) {
            DataCleaner.clearFormData(this);
        }
        //history
        if (clearHistory) {
            DataCleaner.clearHistory(this);
        }
        //passwords
        if (clearPasswords) {
            DataCleaner.clearPasswords(this);
        }
        dialog.hide();
        dialog.dismiss();
        // Set after every run, even when all six switches were off and nothing was wiped.
        dbChanged = true;
        ToastUtil.show(this, getString(R.string.toast_clear_successful));
    }
}
