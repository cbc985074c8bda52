/*
 * Runs the earn-money center screen: a recycler list built around a separately inflated sign-in
 * grid, new-user tasks read from the bundled news_task.json asset, and daily tasks and focus
 * pictures that arrive through the MakeMoneyCenterView callbacks. Each resume and each new intent
 * re-reads the session user and asks the presenter to refresh the account and reload the center.
 * Results come back through centerView, updateAccount and signSuccess, which push data into the
 * two adapters. Task taps route to other activities, and a user who is not logged in goes to
 * LoginActivity first. Scrolling the list fades in the title bar.
 */
package com.jalterel.browser.ui.activity.makemoneycenter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalterel.browser.R;
import com.jalterel.browser.presenter.BasePresenter;
import com.jalterel.browser.presenter.money.MakeMoneyCenterPresenter;
import com.jalterel.browser.dialog.CenterDialog;
import com.jalterel.browser.dialog.viewholder.NewUserRewardViewHolder;
import com.jalterel.browser.util.ToastUtil;
import com.jalterel.browser.util.DensityUtils;
import com.jalterel.browser.util.AssetUtil;
import com.jalterel.browser.util.DatabaseManager;
import com.jalterel.browser.util.JsonUtils;
import com.jalterel.browser.util.SpUtils;
import com.jalterel.browser.view.money.MakeMoneyCenterView;
import com.jalterel.browser.model.makemoneycenter.CenterEntity;
import com.jalterel.browser.model.makemoneycenter.NewTaskEntity;
import com.jalterel.browser.model.makemoneycenter.TaskEntity;
import com.jalterel.browser.model.user.AccountEntity;
import com.jalterel.browser.model.user.UserEntity;
import com.jalterel.browser.ui.UserSession;
import com.jalterel.browser.ui.activity.BaseActivity;
import com.jalterel.browser.ui.activity.MainActivity;
import com.jalterel.browser.ui.activity.setting.SettingActivity;
import com.jalterel.browser.ui.activity.user.BindMobileActivity;
import com.jalterel.browser.ui.activity.user.InvitationCodeActivity;
import com.jalterel.browser.ui.activity.user.InviteFriendActivity;
import com.jalterel.browser.ui.activity.user.LoginActivity;
import com.jalterel.browser.ui.adapter.makemoneycenter.MakeMoneyCenterAdapter;
import com.jalterel.browser.ui.adapter.makemoneycenter.SignAdapter;
import com.jalterel.browser.weight.NoScrollGridLayoutManager;
import com.jalterel.browser.weight.RLinearLayoutManager;
import com.jalterel.browser.weight.CustomToast;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Locale;

public class MakeMoneyCenterActivity extends BaseActivity implements MakeMoneyCenterView, MakeMoneyCenterAdapter.TaskClickListener, SignAdapter.SignActionListener {


    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.view_status)
    View viewStatus;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * Inflated on its own in initView and handed to the MakeMoneyCenterAdapter constructor, so the
     * sign-in grid is laid out inside the main list.
     */
    private View signView;
    RecyclerView signRecyclerView;
    SignAdapter signAdapter;
    private MakeMoneyCenterAdapter adapter;
    MakeMoneyCenterPresenter presenter;
    /**
     * Parsed from the asset in initData. centerView writes taskStatus into indexes 0 to 3, so the
     * asset must hold at least four entries in that order.
     */
    List<NewTaskEntity> newTaskList;
    /**
     * Snapshot of the session user taken in onResume; null means not logged in. The task handlers
     * and signSuccess use this copy, while signaction reads the session directly.
     */
    UserEntity user;
    /**
     * Running sum of negated dy values, so it goes negative as the content scrolls toward its end.
     */
    private int scrollY = 0;

    @Override
    public int getContentView() {
        // Sets the inherited flag before the layout id is returned; viewStatus is sized in
        // initView to fill the status bar area.
        translucentStatusBar = true;
        return R.layout.activity_make_money_center;
    }

    @Override
    public void initView() {
        // Makes the spacer exactly as tall as the status bar, so the title row sits just below it.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewStatus.getLayoutParams();
        layoutParams.height = DensityUtils.getStatusBarHeight(this);
        viewStatus.setLayoutParams(layoutParams);

        signView = View.inflate(this, R.layout.layout_center_sign, null);
        signRecyclerView = signView.findViewById(R.id.sign_recycleview);
        signRecyclerView.setLayoutManager(new NoScrollGridLayoutManager(this, 7));
        signAdapter = new SignAdapter();
        signAdapter.setListener(this);
        signRecyclerView.setAdapter(signAdapter);

        // Fade the title bar in over the first 200px of scrolling
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: scrolls with dy 50 and then 100 leave scrollY at -150, so alpha is
                // 150/200 = 0.75; at -250 it is clamped to 1. Upward scrolls leave alpha unchanged
                // until scrollY returns to exactly 0.
                scrollY = scrollY - dy;
                if (dy > 0) {
                    if (Math.abs(scrollY) >= 200) {
                        rlTitle.setAlpha(1);
                        viewStatus.setAlpha(1);
                    } else {
                        float scale = Math.abs(scrollY / 200f);
                        rlTitle.setAlpha(scale);
                        viewStatus.setAlpha(scale);
                    }
                } else if (scrollY == 0) {
                    rlTitle.setAlpha(0);
                    viewStatus.setAlpha(0);
                }
            }
        });

        // Raised above the list so the fading bar draws over it, and started fully transparent to
        // match scrollY = 0.
        rlTitle.bringToFront();
        viewStatus.bringToFront();
        rlTitle.setAlpha(0);
        viewStatus.setAlpha(0);
        adapter = new MakeMoneyCenterAdapter(signView);
        mRecyclerView.setLayoutManager(new RLinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        adapter.setTaskClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        newTaskList = JsonUtils.fromJsonList(AssetUtil.readAssetFile(this, "news_task.json"), new TypeToken<List<NewTaskEntity>>() {
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent delivered to an existing instance reloads the same data that onResume
        // loads.
        presenter.refreshAccount();
        presenter.loadCenter();
    }

    @Override
    public void initPresenter() {
        presenter = new MakeMoneyCenterPresenter();
    }

    @Override
    public String setTitle() {
        return "赚钱中心";
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    @OnClick(R.id.btn_setting)
    void openSetting(View view) {
        startActivity(new Intent(this, SettingActivity.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume so a login finished in LoginActivity (request code 1000) takes
        // effect on return.
        user = UserSession.getCurrentUser();
        adapter.setUserEntity(user);
        presenter.refreshAccount();
        presenter.loadCenter();
        // A value of 1 shows the reward dialog. Writing 2 and saving the user to the database
        // stops it from showing again on later resumes.
        if (null != user && user.getIsnewuser() == 1) {
            showNewUserRewardDialog();
            user.setIsnewuser(2);
            DatabaseManager.getInstance(this).saveUser(user);
        }
    }

    @Override
    public void centerView(CenterEntity entity) {
        signAdapter.setSignData(entity.sign, entity.signDays, entity.isSign);
        // The four new-task statuses are applied only when writeinvitecode is nonzero; otherwise
        // this call does not set the adapter's new-task list. Index 0 takes writeinvitecode, 1
        // firstinvite, 2 bindphone and 3 firstread.
        if (!(entity.writeinvitecode == 0)) {
            newTaskList.get(0).taskStatus = entity.writeinvitecode;
            newTaskList.get(1).taskStatus = entity.firstinvite;
            newTaskList.get(2).taskStatus = entity.bindphone;
            newTaskList.get(3).taskStatus = entity.firstread;
            adapter.setNewTasks(newTaskList);
        }
        adapter.setTaskList(entity.tasks);
        adapter.setFocusList(entity.focusPicture);
    }

    @Override
    public void onNewTask(NewTaskEntity task) {
        if (user == null) {
            startActivityForResult(new Intent(this, LoginActivity.class), 1000);
            return;
        }
        // Only task ids 1 to 4 are handled; any other id does nothing.
        switch (task.taskId) {
            case 1:
                startActivityForResult(new Intent(this, InvitationCodeActivity.class), 1000);
                break;
            case 2:
                startActivity(new Intent(this, InviteFriendActivity.class));
                break;
            case 3:
                startActivityForResult(new Intent(this, BindMobileActivity.class), 1000);
                break;
            case 4:
                Intent intent = new Intent(MakeMoneyCenterActivity.this, MainActivity.class);
                intent.putExtra("HOME_PAGE_JUMP", "read");
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onEveryDayTask(TaskEntity task) {
        if (user == null) {
            startActivityForResult(new Intent(this, LoginActivity.class), 1000);
            return;
        }

        // Redirect type 2 opens redirecturl in MainActivity as an ACTION_VIEW intent and skips the
        // channel switch.
        if (task.redirecttype == 2) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(task.redirecturl));
            startActivity(intent);
            return;
        }
        // Channels 1 and 3 both open the read page, channel 5 does nothing, and an unlisted
        // channel shows a toast asking the user to upgrade.
        switch (task.channel) {
            case 1:
            case 3: // 新闻列表
                Intent intent = new Intent(MakeMoneyCenterActivity.this, MainActivity.class);
                intent.putExtra("HOME_PAGE_JUMP", "read");
                startActivity(intent);
                break;
            case 2: // 文本搜索
                intent = new Intent(MakeMoneyCenterActivity.this, MainActivity.class);
                intent.putExtra("HOME_PAGE_JUMP", "search");
                startActivity(intent);
                break;
            case 4: // 视频列表
                intent = new Intent(MakeMoneyCenterActivity.this, MainActivity.class);
                intent.putExtra("HOME_PAGE_JUMP", "video");
                startActivity(intent);
                break;
            case 5:
                break;
            case 6: // 好友邀请
                startActivity(new Intent(this, InviteFriendActivity.class));
                break;
            case 7:
                startActivity(new Intent(this, CashExchangeActivity.class));
                break;
            default:
                ToastUtil.showToast(MakeMoneyCenterActivity.this, "当前版本不支持该功能，请升级到最新版本！");
                break;
        }
    }

    @Override
    public void updateAccount(AccountEntity account) {
        super.updateAccount(account);
        // Rebinds adapter position 0 after the base class has handled the new account.
        adapter.notifyItemChanged(0);
    }

    @Override
    public void signaction(int position) {
        // Checks the live session rather than the cached user, so a login made since the last
        // resume counts.
        if (UserSession.getCurrentUser() == null) {
            startActivityForResult(new Intent(this, LoginActivity.class), 1000);
        } else {
            presenter.loadSignReward();
        }
    }

    @Override
    public void signSuccess(int successnumber) {
        signAdapter.markSignedToday(1);
        CustomToast.show("签到成功",
                String.format(Locale.US, "+%d", successnumber), Toast.LENGTH_LONG);
        // Adds the reward to both the total and the balance of the stored account; for example, a
        // 100-coin reward turns 500/300 into 600/400. It then rebinds position 0. The lookup
        // relies on the user cached in onResume.
        AccountEntity account = DatabaseManager.getInstance(UserSession.context).getAccount(user.get_id());
        account.setCointotal(account.getCointotal() + successnumber);
        account.setCoinbalance(account.getCoinbalance() + successnumber);
        DatabaseManager.getInstance(UserSession.context).saveAccount(account);
        adapter.notifyItemChanged(0);
    }

    private void showNewUserRewardDialog() {
        View rootview = View.inflate(this, R.layout.dialog_new_user_reward_view, null);
        NewUserRewardViewHolder viewHolder = new NewUserRewardViewHolder(rootview);
        CenterDialog dialog = new CenterDialog(this, rootview, R.style.custom_dialog);
        // The stored reward defaults to 0L. Going through toString and parseLong accepts whatever
        // numeric type SpUtils returns. Example: 5000 coins show as "0.5元" and "(5000金币)".
        long rewardNum = Long.parseLong(SpUtils.getParam(this, "NEW_USER_REWARD_NUM", 0L).toString());
        // 10000 coins make one yuan
        viewHolder.setRewardNum(String.format(Locale.US, "<big><big><big>%.1f元</big></big></big><br/>(%d金币)", rewardNum / 10000f, rewardNum));
        viewHolder.setCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
