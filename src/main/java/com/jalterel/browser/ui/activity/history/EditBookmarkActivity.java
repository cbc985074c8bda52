/*
 * Shows a form to create or edit a bookmark and passes the result to a BookMarkPresenter. initData
 * fills the two fields from a BookMarkEntity extra when one is present, and otherwise from plain
 * title and url extras. Tapping the right button then either saves a new entity or updates the one
 * that was passed in. An edit returns the changed entity to the caller and closes at once, while a
 * new bookmark waits for the editSuccess or showErr callback, each of which leaves through
 * onBackPressed.
 */
package com.jalterel.browser.ui.activity.history;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalterel.browser.R;
import com.jalterel.browser.view.collection.BookMarkView;
import com.jalterel.browser.model.collection.BookMarkEntity;
import com.jalterel.browser.presenter.BasePresenter;
import com.jalterel.browser.presenter.collection.BookMarkPresenter;
import com.jalterel.browser.ui.activity.BaseActivity;

import java.util.List;

public class EditBookmarkActivity extends BaseActivity implements BookMarkView {

    /**
     * Intent key used both to receive the bookmark to edit and to send the edited one back in the
     * result.
     */
    public static final String EDIT_BOOK_MARK = "BOOK_MARK_ENTITY";
    @BindView(R.id.btn_right)
    TextView btnRight;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_url)
    EditText etUrl;
    BookMarkPresenter presenter;

    /**
     * Null means a new bookmark is being added; it is set from the intent when an existing one is
     * edited. The first save also sets it, so a later tap takes the update branch.
     */
    BookMarkEntity bookmark;

    @Override
    public int getContentView() {
        return R.layout.activity_edit_bookmark;
    }

    @Override
    public String setTitle() {
        return getString(R.string.title_activity_bookmark);
    }

    @Override
    public void initView() {
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setText("完成");
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        bookmark = getIntent().getParcelableExtra(EDIT_BOOK_MARK);
        String title = getIntent().getStringExtra("title");
        String url = getIntent().getStringExtra("url");
        if (bookmark != null) {
            title = bookmark.title;
            url = bookmark.url;
        }

        etTitle.setText(title);
        // Places the cursor at the end of the prefilled text.
        etTitle.setSelection(title.length());
        etUrl.setText(url);
        etUrl.setSelection(url.length());

    }

    @Override
    public void initPresenter() {
        presenter = new BookMarkPresenter();
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    @OnClick(R.id.btn_right)
    void editBookMark() {
        String title = etTitle.getText().toString().trim();
        String url = etUrl.getText().toString().trim();

        if (bookmark == null) {
            bookmark = new BookMarkEntity();
            bookmark.setTitle(title);
            bookmark.setUrl(url);
            presenter.save(bookmark);
        } else {
            bookmark.setTitle(title);
            bookmark.setUrl(url);
            presenter.update(bookmark);

            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putParcelable(EDIT_BOOK_MARK, bookmark);
            intent.putExtras(bundle);
            // The caller reads the edited entity from this result under EDIT_BOOK_MARK, and result
            // code 100 marks it.
            setResult(100, intent);
            finish();
        }
    }

    @Override
    public void getBookMarkList(List<BookMarkEntity> list) {

    }

    @Override
    public void editSuccess() {
        Toast.makeText(this, "添加收藏成功", Toast.LENGTH_LONG).show();
        onBackPressed();
    }

    @Override
    public void showErr(int errType, String errStr) {
        super.showErr(errType, errStr);
        onBackPressed();
    }
}
