/*
 * Feeds a RecyclerView with room cards built from a list of beans, each of which must be an
 * MRoomInfoBean. onCreateViewHolder inflates one item layout per holder, and the holder's
 * constructor binds its views. onBindViewHolder fills in the title, player count, lock icon, state
 * text and backgrounds, sets a role-picture grid and wires a tap that opens room selection.
 * getItemCount reads the same list that onBindViewHolder indexes.
 */
package com.mg.werewolfandroid.module.main.one;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mg.werewolfandroid.R;
import com.mg.werewolfandroid.module.game.RoomHelper;
import com.torratix.commonutils.StringUtils;
import com.torratix.commonutils.TimeUtils;
import com.torratix.commonutils.view.GridViewInScroll;
import com.torratix.greendao.BaseBean;
import com.torratix.greendao.MRoomInfoBean;

import java.util.List;

public class RoomGridAdapter
        extends RecyclerView.Adapter<RoomGridAdapter.ViewHolder> {
    private List<BaseBean> list;
    private Context context;
    private String openfireTag;

    /**
     * Keeps the caller's list itself, so later changes to it show up in getItemCount and in
     * binding once the adapter is notified.
     */
    public RoomGridAdapter(Context context, String tag, List<BaseBean> list) {
        this.context = context;
        this.list = list;
        this.openfireTag = tag;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        ViewHolder holder = new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recylerview_grid_room, parent, false));

        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The cast throws if the list holds a BaseBean of any other type.
        final MRoomInfoBean bean = (MRoomInfoBean) list.get(position);
        holder.tvTitle.setText(StringUtils.getString(bean.getRoomtitle(), ""));
        // Shows the current count over the maximum, so nownum "5" and maxnum "9" give "5/9".
        holder.tvNum.setText(StringUtils.getString(bean.getNownum(), "0") + "/" + StringUtils.getString(bean.getMaxnum(), ""));
        // The lock icon is shown only when the password is neither null nor empty.
        holder.ivClock.setVisibility(bean.getPassword() == null || bean.getPassword().equals("") ? View.GONE : View.VISIBLE);
        String roomState = StringUtils.getString(bean.getRoomstate(), "-1");
        // A state value that matches none of the cases sets nothing, so a recycled holder keeps
        // the status text and backgrounds of the room it showed before.
        switch (roomState) {
            case "-1"://未开始
                holder.tvStatus.setText("准备开始");
                holder.tvStatus.setBackgroundResource(R.mipmap.bg_room_state_normal);
                holder.viewContent.setBackgroundResource(R.mipmap.bg_item_room_normal);
                break;
            case "1"://白天
                // Day number "0" shows the first-night label in both the day and the night state.
                // Any other value goes into the text, so state "1" with daynum "3" reads as the
                // daytime of day 3.
                if (bean.getDaynum().equals("0")) {
                    holder.tvStatus.setText("首夜");
                } else {
                    holder.tvStatus.setText("第" + bean.getDaynum() + "天白天");
                }
                holder.tvStatus.setBackgroundResource(R.mipmap.bg_room_state_day);
                holder.viewContent.setBackgroundResource(R.mipmap.bg_item_room_begin);
                break;
            case "0"://晚上
                if (bean.getDaynum().equals("0")) {
                    holder.tvStatus.setText("首夜");
                } else {
                    holder.tvStatus.setText("第" + bean.getDaynum() + "天晚上");
                }
                holder.tvStatus.setBackgroundResource(R.mipmap.bg_room_state_night);
                holder.viewContent.setBackgroundResource(R.mipmap.bg_item_room_begin);
                break;
            case "2"://投票
                holder.tvStatus.setText("正在投票");
                holder.tvStatus.setBackgroundResource(R.mipmap.bg_room_state_day);
                holder.viewContent.setBackgroundResource(R.mipmap.bg_item_room_begin);
                break;
        }

        // A new role-picture adapter is built from the room's role string on every bind.
        RolepicAdapter adapter = new RolepicAdapter(context, bean.getRoomrole());

        holder.gvRolepic.setAdapter(adapter);
        holder.viewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that TimeUtils.isFastDoubleClick flags are ignored, so a quick second tap
                // does not open the selection twice.
                if (!TimeUtils.isFastDoubleClick())
                    RoomHelper.showRoomSelect(context, bean);
            }
        });
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.view)
        View view;
        @InjectView(R.id.viewContent)
        View viewContent;
        @InjectView(R.id.tvTitle)
        TextView tvTitle;
        @InjectView(R.id.ivClock)
        ImageView ivClock;
        @InjectView(R.id.tvStatus)
        TextView tvStatus;
        @InjectView(R.id.tvNum)
        TextView tvNum;
        @InjectView(R.id.gvRolepic)
        GridViewInScroll gvRolepic;
        @InjectView(R.id.viewAll)
        View viewAll;


        /**
         * ButterKnife.inject fills the annotated fields from the item view here, before any bind
         * can read them.
         */
        public ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }


    }


}
