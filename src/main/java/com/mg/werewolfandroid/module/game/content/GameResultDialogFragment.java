/*
 * Shows the end-of-game result dialog: the win banner, the user's experience, gold and ability
 * gains, and a per-role list of who played what. initData parses two string arguments, the result
 * JSON under KEY and the role array under ROOMROLE. It then appends an entry with roleid "1" so
 * the list ends with a villager row. onActivityCreated wires the close and share buttons and calls
 * bindView. bindView picks the banner, adjusts the rewards for the logged-in player, and gives
 * roomrole and the players array to GameResultAdapter.
 */
package com.mg.werewolfandroid.module.game.content;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.mg.base.BaseActionDialogFragment;
import com.mg.base.BaseApplication;
import com.mg.common.util.JSONUtils;
import com.mg.common.util.ShareSDKHelper;
import com.mg.common.view.SpacesGridItemDecoration;
import com.mg.werewolfandroid.R;
import com.torratix.commonutils.DensityUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class GameResultDialogFragment extends BaseActionDialogFragment {
    public static final String KEY = "data";
    public static final String ROOMROLE = "roomrole";


    @InjectView(R.id.ivClose)
    ImageView ivClose;

    @InjectView(R.id.recyclerView)
    RecyclerView recyclerView;

    @InjectView(R.id.tvContent)
    TextView tvContent;

    @InjectView(R.id.tvGold)
    TextView tvGold;
    @InjectView(R.id.tvExp)
    TextView tvExp;
    @InjectView(R.id.tvAbility)
    TextView tvAbility;

    @InjectView(R.id.ivGameresult)
    ImageView ivGameresult;

    @InjectView(R.id.ivShareAction)
    ImageView ivShareAction;

    JSONArray roomrole,roomplayer;

    JSONObject infoJson;

    @Override
    protected void initData() {
        try {
            // If KEY is missing or malformed, the exception skips every later step, so infoJson
            // and roomrole both stay null and no villager entry is added.
            String infostr = getArguments().getString(KEY);
            infoJson = new JSONObject(infostr);
            String role=getArguments().getString(ROOMROLE);
            roomrole = new JSONArray(role);
            //由最后一个假村民
            JSONObject villager=new JSONObject();
            // Only roleid is set. GameResultAdapter shows the local villager icon for this last
            // entry and fills its grid with every player whose roleid is "1".
            villager.put("roleid","1");
            roomrole.put(villager);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_game_result, container, false);
        return view;
    }

    @Override
    protected void initViewVisible() {
        // An absent or empty gameurl hides the share button, so the share listener can only be
        // reached when a URL exists.
        if(JSONUtils.getString(infoJson, "gameurl", "").equals("")){
            ivShareAction.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        bindView();
        ivShareAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String gameurl = JSONUtils.getString(infoJson, "gameurl");
                String gameurltitle = JSONUtils.getString(infoJson, "gameurltitle");
                String gamepicurl = JSONUtils.getString(infoJson, "gamepicurl");
                // gameurltitle is passed in two argument positions.
                ShareSDKHelper.showShare(aContext, gameurltitle, gameurltitle, gameurl, gamepicurl);
            }
        });

    }
    private void bindView(){
        try {
            roomplayer=infoJson.getJSONArray("players");


            // Integer.valueOf throws on a missing or non-numeric value, which aborts the whole
            // bind: no banner, rewards or list are shown.
            int exp = Integer.valueOf(JSONUtils.getString(infoJson, "exp"));
            int gold = Integer.valueOf(JSONUtils.getString(infoJson, "gold"));
            int ability = Integer.valueOf(JSONUtils.getString(infoJson, "ability"));

            int wintype=Integer.valueOf(JSONUtils.getString(infoJson, "gameresult"));
            // Starts with the good-side banner, so a gameresult other than 1, 2 or 3 still shows
            // it.
            int gameresult_resid=R.mipmap.gameover_goodman_win;
            if (wintype==1){
                gameresult_resid=R.mipmap.gameover_goodman_win;
            }else if (wintype==2){
                gameresult_resid=R.mipmap.gameover_werewolf_win;
            }else if (wintype==3){
                gameresult_resid=R.mipmap.gameover_third_win;
            }

            for(int i=0;i<roomplayer.length();i++){
                JSONObject user=roomplayer.getJSONObject(i);
                // Only the logged-in player's entry changes anything. If that user is not in
                // players, the base rewards and the side banner are kept.
                if(JSONUtils.getString(user, "userid").equals(BaseApplication.getInstance().getUserInfoBean().getUserid())){
                    if (JSONUtils.getString(user, "wintype").equals(JSONUtils.getString(infoJson, "gameresult"))){
                        // A matching wintype doubles the rewards: exp 10 and gold 5 become 20 and
                        // 10, with the congratulations banner. Otherwise exp and gold stay,
                        // ability drops to 0, and the defeated banner is shown.
                        exp=exp*2;
                        gold=gold*2;
                        gameresult_resid=R.mipmap.gameover_congratulations;
                    }else{
                        ability=0;
                        gameresult_resid=R.mipmap.gameover_defeated;
                    }
                }
            }
            ivGameresult.setBackgroundResource(gameresult_resid);
            // Each label puts its value on a second line after a plus sign, so exp 20 shows 经验
            // above +20.
            tvExp.setText("经验\n+" + exp);
            tvGold.setText("金币\n+" + gold);
            tvAbility.setText("能力\n+" + ability);
            recyclerView.setHasFixedSize(false);
            // dip2px of 0 gives a spacing of 0 pixels.
            SpacesGridItemDecoration decoration2 = new SpacesGridItemDecoration(DensityUtil.dip2px(aContext, 0));
            recyclerView.addItemDecoration(decoration2);
            LinearLayoutManager managerMessage = new LinearLayoutManager(aContext);
            recyclerView.setLayoutManager(managerMessage);
            // The roles array goes first and the players array second, matching the constructor's
            // parameter order.
            GameResultAdapter adapter = new GameResultAdapter(aContext,roomrole,roomplayer);
            recyclerView.setAdapter(adapter);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

}
