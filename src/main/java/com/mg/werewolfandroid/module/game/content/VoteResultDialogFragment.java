/*
 * Shows the outcome of a vote: who received votes and from whom, along with a message line.
 * initData parses two arguments: the vote result object under KEY and the room's player array
 * under PLAYER. onActivityCreated wires the close icon and calls bindView, which needs both parsed
 * values. bindView groups the entries of the result's voteinfo array by target player and gives
 * GameVoteAdapter the grouped list together with the full player array.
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
import com.mg.common.util.JSONUtils;
import com.mg.common.view.SpacesGridItemDecoration;
import com.mg.werewolfandroid.R;
import com.torratix.commonutils.DensityUtil;
import com.torratix.greendao.MVoteResultBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class VoteResultDialogFragment extends BaseActionDialogFragment {
    @InjectView(R.id.ivClose)
    ImageView ivClose;
    @InjectView(R.id.recyclerView)
    RecyclerView recyclerView;
    @InjectView(R.id.tvContent)
    TextView tvContent;


    /**
     * Both keys hold JSON text: KEY holds an object with a voteinfo array and a message, and
     * PLAYER holds an array of the room's players.
     */
    public static final String KEY = "data";
    public static final String PLAYER = "player";

    JSONObject infoJson;
    JSONArray roomplayer;

    @Override
    protected void initData() {

        try {
            String infostr = getArguments().getString(KEY);
            infoJson = new JSONObject(infostr);

            // A parse failure is only printed, leaving that field null; if the first parse fails,
            // the player array is never read and also stays null.
            String player = getArguments().getString(PLAYER);
            roomplayer = new JSONArray(player);
        }catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_vote_result, container, false);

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
            public void onClick(View view) {
                dismiss();

            }
        });
        bindView();
    }

    private void bindView()
    {
        // Everything runs in one try block, so any JSON error stops the remaining steps and leaves
        // the message and the list unset.
        try {
            JSONArray jsonArrayVoteinfo = infoJson.getJSONArray("voteinfo");
            List<MVoteResultBean> listResult = new ArrayList<MVoteResultBean>();

            // Starts with one entry per room player, in the array's order, each with an empty vote
            // list that collects the votes cast for that player.
            for (int i = 0; i <roomplayer.length() ; i++) {
                JSONObject user = roomplayer.getJSONObject(i);
                MVoteResultBean bean = new MVoteResultBean();
                bean.setUserid(JSONUtils.getString(user,"userid"));
                bean.setNickname(JSONUtils.getString(user,"nickname"));
                bean.setSeatnum(JSONUtils.getString(user,"seatnum"));
                bean.setVotelist(new JSONArray());

                listResult.add(bean);
            }

            // Appends each vote to the list of every player whose userid equals the vote's toid; a
            // vote whose toid matches no player is dropped.
            for (int i = 0; i <jsonArrayVoteinfo.length() ; i++) {
                JSONObject voteuser = jsonArrayVoteinfo.getJSONObject(i);

                String toid = JSONUtils.getString(voteuser,"toid");

                for (int j = 0; j <listResult.size() ; j++) {
                    MVoteResultBean resultBean = listResult.get(j);
                    if(toid.equals(resultBean.getUserid()))
                    {
                        JSONArray votelist = resultBean.getVotelist();
                        votelist.put(voteuser);
                        resultBean.setVotelist(votelist);
                        listResult.set(j,resultBean);
                    }

                }


            }
            // Drops players who received no votes, using the iterator so that removal is allowed
            // during the loop. Example: players A, B and C with votes to A, A and C leave [A with
            // two votes, C with one].
            for (Iterator<MVoteResultBean> it = listResult.iterator(); it.hasNext(); ) {

                MVoteResultBean resultBean = it.next();
                if(resultBean.getVotelist().length() == 0)
                {
                    it.remove();
                }

            }
            tvContent.setText(JSONUtils.getString(infoJson,"message"));

            recyclerView.setHasFixedSize(false);

            // Zero spacing between rows, converted from dp to pixels.
            SpacesGridItemDecoration decoration2 = new SpacesGridItemDecoration(DensityUtil.dip2px(aContext,0));
            recyclerView.addItemDecoration(decoration2);

            LinearLayoutManager managerMessage = new LinearLayoutManager(aContext);
            recyclerView.setLayoutManager(managerMessage);
            // The adapter gets the full player array as well as the filtered list.
            GameVoteAdapter adapter = new GameVoteAdapter(this.aContext,roomplayer,listResult);
            this.recyclerView.setAdapter(adapter);
        }catch (Exception e)
        {
            e.printStackTrace();
        }

    }
}
