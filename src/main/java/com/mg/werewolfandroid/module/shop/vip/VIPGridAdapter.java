/*
 * Fills each grid cell from one MVIPBuyBean: name, day count, cost and picture. A click on the
 * cell starts payment with that bean's vipid. Cells are inflated from item_recylerview_grid_vip
 * and their views looked up once in ViewHolder. The click listener is replaced on every bind, so a
 * recycled cell always pays for the bean it now shows.
 */
package com.mg.werewolfandroid.module.shop.vip;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mg.common.services.okhttp.MapParamsProxy;
import com.mg.common.view.imageloader.ImageLoadProxy;
import com.mg.werewolfandroid.R;
import com.mg.werewolfandroid.module.shop.PayHelper;
import com.torratix.commonutils.StringUtils;
import com.torratix.greendao.MVIPBuyBean;

import java.util.List;

/**
 * Grid of VIP purchase options; tapping one pays for it through PayHelper. Every element of list
 * must be an MVIPBuyBean. The context must be the hosting Activity.
 */
public class VIPGridAdapter extends RecyclerView.Adapter<VIPGridAdapter.ViewHolder> {
    /**
     * Cast to Activity only when a cell is clicked, so passing another kind of Context throws
     * ClassCastException there, not at construction.
     */
    private Context context;
    /**
     * Shared with the activity, which refills it in place and then notifies this adapter.
     */
    private List list;

    public VIPGridAdapter(Context context, List list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the cell to the parent itself; the
        // parent is still passed so the layout's params are applied.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recylerview_grid_vip, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The list is raw, so an element of another type throws ClassCastException here at bind
        // time.
        final MVIPBuyBean bean = (MVIPBuyBean) list.get(position);
        holder.tvName.setText(StringUtils.getString(bean.getVipname(), ""));
        // Day count and cost get their unit suffix appended, e.g. a vipday of 30 shows as 30天.
        holder.tvDay.setText(StringUtils.getString(bean.getVipday(), "0") + "天");
        holder.tvCost.setText(StringUtils.getString(bean.getVipcost(), "0") + "元");
        ImageLoadProxy.displayListItem(bean.getVippicurl(), holder.ivContent, R.drawable.transparent);
        // bean is final, so the listener keeps the bean bound at this position until the cell is
        // bound again.
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new parameter map holding only vipid is built on each click.
                PayHelper.pay((Activity) context, MapParamsProxy.Builder()
                        .addParam("vipid", bean.getVipid())
                        .builder());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        ImageView ivContent;
        TextView tvName;
        TextView tvDay;
        TextView tvCost;

        public ViewHolder(View itemView) {
            super(itemView);
            view = itemView.findViewById(R.id.view);
            ivContent = (ImageView) itemView.findViewById(R.id.ivContent);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvDay = (TextView) itemView.findViewById(R.id.tvDay);
            tvCost = (TextView) itemView.findViewById(R.id.tvCost);
        }
    }
}
