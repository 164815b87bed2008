/*
 * Adapts a list of role beans to grid cells, each showing the role name, a count and a picture.
 * Tapping a cell opens the role detail list for that role. The list is held by reference, so the
 * owner changes its contents and calls notifyDataSetChanged.
 */
package com.mg.werewolfandroid.module.main.two;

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
import com.torratix.greendao.BaseBean;
import com.torratix.greendao.MRoleBean;

import java.util.List;

public class RoleGridAdapter  extends RecyclerView.Adapter<RoleGridAdapter.ViewHolder> {
    //定义参数
    private Context context;
    /**
     * Shared with FragmentTwo; every element must be an MRoleBean, because onBindViewHolder casts
     * to it.
     */
    private List<BaseBean> list;

    public RoleGridAdapter(Context context, List<BaseBean> list) {
        //初始化参数
        this.context = context;
        this.list = list;
    }


    @Override
    public RoleGridAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recylerview_grid_role, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RoleGridAdapter.ViewHolder holder, int position) {
        // Final so the click listener below captures this position's bean; a non-MRoleBean element
        // throws ClassCastException here.
        final    MRoleBean bean= (MRoleBean) list.get(position);
        holder.tvRolename.setText(StringUtils.getString(bean.getRolename(),""));
        // A missing count shows "0", while a missing name shows empty text.
        holder.tvRolenum.setText(StringUtils.getString(bean.getRolenum(),"0"));
        ImageLoadProxy.displayListItem(bean.getRolepicurl(), holder.ivContent, R.drawable.transparent);
        // A new listener is set on every bind, so a recycled cell always opens the role it
        // currently shows.
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpHelper.toRoleDetailList(context,bean.getRolename(),bean.getRoleid());
            }
        });


    }

    @Override
    public int getItemCount() {
        // Reads the shared list's current size, so the count follows refills made by FragmentTwo.
        return list.size();
    }



    /**
     * 表示每一项item的对象
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.view)
        View view;
        @InjectView(R.id.tvRolename)
        TextView tvRolename;
        @InjectView(R.id.tvRolenum)
        TextView tvRolenum;
        @InjectView(R.id.ivContent)
        ImageView ivContent;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this,itemView);
        }
    }
}
