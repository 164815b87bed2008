/*
 * Shows a user's game record in a dialog: total wins and losses, a win percentage and, per role,
 * either wins or losses. The MUserInfoBean comes from the fragment arguments under KEY in
 * initData; onActivityCreated wires the close button and then calls bindView, which renders the
 * bean. Tapping the total line flips isWin and renders again, so the role lines switch between win
 * and loss counts while the totals stay the same.
 */
package com.mg.werewolfandroid.module.user.info;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.mg.base.BaseDialogFragment;
import com.mg.werewolfandroid.R;
import com.torratix.commonutils.StringUtils;
import com.torratix.greendao.MUserInfoBean;

public class UserScoreDialogFragment extends BaseDialogFragment {
    /**
     * Arguments key for the MUserInfoBean this dialog reads; a caller must store one under it.
     */
    public static final String KEY = "data";
    @InjectView(R.id.ivClose)
    ImageView ivClose;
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
    @InjectView(R.id.tvScorePercent)
    TextView tvScorePercent;
    @InjectView(R.id.tvScoreNum)
    TextView tvScoreNum;
    MUserInfoBean bean;
    /**
     * true shows per-role win counts, false shows losses; the dialog starts on wins.
     */
    private boolean isWin = true;

    @Override
    protected void initData() {
        // The arguments must hold an MUserInfoBean under KEY; a value of any other type makes the
        // cast throw.
        bean = (MUserInfoBean) getArguments().getSerializable(KEY);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_user_score, container, false);
        return view;
    }

    @Override
    protected void initViewVisible() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        bindView();
    }

    private void bindView() {
        // The listener is set once here; each tap only flips isWin and redraws from the same bean,
        // without fetching anything.
        tvScoreNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isWin = !isWin;
                bindScoreData(bean);
            }
        });
        bindScoreData(bean);
    }

    private void bindScoreData(MUserInfoBean bean) {
        // Each role's count is read as text with "0" as the fallback and then parsed; a value that
        // is not a whole number makes Integer.valueOf throw NumberFormatException, so the bean
        // must hold digits.
        int win = Integer.valueOf(StringUtils.getString(bean.getVillagerwin(), "0")) +//平民胜利
                Integer.valueOf(StringUtils.getString(bean.getProphetwin(), "0")) +//预言家胜利
                Integer.valueOf(StringUtils.getString(bean.getWerewolfwin(), "0")) +//狼人胜利
                Integer.valueOf(StringUtils.getString(bean.getGuardwin(), "0"))+//守卫胜利
                Integer.valueOf(StringUtils.getString(bean.getHunterwin(), "0"))+//猎人胜利
                Integer.valueOf(StringUtils.getString(bean.getWitchwin(), "0")) +//女巫胜利
                Integer.valueOf(StringUtils.getString(bean.getRobberwin(), "0")) +//窃贼胜利
                Integer.valueOf(StringUtils.getString(bean.getMoronwin(), "0"))+//傻子胜利
                Integer.valueOf(StringUtils.getString(bean.getCupidwin(), "0"))+//丘比特胜利
                Integer.valueOf(StringUtils.getString(bean.getHalfwin(), "0"))+//混血儿胜利
                Integer.valueOf(StringUtils.getString(bean.getLangwangwin(), "0"));//狼王胜利
        // Losses are summed over the same eleven roles as wins, so the two totals cover matching
        // roles.
        int lose = Integer.valueOf(StringUtils.getString(bean.getVillagerlose(), "0")) +//平民失败
                Integer.valueOf(StringUtils.getString(bean.getProphetlose(), "0")) +//预言家失败
                Integer.valueOf(StringUtils.getString(bean.getWerewolflose(), "0")) +//狼人失败
                Integer.valueOf(StringUtils.getString(bean.getGuardlose(), "0"))+//守卫失败
                Integer.valueOf(StringUtils.getString(bean.getHunterlose(), "0"))+//猎人失败
                Integer.valueOf(StringUtils.getString(bean.getWitchlose(), "0")) +//女巫失败
                Integer.valueOf(StringUtils.getString(bean.getRobberlose(), "0")) +//窃贼失败
                Integer.valueOf(StringUtils.getString(bean.getMoronlose(), "0"))+//傻子失败
                Integer.valueOf(StringUtils.getString(bean.getCupidlose(), "0"))+//丘比特失败
                Integer.valueOf(StringUtils.getString(bean.getHalflose(), "0"))+//混血儿失败
                Integer.valueOf(StringUtils.getString(bean.getLangwanglose(), "0"));//狼王失败
        // With no games both totals are 0, and this branch avoids dividing by zero.
        if (lose + win == 0) {
            tvScorePercent.setText("总战绩:0%");

        } else {
            // Integer division rounds down after scaling by 100: 7 wins and 3 losses give 700 / 10
            // = 70%, while 1 win and 2 losses give 100 / 3 = 33%.
            tvScorePercent.setText("总战绩:" + (win * 100 / (win + lose)) + "%");
        }
        // The totals text, such as 7胜3负, does not depend on isWin, so it reads the same in both
        // modes.
        tvScoreNum.setText(win + "胜" + lose + "负");


        // Role views do not all share the bean's names: tvFortuneScore shows prophet counts,
        // tvMixbloodScore half, tvThiefScore robber and tvIdiotScore moron.
        if (isWin) {
            tvWereWolfScore.setText(StringUtils.getString(bean.getWerewolfwin(), "0") + "胜");
            tvFortuneScore.setText(StringUtils.getString(bean.getProphetwin(), "0") + "胜");
            tvWitchScore.setText(StringUtils.getString(bean.getWitchwin(), "0") + "胜");
            tvHunterScore.setText(StringUtils.getString(bean.getHunterwin(), "0") + "胜");
            tvVillagerScore.setText(StringUtils.getString(bean.getVillagerwin(), "0") + "胜");
            tvGuardScore.setText(StringUtils.getString(bean.getGuardwin(), "0") + "胜");
            tvCupidScore.setText(StringUtils.getString(bean.getCupidwin(), "0") + "胜");
            tvMixbloodScore.setText(StringUtils.getString(bean.getHalfwin(), "0") + "胜");
            tvThiefScore.setText(StringUtils.getString(bean.getRobberwin(), "0") + "胜");
            tvIdiotScore.setText(StringUtils.getString(bean.getMoronwin(), "0") + "胜");
            tvLangwangScore.setText(StringUtils.getString(bean.getLangwangwin(), "0") + "胜");
        } else {
            // Same views and fallbacks as above with the loss fields and the 负 suffix, so each
            // view keeps its role across a toggle.
            tvWereWolfScore.setText(StringUtils.getString(bean.getWerewolflose(), "0") + "负");
            tvFortuneScore.setText(StringUtils.getString(bean.getProphetlose(), "0") + "负");
            tvWitchScore.setText(StringUtils.getString(bean.getWitchlose(), "0") + "负");
            tvHunterScore.setText(StringUtils.getString(bean.getHunterlose(), "0") + "负");
            tvVillagerScore.setText(StringUtils.getString(bean.getVillagerlose(), "0") + "负");
            tvGuardScore.setText(StringUtils.getString(bean.getGuardlose(), "0") + "负");
            tvCupidScore.setText(StringUtils.getString(bean.getCupidlose(), "0") + "负");
            tvMixbloodScore.setText(StringUtils.getString(bean.getHalflose(), "0") + "负");
            tvThiefScore.setText(StringUtils.getString(bean.getRobberlose(), "0") + "负");
            tvIdiotScore.setText(StringUtils.getString(bean.getMoronlose(), "0") + "负");
            tvLangwangScore.setText(StringUtils.getString(bean.getLangwanglose(), "0") + "负");
        }
    }
}
