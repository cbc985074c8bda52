/*
 * Hosts three swipeable pages built by HistoryPageAdapter under a tab strip whose titles come from
 * the titles array. setupIndicator wires the strip and the pager both ways: tapping a title moves
 * the pager, and pager scroll and selection events move the strip's underline and title colours.
 * The right button edits nothing itself; it forwards a click to the edit button in the bottom bar
 * of whichever page is showing. The activity has no presenter, so getPresenter returns null.
 */
package com.jalterel.browser.ui.activity.history;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalterel.browser.R;
import com.jalterel.browser.presenter.BasePresenter;
import com.jalterel.browser.ui.activity.BaseActivity;
import com.jalterel.browser.ui.adapter.history.HistoryPageAdapter;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.titles.ScaleTransitionPagerTitleView;

public class HistoryActivity extends BaseActivity {


    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;

    /**
     * Also used by edit() to reach the fragment behind the current page index.
     */
    HistoryPageAdapter pagerAdapter;
    CommonNavigator navigator;

    /**
     * Its length sets how many tabs the indicator shows, and index i labels tab i.
     */
    String titles[] = {"书签", "收藏", "历史"};

    @Override
    public int getContentView() {
        return R.layout.activity_history;
    }

    @Override
    public void initView() {
        pagerAdapter = new HistoryPageAdapter(this, getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        // Runs after the adapter is attached, because title taps call mViewPager.setCurrentItem.
        setupIndicator();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }


    @OnClick(R.id.btn_back)
    void onBack() {
        onBackPressed();
    }

    @OnClick(R.id.btn_right)
    void edit() {
        // The shown page's own edit button, so its edit mode and bottom bar change together. It is
        // tapped once this tap is done, as a bound button lets one tap through at a time. The rows
        // have their own btn_edit, so it is looked up in the bottom bar.
        final View btnEdit = pagerAdapter.getFragment(mViewPager.getCurrentItem()).getView()
                .findViewById(R.id.rl_bottom).findViewById(R.id.btn_edit);
        btnEdit.post(new Runnable() {
            @Override
            public void run() {
                // performClick runs the listener even on a disabled view, so this check keeps a
                // disabled button from acting.
                if (btnEdit.isEnabled()) {
                    btnEdit.performClick();
                }
            }
        });
    }

    private void setupIndicator() {
        navigator = new CommonNavigator(this);
        // Adjust mode spreads the tabs evenly across the strip's width instead of letting the
        // strip scroll.
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView scaleTransitionTitleView = new ScaleTransitionPagerTitleView(context);
                //自定义view
                scaleTransitionTitleView.setText(titles[index]);
                scaleTransitionTitleView.setTextSize(18);
                // These are the unselected and selected colours; the title view blends and scales
                // between them as the pager moves.
                scaleTransitionTitleView.setNormalColor(getResources().getColor(R.color.color_989898));
                scaleTransitionTitleView.setSelectedColor(getResources().getColor(R.color.color_333333));
                scaleTransitionTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is captured as final, so each title moves the pager to its own
                        // page.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return scaleTransitionTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(Color.parseColor("#FFD814"));
                // Makes the underline as wide as the title text rather than the whole tab.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                return indicator;
            }
        });
        mMagicIndicator.setNavigator(navigator);
        // Forwards every pager event so the strip follows swipes as well as taps.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mMagicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                mMagicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                mMagicIndicator.onPageScrollStateChanged(state);
            }
        });
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }
}
