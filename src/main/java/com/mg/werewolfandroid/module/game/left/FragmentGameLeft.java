/*
 * Left-side panel of the game screen that offers a friend invite for the current room. initData
 * reads the room name from the hosting activity's intent. The click listener set on the invite
 * view in onActivityCreated passes that name to JumpHelper, which opens the friend list for
 * inviting. initData must therefore run before any click.
 */
package com.mg.werewolfandroid.module.game.left;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.InjectView;

import com.mg.base.BaseFragment;
import com.mg.werewolfandroid.R;
import com.mg.werewolfandroid.module.JumpHelper;
import com.torratix.greendao.MRoomInfoBean;

public class FragmentGameLeft extends BaseFragment {
    @InjectView(R.id.tvInvite)
    TextView tvInvite;

    @Override
    protected void initData() {
        // The game screen's intent carries the room as the bean in "roombundle"; roomid is read
        // from a plain extra and is null if it was not passed.
        roomname = ((MRoomInfoBean) aContext.getIntent().getBundleExtra("roombundle").getSerializable("roombean")).getRoomname();
        roomid = aContext.getIntent().getStringExtra("roomid");
    }


    /**
     * Both are filled by initData from the intent; roomname is what the invite click sends.
     */
    private String roomname,roomid;
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_game_left, container, false);
        return view;


    }

    @Override
    protected void initViewVisible() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        tvInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpHelper.toFriendListInvite(aContext,roomname);

            }

        });
    }
}
