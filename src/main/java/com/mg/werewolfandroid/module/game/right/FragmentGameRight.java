/*
 * Hosts three child fragments with the ids fragment_game, fragment_chat and fragment_world, and
 * shows one at a time as the three tab labels are tapped. initViewVisible calls initFragment,
 * which fills mFragments and opens on index 0. showFragment then hides all three, shows the chosen
 * one, records it in currentPosition and restyles the tabs and the input row. The send button
 * reads currentPosition together with the shared GameInfoData fields to decide whether
 * RoomHelper.sendMessage may post the text in etMessage, or whether a toast explains the refusal.
 */
package com.mg.werewolfandroid.module.game.right;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.mg.base.BaseFragment;
import com.mg.common.util.ToastUtils;
import com.mg.werewolfandroid.R;
import com.mg.werewolfandroid.module.FragmentHelper;
import com.mg.werewolfandroid.module.game.GameActivity;
import com.mg.werewolfandroid.module.game.GameInfoData;
import com.mg.werewolfandroid.module.game.RoomHelper;
import com.torratix.commonutils.logger.Logger;

public class FragmentGameRight extends BaseFragment {
    /**
     * Stays -1 until initFragment runs. At -1, and at 2 where the send button is hidden, a send
     * click matches no branch and does nothing.
     */
    private int currentPosition = -1;
    /**
     * Indexes 0, 1 and 2 hold the fragments with ids fragment_game, fragment_chat and
     * fragment_world, matching the tab order.
     */
    private Fragment[] mFragments;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;

    @InjectView(R.id.ivLeft)
    ImageView ivLeft;
    @InjectView(R.id.view)
    View view;

    @InjectView(R.id.tvMessageGame)
    TextView tvMessageGame;
    @InjectView(R.id.tvMessageChat)
    TextView tvMessageChat;
    @InjectView(R.id.tvMessageWorld)
    TextView tvMessageWorld;
    @InjectView(R.id.ivInvite)
    ImageView ivInvite;
    @InjectView(R.id.etMessage)
    EditText etMessage;
    @InjectView(R.id.tvSendMessage)
    TextView tvSendMessage;

    @InjectView(R.id.tvLoundSpeak)
    TextView tvLoundSpeak;


    @Override
    protected void initData() {

    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_game_right, container, false);
        return view;
    }

    @Override
    protected void initViewVisible() {
        initFragment();

    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // An empty listener still makes view clickable, so taps on it are consumed here instead of
        // reaching views behind it.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        // aContext must be a GameActivity here, or the cast in this handler throws
        // ClassCastException.
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((GameActivity) aContext).openRightLayout();

            }
        });

        tvMessageGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFragment(0);
            }
        });
        tvMessageChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFragment(1);
            }
        });
        tvMessageWorld.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFragment(2);
            }
        });

        ivInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                FragmentHelper.showInviteListDialog(aContext);

            }
        });
        tvSendMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The game tab rule depends on roomstate. At "-1" everyone but observers may send,
                // and at "1" only a player whose user_isspeaking is "1" may send. At "2" and "0" a
                // toast refuses. A null roomstate or any other value sends nothing and shows
                // nothing.
                if (currentPosition == 0) {
                    if (GameInfoData.roomstate != null) {
                        if (GameInfoData.roomstate.equals("-1")) {
                            if (GameInfoData.isObserver) {
                                ToastUtils.showShortMessage("旁观玩家只能发送聊天消息");
                            } else
                                RoomHelper.sendMessage(aContext, GameInfoData.roomname, GameInfoData.roomid, etMessage);
                        } else if (GameInfoData.roomstate.equals("1")) {//发言时间
                            // user_isspeaking is null-checked before equals, so a missing value
                            // counts as not speaking.
                            if (GameInfoData.user_isspeaking!=null&&GameInfoData.user_isspeaking.equals("1")) {
                                RoomHelper.sendMessage(aContext, GameInfoData.roomname, GameInfoData.roomid, etMessage);

                            } else {
                                ToastUtils.showShortMessage("还没有轮到你说话");
                            }

                        } else if (GameInfoData.roomstate.equals("2")) {//投票阶段
                            ToastUtils.showShortMessage("投票阶段不能说话");
                        } else if (GameInfoData.roomstate.equals("0")) {//夜间

                            ToastUtils.showShortMessage("夜间不能说话");

                        }
                    }
                } else if (currentPosition == 1) {


                    // On the chat tab, observers, dead players (user_isdead "1") and any player
                    // while roomstate is "-1" may send. FragmentMessageChat uses this same test to
                    // accept incoming chat messages.
                    if (GameInfoData.isObserver ||
                            (GameInfoData.user_isdead != null && GameInfoData.user_isdead.equals("1")) ||
                            (GameInfoData.roomstate != null && GameInfoData.roomstate.equals("-1"))) {
                        RoomHelper.sendMessage(aContext, GameInfoData.roomname, GameInfoData.roomid, etMessage);

                    } else {
                        ToastUtils.showShortMessage("你此时不能发送聊天消息");
                    }
                }


            }
        });
        tvLoundSpeak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                FragmentHelper.showLoudSpeakerFragment(aContext);
            }
        });


    }

    /**
     * These three overrides only log the lifecycle step after calling through to BaseFragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.d("onDestroy");
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.d("onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.d("onPause");

    }

    /**
     * Must run before any showFragment call, since it sets fragmentManager and mFragments. The
     * three fragments are looked up by id through the child manager, so they must already be
     * attached to this fragment, for example by being declared in its layout.
     */
    private void initFragment() {
        mFragments = new Fragment[3];
        fragmentManager = getChildFragmentManager();
        mFragments[0] = fragmentManager.findFragmentById(R.id.fragment_game);
        mFragments[1] = fragmentManager.findFragmentById(R.id.fragment_chat);
        mFragments[2] = fragmentManager.findFragmentById(R.id.fragment_world);
        showFragment(0);
    }

    public void showFragment(int position) {
        // Hiding all three before showing one keeps exactly one visible, whatever was shown
        // before, in one committed transaction. A position outside 0 to 2 throws
        // ArrayIndexOutOfBoundsException at mFragments[position].
        fragmentTransaction = fragmentManager.beginTransaction().hide(mFragments[0]).hide(mFragments[1]).hide(mFragments[2]);

        fragmentTransaction.show(mFragments[position]).commit();
        currentPosition = position;

        // The selected tab's text turns white and the others black, and bringToFront raises the
        // selected label above its siblings in the parent's drawing order.
        if (position == 0) {
            tvMessageGame.setTextColor(aContext.getResources().getColor(R.color.white));
            tvMessageChat.setTextColor(aContext.getResources().getColor(R.color.black));
            tvMessageWorld.setTextColor(aContext.getResources().getColor(R.color.black));
            // INVISIBLE keeps the loudspeaker button's space in the layout on tabs 0 and 1.
            tvLoundSpeak.setVisibility(View.INVISIBLE);
            tvSendMessage.setVisibility(View.VISIBLE);
            etMessage.setVisibility(View.VISIBLE);
            tvMessageGame.bringToFront();

        } else if (position == 1) {
            tvMessageGame.setTextColor(aContext.getResources().getColor(R.color.black));
            tvMessageChat.setTextColor(aContext.getResources().getColor(R.color.white));
            tvMessageWorld.setTextColor(aContext.getResources().getColor(R.color.black));
            tvLoundSpeak.setVisibility(View.INVISIBLE);
            tvSendMessage.setVisibility(View.VISIBLE);
            etMessage.setVisibility(View.VISIBLE);

            tvMessageChat.bringToFront();
        } else if (position == 2) {
            tvMessageGame.setTextColor(aContext.getResources().getColor(R.color.black));
            tvMessageChat.setTextColor(aContext.getResources().getColor(R.color.black));
            tvMessageWorld.setTextColor(aContext.getResources().getColor(R.color.white));
            tvLoundSpeak.setVisibility(View.VISIBLE);
            // On tab 2 the send button and text field are GONE and free their space, so only the
            // loudspeaker button remains.
            tvSendMessage.setVisibility(View.GONE);
            etMessage.setVisibility(View.GONE);
            tvMessageWorld.bringToFront();
        }


    }

}
