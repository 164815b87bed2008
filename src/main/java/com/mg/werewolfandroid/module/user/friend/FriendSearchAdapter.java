/*
 * Adapter for friend search results. Each row shows a nickname and avatar; a tap opens that user's
 * profile, and the add icon sends a friend request through a FriendAddPresenter. A long press asks
 * for confirmation, then calls RemoveFriendService. The adapter is itself the presenter's view, so
 * the shared dialog field is opened by showProgress and closed by hideProgress or showFailed. The
 * list is held by reference and shared with the screen that fills it, and a successful removal
 * deletes the row from that same list.
 */
package com.mg.werewolfandroid.module.user.friend;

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

import com.mg.common.services.ModelApiUtil;
import com.mg.common.services.okhttp.MapParamsProxy;
import com.mg.common.util.ToastUtils;
import com.mg.common.view.imageloader.ImageLoadProxy;
import com.mg.werewolfandroid.R;
import com.mg.werewolfandroid.module.FragmentHelper;
import com.mg.werewolfandroid.module.base.SingleMvpView;
import com.mg.werewolfandroid.module.main.three.FriendAddPresenter;
import com.torratix.commonutils.StringUtils;
import com.torratix.commonutils.ViewTools;
import com.torratix.greendao.BaseBean;
import com.torratix.greendao.BaseResultBean;
import com.torratix.greendao.MFriendBean;

import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FriendSearchAdapter extends RecyclerView.Adapter<FriendSearchAdapter.ViewHolder> implements SingleMvpView {

    private Context context;
    /**
     * Every element is cast to MFriendBean when bound, so the list must hold only that type.
     */
    private List<BaseBean> list;

    FriendAddPresenter presenter;

    public FriendSearchAdapter(Context context, List<BaseBean> list) {
        this.context = context;
        this.list = list;

        // The adapter attaches itself as the view, so add-friend progress and results arrive in
        // the four methods at the end of this class.
        presenter = new FriendAddPresenter();
        presenter.attachView(this);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recylerview_friend_search, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final MFriendBean bean = (MFriendBean) list.get(position);
        holder.tvNickname.setText(StringUtils.getString(bean.getNickname(), ""));
        ImageLoadProxy.displayListItemShape(bean.getFacepicurl(), holder.ivHeader, R.drawable.transparent);

        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the profile and adding a friend both use the bean's userid, while
                // removal below sends its friendid.
                FragmentHelper.showFragmentUserInfo(context, bean.getUserid());
            }
        });

        holder.addFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> params = MapParamsProxy.Builder().addParam("friendid", bean.getUserid()).builder();
                presenter.addFriend(params);
            }
        });

        holder.view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ViewTools.showAppSystemMessage(context, "提示", "确认要删除该好友吗?", "确认", "取消", new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        // The confirm button builds the removal request with the friendid and
                        // opens its own progress dialog, separate from the shared dialog field.
                        Map<String, Object> params = MapParamsProxy.Builder().addParam("friendid", bean.getFriendid()).builder();
                        final Dialog dialog1 = ViewTools.showHintDialog(context, "删除好友中...");
                        ModelApiUtil.getInstance().getApi().RemoveFriendService(params)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Subscriber<BaseResultBean>() {
                                    @Override public void onCompleted() {
                                        dialog1.dismiss();
                                    }

                                    @Override public void onError(Throwable e) {
                                        dialog1.dismiss();
                                        ToastUtils.showShortMessage(e.getMessage());
                                    }

                                    @Override public void onNext(BaseResultBean response) {
                                        if ("1".equals(response.result)) {
                                            ToastUtils.showShortMessage("删除好友成功");
                                            // Removes the entry at the position given when this
                                            // row was bound, then redraws every row.
                                            list.remove(position);
                                            notifyDataSetChanged();
                                        } else {
                                            ToastUtils.showShortMessage(response.message);
                                        }
                                    }
                                });
                        // The confirmation dialog closes as soon as the request is started,
                        // without waiting for its result.
                        dialog.dismiss();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                // Returning true consumes the long press, so no normal click follows it.
                return true;
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Progress dialog shared by showProgress, hideProgress and showFailed. It holds only the
     * latest one and is null until showProgress first runs.
     */
    Dialog dialog;

    class ViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.view) View view;
        @InjectView(R.id.ivHeader) ImageView ivHeader;
        @InjectView(R.id.tvNickname) TextView tvNickname;
        @InjectView(R.id.addFriend) ImageView addFriend;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the four @InjectView fields from the inflated row before onBindViewHolder uses
            // them.
            ButterKnife.inject(this, itemView);
        }
    }

    /**
     * Success only shows a toast; the row and the list stay as they were.
     */
    @Override public void showSuccess(BaseBean bean) {
        ToastUtils.showShortMessage("添加好友成功");
    }

    @Override public void showProgress(String msg) {
        dialog = ViewTools.showHintDialog(context, msg);
    }

    @Override public void hideProgress() {
        // Relies on showProgress having run first, since dismissing is done on the field as it
        // stands.
        dialog.dismiss();
    }

    @Override public void showFailed(String msg) {
        dialog.dismiss();
        ToastUtils.showShortMessage(msg);
    }
}
