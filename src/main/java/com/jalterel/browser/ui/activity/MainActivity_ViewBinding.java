/*
 * Connects MainActivity's fields and click handlers to views in its layout. The constructor looks
 * up each id under a root view, casts it to the field's type and attaches listeners, and unbind
 * reverses both. Each lookup throws if the id is absent or of another type, and the quoted
 * description names the field or method in the error. Every view given a listener is also kept in
 * a private field, so unbind can remove the listener. Several ids share a handler: two views each
 * lead to weather, showSearchPage, clickHomeBtn, clivkWinNumBtn and showMenu.
 */
package com.jalterel.browser.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalterel.browser.R;
import com.jalterel.browser.base.BaseLayout;
import com.jalterel.browser.weight.HomeCheckBox;
import com.jalterel.browser.weight.HomeMenuText;
import com.jalterel.browser.weight.UCRootView;
import com.jalterel.browser.weight.favorite.DragLayer;
import com.jalterel.browser.weight.favorite.FavoriteWorkspace;
import com.jalterel.browser.weight.layout.BezierLayout;
import com.jalterel.browser.weight.layout.UCBottomBar;
import com.jalterel.browser.weight.layout.UCHeadLayout;
import com.jalterel.browser.weight.layout.UCNewsLayout;
import com.jalterel.stackview.widget.UCStackView;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it to detect a second call.
   */
  private MainActivity target;

  /**
   * One field per clickable view, all assigned in the constructor and nulled in unbind after their
   * listeners are removed; the names do not always match the id, for example viewFeng holds
   * tv_feng.
   */
  private View viewTemperature;

  private View viewForward;

  private View viewUCSearchbox;

  private View viewFloatSearchRefresh;

  private View viewHeadline;

  private View viewVideo;

  private View viewMoneyCenter;

  private View viewHome;

  private View viewHomeOther;

  private View viewWindowsNum;

  private View viewWindowsNumOther;

  private View viewTvBack;

  private View viewCloseAll;

  private View viewAddPager;

  private View viewMenu;

  private View viewMenuOther;

  private View viewIvBack;

  private View viewFeng;

  private View viewLlSearchBar;

  private View viewRlSearchBar;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's window can be
   * found.
   */
  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each listener calls a no-argument MainActivity method, so the clicked view is not passed on,
   * and those methods must stay non-private for this class to reach them.
   */
  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // Reused for each view that needs a listener: it is found once, cast for the field when there
    // is one, and kept for unbind.
    View view;
    target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
    target.mUCHeadLayout = Utils.findRequiredViewAsType(source, R.id.llUCHeadLayout, "field 'mUCHeadLayout'", UCHeadLayout.class);
    // The description names both the field and the click method, so a missing id reports which
    // binding failed.
    view = Utils.findRequiredView(source, R.id.tvTemperature, "field 'tvTemperature' and method 'weather'");
    target.tvTemperature = Utils.castView(view, R.id.tvTemperature, "field 'tvTemperature'", TextView.class);
    viewTemperature = view;
    // DebouncingOnClickListener ignores clicks on any debounced view until a runnable it posts
    // after the first click has run, so a fast double tap calls weather only once. The same holds
    // for every listener below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.weather();
      }
    });
    // Plain field lookups with no listener; each still throws if the view is of a different class.
    target.tvWeather = Utils.findRequiredViewAsType(source, R.id.tvWeather, "field 'tvWeather'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvPmNumber = Utils.findRequiredViewAsType(source, R.id.tvPmNumber, "field 'tvPmNumber'", TextView.class);
    target.tvPmDescription = Utils.findRequiredViewAsType(source, R.id.tvPmDescription, "field 'tvPmDescription'", TextView.class);
    target.mUCNewsLayout = Utils.findRequiredViewAsType(source, R.id.llUCNewsListLayout, "field 'mUCNewsLayout'", UCNewsLayout.class);
    target.mTabNum = Utils.findRequiredViewAsType(source, R.id.tvPagerNum, "field 'mTabNum'", TextView.class);
    target.mTabNumOther = Utils.findRequiredViewAsType(source, R.id.tvPagerNumOther, "field 'mTabNumOther'", TextView.class);
    target.mTabsManagerLayout = Utils.findRequiredViewAsType(source, R.id.flPagersManager, "field 'mTabsManagerLayout'", FrameLayout.class);
    target.mUCStackView = Utils.findRequiredViewAsType(source, R.id.ucStackView, "field 'mUCStackView'", UCStackView.class);
    target.mDragLayer = Utils.findRequiredViewAsType(source, R.id.dragLayer, "field 'mDragLayer'", DragLayer.class);
    target.mWorkspace = Utils.findRequiredViewAsType(source, R.id.favoriteWorkspace, "field 'mWorkspace'", FavoriteWorkspace.class);
    target.mUCRootView = Utils.findRequiredViewAsType(source, R.id.ucRootView, "field 'mUCRootView'", UCRootView.class);
    target.mUCFavorite = Utils.findRequiredViewAsType(source, R.id.ucFavorite, "field 'mUCFavorite'", BaseLayout.class);
    target.mUCBottomBar = Utils.findRequiredViewAsType(source, R.id.llUCBottomBar, "field 'mUCBottomBar'", UCBottomBar.class);
    // ivForward is both stored for the activity and wired to goForward.
    view = Utils.findRequiredView(source, R.id.ivForward, "field 'ivForward' and method 'goForward'");
    target.ivForward = Utils.castView(view, R.id.ivForward, "field 'ivForward'", ImageView.class);
    viewForward = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goForward();
      }
    });
    target.mBezierLayout = Utils.findRequiredViewAsType(source, R.id.llBezierLayout, "field 'mBezierLayout'", BezierLayout.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.mFrameLayout, "field 'mFrameLayout'", FrameLayout.class);
    target.mTopSearchBar = Utils.findRequiredViewAsType(source, R.id.llTopSearchBar, "field 'mTopSearchBar'", BaseLayout.class);
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.mSearchView, "field 'mSearchView'", FrameLayout.class);
    // Shares its handler with ll_search_bar further down, so both areas call showSearchPage.
    view = Utils.findRequiredView(source, R.id.rlUCSearchbox, "field 'rlUCSearchbox' and method 'showSearchPage'");
    target.rlUCSearchbox = Utils.castView(view, R.id.rlUCSearchbox, "field 'rlUCSearchbox'", RelativeLayout.class);
    viewUCSearchbox = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showSearchPage();
      }
    });
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.mContentWrapper = Utils.findRequiredViewAsType(source, R.id.homeContentWrapper, "field 'mContentWrapper'", FrameLayout.class);
    target.mFloatSearchBar = Utils.findRequiredViewAsType(source, R.id.llSearchBar, "field 'mFloatSearchBar'", LinearLayout.class);
    target.mTvFloatSearchTitle = Utils.findRequiredViewAsType(source, R.id.tvFloatSearchTitle, "field 'mTvFloatSearchTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivFloatSearchRefresh, "field 'mIvFloatSearchRefresh' and method 'reloadPage'");
    target.mIvFloatSearchRefresh = Utils.castView(view, R.id.ivFloatSearchRefresh, "field 'mIvFloatSearchRefresh'", ImageView.class);
    viewFloatSearchRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.reloadPage();
      }
    });
    target.mFloatSearchProgress = Utils.findRequiredViewAsType(source, R.id.pbFloatSearchProgress, "field 'mFloatSearchProgress'", ProgressBar.class);
    target.mWebsiteList = Utils.findRequiredViewAsType(source, R.id.rvWebsiteList, "field 'mWebsiteList'", RecyclerView.class);
    // The field rlSearchBar is filled from rl_search_bar, and the same view is kept in
    // viewRlSearchBar for unbind.
    view = Utils.findRequiredView(source, R.id.rl_search_bar, "field 'rlSearchBar' and method 'clickSearchBar'");
    target.rlSearchBar = Utils.castView(view, R.id.rl_search_bar, "field 'rlSearchBar'", RelativeLayout.class);
    viewRlSearchBar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSearchBar();
      }
    });
    // tvHeadline and tvVideo are cast to HomeCheckBox, and their clicks go to clickHeadline and
    // clickVideo respectively.
    view = Utils.findRequiredView(source, R.id.tvHeadline, "field 'tvHeadline' and method 'clickHeadline'");
    target.tvHeadline = Utils.castView(view, R.id.tvHeadline, "field 'tvHeadline'", HomeCheckBox.class);
    viewHeadline = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickHeadline();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvVideo, "field 'tvVideo' and method 'clickVideo'");
    target.tvVideo = Utils.castView(view, R.id.tvVideo, "field 'tvVideo'", HomeCheckBox.class);
    viewVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickVideo();
      }
    });
    // The cast requires tv_money_center to be a HomeMenuText, or binding fails.
    view = Utils.findRequiredView(source, R.id.tv_money_center, "field 'tvMoneyCenter' and method 'makeMoneyCenter'");
    target.tvMoneyCenter = Utils.castView(view, R.id.tv_money_center, "field 'tvMoneyCenter'", HomeMenuText.class);
    viewMoneyCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.makeMoneyCenter();
      }
    });
    target.fullVideo = Utils.findRequiredViewAsType(source, R.id.full_video, "field 'fullVideo'", FrameLayout.class);
    // ivHome gets no activity field; only the listener is attached, and the view is kept for
    // unbind. It shares clickHomeBtn with ivHomeOther.
    view = Utils.findRequiredView(source, R.id.ivHome, "method 'clickHomeBtn'");
    viewHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickHomeBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivHomeOther, "method 'clickHomeBtn'");
    viewHomeOther = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickHomeBtn();
      }
    });
    // flWindowsNum and flWindowsNumOther both call clivkWinNumBtn.
    view = Utils.findRequiredView(source, R.id.flWindowsNum, "method 'clivkWinNumBtn'");
    viewWindowsNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clivkWinNumBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.flWindowsNumOther, "method 'clivkWinNumBtn'");
    viewWindowsNumOther = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clivkWinNumBtn();
      }
    });
    // tvBack calls clickBackBtn, while ivBack further down calls goBack, so the two controls lead
    // to different methods.
    view = Utils.findRequiredView(source, R.id.tvBack, "method 'clickBackBtn'");
    viewTvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBackBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_close_all, "method 'closeAll'");
    viewCloseAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAddPager, "method 'clickAddTabBtn'");
    viewAddPager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickAddTabBtn();
      }
    });
    // ivMenu and ivMenuOther both call showMenu.
    view = Utils.findRequiredView(source, R.id.ivMenu, "method 'showMenu'");
    viewMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showMenu();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivMenuOther, "method 'showMenu'");
    viewMenuOther = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showMenu();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'goBack'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goBack();
      }
    });
    // tv_feng has no field and reuses weather, the same handler as tvTemperature.
    view = Utils.findRequiredView(source, R.id.tv_feng, "method 'weather'");
    viewFeng = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.weather();
      }
    });
    // ll_search_bar has no field and shares showSearchPage with rlUCSearchbox.
    view = Utils.findRequiredView(source, R.id.ll_search_bar, "method 'showSearchPage'");
    viewLlSearchBar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showSearchPage();
      }
    });
  }

  /**
   * Marked CallSuper, so any override must call this method.
   */
  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // The target is cleared before any work, so a second call fails here instead of touching
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference the constructor gave the activity; activity code that reads these
    // fields afterwards gets null.
    target.viewStatus = null;
    target.mUCHeadLayout = null;
    target.tvTemperature = null;
    target.tvWeather = null;
    target.tvAddress = null;
    target.tvPmNumber = null;
    target.tvPmDescription = null;
    target.mUCNewsLayout = null;
    target.mTabNum = null;
    target.mTabNumOther = null;
    target.mTabsManagerLayout = null;
    target.mUCStackView = null;
    target.mDragLayer = null;
    target.mWorkspace = null;
    target.mUCRootView = null;
    target.mUCFavorite = null;
    target.mUCBottomBar = null;
    target.ivForward = null;
    target.mBezierLayout = null;
    target.mFrameLayout = null;
    target.mTopSearchBar = null;
    target.mSearchView = null;
    target.rlUCSearchbox = null;
    target.rlContent = null;
    target.mContentWrapper = null;
    target.mFloatSearchBar = null;
    target.mTvFloatSearchTitle = null;
    target.mIvFloatSearchRefresh = null;
    target.mFloatSearchProgress = null;
    target.mWebsiteList = null;
    target.rlSearchBar = null;
    target.tvHeadline = null;
    target.tvVideo = null;
    target.tvMoneyCenter = null;
    target.fullVideo = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // holds the activity; without this, a view that outlives unbind would still call into it.
    viewTemperature.setOnClickListener(null);
    viewTemperature = null;
    viewForward.setOnClickListener(null);
    viewForward = null;
    viewUCSearchbox.setOnClickListener(null);
    viewUCSearchbox = null;
    viewFloatSearchRefresh.setOnClickListener(null);
    viewFloatSearchRefresh = null;
    viewRlSearchBar.setOnClickListener(null);
    viewRlSearchBar = null;
    viewHeadline.setOnClickListener(null);
    viewHeadline = null;
    viewVideo.setOnClickListener(null);
    viewVideo = null;
    viewMoneyCenter.setOnClickListener(null);
    viewMoneyCenter = null;
    viewHome.setOnClickListener(null);
    viewHome = null;
    viewHomeOther.setOnClickListener(null);
    viewHomeOther = null;
    viewWindowsNum.setOnClickListener(null);
    viewWindowsNum = null;
    viewWindowsNumOther.setOnClickListener(null);
    viewWindowsNumOther = null;
    viewTvBack.setOnClickListener(null);
    viewTvBack = null;
    viewCloseAll.setOnClickListener(null);
    viewCloseAll = null;
    viewAddPager.setOnClickListener(null);
    viewAddPager = null;
    viewMenu.setOnClickListener(null);
    viewMenu = null;
    viewMenuOther.setOnClickListener(null);
    viewMenuOther = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewFeng.setOnClickListener(null);
    viewFeng = null;
    viewLlSearchBar.setOnClickListener(null);
    viewLlSearchBar = null;
  }
}
