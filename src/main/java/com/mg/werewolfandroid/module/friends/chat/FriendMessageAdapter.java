/*
 * Renders each MFriendBean in a shared list as a friend chat row and handles actions on that row.
 * onBindViewHolder fills the row and sets its listeners. A tap opens the conversation, and an
 * avatar tap opens the friend's profile. The join label looks up the friend's room through
 * joinFriendRoom, and a long press asks to delete the chat. Both network actions run the request
 * on an IO thread and deliver results on the main thread, and each shows a hint dialog until the
 * request completes or fails. The list is the caller's object, so deletions here also change the
 * caller's data.
 */
package com.mg.werewolfandroid.module.friends.chat;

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

public class FriendMessageAdapter extends RecyclerView.Adapter<FriendMessageAdapter.ViewHolder> {
    private Context context;
    /**
     * Held by reference, not copied. Every item must be an MFriendBean, because onBindViewHolder
     * casts to it.
     */
    private List<BaseBean> list;

    public FriendMessageAdapter(Context context, List<BaseBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public FriendMessageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but with attachToRoot set to false gives the row the parent's
        // layout params without adding it; RecyclerView adds the row itself.
        ViewHolder holder = new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recylerview_friend, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(FriendMessageAdapter.ViewHolder holder, int position) {
        // A non-MFriendBean item at this position makes the cast throw ClassCastException.
        final MFriendBean bean = (MFriendBean) list.get(position);
        holder.tvNickname.setText(StringUtils.getString(bean.getNickname(), ""));
        holder.tvMessage.setText(StringUtils.getString(bean.getContent(), ""));
        holder.tvTime.setText(TimeUtils.dateString2GoodExperienceFormat(bean.getCreatetime()));

        ImageLoadProxy.displayHeadIcon(bean.getFriendfacepicurl(), holder.ivHeader);
        // Listeners are set again on every bind because holders are recycled. Each set replaces
        // the previous listener, so the captured bean is the row's current item.
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the conversation between the logged-in user, whose id is read from the
                // application, and this friend.
                JumpHelper.toSendMessage(context, BaseApplication.getInstance().getUserInfoBean().getUserid(), bean.getFriendid(), bean.getNickname());
            }
        });
        holder.ivHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentHelper.showFragmentUserInfo(context, bean.getFriendid(), bean.getNickname(), true);
            }
        });
        holder.tvJoinFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps that TimeUtils reports as a fast double click are dropped, so a quick
                // second tap does not start a second room lookup.
                if(TimeUtils.isFastDoubleClick()){
                    return;
                }
                joinFriendRoom(bean);

            }
        });
        holder.view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {

                // The long press opens a confirm dialog, and only its confirm button sends the
                // delete request.
                ViewTools.showAppSystemMessage(context, "提示", "确认要删除该聊天吗?", "确认", "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The delete request is keyed only by the friend id.
                        Map<String, Object> map = MapParamsProxy.Builder()
                                .addParam("friendid", bean.getFriendid())
                                .builder();
                        final Dialog dialog = ViewTools.showHintDialog(context, "删除聊天中...");
                        ModelApiUtil.getInstance().getApi().RemoveMessageService(map)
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
                                        // A result of "1" marks success. Any other value shows the
                                        // server's message and leaves the list unchanged.
                                        if ("1".equals(response.result)) {
                                            ToastUtils.showShortMessage("删除聊天成功");
                                            // position is the index this holder was bound with.
                                            // Removing it also removes the item from the
                                            // fragment's list, since both share one object.
                                            list.remove(position);
                                            notifyDataSetChanged();
                                        } else {
                                            ToastUtils.showShortMessage(response.message);
                                        }
                                    }
                                });

                        // The confirmation closes right away, while the hint dialog stays open
                        // until onCompleted or onError.
                        dialogInterface.dismiss();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                // Returning true consumes the long press, so no normal click follows it.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the shared list's current size, so changes made by the fragment show up after its
        // notify call.
        return list.size();
    }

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

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields through the generated
            // FriendMessageAdapter$ViewHolder$$ViewInjector.
            ButterKnife.inject(this, itemView);
        }
    }


    /**
     * 快速加入好友房间
     */
    private void joinFriendRoom(MFriendBean bean) {
        Map<String, Object> map = MapParamsProxy.Builder()
                .addParam("friendid", bean.getFriendid())
                .builder();
        // The hint dialog is dismissed in onCompleted or in onError, whichever ends the request.
        final Dialog dialog = ViewTools.showHintDialog(context, "获取房间信息...");
        ModelApiUtil.getInstance().getApi().JoinFriendService(map)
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
                            // The room info's password is cleared before the room is passed to
                            // RoomHelper.showRoomSelect.
                            response.setPassword("");
                            RoomHelper.showRoomSelect(context, response);
                        } else {
                            ToastUtils.showShortMessage(response.message);
                        }
                    }
                });

    }
}
