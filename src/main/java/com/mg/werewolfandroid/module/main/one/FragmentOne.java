/*
 * Home screen of the game: a header with the player's avatar, currencies, nickname, VIP label and
 * level icons, a loudspeaker banner, four menu buttons with "new" hints, and a tab strip over a
 * pager of room classes. onActivityCreated registers three broadcast receivers, fills the header
 * from the cached user bean, wires the click listeners, creates both presenters and requests the
 * room-class list. Their callbacks rebind the header and build the pager. onResume re-requests
 * user info, and onDestroy unregisters the receivers. roomClassList is shared by the pager, the
 * tab-count receiver, the create-room button and sendClassID.
 */
package com.mg.werewolfandroid.module.main.one;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.mg.base.BaseApplication;
import com.mg.base.BaseFragment;
import com.mg.common.util.JSONUtils;
import com.mg.common.util.ToastUtils;
import com.mg.common.view.LazyPagerSlidingTabStrip;
import com.mg.common.view.LazyViewPager;
import com.mg.common.view.imageloader.ImageLoadProxy;
import com.mg.werewolfandroid.R;
import com.mg.werewolfandroid.config.Constant;
import com.mg.werewolfandroid.module.FragmentHelper;
import com.mg.werewolfandroid.module.JumpHelper;
import com.mg.werewolfandroid.module.base.ListMvpView;
import com.mg.werewolfandroid.module.base.SingleMvpView;
import com.mg.werewolfandroid.module.user.info.UserInfoPresenter;
import com.mg.werewolfandroid.module.user.signin.FragmentSignin;
import com.torratix.commonutils.DensityUtil;
import com.torratix.commonutils.SharedPreUtils;
import com.torratix.commonutils.StringUtils;
import com.torratix.commonutils.logger.Logger;
import com.torratix.greendao.BaseBean;
import com.torratix.greendao.MRoomClassBean;
import com.torratix.greendao.MUserInfoBean;

import java.util.List;

import org.json.JSONObject;

/**
 * Both presenters and all three receivers are created in onActivityCreated, so every method using
 * them relies on that callback having run first.
 */
public class FragmentOne extends BaseFragment {
    BroadcastReceiver mainTabCountBroadcastReceiver;
    UserInfoPresenter userInfoPresenter;
    BroadcastReceiver usermessageBroadcastReceiver;
    BroadcastReceiver friendmessageBroadcastReceiver;
    RoomClassPresenter roomClassPresenter;
    @InjectView(R.id.ivLouderSpeak)
    ImageView ivLouderSpeak;
    @InjectView(R.id.tvSignin)
    TextView tvSignin;
    @InjectView(R.id.btnCreateRoom)
    ImageView btnCreateRoom;
    @InjectView(R.id.tvCreateRoomHint)
    TextView tvCreateRoomHint;
    @InjectView(R.id.ivCreateRoomHint)
    ImageView ivCreateRoomHint;
    @InjectView(R.id.btnFriend)
    ImageView btnFriend;
    @InjectView(R.id.tvFriendHint)
    TextView tvFriendHint;
    @InjectView(R.id.ivFriendHint)
    ImageView ivFriendHint;

    @InjectView(R.id.btnShop)
    ImageView btnShop;
    @InjectView(R.id.tvShopHint)
    TextView tvShopHint;
    @InjectView(R.id.ivShopHint)
    ImageView ivShopHint;
    @InjectView(R.id.btnEvent)
    ImageView btnEvent;
    @InjectView(R.id.tvEventHint)
    TextView tvEventHint;
    @InjectView(R.id.ivEventHint)
    ImageView ivEventHint;

    @InjectView(R.id.ivHeader)
    ImageView ivHeader;
    @InjectView(R.id.tvGoldnum)
    TextView tvGoldnum;
    @InjectView(R.id.tvStonenum)
    TextView tvStonenum;
    @InjectView(R.id.tvNickname)
    TextView tvNickname;
    @InjectView(R.id.linearLayoutLevel)
    LinearLayout linearLayoutLevel;
    @InjectView(R.id.tvCashnum)
    TextView tvCashnum;
    @InjectView(R.id.tvVIPLevel)
    TextView tvVIPLevel;
    @InjectView(R.id.tvLoudSpeakerContent)
    TextView tvLoudSpeakerContent;

    @InjectView(R.id.ivBox)
    ImageView ivBox;

    @InjectView(R.id.tabsRoomClass)
    LazyPagerSlidingTabStrip tabsRoomClass;
    @InjectView(R.id.pagerRoom)
    LazyViewPager pagerRoom;
    /**
     * Replaced with a new adapter on every bindViewPager call; the tab-count receiver notifies
     * whichever adapter is current.
     */
    PagerAdapter mPagerAdapter;

    /**
     * Raw list whose elements are cast to MRoomClassBean. It stays null until the room-class
     * presenter delivers its first refresh result, and the create-room button checks for that
     * null.
     */
    private List roomClassList;

    public FragmentOne() {
        // Required empty public constructor
    }

    /**
     * Called with the cached bean from onActivityCreated and again with each fresh bean from
     * userInfoPresenter.showSuccess, so every view it touches is fully overwritten rather than
     * appended to.
     */
    private void bindHeader(MUserInfoBean info) {
        ImageLoadProxy.displayListItemShape(info.getFacepicurl(), ivHeader, R.drawable.transparent);
        tvGoldnum.setText(StringUtils.getString(info.getGoldnum(), ""));
        tvStonenum.setText(StringUtils.getString(info.getStonenum(), ""));
        tvNickname.setText(StringUtils.getString(info.getNickname(), ""));
        // Text size depends on the length of the cash string: "1234" has length 4 and gets size
        // 10, while "999" gets size 11.
        if (StringUtils.getString(info.getCashnum(), "").length() >= 4) {
            tvCashnum.setTextSize(10);
        } else {
            tvCashnum.setTextSize(11);
        }

        tvCashnum.setText(StringUtils.getString(info.getCashnum(), ""));
        // The VIP label shows only for the exact string "1"; a missing value defaults to "0".
        // INVISIBLE, rather than GONE, keeps the label's space in the layout.
        if (StringUtils.getString(info.getIsvip(), "0").equals("1")) {
            tvVIPLevel.setVisibility(View.VISIBLE);
        } else {
            tvVIPLevel.setVisibility(View.INVISIBLE);
        }
        // The level value is converted with Integer.valueOf before being drawn as icons.
        bindUserLevel(aContext, linearLayoutLevel, Integer.valueOf(info.getLevel()));
    }


    /**
     * Registers three receivers, each guarded by Constant.BROADCAST_PERMISSION, so only senders
     * holding that permission reach them. unregisterBroadcastReceiver must release the same three.
     */
    private void registerBroadcastReceiver() {
        IntentFilter userMessageFilter = new IntentFilter();
        userMessageFilter.addAction("com.mg.werewolf.usermessage");
        usermessageBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The message arrives as a JSON string in the "room_chat" extra. A missing extra
                // or malformed JSON throws inside the try, and the catch leaves the banner
                // unchanged.
                String info = intent.getStringExtra("room_chat");
                try {
                    JSONObject jsonObject = new JSONObject(info);
                    String type = JSONUtils.getString(jsonObject, "type", "");
                    String loudtype = JSONUtils.getString(jsonObject, "loudtype", "1");
                    // Only type "3" messages update the banner; every other type is ignored.
                    if (type.equals("3")) {
                        String nickname;

                        if (jsonObject.has("nickname")) {
                            nickname = jsonObject.getString("nickname");
                        } else {
                            // Messages without a nickname field are shown under this fixed label
                            // instead.
                            nickname = "系统消息";
                        }

                        // loudtype selects the banner's text colour and defaults to "1" when
                        // absent. A value outside "1" to "5" matches no case and keeps whatever
                        // colour the previous message set.
                        switch (loudtype) {
                            case "1":
                                tvLoudSpeakerContent.setTextColor(Color.parseColor("#000000"));
                                break;
                            case "2":
                                tvLoudSpeakerContent.setTextColor(Color.parseColor("#35A500"));
                                break;
                            case "3":
                                tvLoudSpeakerContent.setTextColor(Color.parseColor("#0370DD"));
                                break;
                            case "4":
                                tvLoudSpeakerContent.setTextColor(Color.parseColor("#A335EE"));
                                break;
                            case "5":
                                tvLoudSpeakerContent.setTextColor(Color.parseColor("#FF8000"));
                                break;
                        }
                        // The banner text is built as "nickname:content", with an empty content
                        // when that field is missing.
                        tvLoudSpeakerContent.setText(nickname + ":" + JSONUtils.getString(jsonObject, "content", ""));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        aContext.registerReceiver(usermessageBroadcastReceiver, userMessageFilter, Constant.BROADCAST_PERMISSION, null);


        IntentFilter friendMessageFilter = new IntentFilter();
        friendMessageFilter.addAction("com.mg.werewolf.friendmessage");
        friendmessageBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                try {
                    // The friend broadcast carries no data that is read; it only reveals the
                    // friend hint text. The hint image and the stored hint keys are left as they
                    // are.
                    tvFriendHint.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        aContext.registerReceiver(friendmessageBroadcastReceiver, friendMessageFilter, Constant.BROADCAST_PERMISSION, null);


        IntentFilter mainTabCOuntFilter = new IntentFilter();
        mainTabCOuntFilter.addAction("com.mg.werewolf.maintabcount");
        // Updates the player count of one room class, then refreshes the pager and re-attaches the
        // tab strip so the tab titles are redrawn.
        mainTabCountBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                try {
                    // Both the class id and the count are strings, and the count is stored on the
                    // bean exactly as received.
                    String classid = intent.getStringExtra("mainclassid");
                    String count = intent.getStringExtra("mainclasscount");
                    Logger.d(classid + " " + count);
                    // A linear search that stops at the first bean with a matching id. An unknown
                    // id changes nothing, but the pager is still refreshed. Before the list has
                    // loaded, roomClassList.size() throws, and the catch absorbs that broadcast.
                    for (int i = 0; i < roomClassList.size(); i++) {
                        MRoomClassBean bean = (MRoomClassBean) roomClassList.get(i);
                        if (bean.getRoomclassid().equals(classid)) {
                            bean.setRoomclassnum(count);
                            // Writes the same, already-mutated bean back into the list; the list
                            // ends up holding the same object either way.
                            roomClassList.set(i, bean);
                            break;
                        }
                    }
                    mPagerAdapter.notifyDataSetChanged();
                    tabsRoomClass.setViewPager(pagerRoom);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        aContext.registerReceiver(mainTabCountBroadcastReceiver, mainTabCOuntFilter, Constant.BROADCAST_PERMISSION, null);

    }

    /**
     * Each receiver must already be registered: unregisterReceiver throws IllegalArgumentException
     * for one that is not. This relies on onActivityCreated having called
     * registerBroadcastReceiver before onDestroy.
     */
    private void unregisterBroadcastReceiver() {
        aContext.unregisterReceiver(usermessageBroadcastReceiver);
        aContext.unregisterReceiver(friendmessageBroadcastReceiver);
        aContext.unregisterReceiver(mainTabCountBroadcastReceiver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterBroadcastReceiver();
    }

    /**
     * Empty: all data loading starts in onActivityCreated instead.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_one, container, false);
        return view;
    }

    /**
     * Refreshes the nickname from the cached user bean and recomputes the four menu hints each
     * time BaseFragment invokes this hook.
     */
    @Override
    protected void initViewVisible() {
        tvNickname.setText(BaseApplication.getInstance().getUserInfoBean().getNickname());
        bindMenuhint();
    }

    /**
     * Receivers are registered before any data binding, so broadcasts are handled from this point
     * on. The banner first shows the text last saved under "loudertext", and the header starts
     * from the cached bean until onResume's request returns. The room-class request is issued
     * last, after its presenter's view is attached.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        registerBroadcastReceiver();
        tvLoudSpeakerContent.setText(SharedPreUtils.getString(BaseApplication.getContext(), "loudertext", ""));
        bindHeader(BaseApplication.getInstance().getUserInfoBean());
        ivLouderSpeak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentHelper.showLoudSpeakerFragment(aContext);
            }
        });

        tvSignin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentSignin dialog = new FragmentSignin();
                // The cast requires aContext to be a FragmentActivity, otherwise it throws
                // ClassCastException. The dialog is added without a container under the tag
                // "signinDialog".
                FragmentTransaction ft = ((FragmentActivity) aContext).getSupportFragmentManager().beginTransaction();
                ft.add(dialog, "signinDialog");
                // commitAllowingStateLoss lets the transaction go through even after the activity
                // has saved its state, in which case it may be lost on restore.
                ft.commitAllowingStateLoss();
            }
        });


        ivBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentHelper.showFragmentFirstBuy(aContext);
            }
        });

        ivHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpHelper.toVIPList(aContext);
            }
        });

        tvCashnum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpHelper.toGoldList(aContext);
            }
        });

        btnCreateRoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Creating a room is allowed only after the room classes have loaded; otherwise a
                // toast is shown instead.
                if (roomClassList != null) {
                    FragmentHelper.showFragmentCreateRoom(aContext);
                    // Copying the current HINT_ROOM value into HINT_ROOM_OLD marks the hint as
                    // seen, so the bindMenuhint call that follows finds the two equal and hides
                    // it. The friend, shop and event buttons below do the same with their own
                    // keys.
                    SharedPreUtils.setString(BaseApplication.getContext(), "HINT_ROOM_OLD", SharedPreUtils.getString(BaseApplication.getContext(), "HINT_ROOM", ""));
                    bindMenuhint();
                } else {
                    ToastUtils.showShortMessage("请获取房间分类");
                }
            }
        });
        btnFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpHelper.toFriendsTab(aContext);
                // The friend hint text is hidden right away; bindMenuhint then also hides the hint
                // image once the two keys match.
                tvFriendHint.setVisibility(View.GONE);
                SharedPreUtils.setString(BaseApplication.getContext(), "HINT_FRIEND_OLD", SharedPreUtils.getString(BaseApplication.getContext(), "HINT_FRIEND", ""));
                bindMenuhint();
            }
        });
        btnShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpHelper.toShopAll(aContext);
                SharedPreUtils.setString(BaseApplication.getContext(), "HINT_SHOP_OLD", SharedPreUtils.getString(BaseApplication.getContext(), "HINT_SHOP", ""));
                bindMenuhint();
            }
        });
        btnEvent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpHelper.toEventList(aContext);
                SharedPreUtils.setString(BaseApplication.getContext(), "HINT_EVENT_OLD", SharedPreUtils.getString(BaseApplication.getContext(), "HINT_EVENT", ""));
                bindMenuhint();
            }
        });

        // Created here and used by onResume. The lifecycle calls onResume after onActivityCreated,
        // so the presenter exists by then.
        userInfoPresenter = new UserInfoPresenter();
        userInfoPresenter.attachView(new SingleMvpView() {
            @Override
            public void showProgress(String msg) {

            }

            @Override
            public void hideProgress() {

            }

            @Override
            public void showFailed(String msg) {

            }

            @Override
            public void showSuccess(BaseBean baseBean) {
                // The result is cast to MUserInfoBean, so this view must only receive user-info
                // beans.
                bindHeader((MUserInfoBean) baseBean);
            }
        });


        roomClassPresenter = new RoomClassPresenter();
        roomClassPresenter.attachView(new ListMvpView() {
            @Override
            public void showProgress(String msg) {

            }

            @Override
            public void hideProgress() {

            }

            @Override
            public void showFailed(String msg) {
                // Only a failed room-class load shows a toast; a failed user-info load is silent,
                // and the header keeps its cached values.
                ToastUtils.showShortMessage(msg);
            }

            @Override
            public void showEmpty(int taskId) {

            }

            @Override
            public void showRefreshResult(int taskId, List list) {
                // Each refresh replaces the whole list and rebuilds the pager from scratch instead
                // of patching the existing adapter.
                roomClassList = list;
                bindViewPager();
            }

            @Override
            public void showMoreResult(int taskId, List list) {

            }
        });

        // The request is asynchronous. Until showRefreshResult runs, roomClassList stays null and
        // the pager has no adapter.
        roomClassPresenter.list();

    }

    /**
     * Requests fresh user info on every resume, so the header also updates after returning from
     * other screens; the result reaches bindHeader through showSuccess.
     */
    @Override
    public void onResume() {
        super.onResume();
        userInfoPresenter.info(BaseApplication.getInstance().getUserInfoBean().getUserid());
    }

    /**
     * Builds the adapter with the child fragment manager, so the room fragments are owned by this
     * fragment. It needs a non-empty roomClassList, because sendClassID(0) reads index 0.
     */
    private void bindViewPager() {
        mPagerAdapter = new FragmentRoomPagerAdapter(getChildFragmentManager(), roomClassList);
        //设置ViewPager的适配器
        pagerRoom.setOffscreenPageLimit(0);
        // The page listener is set on the tab strip rather than the pager, and each selection is
        // forwarded to sendClassID.
        pagerRoom.setAdapter(mPagerAdapter);
        //将ViewPager与PagerSlidingTabStrip绑定起来
        tabsRoomClass.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                sendClassID(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Attaching the pager to the tab strip creates one tab per adapter page.
        tabsRoomClass.setViewPager(pagerRoom);
        // Selecting the first page programmatically does not fire onPageSelected, so the first
        // class id is broadcast here explicitly.
        sendClassID(0);
    }


    /**
     * Broadcasts the room-class id at the given position under the "setdoubleclick" action. The
     * position must be a valid index into roomClassList.
     */
    public void sendClassID(int position) {
        MRoomClassBean bean = (MRoomClassBean) roomClassList.get(position);
        // 设置双击时显示的桌子  广播
        Intent intentDouble = new Intent();
        // The broadcast is sent without a permission string, unlike the receivers registered
        // above, which require one.
        intentDouble.setAction("com.mg.werewolf.setdoubleclick");
        intentDouble.putExtra("clickclassid", bean.getRoomclassid());
        BaseApplication.getContext().sendBroadcast(intentDouble);
    }

    //绑定等级
    private void bindUserLevel(Context context, LinearLayout linearLayout, int level) {
        //设置等级
        linearLayout.removeAllViews();
        // Clears the old icons first so repeated header binds do not pile up icons. The level is
        // then split into base-4 digits: king = 64, sun = 16, moon = 4, star = 1. Example: level
        // 87 gives 87/64 = 1 king, (87%64)/16 = 23/16 = 1 sun, (23%16)/4 = 7/4 = 1 moon and 87%4 =
        // 3 stars, since 64+16+4+3 = 87.
        int kingNum = level / 64;
        int sunNum = (level % 64) / 16;
        // level%64%16 is the same as level%16, and only the moon digit is kept after dividing by
        // 4.
        int moonNum = (level % 64 % 16) / 4;
        int starNum = level % 4;
        // One 15dp-square params object is shared by every icon view, because the params are never
        // changed.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DensityUtil.dip2px(context, 15),
                DensityUtil.dip2px(context, 15));
        // The king count is not capped: level 130 gives 2 kings (130/64), then 0 suns, 0 moons and
        // 2 stars.
        for (int i = 0; i < kingNum; i++) {
            ImageView imageView = new ImageView(context);
            imageView.setBackgroundResource(R.mipmap.icon_level_king);
            imageView.setLayoutParams(lp);
            linearLayout.addView(imageView);
        }

        for (int i = 0; i < sunNum; i++) {
            ImageView imageView = new ImageView(context);
            imageView.setBackgroundResource(R.mipmap.icon_level_sun);
            imageView.setLayoutParams(lp);
            linearLayout.addView(imageView);
        }
        for (int i = 0; i < moonNum; i++) {
            ImageView imageView = new ImageView(context);
            imageView.setBackgroundResource(R.mipmap.icon_level_moon);
            imageView.setLayoutParams(lp);
            linearLayout.addView(imageView);
        }
        for (int i = 0; i < starNum; i++) {
            ImageView imageView = new ImageView(context);
            imageView.setBackgroundResource(R.mipmap.icon_level_start);
            imageView.setLayoutParams(lp);
            linearLayout.addView(imageView);
        }
    }


    //绑定提示
    private void bindMenuhint() {
        // For each of the four menus, the hint shows when the stored current value differs from
        // its "_OLD" last-seen copy. The current value is parsed as JSON, and its "text" and
        // "picurl" fields fill the label and the image. When both keys are absent they compare
        // equal, and the hint is hidden.
        try {
            // All four blocks share one try, so an exception in one block skips the blocks after
            // it and leaves their hints as they were.
            if (!SharedPreUtils.getString(BaseApplication.getContext(), "HINT_ROOM_OLD", "").equals(SharedPreUtils.getString(BaseApplication.getContext(), "HINT_ROOM", ""))) {
                tvCreateRoomHint.setVisibility(View.VISIBLE);
                ivCreateRoomHint.setVisibility(View.VISIBLE);
                String temp = SharedPreUtils.getString(BaseApplication.getContext(), "HINT_ROOM", "");
                JSONObject info = new JSONObject(temp);
                tvCreateRoomHint.setText(JSONUtils.getString(info, "text", ""));
                ImageLoadProxy.displayListItem(JSONUtils.getString(info, "picurl", ""), ivCreateRoomHint, R.drawable.transparent);
            } else {
                tvCreateRoomHint.setVisibility(View.GONE);
                ivCreateRoomHint.setVisibility(View.GONE);
            }
            // Same comparison for the friend menu, using HINT_FRIEND and HINT_FRIEND_OLD.
            if (!SharedPreUtils.getString(BaseApplication.getContext(), "HINT_FRIEND_OLD", "").equals(SharedPreUtils.getString(BaseApplication.getContext(), "HINT_FRIEND", ""))) {
                tvFriendHint.setVisibility(View.VISIBLE);
                ivFriendHint.setVisibility(View.VISIBLE);
                String temp = SharedPreUtils.getString(BaseApplication.getContext(), "HINT_FRIEND", "");
                JSONObject info = new JSONObject(temp);
                tvFriendHint.setText(JSONUtils.getString(info, "text", ""));
                ImageLoadProxy.displayListItem(JSONUtils.getString(info, "picurl", ""), ivFriendHint, R.drawable.transparent);
            } else {
                tvFriendHint.setVisibility(View.GONE);
                ivFriendHint.setVisibility(View.GONE);
            }
            // Same comparison for the shop menu, using HINT_SHOP and HINT_SHOP_OLD.
            if (!SharedPreUtils.getString(BaseApplication.getContext(), "HINT_SHOP_OLD", "").equals(SharedPreUtils.getString(BaseApplication.getContext(), "HINT_SHOP", ""))) {
                tvShopHint.setVisibility(View.VISIBLE);
                ivShopHint.setVisibility(View.VISIBLE);
                String temp = SharedPreUtils.getString(BaseApplication.getContext(), "HINT_SHOP", "");
                JSONObject info = new JSONObject(temp);
                tvShopHint.setText(JSONUtils.getString(info, "text", ""));
                ImageLoadProxy.displayListItem(JSONUtils.getString(info, "picurl", ""), ivShopHint, R.drawable.transparent);
            } else {
                tvShopHint.setVisibility(View.GONE);
                ivShopHint.setVisibility(View.GONE);
            }
            // Same comparison for the event menu, using HINT_EVENT and HINT_EVENT_OLD.
            if (!SharedPreUtils.getString(BaseApplication.getContext(), "HINT_EVENT_OLD", "").equals(SharedPreUtils.getString(BaseApplication.getContext(), "HINT_EVENT", ""))) {
                tvEventHint.setVisibility(View.VISIBLE);
                ivEventHint.setVisibility(View.VISIBLE);
                String temp = SharedPreUtils.getString(BaseApplication.getContext(), "HINT_EVENT", "");
                JSONObject info = new JSONObject(temp);
                tvEventHint.setText(JSONUtils.getString(info, "text", ""));
                ImageLoadProxy.displayListItem(JSONUtils.getString(info, "picurl", ""), ivEventHint, R.drawable.transparent);
            } else {
                tvEventHint.setVisibility(View.GONE);
                ivEventHint.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
