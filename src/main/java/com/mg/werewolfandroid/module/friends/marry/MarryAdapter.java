/*
 * Lists marriage records as rows that show both partners' avatars and nicknames, the gift image
 * and a coloured status label, and turns a row tap into a server request. An accepted marriage can
 * be dissolved through OutMarryService. A pending proposal addressed to the logged-in user can be
 * accepted or rejected through UpdateMarryService. Each request runs on the IO scheduler and
 * reports back through a toast on the main thread. On a "1" result it calls callBackRefresh.over
 * so the owner can reload the list this adapter shares.
 */
package com.mg.werewolfandroid.module.friends.marry;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mg.base.BaseApplication;
import com.mg.common.services.ModelApiUtil;
import com.mg.common.services.okhttp.MapParamsProxy;
import com.mg.common.util.ToastUtils;
import com.mg.common.view.imageloader.ImageLoadProxy;
import com.mg.werewolfandroid.R;
import com.torratix.commonutils.StringUtils;
import com.torratix.commonutils.ViewTools;
import com.torratix.greendao.BaseBean;
import com.torratix.greendao.BaseResultBean;
import com.torratix.greendao.MMarryFriendBean;

import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MarryAdapter extends RecyclerView.Adapter<MarryAdapter.ViewHolder> {

    /**
     * Owned by the caller and read in place; it must hold only MMarryFriendBean items, because
     * onBindViewHolder casts each one.
     */
    private List<BaseBean> list;
    private Context context;

    /**
     * Invoked after any successful dissolve, accept or reject so the owner can reload the data.
     */
    CallBackRefreshInterface callBackRefresh;

    interface CallBackRefreshInterface {
        void over();

    }

    public MarryAdapter(Context context, List<BaseBean> list,CallBackRefreshInterface callBackRefresh) {
        this.context = context;
        this.list = list;
        this.callBackRefresh = callBackRefresh;
    }

    @Override
    public MarryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MarryAdapter.ViewHolder holder = new MarryAdapter.ViewHolder(LayoutInflater.from(
                context).inflate(R.layout.item_recylerview_marry, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(MarryAdapter.ViewHolder holder, int position) {
         // Final so the click listeners below read this row's bean; an entry that is not an
         // MMarryFriendBean throws ClassCastException here.
         final MMarryFriendBean bean = (MMarryFriendBean) list.get(position);
        holder.tvFriendNickname.setText(StringUtils.getString(bean.getFriendnickname(), ""));
        holder.tvNickname.setText(StringUtils.getString(bean.getNickname(), ""));

        ImageLoadProxy.displayHeadIcon(bean.getFriendpicurl(), holder.ivFriendHeader);
        ImageLoadProxy.displayHeadIcon(bean.getPicurl(), holder.ivHeader);

        ImageLoadProxy.displayImageWithLoadingPicture(bean.getGifturl(), holder.ivGift, R.drawable.transparent);
        // Status codes map to labels and colours: -2 clear (black), -1 divorced, 0 awaiting
        // acceptance, 1 accepted, 2 rejected. Any other code sets nothing, so a recycled holder
        // keeps the previous row's label and colour, and a null state throws.
        if(bean.getState().equals("-2") ){
            holder.tvStatus.setText("清除");
            holder.tvStatus.setTextColor(context.getResources().getColor(R.color.black));
        }else if(bean.getState().equals("-1") ){
            holder.tvStatus.setText("已离婚");
            holder.tvStatus.setTextColor(context.getResources().getColor(R.color.yilihun));
        }else if(bean.getState().equals("0") ){
            holder.tvStatus.setText("待接受");
            holder.tvStatus.setTextColor(context.getResources().getColor(R.color.daijieshou));
        }else if(bean.getState().equals("1") ){
            holder.tvStatus.setText("已接受");
            holder.tvStatus.setTextColor(context.getResources().getColor(R.color.yijieshou));
        }else if(bean.getState().equals("2") ){
            holder.tvStatus.setText("已拒绝");
            holder.tvStatus.setTextColor(context.getResources().getColor(R.color.yijujue));
        }

        // The bean is read at tap time, so what a tap offers depends on the state and on whether
        // the current user is the proposal's recipient; all other rows ignore taps.
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an accepted marriage can be dissolved, and only after the user confirms.
                if(bean.getState().equals("1")){
                    ViewTools.showAppSystemMessage(context, "提示", "确定要解除婚约吗?", "确定", "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            // The record is identified by marryid, not by either user's id.
                            Map<String, Object> params = MapParamsProxy.Builder()
                                    .addParam("marryid", bean.getMarryid())
                                    .builder();
                            // The hint dialog stays up while the request runs and is closed by
                            // onCompleted or onError.
                            final Dialog dialog =   ViewTools.showHintDialog(context,"解除婚约...");
                            // The call is subscribed on the IO scheduler and observed on the main
                            // thread, so the toasts, dialog dismissals and refresh callback all
                            // run on the UI thread.
                            ModelApiUtil.getInstance().getApi().OutMarryService(params)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Subscriber<BaseResultBean>() {
                                        @Override
                                        public void onCompleted() {
                                            // RxJava calls either onCompleted or onError, never
                                            // both, so each one must dismiss the hint dialog
                                            // itself.
                                            dialog.dismiss();
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            dialog.dismiss();
                                            ToastUtils.showShortMessage(e.getMessage());
                                        }

                                        @Override
                                        public void onNext(BaseResultBean response) {
                                            // Only a result of "1" counts as success; anything
                                            // else shows the server's message and leaves the list
                                            // untouched.
                                            if ("1".equals(response.result)){
                                                ToastUtils.showShortMessage("操作成功");
                                                callBackRefresh.over();
                                            } else {
                                                ToastUtils.showShortMessage(response.message);
                                            }
                                        }
                                    });

                            // The confirmation closes right away, and from here on the hint dialog
                            // shows progress.
                            dialogInterface.dismiss();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // Cancelling only closes the confirmation; no request is sent.
                            dialog.dismiss();
                        }
                    });
                }else if(  bean.getFriendid().equals(BaseApplication.getInstance().getUserInfoBean().getUserid())
                        && bean.getState().equals("0")){
                    // Reached only when the logged-in user is the proposal's friendid and the
                    // state is 0, that is, a proposal waiting for this user's answer.
                    ViewTools.showAppSystemMessage(context, "提示", "是否接受该求婚请求?", "拒绝", "接受", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            // The first button's listener rejects: it sends the proposer's userid
                            // as friendid with state "2", which matches the rejected code shown in
                            // the status label.
                            Map<String, Object> params = MapParamsProxy.Builder()
                                    .addParam("friendid", bean.getUserid())
                                    .addParam("state", "2")
                                    .builder();
                            // Same request flow as the dissolve branch, with a rejecting hint and
                            // the same success check on result "1".
                            final Dialog dialog =   ViewTools.showHintDialog(context,"拒绝...");
                            ModelApiUtil.getInstance().getApi().UpdateMarryService(params)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Subscriber<BaseResultBean>() {
                                        @Override
                                        public void onCompleted() {
                                            dialog.dismiss();
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            dialog.dismiss();
                                            ToastUtils.showShortMessage(e.getMessage());
                                        }

                                        @Override
                                        public void onNext(BaseResultBean response) {
                                            if ("1".equals(response.result)){
                                                ToastUtils.showShortMessage("操作成功");
                                                callBackRefresh.over();
                                            } else {
                                                ToastUtils.showShortMessage(response.message);
                                            }
                                        }
                                    });

                            dialogInterface.dismiss();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {

                            // The second listener accepts with state "1"; unlike the cancel button
                            // of the dissolve dialog, this one sends a request.
                            Map<String, Object> params = MapParamsProxy.Builder()
                                    .addParam("friendid", bean.getUserid())
                                    .addParam("state", "1")
                                    .builder();
                            final Dialog dialog =   ViewTools.showHintDialog(context,"接受...");
                            ModelApiUtil.getInstance().getApi().UpdateMarryService(params)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Subscriber<BaseResultBean>() {
                                        @Override
                                        public void onCompleted() {
                                            dialog.dismiss();
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            dialog.dismiss();
                                            ToastUtils.showShortMessage(e.getMessage());
                                        }

                                        @Override
                                        public void onNext(BaseResultBean response) {
                                            // Success triggers callBackRefresh so the owner can
                                            // reload; the bean itself is not changed here, so the
                                            // row keeps its old label until then.
                                            if ("1".equals(response.result)){
                                                ToastUtils.showShortMessage("操作成功");
                                                callBackRefresh.over();
                                            } else {
                                                ToastUtils.showShortMessage(response.message);
                                            }
                                        }
                                    });

                            dialogInterface.dismiss();
                        }
                    });
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the shared list's size directly, so the caller must notify the adapter after
        // changing that list.
        return list.size();
    }

    /**
     * Holds one row's views; ButterKnife fills the fields from the inflated row in the
     * constructor.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.view)
        View view;
        @InjectView(R.id.ivFriendHeader)
        ImageView ivFriendHeader;
        @InjectView(R.id.tvFriendNickname)
        TextView tvFriendNickname;
        @InjectView(R.id.ivHeader)
        ImageView ivHeader;
        @InjectView(R.id.tvNickname)
        TextView tvNickname;
        @InjectView(R.id.tvTime)
        TextView tvTime;
        @InjectView(R.id.tvStatus)
        TextView tvStatus;
        @InjectView(R.id.ivGift)
        ImageView ivGift;

        public ViewHolder(View view) {
            super(view);
            // Binding has to happen in the constructor so that every field is set before
            // onBindViewHolder uses it.
            ButterKnife.inject(this, view);
        }
    }
}
