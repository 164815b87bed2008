/*
 * A fragment that shows the user profile held by BaseApplication. It shows avatar and currency
 * counts, a VIP marker, role stats with the pet and stacked decoration images, per-role win or
 * loss counts with an overall win rate, and a grid of labels. onActivityCreated wires the click
 * jumps, renders the cached bean right away and sets up pull-to-refresh. A refresh asks
 * UserInfoPresenter and LabelListPresenter to reload, and their callbacks end the refresh
 * animation and bind the results. An auto refresh posted 150 ms later starts the first load, and
 * onResume requests user info again. The isWin flag is toggled by tapping the score total and
 * decides whether the role rows show wins or losses.
 */
package com.mg.werewolfandroid.module.main.four;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.mg.base.BaseApplication;
import com.mg.base.BaseFragment;
import com.mg.common.view.imageloader.ImageLoadProxy;
import com.mg.werewolfandroid.R;
import com.mg.werewolfandroid.module.JumpHelper;
import com.mg.werewolfandroid.module.base.ListMvpView;
import com.mg.werewolfandroid.module.base.SingleMvpView;
import com.mg.werewolfandroid.module.friends.discovery.LabelAdapter;
import com.mg.werewolfandroid.module.friends.discovery.LabelListPresenter;
import com.mg.werewolfandroid.module.user.info.UserInfoPresenter;
import com.torratix.commonutils.ListUtils;
import com.torratix.commonutils.StringUtils;
import com.torratix.commonutils.logger.Logger;
import com.torratix.commonutils.view.GridViewInScroll;
import com.torratix.greendao.BaseBean;
import com.torratix.greendao.MUserInfoBean;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

public class FragmentFour extends BaseFragment {

    @InjectView(R.id.tvSettings)
    TextView tvSettings;

    @InjectView(R.id.tvPack)
    TextView tvPack;

    /**
     * Bound from the layout id ptrClassicFrameLayout even though the field has a different name.
     */
    @InjectView(R.id.ptrClassicFrameLayout)
    PtrClassicFrameLayout ptrFrameLayout;

    /**
     * 数据
     */
    @InjectView(R.id.ivHeader)
    ImageView ivHeader;

    @InjectView(R.id.tvGoldnum)
    TextView tvGoldnum;

    @InjectView(R.id.tvStonenum)
    TextView tvStonenum;

    @InjectView(R.id.tvNickname)
    TextView tvNickname;

    @InjectView(R.id.tvCashnum)
    TextView tvCashnum;

    @InjectView(R.id.tvVIPLevel)
    TextView tvVIPLevel;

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

    /**
     * 我的宠物
     */
    @InjectView(R.id.tvPetName)
    TextView tvPetName;

    @InjectView(R.id.ivMyPet)
    ImageView ivMyPet;

    @InjectView(R.id.reLayoutPifu)
    RelativeLayout reLayoutPifu;

    @InjectView(R.id.ivRoleBigHeader)
    ImageView ivRoleBigHeader;

    /**
     * 数据
     */
    @InjectView(R.id.tvScorePercent)
    TextView tvScorePercent;

    @InjectView(R.id.tvScoreNum)
    TextView tvScoreNum;

    @InjectView(R.id.tvWereWolfScore)
    TextView tvWereWolfScore;

    @InjectView(R.id.tvFortuneScore)
    TextView tvFortuneScore;

    @InjectView(R.id.tvWitchScore)
    TextView tvWitchScore;

    @InjectView(R.id.tvHunterScore)
    TextView tvHunterScore;

    @InjectView(R.id.tvVillagerScore)
    TextView tvVillagerScore;


    @InjectView(R.id.tvGuardScore)
    TextView tvGuardScore;

    @InjectView(R.id.tvCupidScore)
    TextView tvCupidScore;

    @InjectView(R.id.tvMixbloodScore)
    TextView tvMixbloodScore;

    @InjectView(R.id.tvThiefScore)
    TextView tvThiefScore;

    @InjectView(R.id.tvIdiotScore)
    TextView tvIdiotScore;

    @InjectView(R.id.tvLangwangScore)
    TextView tvLangwangScore;

    @InjectView(R.id.ivRecords)
    ImageView ivRecords;

    @InjectView(R.id.gvLabel)
    GridViewInScroll gvLabel;


    /**
     * Assigned in onActivityCreated and null before that. onRefreshBegin and onResume both call
     * it, and both run only after onActivityCreated.
     */
    UserInfoPresenter presenter;
    LabelListPresenter labelListPresenter;


    @Override
    protected void initData() {
    }

    /**
     * Passing attachToRoot false means the container only supplies layout params; the fragment
     * framework adds the returned view itself.
     */
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_four, container, false);
        return view;
    }

    @Override
    protected void initViewVisible() {

    }

    /**
     * Everything below uses the injected view fields, so they must already be bound when this
     * runs.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ivHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpHelper.toVIPList(aContext);
            }
        });
        tvSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpHelper.toSettings(aContext);
            }
        });

        tvCashnum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpHelper.toGoldList(aContext);
            }
        });
        tvPack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpHelper.toUserPack(aContext);
            }
        });
        ivRecords.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpHelper.toRecordList(aContext);
            }
        });
        // Renders the bean cached in BaseApplication at once, so the screen has data before any
        // network reply. All three binds dereference the bean, which therefore must not be null
        // here.
        bindHeader(BaseApplication.getInstance().getUserInfoBean());
        bindUserRole(BaseApplication.getInstance().getUserInfoBean());
        bindScoreData(BaseApplication.getInstance().getUserInfoBean());

        // Ties the header's last-update time to this fragment so the pull-to-refresh header can
        // show it.
        ptrFrameLayout.setLastUpdateTimeRelateObject(this);
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Allows a pull only when the content is already at its top, so a normal scroll is
                // not taken as a refresh.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // This handler is installed before presenter and labelListPresenter are created.
                // That works because refresh begins only from the delayed autoRefresh below, after
                // both are assigned. Each refresh reloads both the profile and the label list.
                presenter.info(BaseApplication.getInstance().getUserInfoBean().getUserid());
                labelListPresenter.listUserLabel(BaseApplication.getInstance().getUserInfoBean().getUserid());
            }
        });

        presenter = new UserInfoPresenter();
        // showSuccess casts the bean to MUserInfoBean, so this presenter must deliver that type.
        presenter.attachView(new SingleMvpView() {
            @Override
            public void showProgress(String msg) {

            }

            @Override
            public void hideProgress() {

            }

            @Override
            public void showFailed(String msg) {
                // Ends the refresh animation on failure too, so the header does not stay stuck
                // open.
                ptrFrameLayout.refreshComplete();
            }

            @Override
            public void showSuccess(BaseBean bean) {
                ptrFrameLayout.refreshComplete();
                // Binds the freshly loaded bean. The score-tap listener set in bindUserRole
                // rebinds from the cached application bean instead.
                bindHeader(((MUserInfoBean) bean));
                bindUserRole(((MUserInfoBean) bean));
                bindScoreData(((MUserInfoBean) bean));
            }
        });


        labelListPresenter = new LabelListPresenter();
        labelListPresenter.attachView(new ListMvpView() {
            @Override
            public void showEmpty(int tag) {

            }

            // Each result builds a new adapter, which replaces the grid's contents rather than
            // appending to them.
            @Override
            public void showRefreshResult(int tag, List list) {
                ptrFrameLayout.refreshComplete();
                LabelAdapter adapter = new LabelAdapter(aContext, list,true);
                gvLabel.setAdapter(adapter);
            }

            // Left empty because this screen never requests more pages.
            @Override
            public void showMoreResult(int tag, List list) {

            }

            @Override
            public void showProgress(String msg) {

            }

            @Override
            public void hideProgress() {
                // hideProgress also ends the refresh, as a second path that closes the animation
                // besides showRefreshResult.
                ptrFrameLayout.refreshComplete();
            }

            @Override
            public void showFailed(String msg) {

            }
        });

        // Runs on the UI thread 150 ms after setup. autoRefresh triggers onRefreshBegin, which
        // makes the first network load for both presenters.
        ptrFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrFrameLayout.autoRefresh(true);
            }
        }, 150);
    }

    /**
     * Re-requests user info on every resume, including the first one. On first display that
     * overlaps with the user-info request made by the posted autoRefresh.
     */
    @Override
    public void onResume() {
        super.onResume();
        presenter.info(BaseApplication.getInstance().getUserInfoBean().getUserid());
    }

    /**
     * Fills the top header. Every bean value passes through StringUtils.getString with a fallback
     * argument before it is shown.
     */
    private void bindHeader(MUserInfoBean infoBean) {
        ImageLoadProxy.displayListItemShape(infoBean.getFacepicurl(), ivHeader, R.drawable.transparent);
        tvGoldnum.setText(StringUtils.getString(infoBean.getGoldnum(), ""));
        tvStonenum.setText(StringUtils.getString(infoBean.getStonenum(), ""));
        tvNickname.setText(StringUtils.getString(infoBean.getNickname(), ""));
        // Shrinks long cash text to fit. For example, "1200" has 4 characters and gets size 10,
        // while "999" gets size 11.
        if (StringUtils.getString(infoBean.getCashnum(), "").length() >= 4) {
            tvCashnum.setTextSize(10);
        } else
            tvCashnum.setTextSize(11);
        tvCashnum.setText(StringUtils.getString(infoBean.getCashnum(), ""));
        // The VIP marker shows only when isvip equals "1", with "0" as the fallback. INVISIBLE
        // keeps its space, so the layout does not shift when it hides.
        if (StringUtils.getString(infoBean.getIsvip(), "0").equals("1")) {
            tvVIPLevel.setVisibility(View.VISIBLE);
        } else
            tvVIPLevel.setVisibility(View.INVISIBLE);
    }

    /**
     * Shows role stat values with their Chinese labels, then the pet name and image, the role
     * picture, and the decoration layers. It also re-attaches the score toggle.
     */
    private void bindUserRole(MUserInfoBean infoBean) {
        tvMeiliNum.setText("魅力值: " + StringUtils.getString(infoBean.getMeili(), "0"));
        tvNengliNum.setText("能力值: " + StringUtils.getString(infoBean.getAbilitynum(), "0"));
        tvVipNum.setText("VIP积分: " + StringUtils.getString(infoBean.getVipnum(), "0"));
        tvZongheNum.setText("综合值: " + StringUtils.getString(infoBean.getTotalnum(), "0"));
        tvChengzhangNum.setText("成长值: " + StringUtils.getString(infoBean.getPetnum(), "0"));

        tvPetName.setText(StringUtils.getString(infoBean.getPetname(), ""));

        ImageLoadProxy.displayImageWithLoadingPicture(infoBean.getPetpicurl(), ivMyPet, R.drawable.transparent);
        ImageLoadProxy.displayImageWithLoadingPicture(infoBean.getPicurl(), ivRoleBigHeader, R.drawable.transparent);

        // Clears the old layers first. This method runs again after each refresh and resume, and
        // without the clear the decoration images would pile up.
        reLayoutPifu.removeAllViews();
        // Stack each decoration image full-size over the role picture
        if (infoBean.getShipin() != null) {
            // The decoration field is turned into a URL list by ListUtils. A null field or a null
            // list adds no layers.
            List<String> shipins = ListUtils.getListUrls(infoBean.getShipin());
            if (shipins != null) {
                Logger.d("shipins.size() " + shipins.size());
                for (int i = 0; i < shipins.size(); i++) {
                    ImageView imageView = new ImageView(aContext);
                    // Each layer fills the whole container. Views added later draw on top, so the
                    // list order sets the stacking order.
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    imageView.setLayoutParams(lp);
                    ImageLoadProxy.displayImageWithLoadingPicture(shipins.get(i), imageView, R.drawable.transparent);
                    reLayoutPifu.addView(imageView);
                }
            }
        }


        // Each bind replaces the listener with a new one. A tap flips isWin and redraws the scores
        // from the bean cached in BaseApplication.
        tvScoreNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isWin = !isWin;
                bindScoreData(BaseApplication.getInstance().getUserInfoBean());
            }
        });


    }

    /**
     * Starts as true, so the role rows show wins until the score total is tapped.
     */
    private boolean isWin = true;

    /**
     * Adds up eleven per-role win counters and the matching eleven loss counters. Each counter
     * string is parsed with Integer.valueOf, which throws NumberFormatException if the text is not
     * an int.
     */
    private void bindScoreData(MUserInfoBean infoBean) {
        int totalWin = Integer.valueOf(StringUtils.getString(infoBean.getVillagerwin(), "0"))
                + Integer.valueOf(StringUtils.getString(infoBean.getProphetwin(), "0"))
                + Integer.valueOf(StringUtils.getString(infoBean.getWerewolfwin(), "0"))
                + Integer.valueOf(StringUtils.getString(infoBean.getGuardwin(), "0"))
                + Integer.valueOf(StringUtils.getString(infoBean.getHunterwin(), "0"))
                + Integer.valueOf(StringUtils.getString(infoBean.getWitchwin(), "0"))
                + Integer.valueOf(StringUtils.getString(infoBean.getRobberwin(), "0"))
                + Integer.valueOf(StringUtils.getString(infoBean.getMoronwin(), "0"))
                + Integer.valueOf(StringUtils.getString(infoBean.getCupidwin(), "0"))
                + Integer.valueOf(StringUtils.getString(infoBean.getHalfwin(), "0"))
                + Integer.valueOf(StringUtils.getString(infoBean.getLangwangwin(), "0"));

        int totalLose = Integer.valueOf(StringUtils.getString(infoBean.getVillagerlose(), "0"))
                + Integer.valueOf(StringUtils.getString(infoBean.getProphetlose(), "0"))
                + Integer.valueOf(StringUtils.getString(infoBean.getWerewolflose(), "0"))
                + Integer.valueOf(StringUtils.getString(infoBean.getGuardlose(), "0"))
                + Integer.valueOf(StringUtils.getString(infoBean.getHunterlose(), "0"))
                + Integer.valueOf(StringUtils.getString(infoBean.getWitchlose(), "0"))
                + Integer.valueOf(StringUtils.getString(infoBean.getRobberlose(), "0"))
                + Integer.valueOf(StringUtils.getString(infoBean.getMoronlose(), "0"))
                + Integer.valueOf(StringUtils.getString(infoBean.getCupidlose(), "0"))
                + Integer.valueOf(StringUtils.getString(infoBean.getHalflose(), "0"))
                + Integer.valueOf(StringUtils.getString(infoBean.getLangwanglose(), "0"));
        // When there are no games, 0% is shown instead of dividing by zero. Otherwise integer
        // division truncates: 2 wins and 1 loss give 200 / 3 = 66%.
        if ((totalLose + totalWin) == 0) {
            tvScorePercent.setText("总战绩:" + 0 + "%");
        } else
            tvScorePercent.setText("总战绩:" + (totalWin * 100 / (totalWin + totalLose)) + "%");
        // Shows both totals together, for example "2胜1负" for 2 wins and 1 loss.
        tvScoreNum.setText(totalWin + "胜" + totalLose + "负");

        // isWin picks which counters fill the eleven role rows; every row in a pass uses the same
        // suffix, 胜 or 负.
        if (isWin) {
            tvWereWolfScore.setText(StringUtils.getString(infoBean.getWerewolfwin(), "0") + "胜");
            tvFortuneScore.setText(StringUtils.getString(infoBean.getProphetwin(), "0") + "胜");
            tvWitchScore.setText(StringUtils.getString(infoBean.getWitchwin(), "0") + "胜");
            tvHunterScore.setText(StringUtils.getString(infoBean.getHunterwin(), "0") + "胜");
            tvVillagerScore.setText(StringUtils.getString(infoBean.getVillagerwin(), "0") + "胜");
            tvGuardScore.setText(StringUtils.getString(infoBean.getGuardwin(), "0") + "胜");
            tvCupidScore.setText(StringUtils.getString(infoBean.getCupidwin(), "0") + "胜");
            tvMixbloodScore.setText(StringUtils.getString(infoBean.getHalfwin(), "0") + "胜");
            tvThiefScore.setText(StringUtils.getString(infoBean.getRobberwin(), "0") + "胜");
            tvIdiotScore.setText(StringUtils.getString(infoBean.getMoronwin(), "0") + "胜");
            tvLangwangScore.setText(StringUtils.getString(infoBean.getLangwangwin(), "0") + "胜");
        } else {
            tvWereWolfScore.setText(StringUtils.getString(infoBean.getWerewolflose(), "0") + "负");
            tvFortuneScore.setText(StringUtils.getString(infoBean.getProphetlose(), "0") + "负");
            tvWitchScore.setText(StringUtils.getString(infoBean.getWitchlose(), "0") + "负");
            tvHunterScore.setText(StringUtils.getString(infoBean.getHunterlose(), "0") + "负");
            tvVillagerScore.setText(StringUtils.getString(infoBean.getVillagerlose(), "0") + "负");
            tvGuardScore.setText(StringUtils.getString(infoBean.getGuardlose(), "0") + "负");
            tvCupidScore.setText(StringUtils.getString(infoBean.getCupidlose(), "0") + "负");
            tvMixbloodScore.setText(StringUtils.getString(infoBean.getHalflose(), "0") + "负");
            tvThiefScore.setText(StringUtils.getString(infoBean.getRobberlose(), "0") + "负");
            tvIdiotScore.setText(StringUtils.getString(infoBean.getMoronlose(), "0") + "负");
            tvLangwangScore.setText(StringUtils.getString(infoBean.getLangwanglose(), "0") + "负");
        }

    }

}
