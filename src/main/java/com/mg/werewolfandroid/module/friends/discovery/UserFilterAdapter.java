/*
 * RecyclerView adapter listing the users of a filter result. Each row shows nickname and avatar,
 * and, depending on the filter type, a total value, a distance and a grid of labels built with
 * LabelAdapter. Tapping the row area opens that user's info through FragmentHelper. Rows use the
 * inner ViewHolder, whose fields ButterKnife fills when it is created.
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
import com.torratix.commonutils.StringUtils;
import com.torratix.commonutils.view.GridViewInScroll;
import com.torratix.greendao.BaseBean;
import com.torratix.greendao.MFriendBean;

import java.util.List;

public class UserFilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<BaseBean> list;
    private Context context;
    /**
     * Filter type that decides which extra views a row fills: "3" the total value, "2" distance
     * and labels, "1" and "4" labels only. It must not be null, since onBindViewHolder calls
     * equals on it.
     */
    private String type;

    public UserFilterAdapter(Context context, List<BaseBean> list, String type) {
        this.context = context;
        this.list = list;
        this.type = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recylerview_user_filter, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
        // Every entry must be an MFriendBean, even though the list is typed as BaseBean.
        final MFriendBean bean = (MFriendBean) list.get(position);
        ViewHolder holder = (ViewHolder) h;
        holder.tvNickname.setText(bean.getNickname());
        ImageLoadProxy.displayHeadIcon(bean.getFriendfacepicurl(), holder.ivHeader);
        // Only these types set tvTotalNum and tvCommon; for other types the adapter leaves those
        // views as they are.
        if (type.equals("3")) {
            // A total of 85, for example, is shown as "综合值:85".
            holder.tvTotalNum.setText("综合值:" + bean.getTotalnum());
        }
        if (type.equals("2")) {
            holder.tvCommon.setText(StringUtils.getString(bean.getDistance(), ""));
        }
        if (type.equals("1") || type.equals("4") || type.equals("2")) {

            if (bean.getLabels() != null) {
                LabelAdapter adapter = new LabelAdapter(context, bean.getLabels());
                holder.gvLabel.setAdapter(adapter);
            } else {
                // Clearing the grid is needed because holders are recycled; without it, a user
                // with no labels would show the previous user's labels.
                holder.gvLabel.setAdapter(null);
            }
        }

        // A new listener is set on each bind so it captures the current bean; it opens the profile
        // for bean.getUserid().
        holder.viewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                FragmentHelper.showFragmentUserInfo(context, bean.getUserid());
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
        @InjectView(R.id.tvTotalNum)
        TextView tvTotalNum;
        @InjectView(R.id.tvCommon)
        TextView tvCommon;
        @InjectView(R.id.gvLabel)
        GridViewInScroll gvLabel;
        @InjectView(R.id.viewAll)
        View viewAll;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }

}
