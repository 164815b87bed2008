/*
 * Feeds a RecyclerView with one row per event. Each row is inflated from item_recylerview_event,
 * and the holder binds its views through ButterKnife. The row is then filled from the MEventBean
 * at that position: title, summary, formatted creation time and picture. Tapping a row opens the
 * event's URL in a web page titled with the event title. The adapter keeps the list it was given
 * rather than a copy, so its owner changes that list's contents and then notifies to refresh the
 * rows.
 */
package com.mg.werewolfandroid.module.event;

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
import com.mg.werewolfandroid.module.JumpHelper;
import com.torratix.commonutils.StringUtils;
import com.torratix.commonutils.TimeUtils;
import com.torratix.greendao.BaseBean;
import com.torratix.greendao.MEventBean;

import java.util.List;

public class EventAdapter extends RecyclerView.Adapter<EventAdapter.ViewHolder> {

    /**
     * Declared as BaseBean, but onBindViewHolder casts every element to MEventBean, so only
     * MEventBean items may be put in this list.
     */
    private List<BaseBean> list;
    private Context context;


    public EventAdapter(Context context, List<BaseBean> list) {
        this.context = context;
        this.list = list;
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.tvNickname)
        TextView tvNickname;
        @InjectView(R.id.tvTime)
        TextView tvTime;
        @InjectView(R.id.tvMessage)
        TextView tvMessage;
        @InjectView(R.id.ivHeader)
        ImageView ivHeader;
        @InjectView(R.id.view)
        View view;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }


    @Override
    public EventAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot leaves adding the row to the RecyclerView, while parent
        // still supplies its layout params.
        ViewHolder holder = new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recylerview_event, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Declared final because the click listener below captures it.
        final MEventBean bean = (MEventBean) list.get(position);
        holder.tvNickname.setText(StringUtils.getString(bean.getEventtitle(), ""));
        holder.tvMessage.setText(StringUtils.getString(bean.getEventsummary(), ""));
        holder.tvTime.setText(TimeUtils.dateString2GoodExperienceFormat(bean.getCreatetime()));
        ImageLoadProxy.displayListItem(bean.getEventpicurl(), holder.ivHeader, R.drawable.transparent);
        // A fresh listener is set on every bind, replacing the one from the holder's previous
        // item, so a recycled row opens the URL of the bean it now shows.
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpHelper.toWebsite(context,bean.getEventtitle(),bean.getEventurl());
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the shared list's current size, so additions by the owner count once it notifies.
        return list.size();
    }

}
