/*
 * Renders each battle record as one RecyclerView row. The adapter keeps the list it is given
 * rather than a copy, so the owner can add or clear items and then notify. Binding fills a win or
 * lose icon, seat, role icon, gold, experience, ability change and a formatted time. It also makes
 * a tap on the row open the record's game URL through JumpHelper.
 */
package com.mg.werewolfandroid.module.user.record;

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
import com.mg.werewolfandroid.module.JumpHelper;
import com.mg.werewolfandroid.module.game.RoleHelper;
import com.torratix.commonutils.StringUtils;
import com.torratix.commonutils.TimeUtils;
import com.torratix.greendao.BaseBean;
import com.torratix.greendao.MRecordBean;

import java.util.List;

public class RecordAdapter extends RecyclerView.Adapter<RecordAdapter.ViewHolder> {

    private Context context;
    private List<BaseBean> list;

    public RecordAdapter(Context context, List<BaseBean> list) {
        this.context = context;
        this.list = list;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent for its layout params but attachToRoot false, because
        // RecyclerView attaches the row itself.
        ViewHolder holder = new ViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_recylerview_record, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The cast throws ClassCastException for any other BaseBean type. The bean is final
        // because the click listener captures it. Only iswin equal to "1" shows the win icon; null
        // or any other value shows the lose icon.
        final MRecordBean bean = (MRecordBean) list.get(position);

        // 状态
        if (bean.getIswin() != null && bean.getIswin().equals("1"))
            holder.ivStatus.setBackgroundResource(R.mipmap.icon_record_win);
        else
            holder.ivStatus.setBackgroundResource(R.mipmap.icon_record_lose);

        // The second argument of StringUtils.getString is the fallback text. The counters below
        // get a plus sign, so a gold value of "20" shows as +20.
        holder.tvSeat.setText("座位号:" + StringUtils.getString(bean.getSeatnum(), "未知"));
        holder.ivRole.setBackgroundResource(RoleHelper.parseRoleToIcon(bean.getRoleid()));
        holder.tvGold.setText("+" + StringUtils.getString(bean.getGoldnum(), "0"));
        holder.tvExp.setText("+" + StringUtils.getString(bean.getExp(), "0"));
        holder.tvAbility.setText("+" + StringUtils.getString(bean.getChangeability(), "0"));
        holder.tvTime.setText(TimeUtils.getNewsTime(bean.getCreatetime()));

        // A new listener is set on every bind and replaces the one from the holder's previous
        // item, so a recycled row opens its current record.
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                JumpHelper.toWebsite(context, "战报详情", bean.getGameurl(), true);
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

        @InjectView(R.id.ivStatus)
        ImageView ivStatus;

        @InjectView(R.id.ivRole)
        ImageView ivRole;

        @InjectView(R.id.tvSeat)
        TextView tvSeat;

        @InjectView(R.id.tvTime)
        TextView tvTime;

        @InjectView(R.id.tvGold)
        TextView tvGold;

        @InjectView(R.id.tvExp)
        TextView tvExp;

        @InjectView(R.id.tvAbility)
        TextView tvAbility;

        public ViewHolder(View view) {
            super(view);
            // Fills the annotated fields from this row's view tree; this must happen before
            // onBindViewHolder touches them.
            ButterKnife.inject(this, view);
        }
    }
}
