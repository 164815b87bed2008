/*
 * Shows friends as rows with a header image, nickname and check box, and reports the chosen
 * friends to the caller. selectList holds one flag per entry of list, by position. addListCount
 * must size it to match list before rows are bound or the caller is notified. A change to any
 * row's check box, or a tap on the row, updates that row's flag and then sends the whole current
 * selection to RefreshInterface.calculate.
 */
package com.mg.werewolfandroid.module.user.friend;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mg.common.view.imageloader.ImageLoadProxy;
import com.mg.werewolfandroid.R;
import com.torratix.commonutils.StringUtils;
import com.torratix.greendao.BaseBean;
import com.torratix.greendao.MFriendBean;

import java.util.ArrayList;
import java.util.List;

public class FriendSelectAdapter extends RecyclerView.Adapter<FriendSelectAdapter.ViewHolder> {

    FriendSelectAdapter.RefreshInterface refreshInterface;
    private Context context;
    /**
     * Entries are cast to MFriendBean when bound, so every entry must be one.
     */
    private List<BaseBean> list;
    private List<Boolean> selectList;

    public FriendSelectAdapter(Context context, List<BaseBean> list, FriendSelectAdapter.RefreshInterface refreshInterface) {
        this.context = context;
        this.list = list;
        selectList = new ArrayList<>();
        this.refreshInterface = refreshInterface;
    }

    /**
     * Appends count unchecked flags, after emptying selectList when clear is true; e.g. a first
     * page of 20 with clear true gives 20 false flags, and a next page of 10 with clear false
     * makes 30.
     */
    public void addListCount(int count, boolean clear) {
        if (clear) {
            selectList.clear();
        }
        for (int i = 0; i < count; i++) {
            selectList.add(false);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        ViewHolder viewHolder = new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recylerview_friend_select, viewGroup, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        MFriendBean bean = (MFriendBean) list.get(position);
        viewHolder.tvNickname.setText(StringUtils.getString(bean.getNickname(), ""));
        ImageLoadProxy.displayListItemShape(bean.getFriendfacepicurl(), viewHolder.ivHeader, R.drawable.transparent);
        // The listener is attached before setChecked below, so a recycled holder's old listener,
        // which captured its old position, is replaced first; restoring the state then fires this
        // new one, which re-stores the same flag and notifies the caller.
        viewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    selectList.set(position, true);
                } else {
                    selectList.set(position, false);
                }
                sendNotifyResultList();
            }
        });
        if (selectList.get(position)) {
            viewHolder.checkBox.setChecked(true);
        } else {
            viewHolder.checkBox.setChecked(false);
        }
        viewHolder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggling the box lets the check box listener record the change, so a row tap and
                // a box tap take the same path.
                viewHolder.checkBox.setChecked(!viewHolder.checkBox.isChecked());
            }
        });
    }

    /**
     * 将选中的好友回调给调用方
     */
    private void sendNotifyResultList() {
        // Walks list by index, so selectList must be at least as long as list; the result keeps
        // list order and is empty when nothing is checked.
        List<BaseBean> result = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (selectList.get(i)) {
                result.add(list.get(i));
            }
        }
        refreshInterface.calculate(result);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    interface RefreshInterface {
        void calculate(List result);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.view)
        View view;
        @InjectView(R.id.ivHeader)
        ImageView ivHeader;
        @InjectView(R.id.tvNickname)
        TextView tvNickname;
        @InjectView(R.id.checkBox)
        CheckBox checkBox;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}
