/*
 * Renders sign-in entries as grid cells, each with a picture, a title, a description and a badge
 * shown when the entry is signed. The adapter keeps the caller's list by reference, so the caller
 * must call a notify method after changing that list. onCreateViewHolder inflates a cell, and the
 * ViewHolder binds its views in its constructor. onBindViewHolder then fills those views from the
 * MSigninBean at that position.
 */
package com.mg.werewolfandroid.module.user.signin;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mg.common.services.ModelApiUtil;
import com.mg.common.services.okhttp.MapParamsProxy;
import com.mg.common.util.ToastUtils;
import com.mg.common.view.imageloader.ImageLoadProxy;
import com.mg.werewolfandroid.R;
import com.torratix.commonutils.ViewTools;
import com.torratix.greendao.BaseBean;
import com.torratix.greendao.MSigninBean;
import com.torratix.greendao.MSigninResultBean;

import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SigninGridAdapter extends RecyclerView.Adapter<SigninGridAdapter.ViewHolder> {
    private Context context;
    /**
     * Same list object the fragment fills. Every element must be an MSigninBean, because
     * onBindViewHolder casts each one.
     */
    private List<BaseBean> list;

    public SigninGridAdapter(Context context, List<BaseBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against parent so the cell gets its layout params, but does not attach it,
        // because RecyclerView attaches cells itself.
        ViewHolder holder = new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recylerview_signin, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MSigninBean bean = (MSigninBean) list.get(position);
        // The badge shows only for exactly "1"; null or any other value, such as "0", hides it.
        // Each branch sets the visibility because a recycled holder may still show the badge from
        // an earlier entry.
        if (bean.getIssignin() != null) {
            if (bean.getIssignin().equals("1"))
                holder.ivISSign.setVisibility(View.VISIBLE);
            else
                holder.ivISSign.setVisibility(View.GONE);

        } else {
            holder.ivISSign.setVisibility(View.GONE);
        }

        ImageLoadProxy.displayListItem(bean.getSigninpicurl(), holder.ivContent, R.drawable.transparent);
        holder.tvTitle.setText(bean.getSignintitle());
        holder.tvSummary.setText(bean.getSignindescription());

        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    private void addSignin(final MSigninBean bean, final int position) {
        Map<String, Object> params = MapParamsProxy.Builder().addParam("signinid", bean.getId()).builder();
        final Dialog dialog = ViewTools.showHintDialog(context, "签到中...");

        ModelApiUtil.getInstance().getApi().AddSigninService(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MSigninResultBean>() {
                    @Override
                    public void onCompleted() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShortMessage(e.getMessage());
                    }

                    @Override
                    public void onNext(MSigninResultBean response) {
                        if ("1".equals(response.result)) {
                            bean.setIssignin("1");
                            list.set(position, bean);
                            notifyItemChanged(position);

                        } else {

                            ToastUtils.showShortMessage(response.message);
                        }
                    }
                });
    }

    @Override
    public int getItemCount() {

        // Reads the shared list's size on every call, so the count follows whatever the owner last
        // put in the list.
        return list.size();
    }

    /**
     * Holds one cell's views. The constructor binds them by id through ButterKnife, which fails if
     * the layout lacks any of the five ids.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.view)
        View view;
        @InjectView(R.id.ivContent)
        ImageView ivContent;
        @InjectView(R.id.ivISSign)
        ImageView ivISSign;
        @InjectView(R.id.tvTitle)
        TextView tvTitle;
        @InjectView(R.id.tvSummary)
        TextView tvSummary;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}
