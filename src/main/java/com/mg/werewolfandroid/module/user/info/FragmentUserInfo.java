/*
 * Shows another player's profile as a full-screen dialog: nickname, stat values, pet and character
 * images, stacked skin layers, a combined win rate and up to fifteen labels. initData reads the
 * required user id and the optional room, contact-mode and nickname arguments. onActivityCreated
 * then builds three presenters, fires the profile and label requests for that id, and wires the
 * button clicks. Profile results flow into bindUserRole and bindScoreData, and label results flow
 * into bindLabelData. Depending on contact mode, one button either opens a private message or
 * sends a friend request, and both paths refuse the logged-in user's own id.
 */
package com.mg.werewolfandroid.module.user.info;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.mg.base.BaseApplication;
import com.mg.base.BaseDialogFragment;
import com.mg.common.services.ModelApiUtil;
import com.mg.common.services.okhttp.MapParamsProxy;
import com.mg.common.util.ToastUtils;
import com.mg.common.view.imageloader.ImageLoadProxy;
import com.mg.werewolfandroid.R;
import com.mg.werewolfandroid.module.FragmentHelper;
import com.mg.werewolfandroid.module.JumpHelper;
import com.mg.werewolfandroid.module.base.ListMvpView;
import com.mg.werewolfandroid.module.base.SingleMvpView;
import com.mg.werewolfandroid.module.friends.discovery.LabelListPresenter;
import com.mg.werewolfandroid.module.main.three.FriendAddPresenter;
import com.torratix.commonutils.ListUtils;
import com.torratix.commonutils.StringUtils;
import com.torratix.commonutils.ViewTools;
import com.torratix.greendao.BaseBean;
import com.torratix.greendao.BaseResultBean;
import com.torratix.greendao.MLabelBean;
import com.torratix.greendao.MUserInfoBean;

import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FragmentUserInfo extends BaseDialogFragment {

    @InjectView(R.id.ivLeft)
    ImageView ivLeft;
    @InjectView(R.id.ivKick)
    ImageView ivKick;
    @InjectView(R.id.ivAddFriend)
    ImageView ivAddFriend;


    /**
     * Argument keys; only KEY_USERID is read without a containsKey check. KEY_ISFROMCONTACT's
     * stored string differs from its constant name, so callers must use the constant rather than
     * the literal.
     */
    public static final String KEY_USERID = "KEY_USERID";
    public static final String KEY_ROOMNAME = "KEY_ROOMNAME";
    public static final String KEY_ROOMID = "KEY_ROOMID";
    public static final String KEY_ISFROMCONTACT = "ISFROMCONTACT";
    public static final String KEY_NICKNAME = "KEY_NICKNAME";


    /**
     * Must be non-null before any click, since the add-friend handler calls userid.equals.
     */
    private String userid;
    private String roomname;
    private String roomid;
    /**
     * Defaults to false, which puts the add-friend button in friend-request mode when the argument
     * is absent.
     */
    private boolean isfromcontact = false;
    /**
     * Starts from the argument but is overwritten by bindUserRole once the profile loads, so later
     * clicks pass the server's nickname.
     */
    private String nickname;


    /**
     * Shared by the FriendAddPresenter callbacks: showProgress assigns it, and hideProgress and
     * showFailed dismiss it, so those two rely on showProgress having run first.
     */
    Dialog dialog;
    FriendAddPresenter presenter;
    UserInfoPresenter userInfoPresenter;
    LabelListPresenter labelListPresenter;
    @InjectView(R.id.tvNickName)
    TextView tvNickName;
    /**
     * A TextView whose visibility alone marks VIP status; bindUserRole toggles it and never sets
     * its text.
     */
    @InjectView(R.id.ivNickNameVip)
    TextView ivNickNameVip;
    @InjectView(R.id.tvPetName)
    TextView tvPetName;
    @InjectView(R.id.tvMeiliNum)
    TextView tvMeiliNum;
    @InjectView(R.id.tvNengliNum)
    TextView tvNengliNum;
    @InjectView(R.id.tvVipNum)
    TextView tvVipNum;
    @InjectView(R.id.tvZongheNum)
    TextView tvZongheNum;
    @InjectView(R.id.tvChengzhangNum)
    TextView tvChengzhangNum;
    @InjectView(R.id.ivMyPet)
    ImageView ivMyPet;
    @InjectView(R.id.ivRoleBigHeader)
    ImageView ivRoleBigHeader;
    @InjectView(R.id.reLayoutPifu)
    RelativeLayout reLayoutPifu;
    @InjectView(R.id.reLayoutZhanji)
    RelativeLayout reLayoutZhanji;
    @InjectView(R.id.tvScorePercent)
    TextView tvScorePercent;
    @InjectView(R.id.tvScoreNum)
    TextView tvScoreNum;
    @InjectView(R.id.tvLabel0)
    TextView tvLabel0;
    @InjectView(R.id.tvLabel1)
    TextView tvLabel1;
    @InjectView(R.id.tvLabel2)
    TextView tvLabel2;
    @InjectView(R.id.tvLabel3)
    TextView tvLabel3;
    @InjectView(R.id.tvLabel4)
    TextView tvLabel4;
    @InjectView(R.id.tvLabel5)
    TextView tvLabel5;
    @InjectView(R.id.tvLabel6)
    TextView tvLabel6;
    @InjectView(R.id.tvLabel7)
    TextView tvLabel7;
    @InjectView(R.id.tvLabel8)
    TextView tvLabel8;
    @InjectView(R.id.tvLabel9)
    TextView tvLabel9;
    @InjectView(R.id.tvLabel10)
    TextView tvLabel10;
    @InjectView(R.id.tvLabel11)
    TextView tvLabel11;
    @InjectView(R.id.tvLabel12)
    TextView tvLabel12;
    @InjectView(R.id.tvLabel13)
    TextView tvLabel13;
    @InjectView(R.id.tvLabel14)
    TextView tvLabel14;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets a full-screen, no-title theme; DialogFragment.setStyle only takes effect if it is
        // called before the dialog is created, which is why it sits in onCreate.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }


    @Override
    protected void initData() {
        // getArguments() must be non-null; a missing user id leaves userid null rather than
        // failing here.
        userid = getArguments().getString(KEY_USERID);
        // Each optional key is checked first, so absent arguments keep the field defaults (null or
        // false).
        if (getArguments().containsKey(KEY_ROOMNAME)) {
            roomname = getArguments().getString(KEY_ROOMNAME);
        }
        if (getArguments().containsKey(KEY_ROOMID)) {
            roomid = getArguments().getString(KEY_ROOMID);
        }
        if (getArguments().containsKey(KEY_ISFROMCONTACT)) {
            isfromcontact = getArguments().getBoolean(KEY_ISFROMCONTACT);
        }
        if (getArguments().containsKey(KEY_NICKNAME)) {
            nickname = getArguments().getString(KEY_NICKNAME);
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container,
                            Bundle savedInstanceState) {

        // attachToRoot is false, so the view is returned unattached and the caller places it.
        View view = inflater.inflate(R.layout.fragment_dialog_user_info, container, false);

        return view;
    }


    @Override
    protected void initViewVisible() {
        // In contact mode the add-friend button shows a send-message icon, matching its click
        // branch below, while the kick button always shows the action icon.
        if (isfromcontact) {//好友详情
            ivAddFriend.setBackgroundResource(R.mipmap.icon_userinfo_sendmessage);
        }
        ivKick.setBackgroundResource(R.mipmap.icon_userinfo_action);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Friend-request presenter; its callbacks drive the shared progress dialog and the result
        // toasts.
        presenter = new FriendAddPresenter();
        presenter.attachView(new SingleMvpView() {
            @Override
            public void showSuccess(BaseBean result) {
                ToastUtils.showShortMessage("添加好友成功");
            }

            @Override
            public void showProgress(String msg) {
                dialog = ViewTools.showHintDialog(aContext, msg);
            }

            @Override
            public void hideProgress() {
                dialog.dismiss();
            }

            @Override
            public void showFailed(String msg) {
                // Failure also dismisses the dialog, so a failed request does not leave it
                // showing.
                dialog.dismiss();
                ToastUtils.showShortMessage(msg);
            }
        });

        // Profile presenter; progress and failure are ignored, and success assumes the result is
        // an MUserInfoBean, which it casts three times.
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
            public void showSuccess(BaseBean result) {
                bindHeader((MUserInfoBean) result);
                // bindUserRole also refreshes the nickname field that the kick and send-message
                // clicks use.
                bindUserRole((MUserInfoBean) result);
                bindScoreData((MUserInfoBean) result);
            }
        });
        // Fires as soon as the presenter is attached; the result arrives later through
        // showSuccess.
        userInfoPresenter.info(userid);

        labelListPresenter = new LabelListPresenter();
        labelListPresenter.attachView(new ListMvpView() {
            @Override
            public void showEmpty(int tag) {

            }

            @Override
            public void showRefreshResult(int tag, List data) {
                // Only the refresh result is bound; showMoreResult is left empty, so no paging of
                // labels happens.
                bindLabelData(data);
            }

            @Override
            public void showMoreResult(int tag, List data) {

            }

            @Override
            public void showProgress(String msg) {

            }

            @Override
            public void hideProgress() {

            }

            @Override
            public void showFailed(String msg) {
                ToastUtils.showShortMessage(msg);
            }
        });
        labelListPresenter.listUserLabel(userid);

        ivKick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes whichever nickname is current, either the argument or the one loaded from
                // the profile.
                JumpHelper.toActionList(aContext, userid, nickname);
            }
        });

        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        ivAddFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isfromcontact) {//好友详情，点击发私信
                    // Compares against the logged-in user's id from the application singleton,
                    // whose user bean must be loaded. The same check guards both modes.
                    if (userid.equals(BaseApplication.getInstance().getUserInfoBean().getUserid())) {
                        ToastUtils.showShortMessage("请不要给自己发送消息");
                    } else {
                        JumpHelper.toSendMessage(aContext,
                                BaseApplication.getInstance().getUserInfoBean().getUserid(),//发送者
                                userid,
                                nickname);
                    }
                } else {//添加房间好友
                    if (userid.equals(BaseApplication.getInstance().getUserInfoBean().getUserid())) {
                        ToastUtils.showShortMessage("不可以添加自己为好友");
                    } else {
                        //添加好友
                        Map<String, Object> params = MapParamsProxy.Builder()
                                .addParam("friendid", userid)
                                .builder();
                        // The request carries only the target's id as friendid; the presenter
                        // reports the outcome through the callbacks attached above.
                        presenter.addFriend(params);
                    }
                }

            }
        });


    }


    private void bindHeader(MUserInfoBean result) {
    }

    /**
     * Maps list index i to the fixed TextView tvLabel i, setting its text and making it visible.
     * For example, three labels show tvLabel0 to tvLabel2 and leave the rest untouched. Indexes
     * above 14 match no case and are dropped. Every element must be an MLabelBean or the cast
     * throws. Views are only ever made visible, never hidden, and a null list changes nothing.
     */
    private void bindLabelData(List data) {
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                MLabelBean labelBean = (MLabelBean) data.get(i);
                switch (i) {
                    case 0:
                        tvLabel0.setText(labelBean.getLabelname());
                        tvLabel0.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        tvLabel1.setText(labelBean.getLabelname());
                        tvLabel1.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        tvLabel2.setText(labelBean.getLabelname());
                        tvLabel2.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        tvLabel3.setText(labelBean.getLabelname());
                        tvLabel3.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        tvLabel4.setText(labelBean.getLabelname());
                        tvLabel4.setVisibility(View.VISIBLE);
                        break;
                    case 5:
                        tvLabel5.setText(labelBean.getLabelname());
                        tvLabel5.setVisibility(View.VISIBLE);

                        break;
                    case 6:
                        tvLabel6.setText(labelBean.getLabelname());
                        tvLabel6.setVisibility(View.VISIBLE);
                        break;
                    case 7:
                        tvLabel7.setText(labelBean.getLabelname());
                        tvLabel7.setVisibility(View.VISIBLE);
                        break;
                    case 8:
                        tvLabel8.setText(labelBean.getLabelname());
                        tvLabel8.setVisibility(View.VISIBLE);
                        break;
                    case 9:
                        tvLabel9.setText(labelBean.getLabelname());
                        tvLabel9.setVisibility(View.VISIBLE);
                        break;
                    case 10:
                        tvLabel10.setText(labelBean.getLabelname());
                        tvLabel10.setVisibility(View.VISIBLE);
                        break;
                    case 11:
                        tvLabel11.setText(labelBean.getLabelname());
                        tvLabel11.setVisibility(View.VISIBLE);
                        break;
                    case 12:
                        tvLabel12.setText(labelBean.getLabelname());
                        tvLabel12.setVisibility(View.VISIBLE);
                        break;
                    case 13:
                        tvLabel13.setText(labelBean.getLabelname());
                        tvLabel13.setVisibility(View.VISIBLE);
                        break;
                    case 14:
                        tvLabel14.setText(labelBean.getLabelname());
                        tvLabel14.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }
        return;
    }


    private void bindUserRole(MUserInfoBean user) {
        // Kept so the action-list and send-message clicks use the loaded nickname.
        nickname = user.getNickname();

        // Every text field is passed through StringUtils.getString with an explicit fallback: an
        // empty string for names, "0" for counters.
        tvNickName.setText(StringUtils.getString(user.getNickname(), ""));
        tvMeiliNum.setText("魅力值: " + StringUtils.getString(user.getMeili(), "0"));
        tvNengliNum.setText("能力值: " + StringUtils.getString(user.getAbilitynum(), "0"));
        tvVipNum.setText("VIP积分: " + StringUtils.getString(user.getVipnum(), "0"));
        tvZongheNum.setText("综合值: " + StringUtils.getString(user.getTotalnum(), "0"));
        tvChengzhangNum.setText("成长值: " + StringUtils.getString(user.getPetnum(), "0"));
        // Both images are loaded with a transparent placeholder drawable.
        ImageLoadProxy.displayImageWithLoadingPicture(user.getPetpicurl(), ivMyPet, R.drawable.transparent);//宠物图片
        ImageLoadProxy.displayImageWithLoadingPicture(user.getPicurl(), ivRoleBigHeader, R.drawable.transparent);//人物图片
        tvPetName.setText(StringUtils.getString(user.getPetname(), ""));
        // Only the exact string "1" shows the VIP marker; any other value, including a missing one
        // mapped to "", hides it with GONE.
        if (StringUtils.getString(user.getIsvip(), "").equals("1")) {
            ivNickNameVip.setVisibility(View.VISIBLE);
        } else {
            ivNickNameVip.setVisibility(View.GONE);
        }

        // Cleared first so that binding a second profile replaces the skin layers instead of
        // stacking more on top.
        reLayoutPifu.removeAllViews();
        //皮肤
        if (user.getShipin() != null) {
            // Each string from the list becomes its own image layer; nothing is added when shipin
            // or the resulting list is null.
            List<String> shiplist = ListUtils.getListUrls(user.getShipin());

            if (shiplist != null) {
                for (int i = 0; i < shiplist.size(); i++) {
                    ImageView ivRoleSkin = new ImageView(aContext);
                    // -1 is MATCH_PARENT, so every layer fills the container and later layers are
                    // drawn over earlier ones.
                    RelativeLayout.LayoutParams pa = new RelativeLayout.LayoutParams(-1, -1);
                    ivRoleSkin.setLayoutParams(pa);
                    ImageLoadProxy.displayImageWithLoadingPicture(shiplist.get(i), ivRoleSkin, R.drawable.transparent);
                    reLayoutPifu.addView(ivRoleSkin);
                }
            }
        }
    }


    /**
     * Adds the eleven per-role win counts and the eleven per-role loss counts. A missing count is
     * treated as "0", but a non-numeric string makes Integer.valueOf throw NumberFormatException.
     */
    private void bindScoreData(MUserInfoBean user) {

        //根据胜负计算胜率
        int win = Integer.valueOf(StringUtils.getString(user.getVillagerwin(), "0"))
                + Integer.valueOf(StringUtils.getString(user.getProphetwin(), "0"))
                + Integer.valueOf(StringUtils.getString(user.getWerewolfwin(), "0"))
                + Integer.valueOf(StringUtils.getString(user.getGuardwin(), "0"))
                + Integer.valueOf(StringUtils.getString(user.getHunterwin(), "0"))
                + Integer.valueOf(StringUtils.getString(user.getWitchwin(), "0"))
                + Integer.valueOf(StringUtils.getString(user.getRobberwin(), "0"))
                + Integer.valueOf(StringUtils.getString(user.getMoronwin(), "0"))
                + Integer.valueOf(StringUtils.getString(user.getCupidwin(), "0"))
                + Integer.valueOf(StringUtils.getString(user.getHalfwin(), "0"))
                + Integer.valueOf(StringUtils.getString(user.getLangwangwin(), "0"));
        int lose = Integer.valueOf(StringUtils.getString(user.getVillagerlose(), "0"))
                + Integer.valueOf(StringUtils.getString(user.getProphetlose(), "0"))
                + Integer.valueOf(StringUtils.getString(user.getWerewolflose(), "0"))
                + Integer.valueOf(StringUtils.getString(user.getGuardlose(), "0"))
                + Integer.valueOf(StringUtils.getString(user.getHunterlose(), "0"))
                + Integer.valueOf(StringUtils.getString(user.getWitchlose(), "0"))
                + Integer.valueOf(StringUtils.getString(user.getRobberlose(), "0"))
                + Integer.valueOf(StringUtils.getString(user.getMoronlose(), "0"))
                + Integer.valueOf(StringUtils.getString(user.getCupidlose(), "0"))
                + Integer.valueOf(StringUtils.getString(user.getHalflose(), "0"))
                + Integer.valueOf(StringUtils.getString(user.getLangwanglose(), "0"));


        // Guards against dividing by zero when the player has no recorded games.
        if ((win + lose) == 0) {
            tvScorePercent.setText("总战绩:0%");
        } else {
            // Integer division truncates the percentage; for example, 7 wins and 5 losses give 700
            // / 12 = 58%.
            tvScorePercent.setText("总战绩:" + ((win * 100) / (win + lose)) + "%");
        }
        tvScoreNum.setText(win + "胜" + lose + "负");

        // The listener captures this user bean, so the score page opens with the data that was
        // just bound.
        reLayoutZhanji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //战绩页跳转
                FragmentHelper.showFragmentUserScore(aContext, user);
            }
        });
    }


    /**
     * Needs roomname; without it the method only shows a toast and makes no request, while roomid
     * may still be null. The request runs on the io scheduler and is observed on the main thread
     * so that the dialog and toasts are touched on the UI thread.
     */
    private void kickUser(String kickid, String roomname, String roomid) {
        if (roomname == null) {
            ToastUtils.showShortMessage("不在房间");
        } else {
            Map<String, Object> params = MapParamsProxy.Builder()
                    .addParam("kickid", kickid)
                    .addParam("roomname", roomname)
                    .addParam("roomid", roomid)
                    .builder();
            // This local dialog shadows the dialog field, so it is separate from the
            // friend-request progress dialog.
            final Dialog dialog = ViewTools.showHintDialog(aContext, "踢人...");
            ModelApiUtil.getInstance().getApi()
                    .KickUserService(params)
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
                        public void onNext(BaseResultBean userBean) {
                            // A result of "1" closes this dialog fragment; anything else keeps it
                            // open and shows the server's message. Putting the literal first
                            // avoids a NullPointerException when result is null.
                            if ("1".equals(userBean.result)) {
                                ToastUtils.showShortMessage("踢人成功");
                                dismiss();
                            } else {
                                ToastUtils.showShortMessage(userBean.message);
                            }
                        }
                    });
        }
    }


}
