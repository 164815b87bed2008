/*
 * RecyclerView adapter for friend entries, each row showing nickname, message content, a formatted
 * creation time and an avatar. Tapping the row opens a message screen through JumpHelper with the
 * entry's user id, friend id and nickname. Tapping the avatar opens the friend's profile through
 * FragmentHelper. Row views come from the inner ViewHolder, filled by ButterKnife on creation.
 * Listeners are reattached on every bind so they capture the current MFriendBean.
 */
package com.mg.werewolfandroid.module.friends.discovery;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mg.common.view.imageloader.ImageLoadProxy;
import com.mg.werewolfandroid.R;
import com.mg.werewolfandroid.module.FragmentHelper;
import com.mg.werewolfandroid.module.JumpHelper;
import com.torratix.commonutils.StringUtils;
import com.torratix.commonutils.TimeUtils;
import com.torratix.greendao.BaseBean;
import com.torratix.greendao.MFriendBean;

import java.util.List;

public class UserRecommendAdapter extends RecyclerView.Adapter<UserRecommendAdapter.ViewHolder> {
    private List<BaseBean> list;

    private Context context;

    public UserRecommendAdapter(Context context, List<BaseBean> list) {
        this.context = context;
        this.list = list;

    }

    @Override
    public UserRecommendAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        UserRecommendAdapter.ViewHolder holder = new UserRecommendAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recylerview_friend, parent, false));

        return holder;
    }

    @Override
    public void onBindViewHolder(UserRecommendAdapter.ViewHolder holder, int position) {
        // Entries must be MFriendBean; the cast fails for any other BaseBean.
        final MFriendBean bean = (MFriendBean) list.get(position);
        // "" is passed as the fallback text to StringUtils.getString for both nickname and
        // content.
        holder.tvNickname.setText(StringUtils.getString(bean.getNickname(), ""));
        holder.tvMessage.setText(StringUtils.getString(bean.getContent(), ""));
        // createtime becomes display text through TimeUtils.dateString2GoodExperienceFormat, which
        // is called without a fallback value.
        holder.tvTime.setText(TimeUtils.dateString2GoodExperienceFormat(bean.getCreatetime()));
        ImageLoadProxy.displayHeadIcon(bean.getFriendfacepicurl(), holder.ivHeader);
        // The row opens the message screen, passing both user id and friend id along with the
        // nickname.
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpHelper.toSendMessage(context, bean.getUserid(), bean.getFriendid(), bean.getNickname());
            }
        });
        // Avatar taps open the profile for getFriendid(), whereas UserFilterAdapter rows use
        // getUserid().
        holder.ivHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                FragmentHelper.showFragmentUserInfo(context, bean.getFriendid());
            }
        });
        holder.tvJoinFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // Returning false leaves the long press unconsumed, so the click handler above can still
        // fire when the finger lifts.
        holder.view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {

                return false;
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.ivHeader)
        ImageView ivHeader;
        @InjectView(R.id.view)
        View view;
        @InjectView(R.id.tvNickname)
        TextView tvNickname;
        @InjectView(R.id.tvTime)
        TextView tvTime;
        @InjectView(R.id.tvMessage)
        TextView tvMessage;
        @InjectView(R.id.tvJoinFriend)
        TextView tvJoinFriend;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }

}
