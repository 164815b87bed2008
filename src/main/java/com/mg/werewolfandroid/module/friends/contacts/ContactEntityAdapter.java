/*
 * Shows the user's contact groups as a sectioned list, with one collapsible header per group and
 * one row per friend, and runs the remove-from-blacklist, delete, block and join-room requests for
 * them. setData stores the groups and redraws; getItemCountForSection reports rows only for
 * sections expanded in mBooleanMap, so header taps decide which friends are bound. Each change
 * follows the same path: a confirmation dialog, a progress dialog, an API call on the io scheduler
 * with results on the main thread, a toast, and on a "1" result a broadcast through
 * sendRefreshContact. The two popup methods offer the same friend and group actions in a centred
 * PopupWindow.
 */
package com.mg.werewolfandroid.module.friends.contacts;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mg.base.BaseApplication;
import com.mg.common.services.ModelApiUtil;
import com.mg.common.services.okhttp.MapParamsProxy;
import com.mg.common.util.ToastUtils;
import com.mg.common.view.SectionedRecyclerViewAdapter;
import com.mg.common.view.imageloader.ImageLoadProxy;
import com.mg.werewolfandroid.R;
import com.mg.werewolfandroid.module.FragmentHelper;
import com.mg.werewolfandroid.module.JumpHelper;
import com.mg.werewolfandroid.module.game.RoomHelper;
import com.torratix.commonutils.ListUtils;
import com.torratix.commonutils.TimeUtils;
import com.torratix.commonutils.ViewTools;
import com.torratix.greendao.BaseResultBean;
import com.torratix.greendao.MContactClassBean;
import com.torratix.greendao.MFriendBean;
import com.torratix.greendao.MRoomInfoBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Sectioned adapter whose headers are bound to HeaderHolder and whose rows are bound to
 * DescHolder; footers are turned off, so its third holder type is never created.
 */
public class ContactEntityAdapter extends SectionedRecyclerViewAdapter<ContactEntityAdapter.HeaderHolder, ContactEntityAdapter.DescHolder, RecyclerView.ViewHolder> {

    /**
     * Context passed in by the constructor and reused for fragment navigation, dialogs and network
     * progress hints from every click handler.
     */
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Groups shown as sections, in list order; each group's getList() holds the friend rows of
     * that section. It stays null until setData is called, and it is public, so callers can read
     * it directly.
     */
    public List<MContactClassBean> listData;
    /**
     * Expanded state per section index, not per group id: a missing key reads as false, so every
     * section starts collapsed. setData does not clear it, so after a reload section 2 stays
     * expanded even if a different group now sits at index 2.
     */
    private SparseBooleanArray mBooleanMap;


    /**
     * The context should be an Activity if the popup methods are used, since they cast it to
     * Activity to reach its layout inflater.
     */
    public ContactEntityAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mBooleanMap = new SparseBooleanArray();
    }

    /**
     * Replaces the whole group list, keeping the caller's list reference rather than copying it,
     * and redraws every section; the expanded state in mBooleanMap is kept.
     */
    public void setData(ArrayList<MContactClassBean> listData) {
        this.listData = listData;
        notifyDataSetChanged();
    }

    @Override
    protected int getSectionCount() {
        // A null or empty list gives zero sections, so no header is bound before setData supplies
        // groups.
        return ListUtils.isEmpty(listData) ? 0 : listData.size();
    }

    @Override
    protected int getItemCountForSection(int section) {
        // Starts from the friend count of the group, or 0 when its list is null or empty.
        int nC = ListUtils.isEmpty(listData.get(section).getList()) ? 0 : listData.get(section).getList().size();
        // nC is never negative here, so in effect only the expanded flag decides: a group of 5
        // friends shows 0 rows while collapsed and 5 once its header has been toggled open.
        if (nC >= 0 && !mBooleanMap.get(section)) {
            nC = 0;
        }
        // Repeats the empty-list check, so an expanded section with no friends still reports 0
        // rows.
        if (ListUtils.isEmpty(listData.get(section).getList())) {
            nC = 0;
        }
        return nC;
    }

    @Override
    protected boolean hasFooterInSection(int section) {
        // No section has a footer, which is why onCreateSectionFooterViewHolder can return null
        // and the footer bind does nothing.
        return false;
    }

    @Override
    protected HeaderHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_recyclerview_contact_title, parent, false);
        return new HeaderHolder(view);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected DescHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_recyclerview_contact_desc, parent, false);
        return new DescHolder(view);
    }


    @Override
    protected void onBindSectionHeaderViewHolder(final HeaderHolder holder, final int section) {
        // Binds a group header: picks icons by group kind and expanded state, wires the expand,
        // settings, rename and delete taps, and writes the title with its friend count.
        final MContactClassBean bean = listData.get(section);

        // Every rebind hides the edit panel, so any panel left open closes whenever
        // notifyDataSetChanged runs, for example after another header is toggled.
        holder.linearLayoutEdit.setVisibility(View.GONE);
        // Section 0 gets an add icon and the other sections get a settings icon; the blacklist
        // branch below may hide this icon anyway.
        holder.ivSettings.setBackgroundResource(section == 0 ? R.mipmap.icon_contact_add : R.mipmap.icon_contact_settings);
        // 黑名单
        if (bean.getFriendclassid() != null && bean.getFriendclassid().equals("-1")) {
            // Groups with id "-1" get no settings icon, so their edit panel can never be opened
            // and no rename or delete is offered for them.
            holder.ivSettings.setVisibility(View.GONE);
            // Arrow icon follows the section's expanded flag: pointing down while open, right
            // while collapsed, with separate artwork for the blacklist group.
            holder.ivOpen.setBackgroundResource(mBooleanMap.get(section) ? R.mipmap.icon_black_contact_down1 : R.mipmap.icon_black_contact_right1);
            holder.tvTitle.setBackgroundResource(R.mipmap.icon_contact_title_black);
        } else {
            holder.ivSettings.setVisibility(View.VISIBLE);
            holder.ivOpen.setBackgroundResource(mBooleanMap.get(section) ? R.mipmap.icon_contact_down : R.mipmap.icon_contact_right);
            holder.tvTitle.setBackgroundResource(R.mipmap.icon_contact_title);

        }

        //头部的展开及收缩
        holder.ivOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the flag for the captured section index; the first tap on a never-toggled
                // section reads false and stores true, which expands it.
                boolean isCollapse = mBooleanMap.get(section);
                mBooleanMap.put(section, !isCollapse);
                // A full refresh is needed because getItemCountForSection changes for this section
                // and the positions of every later section shift with it.
                notifyDataSetChanged();
            }
        });

        // Settings on section 0 opens the create-group screen instead of an edit panel.
        if (section == 0) {
            holder.ivSettings.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FragmentHelper.showFragmentCreateContactClass(mContext);
                }
            });
        } else {
            // Groups other than section 0 get a settings tap that toggles the header's own edit
            // panel, which holds the rename and delete buttons, only when they have a non-null id.
            if (bean.getFriendclassid() != null) {
                holder.ivSettings.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Toggle rather than set: a second tap on settings hides the panel again.
                        holder.linearLayoutEdit.setVisibility(holder.linearLayoutEdit.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                    }
                });
            }
        }

        // Opens the rename screen for this group by its id.
        holder.ivUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentHelper.showFragmentUpdateContactClass(mContext, bean.getFriendclassid());
            }
        });
        // Asks for confirmation and then deletes the group on the server; see deleteContactClass.
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteContactClass(mContext, bean);
            }
        });
        // A non-empty group shows its count, e.g. a group named Family with 3 friends reads
        // "Family(3)"; an empty or null list shows the bare name.
        if (bean.getList() != null && bean.getList().size() > 0) {
            holder.tvTitle.setText(listData.get(section).getClassname() + "(" + bean.getList().size() + ")");
        } else {
            holder.tvTitle.setText(listData.get(section).getClassname());
        }

    }

    @Override
    protected void onBindSectionFooterViewHolder(RecyclerView.ViewHolder holder, int section) {

    }

    @Override
    protected void onBindItemViewHolder(final DescHolder holder, int section, int position) {
        // Hides the row's edit panel on every bind so a recycled row does not come back with
        // another friend's panel open.
        holder.linearLayoutEdit.setVisibility(View.GONE);
        // Position is the row index within the section, so it indexes straight into that group's
        // friend list.
        final MFriendBean bean = listData.get(section).getList().get(position);
        holder.tvNickname.setText(bean.getNickname());
        ImageLoadProxy.displayHeadIcon(bean.getFriendfacepicurl(), holder.ivHeader);
        // A non-empty blackid marks a blocked entry: settings is hidden, the avatar and row taps
        // are cleared, and the follow icon becomes an eye that asks to remove the block.
        if (bean.getBlackid() != null && !bean.getBlackid().equals("")) {
            holder.ivSettings.setVisibility(View.GONE);
            // Listeners are cleared explicitly because a recycled holder may still carry the
            // profile and chat listeners from a normal friend row.
            holder.ivHeader.setOnClickListener(null);
            holder.view.setOnClickListener(null);
            holder.ivFollow.setVisibility(View.VISIBLE);
            holder.ivFollow.setBackgroundResource(R.mipmap.icon_contact_friend_eye);
            holder.ivFollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    removeBlackList(mContext, bean);
                }
            });
        } else {
            // Normal friend rows restore both icons, since the holder may have been used for a
            // blocked entry before.
            holder.ivFollow.setVisibility(View.VISIBLE);
            holder.ivSettings.setVisibility(View.VISIBLE);
            holder.ivFollow.setBackgroundResource(R.mipmap.icon_contact_friend_follow);
            // Tapping the avatar opens the friend's profile; tapping the row itself, below, opens
            // a chat with the user id and friend id.
            holder.ivHeader.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FragmentHelper.showFragmentUserInfo(mContext, bean.getFriendid(), bean.getNickname(), true);
                }
            });
            holder.ivSettings.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.linearLayoutEdit.setVisibility(holder.linearLayoutEdit.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                }
            });
            holder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpHelper.toSendMessage(mContext, bean.getUserid(), bean.getFriendid(), bean.getNickname());
                }
            });

            holder.ivFollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isFastDoubleClick drops a second quick tap, so one burst of taps sends a
                    // single join-room request and opens a single progress dialog.
                    if (!TimeUtils.isFastDoubleClick()) {
                        joinFriendRoom(mContext, bean);
                    }

                }
            });
            // Each edit-panel action below starts its screen or confirmation dialog and hides the
            // panel at once, without waiting for the outcome.
            holder.ivActions.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpHelper.toActionList(mContext, bean.getFriendid(), bean.getNickname());
                    holder.linearLayoutEdit.setVisibility(View.GONE);
                }
            });
            holder.ivMove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FragmentHelper.showFragmentMoveUserContactClass(mContext, bean.getFriendclassid(), bean.getFriendid());
                    holder.linearLayoutEdit.setVisibility(View.GONE);
                }
            });
            holder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteFriend(mContext, bean);
                    holder.linearLayoutEdit.setVisibility(View.GONE);
                }
            });
            holder.ivLahei.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Blocks this friend after confirmation; see moveBlack.
                    moveBlack(mContext, bean);
                    holder.linearLayoutEdit.setVisibility(View.GONE);
                }
            });

        }

    }

    /**
     * Looks up the header views once, when the holder is created; onBindSectionHeaderViewHolder
     * only sets their icons, text, visibility and listeners.
     */
    public static class HeaderHolder extends RecyclerView.ViewHolder {

        public TextView tvTitle;
        public ImageView ivOpen;
        public ImageView ivSettings;
        public ImageView ivUpdate;
        public ImageView ivDelete;
        /**
         * Row holding the rename and delete buttons, hidden on each bind and shown only by the
         * settings toggle.
         */
        public View linearLayoutEdit;

        public HeaderHolder(View itemView) {
            super(itemView);
            initView();
        }

        private void initView() {
            tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            ivOpen = (ImageView) itemView.findViewById(R.id.ivOpen);
            ivSettings = (ImageView) itemView.findViewById(R.id.ivSettings);
            ivUpdate = (ImageView) itemView.findViewById(R.id.ivUpdate);
            ivDelete = (ImageView) itemView.findViewById(R.id.ivDelete);
            linearLayoutEdit = itemView.findViewById(R.id.linearLayoutEdit);
        }
    }


    /**
     * Caches the friend-row views: the clickable row area, avatar, nickname, the settings and
     * follow icons, and the edit panel with its four action buttons.
     */
    public static class DescHolder extends RecyclerView.ViewHolder {


        /**
         * Whole-row tap target, separate from itemView, used for the chat tap and cleared for
         * blocked entries.
         */
        public View view;
        public ImageView ivHeader;
        public TextView tvNickname;
        public ImageView ivSettings;
        public ImageView ivFollow;
        public View linearLayoutEdit;
        public ImageView ivActions;
        public ImageView ivMove;
        public ImageView ivDelete;
        public ImageView ivLahei;

        public DescHolder(View itemView) {
            super(itemView);
            initView();
        }

        private void initView() {
            view = itemView.findViewById(R.id.view);
            linearLayoutEdit = itemView.findViewById(R.id.linearLayoutEdit);
            tvNickname = (TextView) itemView.findViewById(R.id.tvNickname);
            ivSettings = (ImageView) itemView.findViewById(R.id.ivSettings);
            ivFollow = (ImageView) itemView.findViewById(R.id.ivFollow);
            ivHeader = (ImageView) itemView.findViewById(R.id.ivHeader);
            ivActions = (ImageView) itemView.findViewById(R.id.ivActions);
            ivMove = (ImageView) itemView.findViewById(R.id.ivMove);
            ivDelete = (ImageView) itemView.findViewById(R.id.ivDelete);
            ivLahei = (ImageView) itemView.findViewById(R.id.ivLahei);
        }
    }


    /**
     * After the user confirms, removes this entry from the blacklist by its blackid; on a "1"
     * result it toasts success and broadcasts a contact refresh, otherwise it toasts the server
     * message. The cancel button only closes the dialog.
     */
    public void removeBlackList(final Context context, final MFriendBean bean) {
        ViewTools.showAppSystemMessage(context, "提示", "确认将该用户移除黑名单?", "确认", "取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Request body holds only the blackid of the entry, not the friend id.
                        Map<String, Object> params = MapParamsProxy.Builder()
                                .addParam("blackid", bean.getBlackid())
                                .builder();
                        // Progress dialog is dismissed in both onCompleted and onError, so it
                        // closes on either outcome.
                        final Dialog dialog1 = ViewTools.showHintDialog(context, "移除黑名单...");
                        // Network work runs on the io scheduler and callbacks return to the main
                        // thread, where touching dialogs and toasts is allowed.
                        ModelApiUtil.getInstance().getApi().RemoveBlackListService(params)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Subscriber<BaseResultBean>() {
                                    @Override
                                    public void onCompleted() {
                                        dialog1.dismiss();

                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        dialog1.dismiss();
                                        ToastUtils.showShortMessage(e.getMessage());
                                    }

                                    @Override
                                    public void onNext(BaseResultBean response) {
                                        // Success is decided by the result field being exactly the
                                        // string "1"; any other value, including null, shows the
                                        // server's message instead.
                                        if ("1".equals(response.result)) {
                                            ToastUtils.showShortMessage("移除成功");
                                            sendRefreshContact();
                                        } else {
                                            ToastUtils.showShortMessage(response.message);
                                        }
                                    }
                                });
                        // The confirmation dialog closes right after the request is subscribed,
                        // while the progress dialog stays up until the call ends.
                        dialog.dismiss();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Deletes a whole group by its friendclassid after confirmation, with the same progress, toast
     * and refresh handling as removeBlackList; the list itself only changes when the refresh
     * broadcast leads to new data.
     */
    public void deleteContactClass(final Context context, final MContactClassBean bean) {
        ViewTools.showAppSystemMessage(context, "提示", "确认要删除该分组吗?", "确认", "取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Map<String, Object> params = MapParamsProxy.Builder()
                                .addParam("friendclassid", bean.getFriendclassid())
                                .builder();
                        final Dialog dialog1 = ViewTools.showHintDialog(context, "删除分组中...");
                        ModelApiUtil.getInstance().getApi().DeleteFriendClassService(params)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Subscriber<BaseResultBean>() {
                                    @Override
                                    public void onCompleted() {
                                        dialog1.dismiss();

                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        dialog1.dismiss();
                                        ToastUtils.showShortMessage(e.getMessage());
                                    }

                                    @Override
                                    public void onNext(BaseResultBean response) {
                                        if ("1".equals(response.result)) {
                                            ToastUtils.showShortMessage("删除分类成功");
                                            sendRefreshContact();
                                        } else {
                                            ToastUtils.showShortMessage(response.message);
                                        }
                                    }
                                });
                        dialog.dismiss();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Removes one friend by friendid after confirmation; the adapter's data is not edited locally,
     * so the row stays until new data arrives after the refresh broadcast.
     */
    private void deleteFriend(final Context context, final MFriendBean bean) {
        ViewTools.showAppSystemMessage(context, "提示", "确认要删除该好友吗?", "确认", "取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Map<String, Object> params = MapParamsProxy.Builder()
                                .addParam("friendid", bean.getFriendid())
                                .builder();
                        final Dialog dialog1 = ViewTools.showHintDialog(context, "删除好友中...");
                        ModelApiUtil.getInstance().getApi().RemoveFriendService(params)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Subscriber<BaseResultBean>() {
                                    @Override
                                    public void onCompleted() {
                                        dialog1.dismiss();

                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        dialog1.dismiss();
                                        ToastUtils.showShortMessage(e.getMessage());
                                    }

                                    @Override
                                    public void onNext(BaseResultBean response) {
                                        if ("1".equals(response.result)) {
                                            ToastUtils.showShortMessage("删除好友成功");
                                            sendRefreshContact();
                                        } else {
                                            ToastUtils.showShortMessage(response.message);
                                        }
                                    }
                                });

                        dialog.dismiss();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Blocks a friend after a confirmation that warns their messages will no longer arrive.
     */
    private void moveBlack(final Context context, final MFriendBean bean) {
        ViewTools.showAppSystemMessage(context, "拉黑提示", "拉黑该好友,将收不到他发送的消息", "确认", "取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The friend's own id is sent under the "blackid" key, unlike
                        // removeBlackList, which sends the blocked entry's blackid.
                        Map<String, Object> params = MapParamsProxy.Builder()
                                .addParam("blackid", bean.getFriendid())
                                .builder();
                        final Dialog dialog1 = ViewTools.showHintDialog(context, "拉黑中...");
                        ModelApiUtil.getInstance().getApi().AddFriendBlackService(params)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Subscriber<BaseResultBean>() {
                                    @Override
                                    public void onCompleted() {
                                        dialog1.dismiss();

                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        dialog1.dismiss();
                                        ToastUtils.showShortMessage(e.getMessage());
                                    }

                                    @Override
                                    public void onNext(BaseResultBean response) {
                                        if ("1".equals(response.result)) {
                                            ToastUtils.showShortMessage("拉黑成功");
                                            sendRefreshContact();
                                        } else {
                                            ToastUtils.showShortMessage(response.message);
                                        }
                                    }
                                });

                        dialog.dismiss();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Builds and shows a centred popup offering the friend's action list, move, delete and block.
     * Creation is posted to a Handler, so the calling thread must have a Looper, and the context
     * must be an Activity because of the cast below.
     */
    public void showUserActionPopupWindow(final Context context, final View view, final MFriendBean bean) {
        // The Handler is bound to the calling thread's Looper and runs the popup code in a later
        // message, after the current event has returned.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                //获取整个布局contentview
                View viewPopUpWindow = ((Activity) context).getLayoutInflater().inflate(R.layout.popwindow_layout_friend_action, null);
                //获取布局控件对象
                TextView tvFriendAction = (TextView) viewPopUpWindow.findViewById(R.id.tvFriendAction);
                // Popup rows are looked up in the inflated content view, which has no parent, so
                // the popup window itself supplies its size.
                TextView tvFriendMove = (TextView) viewPopUpWindow.findViewById(R.id.tvFriendMove);
                TextView tvFriendDelete = (TextView) viewPopUpWindow.findViewById(R.id.tvFriendDelete);
                TextView tvFriendBlack = (TextView) viewPopUpWindow.findViewById(R.id.tvFriendBlack);
                //创建popupWindow，获取contentview以及设定宽高
                final PopupWindow popupWindow = new PopupWindow(viewPopUpWindow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                //设置popupWindow的特性
                popupWindow.setOutsideTouchable(true);
                // Outside touches are allowed through to the interceptor below, which closes the
                // popup on them.
                popupWindow.setTouchable(true);
                //设置背景
                popupWindow.setBackgroundDrawable(new BitmapDrawable());

                //设置输入法模式
                popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                // Input method and soft-input mode decide how the popup interacts with the
                // on-screen keyboard, resizing the window content when the keyboard shows.
                popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                //设置点击窗体外边窗体消失
                popupWindow.setTouchInterceptor(new View.OnTouchListener() {
                    // ACTION_OUTSIDE arrives when a touch lands beyond the popup; returning true
                    // consumes it after dismissing, and every other event returns false so normal
                    // handling goes on.
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        //点击了窗体外部
                        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                            popupWindow.dismiss();
                            return true;
                        }
                        return false;
                    }
                });
                tvFriendAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JumpHelper.toActionList(context, bean.getFriendid(), bean.getNickname());
                    }
                });
                tvFriendMove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the move-to-group screen with the friend's current group and id,
                        // then closes the popup.
                        FragmentHelper.showFragmentMoveUserContactClass(context, bean.getFriendclassid(), bean.getFriendid());
                        popupWindow.dismiss();
                    }
                });
                // Same confirm-then-remove flow as deleteFriend, but the popup stays open on
                // failure and closes only on a "1" result, together with the refresh broadcast.
                tvFriendDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ViewTools.showAppSystemMessage(context, "提示", "确认要删除该好友吗?", "确认", "取消",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Map<String, Object> params = MapParamsProxy.Builder()
                                                .addParam("friendid", bean.getFriendid())
                                                .builder();
                                        final Dialog dialog1 = ViewTools.showHintDialog(context, "删除好友中...");
                                        ModelApiUtil.getInstance().getApi().RemoveFriendService(params)
                                                .subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(new Subscriber<BaseResultBean>() {
                                                    @Override
                                                    public void onCompleted() {
                                                        dialog1.dismiss();

                                                    }

                                                    @Override
                                                    public void onError(Throwable e) {
                                                        dialog1.dismiss();
                                                        ToastUtils.showShortMessage(e.getMessage());
                                                    }

                                                    @Override
                                                    public void onNext(BaseResultBean response) {
                                                        if ("1".equals(response.result)) {
                                                            ToastUtils.showShortMessage("删除好友成功");
                                                            sendRefreshContact();
                                                            // Popup closes only after a successful delete, so on
                                                            // a server refusal the user can still pick another
                                                            // action.
                                                            popupWindow.dismiss();
                                                        } else {
                                                            ToastUtils.showShortMessage(response.message);
                                                        }
                                                    }
                                                });

                                        dialog.dismiss();
                                    }
                                }, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                    }
                });
                // Same block flow as moveBlack, again sending the friend id as blackid, and
                // closing the popup only on success.
                tvFriendBlack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ViewTools.showAppSystemMessage(context, "拉黑提示", "拉黑该好友,将收不到他发送的消息", "确认", "取消",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Map<String, Object> params = MapParamsProxy.Builder()
                                                .addParam("blackid", bean.getFriendid())
                                                .builder();
                                        final Dialog dialog1 = ViewTools.showHintDialog(context, "拉黑中...");
                                        ModelApiUtil.getInstance().getApi().AddFriendBlackService(params)
                                                .subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(new Subscriber<BaseResultBean>() {
                                                    @Override
                                                    public void onCompleted() {
                                                        dialog1.dismiss();

                                                    }

                                                    @Override
                                                    public void onError(Throwable e) {
                                                        dialog1.dismiss();
                                                        ToastUtils.showShortMessage(e.getMessage());
                                                    }

                                                    @Override
                                                    public void onNext(BaseResultBean response) {
                                                        if ("1".equals(response.result)) {
                                                            ToastUtils.showShortMessage("拉黑成功");
                                                            sendRefreshContact();
                                                            popupWindow.dismiss();
                                                        } else {
                                                            ToastUtils.showShortMessage(response.message);
                                                        }
                                                    }
                                                });

                                        dialog.dismiss();
                                    }
                                }, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                    }
                });
                // Shows the popup centred in the window that holds the given anchor view, with no
                // offset.
                popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
            }
        });
    }

    /**
     * Centred popup with rename and delete for one group, built the same way as
     * showUserActionPopupWindow and with the same Looper and Activity requirements.
     */
    public void showClassActionPopupWindow(final Context context, final View view, final MContactClassBean bean) {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                //获取整个布局contentview
                View viewPopUpWindow = ((Activity) context).getLayoutInflater().inflate(R.layout.popwindow_layout_friendclass_action, null);
                //获取布局控件对象
                TextView tvClassUpdate = (TextView) viewPopUpWindow.findViewById(R.id.tvClassUpdate);
                // Only two actions here: rename and delete of the group.
                TextView tvClassDelete = (TextView) viewPopUpWindow.findViewById(R.id.tvClassDelete);
                //创建popupWindow，获取contentview以及设定宽高
                final PopupWindow popupWindow = new PopupWindow(viewPopUpWindow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                //设置popupWindow的特性
                popupWindow.setOutsideTouchable(true);
                popupWindow.setTouchable(true);
                //设置背景
                popupWindow.setBackgroundDrawable(new BitmapDrawable());

                //设置输入法模式
                popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                //设置点击窗体外边窗体消失
                popupWindow.setTouchInterceptor(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        //点击了窗体外部
                        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                            popupWindow.dismiss();
                            return true;
                        }
                        return false;
                    }
                });
                // Confirm-then-delete for the group, matching deleteContactClass, but also closing
                // the popup on a "1" result.
                tvClassDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ViewTools.showAppSystemMessage(context, "提示", "确认要删除该分组吗?", "确认", "取消",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Map<String, Object> params = MapParamsProxy.Builder()
                                                .addParam("friendclassid", bean.getFriendclassid())
                                                .builder();
                                        final Dialog dialog1 = ViewTools.showHintDialog(context, "删除分组中...");
                                        ModelApiUtil.getInstance().getApi().DeleteFriendClassService(params)
                                                .subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(new Subscriber<BaseResultBean>() {
                                                    @Override
                                                    public void onCompleted() {
                                                        dialog1.dismiss();

                                                    }

                                                    @Override
                                                    public void onError(Throwable e) {
                                                        dialog1.dismiss();
                                                        ToastUtils.showShortMessage(e.getMessage());
                                                    }

                                                    @Override
                                                    public void onNext(BaseResultBean response) {
                                                        if ("1".equals(response.result)) {
                                                            ToastUtils.showShortMessage("删除分类成功");
                                                            sendRefreshContact();
                                                            popupWindow.dismiss();
                                                        } else {
                                                            ToastUtils.showShortMessage(response.message);
                                                        }
                                                    }
                                                });
                                        dialog.dismiss();
                                    }
                                }, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                    }
                });
                // Rename opens the update screen through the adapter's stored mContext, not the
                // context argument, and closes the popup at once.
                tvClassUpdate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FragmentHelper.showFragmentUpdateContactClass(mContext, bean.getFriendclassid());
                        popupWindow.dismiss();
                    }
                });
                // Shown centred over the window of the anchor view with zero offset.
                popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
            }
        });
    }

    /**
     * Asks the server for the room the friend is in, with no confirmation step; on a "1" result
     * the whole room response goes to RoomHelper.showRoomSelect, otherwise the server message is
     * toasted.
     */
    private void joinFriendRoom(final Context context, MFriendBean bean) {
        Map<String, Object> params = MapParamsProxy.Builder()
                .addParam("friendid", bean.getFriendid())
                .builder();
        // The progress dialog covers only the request; room selection starts after it closes
        // through onCompleted.
        final Dialog dialog1 = ViewTools.showHintDialog(context, "获取房间信息...");
        ModelApiUtil.getInstance().getApi().JoinFriendService(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MRoomInfoBean>() {
                    @Override
                    public void onCompleted() {
                        dialog1.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dialog1.dismiss();
                        ToastUtils.showShortMessage(e.getMessage());
                    }

                    @Override
                    public void onNext(MRoomInfoBean response) {
                        // Same "1" success rule as the other calls, but nothing is broadcast,
                        // since joining a room does not change the contact data.
                        if ("1".equals(response.result)) {
                            RoomHelper.showRoomSelect(context, response);
                        } else {
                            ToastUtils.showShortMessage(response.message);
                        }
                    }
                });
    }

    /**
     * Sends a broadcast with the action "com.mg.werewolf.refreshcontact" and no extras; the
     * adapter itself does nothing more, so any reload depends on a receiver registered for that
     * action.
     */
    private void sendRefreshContact() {
        Intent intent = new Intent();
        intent.setAction("com.mg.werewolf.refreshcontact");
        // Sent through the application context, so it still goes out when the screen that started
        // the request has gone away.
        BaseApplication.getContext().sendBroadcast(intent);
    }

}
