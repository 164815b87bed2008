/*
 * Shows friend rows and handles the actions on each one. A tap opens the message screen, the
 * avatar opens user info, the join label asks the server for the friend's room, and a long press
 * confirms and then deletes the friend. The adapter reads and edits the list passed to its
 * constructor, so its owner sees removals made here. Network calls run on the io scheduler and
 * report on the main thread; each shows a hint dialog that closes on completion or error.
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
import com.mg.werewolfandroid.module.JumpHelper;
import com.mg.werewolfandroid.module.game.RoomHelper;
import com.torratix.commonutils.StringUtils;
import com.torratix.commonutils.TimeUtils;
import com.torratix.commonutils.ViewTools;
import com.torratix.greendao.BaseBean;
import com.torratix.greendao.BaseResultBean;
import com.torratix.greendao.MFriendBean;
import com.torratix.greendao.MRoomInfoBean;

import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FriendAdapter extends RecyclerView.Adapter<FriendAdapter.ViewHolder> {

    /**
     * Held by reference, not copied. Every entry must be an MFriendBean because binding casts it,
     * and getItemCount follows its size.
     */
    private List<BaseBean> list;
    private Context context;

    public FriendAdapter(Context context, List<BaseBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        ViewHolder holder = new ViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_recylerview_friend,
                        parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // An entry of any other type throws ClassCastException here. Nickname and content are
        // passed with an empty-string fallback.
        final MFriendBean bean = (MFriendBean) list.get(position);
        holder.tvNickname.setText(StringUtils.getString(bean.getNickname(), ""));
        holder.tvMessage.setText(StringUtils.getString(bean.getContent(), ""));
        holder.tvTime.setText(TimeUtils.dateString2GoodExperienceFormat(bean.getCreatetime()));
        ImageLoadProxy.displayHeadIcon(bean.getFacepicurl(), holder.ivHeader);
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpHelper.toSendMessage(context,
                        bean.getUserid(),
                        bean.getFriendid(),
                        bean.getNickname());
            }
        });
        holder.ivHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentHelper.showFragmentUserInfo(context, bean.getFriendid());
            }
        });
        holder.tvJoinFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps that isFastDoubleClick reports as repeats are ignored, so a quick double
                // tap starts only one room lookup.
                if (!TimeUtils.isFastDoubleClick()) {
                    joinFriendRoom(bean);
                }
            }
        });
        holder.view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // The delete request is sent only after the user confirms; the cancel button just
                // closes the dialog.
                ViewTools.showAppSystemMessage(context, "提示", "确认要删除该好友吗?", "确认", "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Map<String, Object> params = MapParamsProxy.Builder()
                                .addParam("friendid", bean.getFriendid())
                                .builder();
                        final Dialog dialog = ViewTools.showHintDialog(context, "删除好友中...");
                        ModelApiUtil.getInstance().getApi().RemoveFriendService(params)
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
                                        if ("1".equals(response.result)) {
                                            ToastUtils.showShortMessage("删除好友成功");
                                            // Removes the bound entry itself, so a shift in the
                                            // list before the reply arrives does not change
                                            // which entry is removed.
                                            list.remove(bean);
                                            // A full refresh rather than a positional notify,
                                            // because only the entry is known here, not its
                                            // current position.
                                            notifyDataSetChanged();
                                        } else {
                                            ToastUtils.showShortMessage(response.message);
                                        }
                                    }
                                });
                        // Closes the confirmation right away; the request keeps running and the
                        // subscriber above handles its reply.
                        dialogInterface.dismiss();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                // Returning true consumes the long press after the confirmation dialog
                // is shown.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the shared list's current size, so the count drops by one after a successful
        // delete.
        return list.size();
    }

    /**
     * Holds the six row widgets, bound through ButterKnife.inject in the constructor.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.view)
        View view;
        @InjectView(R.id.ivHeader)
        ImageView ivHeader;
        @InjectView(R.id.tvNickname)
        TextView tvNickname;
        @InjectView(R.id.tvTime)
        TextView tvTime;
        @InjectView(R.id.tvMessage)
        TextView tvMessage;
        @InjectView(R.id.tvJoinFriend)
        TextView tvJoinFriend;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Asks the server for the room the friend is in. On result "1" the returned room's password is
     * set to empty before it goes to RoomHelper.showRoomSelect; otherwise the server's message is
     * shown.
     */
    private void joinFriendRoom(MFriendBean bean) {
        Map<String, Object> params = MapParamsProxy.Builder()
                .addParam("friendid", bean.getFriendid())
                .builder();

        final Dialog dialog = ViewTools.showHintDialog(context, "获取房间信息...");
        ModelApiUtil.getInstance().getApi().JoinFriendService(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MRoomInfoBean>() {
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
                    public void onNext(MRoomInfoBean response) {
                        if ("1".equals(response.result)) {
                            response.setPassword("");
                            RoomHelper.showRoomSelect(context, response);
                        } else {
                            ToastUtils.showShortMessage(response.message);
                        }
                    }
                });
    }

}
