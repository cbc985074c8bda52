/*
 * Drives the search screen of SearchView from two sources: a local store of search history reached
 * through SearchModel, and the remote apiService for hot words and suggestions. Local calls report
 * through a DataCallback whose onFinish hides loading, and remote calls through an
 * ErrorHandlingSubscriber whose onComplete does so. Every callback checks isViewAttached before it
 * touches the view, so a result that arrives after the view is detached is dropped.
 */
package com.jalterel.browser.presenter.search;

import com.jalterel.browser.callback.DataCallback;
import com.jalterel.browser.api.ExceptionHandle;
import com.jalterel.browser.presenter.BasePresenter;
import com.jalterel.browser.model.BaseEntity;
import com.jalterel.browser.model.DataModel;
import com.jalterel.browser.model.search.HotWordEntity;
import com.jalterel.browser.model.search.SearchHistoryEntity;
import com.jalterel.browser.model.search.SearchModel;
import com.jalterel.browser.rx.ErrorHandlingSubscriber;
import com.jalterel.browser.view.search.SearchView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchPresenter extends BasePresenter<SearchView> {

    //加载搜索历史
    public void loadHistory() {
        if (isViewAttached()) {
            getView().showLoading();

            // History is read through DataModel.request(SearchModel.class), and the list goes to
            // showSearchHistory as delivered.
            DataModel.request(SearchModel.class).findLocalData("", new DataCallback<List<SearchHistoryEntity>>() {
                @Override
                public void onSuccess(List<SearchHistoryEntity> result) {
                    if (isViewAttached()) {
                        getView().showSearchHistory(result);
                    }

                }

                // onFailure shows a plain message, while onError also carries a code for showErr.
                @Override
                public void onFailure(String message) {
                    if (isViewAttached()) {
                        getView().showToast(message);
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    if (isViewAttached()) {
                        getView().showErr(code, msg);
                    }
                }

                // onFinish is the only place where the loading shown for this request is hidden.
                @Override
                public void onFinish() {
                    if (isViewAttached()) {
                        getView().hideLoading();
                    }
                }
            });
        }
    }

    //保存搜索记录
    public void saveHistory(SearchHistoryEntity searchHistoryEntity) {
        if (isViewAttached()) {
            getView().showLoading();
            // saveOrUpdate gets a raw DataCallback, so the result arrives as Object, a successful
            // save changes nothing on the view, and only onFinish hides loading.
            new SearchModel().saveOrUpdate(searchHistoryEntity, new DataCallback() {
                @Override
                public void onSuccess(Object result) {
                    if (isViewAttached()) {

                    }
                }

                @Override
                public void onFailure(String message) {
                    if (isViewAttached()) {
                        getView().showToast(message);
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    if (isViewAttached()) {
                        getView().showErr(code, msg);
                    }
                }

                @Override
                public void onFinish() {
                    if (isViewAttached()) {
                        getView().hideLoading();
                    }
                }


            });
        }
    }

    //清空历史记录
    public void clearHistory() {
        if (isViewAttached()) {
            getView().showLoading();
            // delete runs inline with no callback, so loading is hidden as soon as it returns and
            // no outcome is reported to the view.
            new SearchModel().delete();
            getView().hideLoading();
        }
    }

    //搜索热词
    public void loadHotWords() {
        if (isViewAttached()) {
            getView().showLoading();
            // Hot words come from the remote API, and only result.data, the list inside the
            // BaseEntity wrapper, goes to showHotWords.
            subscribe(apiService.getHotWords(), new ErrorHandlingSubscriber<BaseEntity<List<HotWordEntity>>>() {
                @Override
                public void handleError(ExceptionHandle.ResponeThrowable error) {
                    if (isViewAttached()) {
                        getView().showErr(error.code, error.message);
                    }
                }

                @Override
                public void onSuccess(BaseEntity<List<HotWordEntity>> result) {
                    if (isViewAttached()) {
                        getView().showHotWords(result.data);
                    }
                }

                @Override
                public void onComplete() {
                    if (isViewAttached()) {
                        getView().hideLoading();
                    }
                }
            });

        }

    }

    //搜索 补全
    public void loadSuggestions(String word) {
        // Unlike the other calls, no loading indicator is shown for suggestions, and onComplete
        // changes nothing on the view.
        if (isViewAttached()) {

            Map<String, String> params = new HashMap<String, String>();
            // Fixed parameters ask for UTF-8 input and output and the OpenSearch suggestion
            // format, whose JSON reply is an array, which is why the subscriber takes List<Object>
            // instead of a BaseEntity. For word "ja" the map holds four entries, the last being
            // word=ja.
            params.put("encodein", "utf-8");
            params.put("encodeout", "utf-8");
            params.put("format", "opensearch");
            params.put("word", word);

            subscribe(apiService.getSuggestions(params), new ErrorHandlingSubscriber<List<Object>>() {
                @Override
                public void handleError(ExceptionHandle.ResponeThrowable error) {
                    if (isViewAttached()) {
                        getView().showErr(error.code, error.message);
                    }
                }

                @Override
                public void onSuccess(List<Object> result) {
                    if (isViewAttached()) {
                        // The raw list is passed to the view as received, without unpacking.
                        getView().showSuggestions(result);
                    }
                }

                @Override
                public void onComplete() {
                    if (isViewAttached()) {
                    }
                }
            });
        }
    }


}
