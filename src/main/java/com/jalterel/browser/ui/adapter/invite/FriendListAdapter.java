/*
 * Shows a growing list of invited friends, one row each with nickname, invite time and task
 * progress text. Rows are only appended through addFriends, which tells the RecyclerView the exact
 * inserted range so existing rows are not redrawn; there is a single row type, so creation and
 * binding go straight to the friend holder methods.
 */
package com.jalterel.browser.ui.adapter.invite;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalterel.browser.R;
import com.jalterel.browser.model.invite.FriendEntity;

import java.util.ArrayList;
import java.util.List;

public class FriendListAdapter extends RecyclerView.Adapter {
    private List<FriendEntity> friends = new ArrayList<>();

    public void addFriends(List<FriendEntity> friends) {
        // The old size is the first inserted position, e.g. with 5 rows and 3 new friends, items 5
        // to 7 are announced as inserted.
        int start = this.friends.size();
        this.friends.addAll(friends);
        // Here friends is the parameter, which shadows the field, so the count is the number of
        // new items; a null argument throws at addAll.
        notifyItemRangeInserted(start, friends.size());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createFriendHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindFriend((FriendViewHolder)holder, position);
    }

    @NonNull
    public FriendViewHolder createFriendHolder(@NonNull ViewGroup parent, int viewType) {
        return new FriendViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_invite_friend_layout, parent, false));
    }

    public void bindFriend(@NonNull FriendViewHolder holder, int position) {
        FriendEntity entity = friends.get(position);
        holder.tvFriendNick.setText(entity.nickname);
        holder.tvInviteTime.setText(entity.invitetime);
        holder.tvTaskProgress.setText(entity.finishschedule);
    }

    @Override
    public int getItemCount() {
        return friends == null ? 0 : friends.size();
    }

    static class FriendViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_friend_nick)
        TextView tvFriendNick;
        @BindView(R.id.tv_task_progress)
        TextView tvTaskProgress;
        @BindView(R.id.tv_invite_time)
        TextView tvInviteTime;

        public FriendViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
