/*
 * Shows world messages in a list anchored to the bottom, and opens the loudspeaker screen when the
 * bottom bar is tapped. A single receiver is registered when the activity is created and removed
 * in onDestroy. It parses each broadcast's room_chat JSON, keeps only type "3" and appends it to
 * messageJsonArray, which backs mAdapter. It then refreshes the adapter and scrolls to the newest
 * row.
 */
package com.mg.werewolfandroid.module.game.right;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.InjectView;

import com.mg.base.BaseFragment;
import com.mg.common.util.JSONUtils;
import com.mg.common.view.SpacesGridItemDecoration;
import com.mg.werewolfandroid.R;
import com.mg.werewolfandroid.config.Constant;
import com.mg.werewolfandroid.module.FragmentHelper;
import com.torratix.commonutils.DensityUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class FragmentMessageWorld extends BaseFragment {
    @InjectView(R.id.reLayoutBottom)
    RelativeLayout reLayoutBottom;
    @InjectView(R.id.recyclerViewMessage)
    RecyclerView recyclerViewMessage;
    CommonMessageAdapter mAdapter;

    /**
     * Shared with mAdapter and only appended to by the receiver, so it grows for the fragment's
     * whole life.
     */
    private JSONArray messageJsonArray=new JSONArray();

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_game_message_world, container, false);
        return view;
    }

    @Override
    protected void initViewVisible() {
        initRecyclerView();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        registerBroadcastReceiver();
        reLayoutBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the bottom bar delegates to FragmentHelper with the fragment's context
                // rather than sending anything from here.
                FragmentHelper.showLoudSpeakerFragment(aContext);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Must stay paired with registerBroadcastReceiver in onActivityCreated, since
        // unregistering a receiver that is not registered throws IllegalArgumentException.
        unregisterBroadcastReceiver();
    }

    private void initRecyclerView()
    {
        recyclerViewMessage.setHasFixedSize(false);
        int space= DensityUtil.dip2px(aContext,0);
        SpacesGridItemDecoration itemDecoration = new SpacesGridItemDecoration(space);
        recyclerViewMessage.addItemDecoration(itemDecoration);
        LinearLayoutManager managerMessage=new LinearLayoutManager(aContext);
        // Anchors a short list to the bottom edge, where the newest message appears.
        managerMessage.setStackFromEnd(true);
        recyclerViewMessage.setLayoutManager(managerMessage);
        mAdapter=new CommonMessageAdapter(aContext,messageJsonArray);
        recyclerViewMessage.setAdapter(mAdapter);
    }

    BroadcastReceiver usermessageBroadcastReceiver;//世界消息

    private void registerBroadcastReceiver() {
        IntentFilter usermessagefilter = new IntentFilter();
        usermessagefilter.addAction("com.mg.werewolf.usermessage");
        usermessageBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                String info = intent.getStringExtra("room_chat");
                try {
                    JSONObject jsonObject = new JSONObject(info);
                    // Uses the same action as the room receiver in FragmentMessageGame, and the
                    // type field splits the traffic: type "1" goes there and "3" comes here. A
                    // missing type defaults to "" and is dropped. Exceptions, including malformed
                    // JSON, are printed and the message is skipped.
                    if (JSONUtils.getString(jsonObject,"type","").equals("3")) {
                        //世界消息
                        messageJsonArray.put(jsonObject);
                        mAdapter.notifyDataSetChanged();
                        recyclerViewMessage.scrollToPosition(recyclerViewMessage.getAdapter().getItemCount()-1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };
        // With no scheduler set, onReceive runs on the main thread, and only holders of
        // Constant.BROADCAST_PERMISSION can send to this receiver.
        aContext.registerReceiver(usermessageBroadcastReceiver, usermessagefilter, Constant.BROADCAST_PERMISSION, null);
    }

    private void unregisterBroadcastReceiver() {
        aContext.unregisterReceiver(usermessageBroadcastReceiver);
    }
}
