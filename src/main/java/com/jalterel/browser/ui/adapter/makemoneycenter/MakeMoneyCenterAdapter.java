/*
 * Builds the make-money center list as one RecyclerView adapter: a fixed user info row, then
 * optional rows for a caller-supplied header view, the new-user tasks and a banner, then, once
 * daily tasks arrive, a title row, one row per task and a footer. Each optional row exists only
 * while its field is non-null, and getItemCount, getHeaderItemCount and getItemViewType all derive
 * positions from those same null checks, so the setters must notify the list whenever one changes.
 * Binding reads the user's account from the database, loads the avatar with Glide, and sends task
 * clicks to a TaskClickListener.
 */
package com.jalterel.browser.ui.adapter.makemoneycenter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jalterel.browser.R;
import com.jalterel.browser.ui.UserSession;
import com.jalterel.browser.util.DatabaseManager;
import com.jalterel.browser.util.DensityUtils;
import com.jalterel.browser.model.makemoneycenter.FocusEntity;
import com.jalterel.browser.model.makemoneycenter.NewTaskEntity;
import com.jalterel.browser.model.makemoneycenter.TaskEntity;
import com.jalterel.browser.model.user.AccountEntity;
import com.jalterel.browser.model.user.UserEntity;
import com.jalterel.browser.ui.activity.makemoneycenter.BudgetDetialActivity;
import com.jalterel.browser.ui.activity.makemoneycenter.CashExchangeActivity;
import com.jalterel.browser.ui.activity.user.EditUserInfoActivity;
import com.jalterel.browser.ui.activity.user.InviteFriendActivity;
import com.jalterel.browser.ui.activity.user.LoginActivity;
import com.jalterel.browser.weight.AutoScrollViewPager;

import java.util.List;
import java.util.Locale;

public class MakeMoneyCenterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Null until setTaskList gets a non-empty list; while null the title, task and footer rows are
     * absent.
     */
    private List<TaskEntity> taskList;
    /**
     * Null until setFocusList gets a non-empty list; once set it adds the banner row.
     */
    private List<FocusEntity> focusList;
    /**
     * Non-null adds the new-task row, even for an empty list, which then shows no entries.
     */
    private List<NewTaskEntity> newTasks;
    /**
     * Null makes the user info row show the logged-out defaults.
     */
    private UserEntity userEntity;

    /**
     * View type ids; they are compared only among themselves in onCreateViewHolder and
     * getItemViewType, so any distinct values work.
     */
    private static final int VIEW_TYPE_USER_INFO = 1;
    private static final int VIEW_TYPE_HEADER = 2;
    private static final int VIEW_TYPE_NEW_TASK = 3;
    private static final int VIEW_TYPE_BANNER = 4;
    private static final int VIEW_TYPE_EVERYDAY_TITLE = 5;
    private static final int VIEW_TYPE_EVERYDAY_ITEM = 6;
    private static final int VIEW_TYPE_FOOT = 7;

    /**
     * May be null; when present it is row 1 and shifts every later row down by one.
     */
    private View headerView;
    private TaskClickListener taskClickListener;

    /**
     * Passing null for headerView leaves out the header row for the adapter's whole life, as the
     * field is never reassigned.
     */
    public MakeMoneyCenterAdapter(View headerView){
        super();
        this.headerView = headerView;
    }

    /**
     * Only row 0 is refreshed, since the user info row is the one place userEntity is read.
     */
    public void setUserEntity(UserEntity userEntity) {
        this.userEntity = userEntity;
        notifyItemChanged(0);
    }

    public void setNewTasks(List<NewTaskEntity> newTasks) {
        boolean shown = this.newTasks != null;
        this.newTasks = newTasks;
        // The row sits after the user info row and the header, if any; the first list inserts it.
        int position = headerView == null ? 1 : 2;
        if (shown) {
            notifyItemChanged(position);
        } else {
            notifyItemInserted(position);
        }
    }

    public void setFocusList(List<FocusEntity> focusList) {
        // An empty or null list is ignored, so a banner already shown keeps its old items.
        if(focusList == null || focusList.size() == 0){
            return;
        }

        boolean shown = this.focusList != null;
        this.focusList = focusList;
        // The banner is the last of the leading rows; the first list inserts it.
        if (shown) {
            // getHeaderItemCount is called after focusList is set, so it already counts the
            // banner; e.g. with a header and new tasks it is 4 and the banner is row 3.
            notifyItemChanged(getHeaderItemCount() - 1);
        } else {
            notifyItemInserted(getHeaderItemCount() - 1);
        }
    }

    public void setTaskList(List<TaskEntity> taskList) {
        // An empty or null list leaves any shown task rows as they were; it never removes them.
        if(taskList == null || taskList.size() == 0){
            return;
        }

        // Counts are taken before and after the swap so the notifications match what changed; e.g.
        // 3 leading rows and 2 tasks give 7, then 4 tasks give 9, so rows 3 to 6 are changed and 2
        // rows are inserted at 7. When no list was shown before, the changed range is empty and
        // every task row is inserted.
        int oldCount = getItemCount();
        this.taskList = taskList;
        int newCount = getItemCount();
        // The task rows follow the leading rows. Rows both lists have are changed, and the rest
        // are inserted or removed at the end.
        notifyItemRangeChanged(getHeaderItemCount(), Math.min(oldCount, newCount) - getHeaderItemCount());
        if (newCount > oldCount) {
            notifyItemRangeInserted(oldCount, newCount - oldCount);
        } else if (newCount < oldCount) {
            notifyItemRangeRemoved(newCount, oldCount - newCount);
        }
    }

    public void setTaskClickListener(TaskClickListener taskClickListener) {
        this.taskClickListener = taskClickListener;
    }

    /**
     * Inflates a fresh row for each type, except the header type, which wraps the single
     * headerView given to the constructor.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType){
            case VIEW_TYPE_USER_INFO:
                holder = new UserInfoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_center_userinfo, parent, false));
                break;
            case VIEW_TYPE_BANNER:
                holder = new BannerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_center_banner, parent, false));
                break;
            case VIEW_TYPE_EVERYDAY_TITLE:
                holder = new TitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_center_everyday_task_title, parent, false));
                break;
            case VIEW_TYPE_EVERYDAY_ITEM:
                holder = new EveryDayTaskViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_center_everyday_task_item, parent, false));
                break;
            case VIEW_TYPE_NEW_TASK:
                holder = new NewUserTaskViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_center_news_user_task, parent, false));
                break;
            case VIEW_TYPE_HEADER:
                holder =  new HeaderViewHolder(headerView);
                break;
            case VIEW_TYPE_FOOT:
                holder = new FootViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_center_foot_item, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Rows are told apart by holder class, not by position; the header, title and footer
        // holders fall through every branch and keep their layouts as inflated.
        if(holder instanceof UserInfoViewHolder){
            UserInfoViewHolder userInfoViewHolder = (UserInfoViewHolder) holder;
            if(userEntity != null){
                // The account is read from the database by the user's id each time this row binds,
                // so the figures come from the stored account rather than from userEntity.
                AccountEntity account = DatabaseManager.getInstance(UserSession.context).getAccount(userEntity.get_id());
                RequestOptions requestOptions =  RequestOptions.circleCropTransform().placeholder(R.mipmap.icon_default_head);
                Glide.with(UserSession.context).load(userEntity.getHeadimgurl()).apply(requestOptions).into(userInfoViewHolder.ivUserHead);
                userInfoViewHolder.tvNickName.setText(userEntity.getNickname());
                userInfoViewHolder.tvBalance.setText( String.valueOf(account.getCoinbalance()));
                userInfoViewHolder.tvCoinTotal.setText( String.valueOf(account.getCointotal()));
                userInfoViewHolder.tvValuation.setVisibility(View.VISIBLE);
                // Coin balance over 10000 gives the cash estimate; e.g. 12345 coins shows 1.23 in
                // the format, with Locale.US keeping a dot as the decimal mark.
                userInfoViewHolder.tvValuation.setText(String.format(Locale.US, "约%.2f元", account.getCoinbalance() / 10000.0F));
            }else {
                // Logged-out defaults: placeholder avatar, fixed nickname text, zero counts, and
                // the estimate hidden while still taking its space.
                userInfoViewHolder.ivUserHead.setImageDrawable(UserSession.context.getResources().getDrawable(R.mipmap.icon_default_head));
                userInfoViewHolder.tvNickName.setText("请登录");
                userInfoViewHolder.tvBalance.setText( "0");
                userInfoViewHolder.tvCoinTotal.setText("0");
                userInfoViewHolder.tvValuation.setVisibility(View.INVISIBLE);
            }

        }else if(holder instanceof EveryDayTaskViewHolder){
            final EveryDayTaskViewHolder everyDayTaskViewHolder = (EveryDayTaskViewHolder) holder;
            // Task rows start one after the title row, which sits at getHeaderItemCount(); e.g.
            // with 2 leading rows the title is row 2 and row 3 shows task 0.
            final TaskEntity task = taskList.get(position - getHeaderItemCount() - 1);
            everyDayTaskViewHolder.tvTaskDesc.setText(task.taskdesc);
            everyDayTaskViewHolder.tvTaskTitle.setText(task.title);
            everyDayTaskViewHolder.btnTask.setText(task.buttondesc);
            // The arrow's enabled state doubles as the collapsed flag: enabled means one line, and
            // a tap flips both the arrow and the line mode.
            everyDayTaskViewHolder.rlTaskDesc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(everyDayTaskViewHolder.ivArrow.isEnabled()){
                        everyDayTaskViewHolder.ivArrow.setEnabled(false);
                        everyDayTaskViewHolder.tvTaskDesc.setSingleLine(false);

                    }else {
                        everyDayTaskViewHolder.ivArrow.setEnabled(true);
                        everyDayTaskViewHolder.tvTaskDesc.setSingleLine(true);
                    }
                }
            });

            // Setting a new listener on each bind replaces the old one, so a recycled row reports
            // the task it now shows; nothing happens while no TaskClickListener is set.
            everyDayTaskViewHolder.btnTask.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(taskClickListener != null){
                        taskClickListener.onEveryDayTask(task);
                    }
                }
            });
        }else if(holder instanceof NewUserTaskViewHolder){
            NewUserTaskViewHolder newUserTaskViewHolder = (NewUserTaskViewHolder) holder;
            // Old entries are cleared first, or each rebind would append another copy of every
            // task.
            newUserTaskViewHolder.ll_new_task.removeAllViews();
            for (int i = 0; i < newTasks.size(); i++) {
                final NewTaskEntity newTask = newTasks.get(i);
                View view = View.inflate(holder.itemView.getContext(), R.layout.layout_new_task_item, null);
                TextView tv_task_name = view.findViewById(R.id.tv_task_name);
                TextView tv_reward_num = view.findViewById(R.id.tv_reward_num);
                ImageView iv_finish = view.findViewById(R.id.iv_finish);
                tv_task_name.setText(newTask.taskName);
                tv_reward_num.setText(newTask.rewardNum);
                // Status 2 enables the name and reward and hides the finish mark; any other status
                // disables them and shows the mark.
                tv_task_name.setEnabled(newTask.taskStatus ==2);
                tv_reward_num.setEnabled(newTask.taskStatus ==2);
                iv_finish.setVisibility(newTask.taskStatus ==2?View.GONE:View.VISIBLE);
                newUserTaskViewHolder.ll_new_task.addView(view);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(taskClickListener != null){
                            taskClickListener.onNewTask(newTask);
                        }
                    }
                });

            }
        }else if(holder instanceof BannerViewHolder){
            BannerViewHolder bannerViewHolder = (BannerViewHolder) holder;
            RecyclerView.LayoutParams  layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            // A 20-pixel top margin is set on the row's own layout params at every bind.
            layoutParams.setMargins(0,20 ,0 , 0);
            holder.itemView.setLayoutParams(layoutParams);
            bannerViewHolder.bindFocusList(focusList);
        }
    }

    @Override
    public int getItemCount() {
        // Two rows beyond the tasks are added for the title and the footer; e.g. 4 leading rows
        // and 5 tasks give 11.
        int size = getHeaderItemCount();
        size += taskList == null? 0 : taskList.size() + 2;
        return size;
    }

    // user info row plus the optional header, new-task and banner rows
    private int getHeaderItemCount(){
        // Ranges from 1 to 4; when focusList is set the last counted row is the banner, which
        // setFocusList relies on.
        int size = 1;
        size +=  headerView == null? 0 : 1 ;
        size +=  newTasks == null? 0 : 1 ;

        size += focusList == null ? 0 : 1;
        return size;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions are checked in row order, each absent optional row before a given row shifting
        // it up by one.
        if(position == 0){
            return VIEW_TYPE_USER_INFO;
        }

        if(headerView != null && position == 1){
            return  VIEW_TYPE_HEADER;
        }

        if(newTasks != null && position == 2  - (headerView == null? 1 : 0) ){
            return VIEW_TYPE_NEW_TASK;
        }

        // E.g. with no header but new tasks present the banner is 3 - 1 - 0 = row 2.
        if(focusList != null && position == 3  - (headerView == null? 1 : 0) - (newTasks == null? 1 : 0)  ){
            return VIEW_TYPE_BANNER;
        }

        if(taskList != null){
            // The title index equals getHeaderItemCount(); e.g. with no header, no new tasks and a
            // banner it is 4 - 1 - 1 - 0 = 2.
            if(position == (4 - (headerView == null? 1 : 0) - (newTasks == null? 1 : 0) - (focusList == null? 1 : 0))){
                return VIEW_TYPE_EVERYDAY_TITLE;
            }else if( position == getItemCount() - 1){
                return VIEW_TYPE_FOOT;
            }
            return VIEW_TYPE_EVERYDAY_ITEM;
        }

        return super.getItemViewType(position);
    }

    static class UserInfoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_title)
        RelativeLayout rl_title;
        @BindView(R.id.btn_invite)
        TextView btnInvite;
        @BindView(R.id.iv_user_head)
        ImageView ivUserHead;
        @BindView(R.id.tv_nickname)
        TextView tvNickName;
        @BindView(R.id.tv_valuation)
        TextView tvValuation;
        @BindView(R.id.tv_balance)
        TextView tvBalance;
        @BindView(R.id.tv_coin_total)
        TextView tvCoinTotal;
        @BindView(R.id.btn_cash)
        FrameLayout btnCash;

        public UserInfoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The title bar is pushed below the status bar by a top margin equal to the status
            // bar's height; the cast assumes rl_title's parent is a RelativeLayout.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_title.getLayoutParams();
            layoutParams.topMargin = DensityUtils.getStatusBarHeight(rl_title.getContext());
            rl_title.setLayoutParams(layoutParams);
        }

        @OnClick({R.id.rl_balance, R.id.rl_coin_total, R.id.iv_user_head, R.id.tv_nickname, R.id.btn_cash, R.id.btn_invite})
        void onClick(View view){
            // Without a logged-in user every one of these views opens the login screen for a
            // result with request code 1000, which needs the row's context to be an Activity.
            if(UserSession.getCurrentUser() == null){
                Intent loginIntent = new Intent(view.getContext(), LoginActivity.class);
                ((Activity) (view.getContext())).startActivityForResult(loginIntent, 1000);
            }else{
                Intent intent;
                switch (view.getId()) {
                    // The balance and coin total areas open the same detail screen.
                    case R.id.rl_balance:
                        intent = new Intent(view.getContext(), BudgetDetialActivity.class);
                        view.getContext().startActivity(intent);
                        break;
                    case R.id.rl_coin_total:
                        intent = new Intent(view.getContext(), BudgetDetialActivity.class);
                        view.getContext().startActivity(intent);
                        break;
                    case R.id.btn_cash:
                        intent = new Intent(view.getContext(), CashExchangeActivity.class);
                        view.getContext().startActivity(intent);
                        break;
                    case R.id.btn_invite:
                        intent = new Intent(view.getContext(), InviteFriendActivity.class);
                        view.getContext().startActivity(intent);
                        break;
                    case R.id.iv_user_head:
                    case R.id.tv_nickname:
                        intent = new Intent(view.getContext(), EditUserInfoActivity.class);
                        view.getContext().startActivity(intent);
                        break;

                }
            }

        }

    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    static class NewUserTaskViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_new_task)
        LinearLayout ll_new_task;

        public NewUserTaskViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    static class BannerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.vp_banner)
        AutoScrollViewPager vpBanner;
        @BindView(R.id.rg_point)
        RadioGroup rgPoint;

        /**
         * Null until the first bind with a non-empty list.
         */
        BannerAdapter bannerAdapter;

        public BannerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            initBannerSize();
        }

        /**
         * Sizes the pager to the full screen width and a fixed fraction of that width as height;
         * e.g. a 1080-pixel-wide screen gives about 219 pixels.
         */
        private void initBannerSize() {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) vpBanner.getLayoutParams();
            layoutParams.height = (int) (0.20277777777777778 * DensityUtils.getScreenWidth(UserSession.context));
            layoutParams.width = DensityUtils.getScreenWidth(UserSession.context);
            vpBanner.setLayoutParams(layoutParams);
        }

        private void bindFocusList(List<FocusEntity> focusList){
            // An empty list leaves the pager and dots as they were.
            if(focusList == null || focusList.size() == 0){
                return;
            }
            int focusCount = focusList.size();
            rgPoint.removeAllViews();
            // Dots appear only for two or more items, one per item, with the first checked; a
            // single item gets none.
            if(focusCount > 1){
                for (int i = 0; i < focusCount; i++) {
                    RadioButton rbPoint = (RadioButton) LayoutInflater.from(UserSession.context).inflate(R.layout.radiobutton, null);
                    rgPoint.addView(rbPoint);
                }
                RadioButton rbPoint = (RadioButton) rgPoint.getChildAt(0);
                rbPoint.setChecked(true);
            }

            // The banner adapter is created once per holder and reused with new items on later
            // binds. It starts its screens from the activity the list is in.
            if(bannerAdapter == null){
                bannerAdapter = new BannerAdapter(itemView.getContext(), focusList);
                // Looping is turned on only when there is more than one item.
                vpBanner.setAdapter(focusCount > 1 ? bannerAdapter.setLoop(true) : bannerAdapter.setLoop(false));
                bannerAdapter.notifyDataSetChanged();
            }else {
                bannerAdapter.setItems(focusList);
                if(focusCount > 1){
                    bannerAdapter.setLoop(true);
                }
                bannerAdapter.notifyDataSetChanged();
            }

            // Each listener captures the item count at this bind to map pages to dots.
            vpBanner.addOnPageChangeListener(new PageChangeListener(focusCount));

        }


        /**
         * Keeps the dot group in step with the pager by checking the dot for the selected page.
         */
        private class PageChangeListener implements ViewPager.OnPageChangeListener{
            private int pageCount;

            public PageChangeListener(int focusCount) {
                pageCount = focusCount;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // With a single item there are no dots, so nothing is checked.
                if(rgPoint != null && rgPoint.getChildCount() != 0){
                    // The modulo maps a page from a looping adapter back to an item; e.g. 3 items
                    // and page 7 check dot 1. pageCount is at least 1 because empty lists return
                    // before a listener is added.
                    int currentPosition = position % pageCount;
                    RadioButton radioButton = (RadioButton) rgPoint.getChildAt(currentPosition);
                    if(radioButton != null){
                        radioButton.setChecked(true);
                    }

                }


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        }

    }

    static class EveryDayTaskViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_task_title)
        TextView tvTaskTitle;
        @BindView(R.id.btn_task)
        Button btnTask;
        @BindView(R.id.rl_task_desc)
        RelativeLayout rlTaskDesc;
        @BindView(R.id.tv_task_desc)
        TextView tvTaskDesc;
        @BindView(R.id.iv_arrow)
        ImageView ivArrow;

        public EveryDayTaskViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    static class TitleViewHolder extends RecyclerView.ViewHolder {

        public TitleViewHolder(View itemView) {
            super(itemView);
        }

    }

    static class FootViewHolder extends RecyclerView.ViewHolder {

        public FootViewHolder(View itemView) {
            super(itemView);
        }

    }


    /**
     * Receives taps on a new-user task entry or a daily task's button, with the task that row
     * showed.
     */
    public interface TaskClickListener{
        void onNewTask(NewTaskEntity task);
        void onEveryDayTask(TaskEntity task);
    }

}
