/*
 * Drives the search page: a text box that switches between URL and keyword mode, a history and
 * hot-word list, and a suggestion list. Typing non-blank text shows the suggestion list and asks
 * the presenter for suggestions; blank text brings the history list back. doSearch is the common
 * exit for the keyboard search key, the search button, suggestions and hot words: it hands the
 * entry to the host through SearchPageListener and saves it to history unless the NO_MARK
 * preference is true. Each time the page is shown it reloads history and hot words and pre-fills
 * the box with the host's title, which then closes the page rather than searching again.
 */
package com.jalterel.browser.ui.fragment.home;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalterel.browser.R;
import com.jalterel.browser.presenter.BasePresenter;
import com.jalterel.browser.presenter.search.SearchPresenter;
import com.jalterel.browser.util.UrlUtils;
import com.jalterel.browser.util.DensityUtils;
import com.jalterel.browser.util.SpUtils;
import com.jalterel.browser.view.search.SearchView;
import com.jalterel.browser.model.search.HotWordEntity;
import com.jalterel.browser.model.search.SearchHistoryEntity;
import com.jalterel.browser.ui.activity.MainActivity;
import com.jalterel.browser.ui.adapter.download.ClearTaskDialogViewHolder;
import com.jalterel.browser.ui.adapter.search.SearchAdapter;
import com.jalterel.browser.ui.adapter.search.SuggestWordAdapter;
import com.jalterel.browser.ui.fragment.BaseFragment;
import com.jalterel.browser.weight.RLinearLayoutManager;
import com.jalterel.browser.weight.CustomPopupWindow;

import java.util.List;

public class SearchFragment extends BaseFragment implements SearchView,
                                                                SearchAdapter.OnSearchActionListener,
                                                                SuggestWordAdapter.OnWordDeleteListener {


  /**
   * The host activity implements this; search gets the type and url that UrlUtils.toSearchHistory
   * builds from the input, and hideSearchPage closes the page without searching.
   */
  public interface SearchPageListener {
    void search(int type, String value);

    void hideSearchPage();
  }

  @BindView(R.id.iv_search_icon) ImageView ivSearchIcon;
  @BindView(R.id.et_search) EditText etSearch;
  @BindView(R.id.btn_clear) ImageView btnClear;
  @BindView(R.id.btn_search) TextView btnSearch;
  @BindView(R.id.mHistoryList) RecyclerView mHistoryList;
  @BindView(R.id.lv_suggest) ListView lvSuggest;

  SearchAdapter historyAdapter;
  SuggestWordAdapter suggestAdapter;
  private SearchPageListener listener;
  private SearchPresenter presenter;
  /**
   * Title pre-filled by onHiddenChanged. While the box holds exactly this text, the button reads
   * as cancel and doSearch hides the page instead of searching.
   */
  private String lastKeyword;

  /**
   * The dialog view and its holder are inflated once and reused; the popup itself is rebuilt by
   * each showClearDialog call.
   */
  private ClearTaskDialogViewHolder dialogViewHolder;
  private CustomPopupWindow dialog;
  private View dialogView;

  @Override public int getLayoutId() {
    return R.layout.layout_search_view;
  }

  @Override protected void initArgs(Bundle bundle) {

  }

  public static SearchFragment newInstance() {
    return new SearchFragment();
  }

  /**
   * If the activity does not implement SearchPageListener, listener stays null and every call
   * through it is skipped.
   */
  @Override public void onAttach(Activity activity) {
    super.onAttach(activity);
    if (activity instanceof SearchPageListener) {
      listener = (SearchPageListener) activity;
    }
  }

  @Override public void initView() {
    etSearch.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override public void onTextChanged(CharSequence content, int start, int before, int count) {
        if (content.length() > 0) {
          btnClear.setVisibility(View.VISIBLE);
          // Trimmed text that UrlUtils treats as a URL switches the button label and icon to URL
          // mode; any other non-empty text uses keyword mode.
          if (UrlUtils.isUrl(content.toString().trim())) {
            btnSearch.setText(getString(R.string.btn_search_url));
            ivSearchIcon.setImageDrawable(getResources().getDrawable(R.mipmap.icon_url));
          } else {
            btnSearch.setText(getString(R.string.btn_search_text));
            ivSearchIcon.setImageDrawable(getResources().getDrawable(R.mipmap.icon_search_bar));
          }

          // Compares the untrimmed text, so with lastKeyword "news" the text "news" shows cancel
          // but "news " keeps the search label.
          if ((!TextUtils.isEmpty(lastKeyword)) && TextUtils.equals(lastKeyword, content.toString())) {
            btnSearch.setText(getString(R.string.btn_search_canel));
          }
        } else {
          btnClear.setVisibility(View.INVISIBLE);
          btnSearch.setText(getString(R.string.btn_search_canel));
          ivSearchIcon.setImageDrawable(getResources().getDrawable(R.mipmap.icon_search_bar));
        }

        // Visibility uses the trimmed text: "  " shows the clear button above yet keeps the
        // history list and asks for no suggestions.
        String keyword = content.toString().trim();
        if (keyword.length() > 0) {
          lvSuggest.setVisibility(View.VISIBLE);
          mHistoryList.setVisibility(View.GONE);
        } else {
          lvSuggest.setVisibility(View.GONE);
          mHistoryList.setVisibility(View.VISIBLE);
        }

        // Results come back later through showSuggestions.
        if (!TextUtils.isEmpty(keyword)) {
          presenter.loadSuggestions(keyword);
        }
      }

      @Override public void afterTextChanged(Editable s) {

      }
    });

    etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the IME search action is consumed (true); other actions return false and fall
        // through to default handling. A blank box hides the keyboard without searching.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
          DensityUtils.hideSoftInput(activity,
              etSearch);
          String input = etSearch.getText().toString().trim();
          if (!TextUtils.isEmpty(input)) {
            doSearch(input);
          }
        } else {
          return false;
        }
        return true;
      }
    });

    showKeyboard();

    historyAdapter = new SearchAdapter();
    historyAdapter.setListener(this);
    mHistoryList.setLayoutManager(new RLinearLayoutManager(activity));
    mHistoryList.setAdapter(historyAdapter);

    // Unlike the keyboard action, the button calls doSearch even with a blank box, which then
    // hides the search page; this is the cancel behaviour the label shows.
    btnSearch.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        String input = etSearch.getText().toString().trim();
        doSearch(input);
      }
    });

    suggestAdapter = new SuggestWordAdapter(activity);
    suggestAdapter.setWordDeleteListener(this);
    lvSuggest.setAdapter(suggestAdapter);
    // Tapping a suggestion searches it directly, with no change to the box first.
    lvSuggest.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        String text = suggestAdapter.getSuggestion(position);
        doSearch(text);
      }
    });
  }

  /**
   * Uses the presenter made in initData, so initData must have run first.
   */
  @Override public void initListener() {
    presenter.loadHistory();
    presenter.loadHotWords();
  }

  @Override public void initData() {
    presenter = new SearchPresenter();
  }

  @Override public BasePresenter getPresenter() {
    return presenter;
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    // Runs only when the page becomes visible again, refreshing lists and the box for each
    // showing.
    if (!hidden) {
      showKeyboard();
      presenter.loadHistory();
      presenter.loadHotWords();

      // Requires MainActivity as host. A non-empty title becomes lastKeyword and fills the box
      // with the cursor at its end; otherwise the box is emptied, which through the text watcher
      // shows the history list.
      String topTitle = ((MainActivity) activity).getSearchTitle();
      if (!TextUtils.isEmpty(topTitle)) {
        lastKeyword = topTitle;
        etSearch.setText(topTitle);
        etSearch.setSelection(topTitle.length());
      } else {
        etSearch.setText("");
      }
    }
  }

  /**
   * The soft keyboard request is posted to etSearch with a 100 ms delay instead of being made at
   * once.
   */
  private void showKeyboard() {
    etSearch.postDelayed(new Runnable() {
      @Override public void run() {
        DensityUtils.showSoftInput(activity, etSearch);
      }
    }, 100);
  }

  private void hideKeyboard() {
    // Uses whichever view has focus, falling back to etSearch when none does.
    View view = activity.getCurrentFocus();
    if (view == null) {
      view = etSearch;
    }

    DensityUtils.hideSoftInput(activity, view);
  }

  @OnClick(R.id.btn_clear)
  void clearSearch() {
    etSearch.setText("");
  }

  void doSearch(String val) {
    // Searches only non-empty input that differs from lastKeyword. With lastKeyword "weather":
    // "weather" hides the page, "weather map" searches, and "" hides the page.
    if ((!TextUtils.isEmpty(val)) && ((TextUtils.isEmpty(lastKeyword) || (!TextUtils.equals(lastKeyword, val))))) {
      SearchHistoryEntity historyEntity = UrlUtils.toSearchHistory(val);
      // The box is cleared before the host is told, which through the text watcher swaps back to
      // the history list.
      clearSearch();
      if (listener != null) {
        listener.search(historyEntity.type, historyEntity.url);
      }

      // SpUtils returns the stored value or the default false; its text is parsed, so history is
      // saved unless NO_MARK is stored as true.
      if (!Boolean.parseBoolean(SpUtils.get(activity, "NO_MARK", false).toString())) {
        presenter.saveHistory(historyEntity);
      }
    } else {
      // Empty input or the keyword already shown: just close the search page
      if (listener != null) {
        listener.hideSearchPage();
      }
    }
    // The keyboard is hidden in both branches.
    hideKeyboard();
  }

  @Override public void showSearchHistory(List<SearchHistoryEntity> histories) {
    historyAdapter.setHistory(histories);
  }

  @Override public void showHotWords(List<HotWordEntity> words) {
    historyAdapter.setHotWords(words);
  }

  @Override public void showSuggestions(List<Object> suggestions) {
    // Null or empty results hide the suggestion list and show history again.
    if (suggestions == null || suggestions.size() == 0) {
      lvSuggest.setVisibility(View.GONE);
      mHistoryList.setVisibility(View.VISIBLE);
    } else {
      lvSuggest.setVisibility(View.VISIBLE);
      String key = null;
      List<String> values = null;
      // The last String in the list becomes the key and the last List the values; either stays
      // null if no element of that type is present.
      for (Object obj : suggestions) {
        if (obj instanceof String) {
          key = String.valueOf(obj);
        }

        if (obj instanceof List) {
          values = (List) obj;
        }
      }

      suggestAdapter.setSuggestions(key, values);
    }
  }

  @Override public void onReplaceHotWords() {
    presenter.loadHotWords();
  }

  /**
   * Goes to the host directly, skipping doSearch: no lastKeyword check, no new history entry, and
   * the box keeps its text.
   */
  @Override public void onHistoryClick(SearchHistoryEntity historyEntity) {
    hideKeyboard();
    if (listener != null) {
      listener.search(historyEntity.type, historyEntity.url);
    }
  }

  /**
   * Hot words go through doSearch, so they are saved to history and can hit the lastKeyword check.
   */
  @Override public void onHotWordClick(String keyword) {
    doSearch(keyword);
  }

  @Override public void onClearHistory() {
    hideKeyboard();
    showClearDialog();
  }

  @Override
  public void onDeleteClick(int position) {
    // Copies the suggestion into the box with the cursor at its end rather than searching, so the
    // text watcher asks for suggestions for the new text.
    String word = suggestAdapter.getSuggestion(position);
    if (!TextUtils.isEmpty(word)) {
      etSearch.setText(word);
      etSearch.setSelection(word.length());
    }
  }

  /**
   * Click listeners are set again on the reused holder each time, so they always act on the popup
   * built below.
   */
  private void showClearDialog() {
    if (dialogView == null) {
      dialogView = View.inflate(activity, R.layout.dialog_clear_download_task, null);
      dialogViewHolder = new ClearTaskDialogViewHolder(dialogView);
    }
    dialogViewHolder.setTitle("确定清空输入历史？")
        .setSureButton("确定", new View.OnClickListener() {
          @Override public void onClick(View view) {
            if (dialog != null) {
              dialog.dismiss();
            }

            // Clears the stored history through the presenter and the shown list at once, without
            // waiting for a reload.
            presenter.clearHistory();
            historyAdapter.clearHistory();
          }
        })
        .setCancelButton("取消", new View.OnClickListener() {
          @Override public void onClick(View view) {
            if (dialog != null) {
              dialog.dismiss();
            }
          }
        });

    dialog = new CustomPopupWindow.Builder(activity)
        .setView(dialogView)
        .setSize(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        .setAnimationStyle(R.style.Anim)
        .setBackgroundAlpha(0.6f)
        .setOutsideTouchable(true)
        .build();
    // The popup is anchored at the bottom centre of the fragment's rootView.
    dialog.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

  }
}
