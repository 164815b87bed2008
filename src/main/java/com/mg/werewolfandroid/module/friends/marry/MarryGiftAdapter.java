/*
 * Shows gifts in grid cells with their image, cost text and an intimacy bonus, and passes a tapped
 * gift's id to CallBackClickInterface.over. The owner decides what the tap does. The caller's list
 * is read in place, so the caller must notify the adapter after changing it.
 */
package com.mg.werewolfandroid.module.friends.marry;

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
import com.torratix.greendao.BaseBean;
import com.torratix.greendao.MMarryGiftBean;

import java.util.List;

public class MarryGiftAdapter extends RecyclerView.Adapter<MarryGiftAdapter.ViewHolder> {

    /**
     * Must contain only MMarryGiftBean entries, since each bound item is cast to that type.
     */
    private List<BaseBean> list;
    private Context context;

    CallBackClickInterface callBackClickInterface;

    interface CallBackClickInterface {
        void over(String giftid);

    }

    public MarryGiftAdapter(Context context, List<BaseBean> list,CallBackClickInterface callBackClickInterface) {
        this.context = context;
        this.list = list;
        this.callBackClickInterface = callBackClickInterface;
    }

    @Override
    public MarryGiftAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MarryGiftAdapter.ViewHolder holder = new MarryGiftAdapter.ViewHolder(LayoutInflater.from(
                context).inflate(R.layout.item_recylerview_marrygift, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(MarryGiftAdapter.ViewHolder holder, int position) {
        final MMarryGiftBean bean = (MMarryGiftBean) list.get(position);

        ImageLoadProxy.displayListItem(bean.getGifturl(),holder.ivContent, R.drawable.transparent);

        holder.tvSummary.setText(bean.getCostnum());
        // Builds the bonus label from the gift's qinminum; for example "5" becomes "+5亲密".
        holder.tvQinmiNum.setText("+"+bean.getQinminum()+"亲密");

        // The listener captures this cell's bean, so a tap reports the gift that was bound to the
        // cell at that moment.
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            // Reports only the gift id; the owner pairs it with whatever recipient it holds.
            callBackClickInterface.over(bean.getGiftid());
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
        @InjectView(R.id.ivContent)
        ImageView ivContent;
        @InjectView(R.id.ivPay)
        ImageView ivPay;
        @InjectView(R.id.tvSummary)
        TextView tvSummary;
        @InjectView(R.id.tvQinmiNum)
        TextView tvQinmiNum;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }
}
