/*
 * Shows a game room's chat messages in a bottom-anchored list and sends the user's typed message.
 * Chat arrives as broadcasts with action "com.mg.werewolf.usermessage" and a "room_chat" JSON
 * extra. Only type "2" messages are kept, and only while the user is an observer, is dead, or the
 * room state is "-1". Kept messages are appended to the shared JSONArray that the adapter
 * displays. The receiver is registered in onActivityCreated and unregistered in onDestroy.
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
import android.widget.Button;
import android.widget.EditText;

import butterknife.InjectView;

import com.mg.base.BaseFragment;
import com.mg.common.util.JSONUtils;
import com.mg.common.view.SpacesGridItemDecoration;
import com.mg.werewolfandroid.R;
import com.mg.werewolfandroid.config.Constant;
import com.mg.werewolfandroid.module.game.GameInfoData;
import com.mg.werewolfandroid.module.game.RoomHelper;
import com.torratix.commonutils.DensityUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class FragmentMessageChat extends BaseFragment {
    @InjectView(R.id.recyclerViewMessage)
    RecyclerView recyclerViewMessage;
    @InjectView(R.id.etMessage)
    EditText etMessage;
    @InjectView(R.id.btnSend)
    Button btnSend;
    CommonMessageAdapter mAdapter;
    /**
     * The adapter is given this same array instance, so the receiver can append here and call
     * notifyDataSetChanged. Replacing the array would leave the adapter showing the old one.
     */
    private JSONArray messageJsonArray = new JSONArray();
    BroadcastReceiver usermessageBroadcastReceiver;


    @Override
    protected void initData() {

    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_game_message, container, false);
        return view;
    }

    @Override
    protected void initViewVisible() {
        initRecyclerView();

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Pairs with unregisterBroadcastReceiver in onDestroy, which reads the receiver from the
        // field set here.
        registerBroadcastReceiver();
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no room state yet, the click is ignored and the typed text stays in the
                // box.
                if (GameInfoData.roomstate != null) {
                    RoomHelper.sendMessage(aContext, GameInfoData.roomname, GameInfoData.roomid, etMessage);

                }

            }
        });
    }


    /**
     * 初始化RecyclerView
     **/
    private void initRecyclerView() {

        recyclerViewMessage.setHasFixedSize(false);
        // A spacing of 0 dp, so the decoration adds no gap between rows.
        SpacesGridItemDecoration decoration = new SpacesGridItemDecoration(DensityUtil.dip2px(aContext, 0));
        recyclerViewMessage.addItemDecoration(decoration);
        LinearLayoutManager managerMessage = new LinearLayoutManager(aContext);
        managerMessage.setStackFromEnd(true);//列表从底部开始展示
        recyclerViewMessage.setLayoutManager(managerMessage);
        mAdapter = new CommonMessageAdapter(aContext, messageJsonArray);
        recyclerViewMessage.setAdapter(mAdapter);


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterBroadcastReceiver();
    }

    /**
     * 注册广播
     **/
    private void registerBroadcastReceiver() {
        final IntentFilter userMessageFilter = new IntentFilter();
        userMessageFilter.addAction("com.mg.werewolf.usermessage");
        usermessageBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // If the extra is absent, info is null and the JSONObject constructor throws. The
                // catch below then drops the broadcast.
                String info = intent.getStringExtra("room_chat");
                try {
                    JSONObject jsonObject = new JSONObject(info);
                    String type = JSONUtils.getString(jsonObject, "type", "");//2为聊天消息
                    if (type.equals("2")) {
                        // Chat that fails this check is discarded rather than stored. A living
                        // player therefore never sees messages received earlier in the game, even
                        // after dying.
                        if (GameInfoData.isObserver ||
                                (GameInfoData.user_isdead != null && GameInfoData.user_isdead.equals("1")) ||
                                (GameInfoData.roomstate != null && GameInfoData.roomstate.equals("-1"))) {

                            messageJsonArray.put(jsonObject);
                            mAdapter.notifyDataSetChanged();
                            // Scrolls to the last index. After the put the count is at least 1, so
                            // with 5 messages it scrolls to position 4.
                            recyclerViewMessage.scrollToPosition(recyclerViewMessage.getAdapter().getItemCount() - 1);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };
        // Only senders holding Constant.BROADCAST_PERMISSION can deliver to this receiver.
        aContext.registerReceiver(usermessageBroadcastReceiver, userMessageFilter, Constant.BROADCAST_PERMISSION, null);
    }

    /**
     * 取消广播
     **/
    private void unregisterBroadcastReceiver() {

        aContext.unregisterReceiver(usermessageBroadcastReceiver);
    }
}
