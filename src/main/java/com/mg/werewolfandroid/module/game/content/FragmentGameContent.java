/*
 * Runs the in-game room screen for a werewolf-style voice game. It reads the room from the
 * launching intent and registers broadcast receivers for connection, room-info, speaking,
 * countdown, night-action, vote, death, system-message and gift events. Every receiver parses the
 * JSON string in its "room_chat" extra, or one plain extra, and turns it into three kinds of work:
 * RTMP play or publish calls, updates to shared GameInfoData, and a redraw through
 * bindControllerView. Room-info updates rebuild the player and role adapters, and the first one
 * after entering or reconnecting also starts the right audio stream. Gift events animate an icon
 * between player grid cells and keep a "+N" counter for each seat.
 */
package com.mg.werewolfandroid.module.game.content;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.mg.base.BaseApplication;
import com.mg.base.BaseFragment;
import com.mg.common.util.JSONUtils;
import com.mg.common.util.ToastUtils;
import com.mg.common.view.CountDownView;
import com.mg.common.view.SpacesGridItemDecoration;
import com.mg.common.voice.VoiceHelper;
import com.mg.common.xmpp.RoomManager;
import com.mg.common.xmpp.SmackConnection;
import com.mg.werewolfandroid.R;
import com.mg.werewolfandroid.config.Constant;
import com.mg.werewolfandroid.module.FragmentHelper;
import com.mg.werewolfandroid.module.game.GameActivity;
import com.mg.werewolfandroid.module.game.GameInfoData;
import com.mg.werewolfandroid.module.game.RoomHelper;
import com.torratix.commonutils.DensityUtil;
import com.torratix.commonutils.ScreenSizeUtil;
import com.torratix.commonutils.ViewTools;
import com.torratix.commonutils.logger.Logger;
import com.torratix.commonutils.view.CustomDialogTran;
import com.torratix.greendao.MRoomInfoBean;
import com.xl.rtmpaudio.RtmpPlayer;
import com.xl.rtmpaudio.RtmpPublisher;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A BaseFragment whose hooks build the layout, read the room bean and prepare the lists.
 * onActivityCreated then wires the receivers and the audio, and onDestroy undoes that wiring in
 * reverse.
 */
public class FragmentGameContent extends BaseFragment {
    /**
     * Overlay layout that hosts the transient gift icons and "+N" labels. Views are added to it
     * during an animation and removed from it when the animation ends.
     */
    @InjectView(R.id.reLayoutGift)
    RelativeLayout reLayoutGiftContent;
    @InjectView(R.id.viewContentAll)
    RelativeLayout viewContentAll;
    @InjectView(R.id.tvQuit)
    TextView tvQuit;
    @InjectView(R.id.tvNum)
    TextView tvNum;
    @InjectView(R.id.tvStatus)
    TextView tvStatus;
    @InjectView(R.id.recyclerViewRole)
    RecyclerView recyclerViewRole;
    @InjectView(R.id.tvConnectState)
    TextView tvConnectState;
    @InjectView(R.id.tvTitle)
    TextView tvTitle;
    /**
     * Countdown view driven by updateDelayText. Its tick callback writes millisUntilFinished so
     * the next server delay can be compared with local time.
     */
    @InjectView(R.id.tvDelay)
    CountDownView tvDelay;
    @InjectView(R.id.tvReady)
    TextView tvReady;
    @InjectView(R.id.recyclerViewPlayer)
    RecyclerView recyclerViewPlayer;
    @InjectView(R.id.recyclerViewMessage)
    RecyclerView recyclerViewMessage;
    @InjectView(R.id.ivPMList)
    ImageView ivPMList;
    @InjectView(R.id.ivObList)
    ImageView ivObList;
    @InjectView(R.id.ivCommonAll)
    ImageView ivCommonAll;
    @InjectView(R.id.tvControlMic)
    TextView tvControlMic;
    @InjectView(R.id.etMessage)
    EditText etMessage;
    @InjectView(R.id.tvSendMessage)
    TextView tvSendMessage;
    @InjectView(R.id.tvLoundSpeak)
    TextView tvLoundSpeak;
    @InjectView(R.id.ivRightArrow)
    ImageView ivRightArrow;
    /**
     * Replaced by a new instance on every room-info update in processRoomInfoData, so callers of
     * the getter get whichever adapter is current. It stays null until the first update arrives.
     */
    GamePlayerAdapter gamePlayerAdapter;
    public GamePlayerAdapter getGamePlayerAdapter() {
        return gamePlayerAdapter;
    }

    public void setGamePlayerAdapter(GamePlayerAdapter gamePlayerAdapter) {
        this.gamePlayerAdapter = gamePlayerAdapter;
    }

    /**
     * Shown in the message list and bound to messageJsonArray. The system-message receiver appends
     * to that array and then notifies this adapter.
     */
    GameMessageAdapter gameMessageAdapter;

    /**
     * Server delay in ms minus the local remaining ms, taken from the last updateDelayText call. A
     * positive value means the local countdown is behind the server.
     */
    private int delaytimeError = 0;
    /**
     * Remaining ms reported by the last countdown tick. It is reset to 0 when the countdown
     * finishes or is stopped by a delay of "1".
     */
    private int millisUntilFinished = 0;
    /**
     * Consumed once by processRoomInfoData to replay pending actions and start audio. The connect
     * receiver sets it back to true so a reconnect repeats that setup.
     */
    public boolean isFirstInroom = true;
    /**
     * Backing store for the message list. Entries are only appended, so the list grows for the
     * life of the fragment.
     */
    private JSONArray messageJsonArray = new JSONArray();
    /**
     * Set in onDestroy. The 3-second retry runnables and the countdown beep check it so they do
     * nothing after the fragment is gone.
     */
    public boolean isDestroy = false;
    /**
     * Tracks the publisher state reported by its listener. Before the game, bindControllerView
     * reads it to choose between the end-speech button and the queue-for-mic button.
     */
    public boolean isPublishing = false;
    public boolean isPlaying = false;
    /**
     * Set when the user taps to end their own speech. The publisher's Stoped handler then skips
     * its automatic re-publish, and startSayhiPublish clears it again.
     */
    public boolean isUserOverPublisher = false;
    /**
     * Holds the last game dialog opened here, so a new night action or a countdown reset can
     * dismiss it.
     */
    CustomDialogTran customDialogGame;
    /**
     * Maps a player grid position to the "+N" label currently shown over that seat, so repeated
     * gifts increment one label instead of stacking new ones.
     */
    private HashMap<Integer, TextView> giftTextViewHashMap = new HashMap<>();
    /**
     * Maps a grid position to the pulse animation of that seat's label. Both maps are cleared for
     * a position when its animation ends.
     */
    private HashMap<Integer, AnimatorSet> giftAnimatorSetHashMap = new HashMap<>();
    /**
     * User id from the last night publish-start event. bindControllerView compares it with the
     * current user to decide whether to offer ending the night speech or the qiangmai button.
     */
    private String roomnightpublishuserid;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container,
                            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_game_content,
                container, false);
        return view;
    }

    private MRoomInfoBean mRoomInfoBean;

    @Override
    protected void initData() {
        // The activity must be started with a "roombundle" bundle extra holding a serializable
        // "roombean". Without it this line throws and the fragment cannot start. Id and name are
        // copied into the static GameInfoData that every handler below reads.
        mRoomInfoBean = (MRoomInfoBean) aContext.getIntent().getBundleExtra("roombundle").getSerializable("roombean");
        Logger.d(mRoomInfoBean.toString());
        GameInfoData.roomid = mRoomInfoBean.getRoomid();
        GameInfoData.roomname = mRoomInfoBean.getRoomname();
    }

    @Override
    protected void initViewVisible() {
        // Loads a custom digit font from the app assets for the countdown text.
        Typeface tf = Typeface.createFromAsset(aContext.getAssets(),
                "fonts/yejingshuzi.ttf");
        tvDelay.setTypeface(tf);
        tvDelay.setText("0");
        initRecyclerView();
    }

    private void initRecyclerView() {
        // The player grid is fixed at 4 columns. showGiftAnimation relies on this when it maps a
        // position to a cell with % 4 and / 4.
        recyclerViewPlayer.setHasFixedSize(true);
        SpacesGridItemDecoration decoration = new SpacesGridItemDecoration(
                DensityUtil.dip2px(aContext, 0));
        recyclerViewPlayer.addItemDecoration(decoration);
        GridLayoutManager manager = new GridLayoutManager(aContext, 4);
        recyclerViewPlayer.setLayoutManager(manager);

        //消息列表
        recyclerViewMessage.setHasFixedSize(false);
        SpacesGridItemDecoration decoration2 = new SpacesGridItemDecoration(
                DensityUtil.dip2px(aContext, 0));
        recyclerViewMessage.addItemDecoration(decoration2);
        LinearLayoutManager managerMessage = new LinearLayoutManager(aContext);
        // Stacking from the end keeps the newest message anchored at the bottom as the list grows.
        managerMessage.setStackFromEnd(true);
        recyclerViewMessage.setLayoutManager(managerMessage);
        gameMessageAdapter = new GameMessageAdapter(aContext, messageJsonArray);
        recyclerViewMessage.setAdapter(gameMessageAdapter);

        //角色列表
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(aContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewRole.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Receivers are registered and initSayHi runs in the same main-thread call. Receivers run
        // on the main thread, so rtmpPlayer and rtmpPublisher exist before any handler can call
        // startSayhiPlay or startSayhiPublish.
        registerBroadcastReceiver();
        initSayHi();
        ivRightArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((GameActivity) aContext).openRightLayout();
            }
        });
        tvQuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((GameActivity) aContext).leaveRoomDialog();
            }
        });

        tvReady.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // RoomHelper gets tvReady itself. bindControllerView stores the ready state in its
                // tag as "1" or "0".
                RoomHelper.setRoomReadyState(aContext, GameInfoData.roomname, GameInfoData.roomid, tvReady);
            }
        });
        ivObList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentHelper.showOBListDialog(aContext);
            }
        });
        ivPMList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentHelper.showPMListDialog(aContext);
            }
        });

        tvLoundSpeak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentHelper.showLoudSpeakerFragment(aContext);
            }
        });
        tvSendMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sending chat is ignored until some room info has set roomstate.
                if (GameInfoData.roomstate != null) {
                    RoomHelper.sendMessage(aContext, GameInfoData.roomname, GameInfoData.roomid, etMessage);
                }
            }
        });
        // Issued last, after every listener is in place.
        RoomHelper.getRoomPlayer(GameInfoData.roomname);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // isDestroy is raised before the streams are cleared. Any 3-second retry still queued will
        // then see it and will not restart playback or publishing.
        unregisterBroadcastReceiver();
        isDestroy = true;
        clearSayhiSpeak();
    }

    public RtmpPlayer rtmpPlayer;
    public RtmpPublisher rtmpPublisher;

    /**
     * Creates a fresh player but takes the shared publisher instance, then replaces that
     * instance's listeners with this fragment's handlers. It has to run before any receiver or
     * room-info handler calls the start or stop methods below.
     */
    public void initSayHi() {

        rtmpPlayer = new RtmpPlayer();
        rtmpPublisher = RtmpPublisher.sharedInstance();

        rtmpPlayer.setOnStateChangeListener(new RtmpPlayer.OnPlayerStateChangeListener() {
            @Override
            public void onStateChanged(RtmpPlayer.RtmpPlayerState state) {

                switch (state) {
                    case PreparePlay: {

                        Logger.d("rtmpPlayer PreparePlay");
                        isPlaying = false;
                        break;
                    }
                    case Playing: {

                        Logger.d("rtmpPlayer Playing");
                        isPlaying = true;
                        break;
                    }
                    case StopPlaying: {
                        Logger.d("rtmpPlayer StopPlaying");
                        isPlaying = true;
                        break;
                    }
                    // When playback stops and the room is in state "1" with the user not speaking,
                    // playback restarts on the day stream after 3000 ms. The conditions are
                    // checked again inside the runnable, so a state change during the wait cancels
                    // the retry.
                    case Stoped: {
                        Logger.d("rtmpPlayer Stoped");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (GameInfoData.roomstate != null && GameInfoData.roomstate.equals("1")) {
                                    if (GameInfoData.user_isspeaking != null && !GameInfoData.user_isspeaking.equals("1")) {
                                        if (!isDestroy) {
                                            startSayhiPlay(false);
                                            Logger.d("startSayhiPlay");
                                        }
                                    }
                                }
                            }
                        }, 3000);
                        break;
                    }
                    default:
                        break;
                }
            }
        });

        rtmpPublisher.setOnStateChangeListener(new RtmpPublisher.OnPublisherStateChangeListener() {
            @Override
            public void onStateChanged(RtmpPublisher.RtmpPublisherState state) {

                // Publisher events are handled only while roomstate is "1" or "-1". In any other
                // state they change neither isPublishing nor the controls.
                if ("1".equals(GameInfoData.roomstate) || "-1".equals(GameInfoData.roomstate)) {
                    switch (state) {
                        case PreparePublish: {
                            Logger.d(" rtmpPublisher PreparePublish  isUserOverPublisher " + isUserOverPublisher);
                            isPublishing = true;
                            break;
                        }
                        case Publishing: {
                            Logger.d(" rtmpPublisher Publishing  isUserOverPublisher" + isUserOverPublisher);
                            ToastUtils.showShortMessage("连麦成功,请开始发言");
                            isPublishing = true;
                            break;
                        }
                        // After a drop, the runnable re-publishes in two cases, and in neither
                        // case if the user ended the speech on purpose. In state "1" it needs
                        // user_isspeaking to be "1". In state "-1" the current user must be the
                        // first entry of roompm.
                        case Stoped: {
                            Logger.d(" rtmpPublisher Stoped  isUserOverPublisher " + isUserOverPublisher);
                            ToastUtils.showShortMessage("已断麦");
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (GameInfoData.roomstate != null && GameInfoData.roomstate.equals("1") && GameInfoData.user_isspeaking != null && GameInfoData.user_isspeaking.equals("1") && !isUserOverPublisher) {
                                        if (!isDestroy) {
                                            ToastUtils.showShortMessage("重新连麦...");
                                            startSayhiPublish(false);
                                        }
                                    } else if (GameInfoData.roomstate != null && GameInfoData.roomstate.equals("-1") && !isUserOverPublisher) {
                                        // Pre-game case: only the user at index 0 of roompm is put
                                        // back on air. Any JSON or lookup failure just skips the
                                        // retry.
                                        try {
                                            if (GameInfoData.roompm != null && GameInfoData.roompm.length() > 0) {
                                                JSONObject jsonObject = GameInfoData.roompm.getJSONObject(0);
                                                String useridPM = JSONUtils.getString(jsonObject, "userid");
                                                String userid = BaseApplication.getInstance().getUserInfoBean().getUserid();
                                                if (userid.equals(useridPM)) {
                                                    if (!isDestroy) {
                                                        ToastUtils.showShortMessage("重新连麦...");
                                                        startSayhiPublish(false);
                                                    }
                                                }
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }, 3000);
                            // Cleared at once, so the bindControllerView call below already shows
                            // the stopped state while the retry is pending.
                            isPublishing = false;
                            break;
                        }
                        case StopPublishing: {
                            Logger.d(" rtmpPublisher StopPublishing +"+" "+ " isUserOverPublisher" + isUserOverPublisher);
                            isPublishing = false;
                            break;
                        }
                    }
                    // Redraws the controls after each handled publisher state, so the mic button
                    // tracks isPublishing.
                    bindControllerView();
                }

            }
        });

        rtmpPublisher.setOnReceiveDataListener(new RtmpPublisher.OnReceiveDataListener() {
            @Override
            public void onReceiveChanged(short[] shorts) {

            }
        });

    }

    /**
     * Stops publishing before playing, because the user either listens or speaks. The night stream
     * URL is made with String.replace, which changes every occurrence of "live" in the URL, so
     * "/live/abc" becomes "/nightlive/abc".
     */
    public void startSayhiPlay(boolean isnight) {
        rtmpPublisher.stop();
        if (isnight) {
            rtmpPlayer.startPlayWithUrl(GameInfoData.rtmpurl.replace("live", "nightlive"));
        } else {
            rtmpPlayer.startPlayWithUrl(GameInfoData.rtmpurl);
        }
    }

    /**
     * Clears the user-ended flag so that a later drop triggers auto-reconnect again. It stops
     * playback, then publishes with "?userid=" and the current user's id appended to the day or
     * night URL.
     */
    public void startSayhiPublish(boolean isnight) {
        isUserOverPublisher = false;
        rtmpPlayer.stop();
        if (isnight) {
            rtmpPublisher.startPublishWithUrl(GameInfoData.rtmpurl.replace("live", "nightlive") + "?userid=" + BaseApplication.getInstance().getUserInfoBean().getUserid());
        } else {
            rtmpPublisher.startPublishWithUrl(GameInfoData.rtmpurl + "?userid=" + BaseApplication.getInstance().getUserInfoBean().getUserid());
        }
    }

    /**
     * Stops both directions. It is used on night start, on destroy, on a stop event for this user
     * and when the pre-game room has no speaker.
     */
    public void clearSayhiSpeak() {

        rtmpPlayer.stop();
        rtmpPublisher.stop();

    }

    /**
     * A delay of "1" stops and blanks the countdown and closes any open game dialog. Other values
     * restart the countdown only when it has drifted. Any value that is not numeric makes
     * Integer.valueOf throw, and the calling receiver catches it.
     */
    private void updateDelayText(String delay) {
        if (delay.equals("1")) {
            tvDelay.stopCountDown();
            millisUntilFinished = 0;
            tvDelay.setText("0");
            if (customDialogGame != null) {
                customDialogGame.dismiss();
            }
        } else {
            // Example: delay "30" with 28500 ms left locally gives 1500, so the running timer is
            // left alone. With 25000 ms left the error is 5000 and the timer is reset to 30000.
            delaytimeError = Integer.valueOf(delay) * 1000 - (millisUntilFinished);//服务器剩余时间与本地倒计时的偏差
            // A zero error also forces a reset. This covers a fresh start where both sides are 0,
            // or a delay of "0".
            if (delaytimeError == 0 || delaytimeError > 2000 || delaytimeError < -2000) {
                tvDelay.setTime(Integer.valueOf(delay) * 1000);
                // A new listener is attached on every reset. The tick writes millisUntilFinished
                // back, which closes the loop with the drift check above.
                tvDelay.setOnTimerListener(new CountDownView.TimerListener() {
                    @Override
                    public void onTick(long millisUntilFinish) {
                        millisUntilFinished = (int) millisUntilFinish;
                        // Integer division makes this true for every tick between 5000 and 5999
                        // ms, so the beep can play more than once within that second, depending on
                        // the tick interval.
                        if ((millisUntilFinished) / 1000 == 5) {
                            if (!isDestroy) {
                                VoiceHelper.playVoiceUrl("http://media.example/sound/beep.mp3", true);
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Marks the countdown as idle, so the next server delay gives a non-zero
                        // error and a reset.
                        millisUntilFinished = 0;
                        tvDelay.setText("0");
                    }
                });
            }
        }
    }

    BroadcastReceiver smackConnectBroadcastReceiver;
    BroadcastReceiver roominfoBroadcastReceiver;
    BroadcastReceiver roompublishStartBroadcastReceiver;
    BroadcastReceiver roomNightPublishStartBroadcastReceiver;
    BroadcastReceiver roomSpeakingChangeReceiver;
    BroadcastReceiver roomStartSpeakBroadcastReceiver;

    BroadcastReceiver roompublishStopBroadcastReceiver;
    BroadcastReceiver roomNightQiangmaiBroadcastReceiver;
    BroadcastReceiver roomUpdatedelayBroadcastReceiver;
    BroadcastReceiver actionRoleNightBroadcastReceiver;
    BroadcastReceiver startdayBroadcastReceiver;
    BroadcastReceiver leaderBroadcastReceiver;
    BroadcastReceiver voteBroadcastReceiver;
    BroadcastReceiver deadBroadcastReceiver;//主动技能
    BroadcastReceiver roomSystemMSGBroadcastReceiver;
    BroadcastReceiver startnightBroadcastReceiver;
    BroadcastReceiver sendGiftBroadcastReceiver;

    private void registerBroadcastReceiver() {

        // Every filter below uses a custom action string. Each registration passes
        // Constant.BROADCAST_PERMISSION, so only senders holding that permission reach these
        // receivers.
        IntentFilter connectFilter = new IntentFilter();
        connectFilter.addAction("com.mg.werewolf.SmackConnection.state");
        smackConnectBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int connect_state = intent.getIntExtra("connect_state_key", -1);
                Logger.d("connect_state : " + connect_state);
                // The connection state arrives as an enum ordinal. On connect, isFirstInroom is
                // raised so the next room info repeats the first-entry audio setup.
                if (connect_state == SmackConnection.ConnectionState.CONNECTED.ordinal()) {
                    isFirstInroom = true;
                } else if (connect_state == SmackConnection.ConnectionState.DISCONNECTED.ordinal()) {
                    ToastUtils.showShortMessage("已断开连接");
                    RoomManager.leaveRoom();
                    VoiceHelper.stopAudioAsync();
                    aContext.finish();
                    GameInfoData.clearGameDate();
                } else if (connect_state == SmackConnection.ConnectionState.RECONNECTING.ordinal()) {
                    intent.getIntExtra("connect_state_second", -1);
                }
            }
        };
        aContext.registerReceiver(smackConnectBroadcastReceiver, connectFilter, Constant.BROADCAST_PERMISSION, null);

        IntentFilter roominfoFilter = new IntentFilter();
        roominfoFilter.addAction("com.mg.werewolf.roominfo");
        // Each room-info broadcast carries the whole room as JSON. Parse failures are only logged,
        // and the screen keeps its last state.
        roominfoBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String info = intent.getStringExtra("room_chat");
                try {
                    JSONObject jsonObject = new JSONObject(info);
                    processRoomInfoData(jsonObject);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        aContext.registerReceiver(roominfoBroadcastReceiver, roominfoFilter, Constant.BROADCAST_PERMISSION, null);

        IntentFilter roomPublishStartFilter = new IntentFilter();
        roomPublishStartFilter.addAction("com.mg.werewolf.roompublishstart");
        // When someone else starts publishing in the day, this client switches to playing the day
        // stream. The publisher's own event is ignored here.
        roompublishStartBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String info = intent.getStringExtra("room_chat");
                try {
                    JSONObject jsonObject = new JSONObject(info);
                    String userid = jsonObject.getString("userid");
                    if (!userid.equals(BaseApplication.getInstance().getUserInfoBean().getUserid())) {
                        startSayhiPlay(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        aContext.registerReceiver(roompublishStartBroadcastReceiver, roomPublishStartFilter, Constant.BROADCAST_PERMISSION, null);

        IntentFilter roomNightPublishStartFilter = new IntentFilter();
        roomNightPublishStartFilter.addAction("com.mg.werewolf.roomnightpublishstart");
        // The night speaker is remembered for every user, but only users whose user_roleid is "2"
        // or "11" switch to the night stream, and the speaker does not play their own stream.
        roomNightPublishStartBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String info = intent.getStringExtra("room_chat");
                try {

                    JSONObject jsonObject = new JSONObject(info);
                    String userid = jsonObject.getString("userid");
                    // Stored before the role check so that bindControllerView, called below, can
                    // give the speaker an end button.
                    roomnightpublishuserid = userid;
                    if ((GameInfoData.user_roleid != null && GameInfoData.user_roleid.equals("2")) || (GameInfoData.user_roleid != null && GameInfoData.user_roleid.equals("11"))) {
                        if (!userid.equals(BaseApplication.getInstance().getUserInfoBean().getUserid())) {
                            startSayhiPlay(true);
                        }
                    }
                    bindControllerView();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        aContext.registerReceiver(roomNightPublishStartBroadcastReceiver, roomNightPublishStartFilter, Constant.BROADCAST_PERMISSION, null);

        IntentFilter roomSpeakingChangeFilter = new IntentFilter();
        roomSpeakingChangeFilter.addAction("com.mg.werewolf.roomspeakingchange");
        // Unlike most receivers, this one reads the speaker id from a plain extra, not from JSON.
        // A missing extra throws inside the try and is only logged.
        roomSpeakingChangeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                try {
                    String speakingUserid = intent.getStringExtra("room_speaking_userid");
                    if (!speakingUserid.equals(BaseApplication.getInstance().getUserInfoBean().getUserid())) {
                        startSayhiPlay(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        aContext.registerReceiver(roomSpeakingChangeReceiver, roomSpeakingChangeFilter, Constant.BROADCAST_PERMISSION, null);


        IntentFilter roomPublishStopFilter = new IntentFilter();
        roomPublishStopFilter.addAction("com.mg.werewolf.roompublishstop");
        // Only the user named in the stop event tears down their audio. Other clients keep
        // playing.
        roompublishStopBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String info = intent.getStringExtra("room_chat");
                try {
                    JSONObject jsonObject = new JSONObject(info);
                    String userid = jsonObject.getString("userid");
                    if (userid.equals(BaseApplication.getInstance().getUserInfoBean().getUserid())) {
                        clearSayhiSpeak();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        aContext.registerReceiver(roompublishStopBroadcastReceiver, roomPublishStopFilter, Constant.BROADCAST_PERMISSION, null);

        IntentFilter roomStartSpeakFilter = new IntentFilter();
        roomStartSpeakFilter.addAction("com.mg.werewolf.roomstartspeack");
        // The user named in the event starts publishing on the day stream, which stops their
        // playback first.
        roomStartSpeakBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String info = intent.getStringExtra("room_chat");
                try {
                    JSONObject jsonObject = new JSONObject(info);
                    String userid = jsonObject.getString("userid");
                    if (userid.equals(BaseApplication.getInstance().getUserInfoBean().getUserid())) {
                        startSayhiPublish(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        aContext.registerReceiver(roomStartSpeakBroadcastReceiver, roomStartSpeakFilter, Constant.BROADCAST_PERMISSION, null);


        IntentFilter roomNightQiangmaiFilter = new IntentFilter();
        roomNightQiangmaiFilter.addAction("com.mg.werewolf.roomnightqiangmai");
        // Any qiangmai broadcast makes this client publish on the night stream, with no user or
        // role check.
        roomNightQiangmaiBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                try {
                    startSayhiPublish(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        aContext.registerReceiver(roomNightQiangmaiBroadcastReceiver, roomNightQiangmaiFilter, Constant.BROADCAST_PERMISSION, null);

        IntentFilter roomUpdatedelayFilter = new IntentFilter();
        roomUpdatedelayFilter.addAction("com.mg.werewolf.roomupdatedelay");
        // Forwards the server's "delay" field to updateDelayText, which resyncs or stops the
        // countdown.
        roomUpdatedelayBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String info = intent.getStringExtra("room_chat");
                try {
                    JSONObject jsonObject = new JSONObject(info);
                    String delay = jsonObject.getString("delay");
                    updateDelayText(delay);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };
        aContext.registerReceiver(roomUpdatedelayBroadcastReceiver, roomUpdatedelayFilter, Constant.BROADCAST_PERMISSION, null);

        //夜晚行动
        IntentFilter actionRolenightFilter = new IntentFilter();
        actionRolenightFilter.addAction("com.mg.werewolf.actionrolenight");
        // The acting role id is stored globally and any open dialog is closed before the dead-user
        // check. A dead user therefore keeps the state update but gets no action UI.
        actionRoleNightBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                try {
                    String info = intent.getStringExtra("room_chat");
                    JSONObject jsonObject = new JSONObject(info);
                    String roleid = jsonObject.getString("roleid");
                    GameInfoData.acitionRoleid = roleid;
                    if (customDialogGame != null) {
                        customDialogGame.dismiss();
                    }
                    if (GameInfoData.isUserDead()) {
                        return;
                    }
                    // The vote type is cleared first. It is set again below only when the acting
                    // role equals the user's own role.
                    gamePlayerAdapter.notifyDataSetChanged();
                    gamePlayerAdapter.setDayVoteType(null);
                    String votetype = null;
                    // Most roles vote with their own id as the vote type, and "10" maps to "1".
                    // "5" opens the witch dialog and leaves the vote type null. "7" opens the
                    // thief dialog and returns, so the null set above stays. Unlisted roles also
                    // end with null.
                    if (roleid.equals(GameInfoData.user_roleid)) {
                        switch (GameInfoData.user_roleid) {
                            case "1": {
                                votetype = "1";
                                break;
                            }
                            case "2": {
                                votetype = "2";
                                break;
                            }
                            case "3": {
                                votetype = "3";
                                break;
                            }
                            case "4": {
                                votetype = "4";
                                break;
                            }
                            case "5": {
                                //女巫操作
                                customDialogGame = RoomHelper.witchAction(aContext, jsonObject);
                                break;
                            }
                            case "6": {
                                votetype = "6";
                                break;
                            }
                            case "7": {
                                //盗贼操作
                                FragmentHelper.showThiefChangeDialog(aContext, jsonObject.toString());
                                return;
                            }
                            case "8": {
                                votetype = "8";
                                break;
                            }
                            case "9": {
                                votetype = "9";
                                break;
                            }
                            case "10": {

                                votetype = "1";
                                break;
                            }
                        }
                        gamePlayerAdapter.setDayVoteType(votetype);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        aContext.registerReceiver(actionRoleNightBroadcastReceiver, actionRolenightFilter, Constant.BROADCAST_PERMISSION, null);

        IntentFilter startdayFilter = new IntentFilter();
        startdayFilter.addAction("com.mg.werewolf.startday");
        startdayBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The extra is read but not used. Only the audio stop matters for the day start.
                intent.getStringExtra("room_chat");
                try {
                    VoiceHelper.stopAudioAsync();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };
        aContext.registerReceiver(startdayBroadcastReceiver, startdayFilter, Constant.BROADCAST_PERMISSION, null);

        IntentFilter startnightFilter = new IntentFilter();
        startnightFilter.addAction("com.mg.werewolf.startnight");
        startnightBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                try {
                    // A night start drops both the day stream and any publishing.
                    clearSayhiSpeak();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };
        aContext.registerReceiver(startnightBroadcastReceiver, startnightFilter, Constant.BROADCAST_PERMISSION, null);

        IntentFilter leaderFilter = new IntentFilter();
        leaderFilter.addAction("com.mg.werewolf.leader");
        // Any leader event stops audio and clears voting first. Observers and payloads without
        // "action" go no further. Only "startleader" opens the run-for-leader dialog, whose
        // confirm sends a vote action with type "10" for the current user.
        leaderBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                try {
                    String info = intent.getStringExtra("room_chat");
                    VoiceHelper.stopAudioAsync();
                    gamePlayerAdapter.setDayVoteType(null);
                    if (GameInfoData.isObserver) {
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(info);
                    if (!jsonObject.has("action")) {
                        return;
                    }
                    String action = jsonObject.getString("action");
                    if (action.equals("startleader")) {
                        customDialogGame = ViewTools.showTranConfirmGame(
                                aContext,
                                "竞选警长",
                                "是否要参与竞选警长?",
                                "竞选",
                                "不竞选",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        RoomHelper.addVoteAction(aContext, GameInfoData.user_userid, "10", "竞选...");
                                        dialogInterface.dismiss();
                                    }
                                },
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                    }
                                }
                        );
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        aContext.registerReceiver(leaderBroadcastReceiver, leaderFilter, Constant.BROADCAST_PERMISSION, null);


        IntentFilter voteFilter = new IntentFilter();
        voteFilter.addAction("com.mg.werewolf.vote");
        // "startvote" enables voting with the given type. "voteresult" clears voting and shows the
        // result dialog only for types "11" and "1". "gameover" shows the final result together
        // with the room roles.
        voteBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                try {
                    String info = intent.getStringExtra("room_chat");
                    JSONObject jsonObject = new JSONObject(info);
                    gamePlayerAdapter.setDayVoteType(null);
                    if (!jsonObject.has("action")) {
                        return;
                    }
                    String action = jsonObject.getString("action");
                    String votetype = JSONUtils.getString(jsonObject, "votetype");
                    switch (action) {
                        case "startvote":
                            gamePlayerAdapter.setDayVoteType(votetype);
                            break;
                        case "voteresult":
                            gamePlayerAdapter.setDayVoteType(null);
                            if (!votetype.equals("11") && !votetype.equals("1")) {
                                break;
                            }
                            FragmentHelper.showVoteResultDialog(aContext, info, GameInfoData.roomplayer.toString());
                            break;
                        case "gameover":
                            gamePlayerAdapter.setDayVoteType(null);
                            FragmentHelper.showGameResultDialog(aContext, info, GameInfoData.roomrole.toString());
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        aContext.registerReceiver(voteBroadcastReceiver, voteFilter, Constant.BROADCAST_PERMISSION, null);

        IntentFilter deadFilter = new IntentFilter();
        deadFilter.addAction("com.mg.werewolf.deadaction");
        // Observers are skipped. "pass" defaults to "0" and is kept in GameInfoData. Example: a
        // user with role "4" gets the hunter dialog when "shoot" is "1". With "shoot" "0", they
        // get the officer dialog only if they are leader ("1") and "pass" is "1", which is the
        // same rule used for every other role.
        deadBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                try {
                    if (GameInfoData.isObserver) {
                        return;
                    }
                    String info = intent.getStringExtra("room_chat");
                    JSONObject jsonObject = new JSONObject(info);
                    GameInfoData.pass = JSONUtils.getString(jsonObject, "pass", "0");
                    String isshoot = JSONUtils.getString(jsonObject, "shoot", "0");
                    if (GameInfoData.user_roleid != null && GameInfoData.user_roleid.equals("4")) {
                        if (isshoot.equals("1")) {
                            //开枪
                            customDialogGame = RoomHelper.hunterAction(aContext);
                        } else {
                            if (GameInfoData.user_isleader != null && GameInfoData.user_isleader.equals("1") && GameInfoData.pass.equals("1")) {
                                customDialogGame = RoomHelper.officerAction(aContext);
                            }
                        }
                    } else {
                        if (GameInfoData.user_isleader != null && GameInfoData.user_isleader.equals("1") && GameInfoData.pass.equals("1")) {
                            customDialogGame = RoomHelper.officerAction(aContext);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        aContext.registerReceiver(deadBroadcastReceiver, deadFilter, Constant.BROADCAST_PERMISSION, null);

        IntentFilter roomSystemMSGFilter = new IntentFilter();
        roomSystemMSGFilter.addAction("com.mg.werewolf.systemmsg");
        // Messages without "effect" are dropped. The "toroleid" field routes each message: "2" to
        // users with role "2" or "11", "3" to role "3", and "0" to everyone. Any other value shows
        // nothing.
        roomSystemMSGBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String info = intent.getStringExtra("room_chat");
                try {
                    JSONObject jsonObject = new JSONObject(info);
                    if (!jsonObject.has("effect")) {
                        return;
                    }
                    String effect = JSONUtils.getString(jsonObject, "effect");
                    String isshowbottom = JSONUtils.getString(jsonObject, "isshowbottom");
                    String toroleid = JSONUtils.getString(jsonObject, "toroleid");
                    if (toroleid.equals("2") && (GameInfoData.user_roleid != null && (GameInfoData.user_roleid.equals("2") || GameInfoData.user_roleid.equals("11")))) {
                        if (isshowbottom.equals("1")) {
                            // With "isshowbottom" "1" the message is appended to the shared array.
                            // The list is then refreshed and scrolled to its last item.
                            messageJsonArray.put(jsonObject);
                            gameMessageAdapter.notifyDataSetChanged();
                            recyclerViewMessage.scrollToPosition(recyclerViewMessage.getAdapter().getItemCount() - 1);
                        }
                        // Effects "2" and "3" also play a text animation on the activity. Its
                        // duration comes from "timeout", which defaults to "1000" when absent.
                        if (effect.equals("2") || effect.equals("3")) {
                            String content = JSONUtils.getString(jsonObject, "content");
                            String timeout = JSONUtils.getString(jsonObject, "timeout", "1000");
                            ((GameActivity) aContext).showTextAnimation(content, Integer.valueOf(timeout), effect);
                        }
                    } else if (toroleid.equals("3") && (GameInfoData.user_roleid != null && GameInfoData.user_roleid.equals("3"))) {
                        if (isshowbottom.equals("1")) {
                            messageJsonArray.put(jsonObject);
                            gameMessageAdapter.notifyDataSetChanged();
                            recyclerViewMessage.scrollToPosition(recyclerViewMessage.getAdapter().getItemCount() - 1);
                        }
                        if (effect.equals("2") || effect.equals("3")) {
                            String content = JSONUtils.getString(jsonObject, "content");
                            String timeout = JSONUtils.getString(jsonObject, "timeout", "1000");
                            ((GameActivity) aContext).showTextAnimation(content, Integer.valueOf(timeout), effect);
                        }
                    } else if (toroleid.equals("0")) {
                        if (isshowbottom.equals("1")) {
                            messageJsonArray.put(jsonObject);
                            gameMessageAdapter.notifyDataSetChanged();
                            recyclerViewMessage.scrollToPosition(recyclerViewMessage.getAdapter().getItemCount() - 1);
                        }
                        if (effect.equals("2") || effect.equals("3")) {
                            String content = JSONUtils.getString(jsonObject, "content");
                            String timeout = JSONUtils.getString(jsonObject, "timeout", "1000");
                            ((GameActivity) aContext).showTextAnimation(content, Integer.valueOf(timeout), effect);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        aContext.registerReceiver(roomSystemMSGBroadcastReceiver, roomSystemMSGFilter, Constant.BROADCAST_PERMISSION, null);
        IntentFilter sendGiftFilter = new IntentFilter();
        sendGiftFilter.addAction("com.mg.werewolf.sendgift");
        // Sender and receiver ids are turned into grid positions, which decide the start and end
        // cells of the animation.
        sendGiftBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                try {
                    String info = intent.getStringExtra("room_chat");
                    JSONObject jsonObject = new JSONObject(info);
                    Logger.d("jsonObject " + jsonObject);
                    String toid = JSONUtils.getString(jsonObject, "toid");
                    String fromid = JSONUtils.getString(jsonObject, "fromid");
                    int toidPosition = GameInfoData.getUserPosition(toid);
                    int fromidPosition = GameInfoData.getUserPosition(fromid);
                    String type = JSONUtils.getString(jsonObject, "type");
                    showGiftAnimation(aContext, type, fromidPosition, toidPosition);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        aContext.registerReceiver(sendGiftBroadcastReceiver, sendGiftFilter, Constant.BROADCAST_PERMISSION, null);
    }


    /**
     * Undoes every registration made in registerBroadcastReceiver. It is only called from
     * onDestroy, because unregistering a receiver twice makes Android throw.
     */
    private void unregisterBroadcastReceiver() {
        aContext.unregisterReceiver(roominfoBroadcastReceiver);
        aContext.unregisterReceiver(roomNightQiangmaiBroadcastReceiver);
        aContext.unregisterReceiver(roomNightPublishStartBroadcastReceiver);
        aContext.unregisterReceiver(roompublishStartBroadcastReceiver);
        aContext.unregisterReceiver(roomStartSpeakBroadcastReceiver);
        aContext.unregisterReceiver(roompublishStopBroadcastReceiver);
        aContext.unregisterReceiver(roomUpdatedelayBroadcastReceiver);
        aContext.unregisterReceiver(smackConnectBroadcastReceiver);
        aContext.unregisterReceiver(actionRoleNightBroadcastReceiver);
        aContext.unregisterReceiver(startdayBroadcastReceiver);
        aContext.unregisterReceiver(leaderBroadcastReceiver);
        aContext.unregisterReceiver(voteBroadcastReceiver);
        aContext.unregisterReceiver(deadBroadcastReceiver);
        aContext.unregisterReceiver(roomSystemMSGBroadcastReceiver);
        aContext.unregisterReceiver(startnightBroadcastReceiver);
        aContext.unregisterReceiver(roomSpeakingChangeReceiver);
        aContext.unregisterReceiver(sendGiftBroadcastReceiver);
    }


    /**
     * 更新数据
     */
    private void processRoomInfoData(JSONObject jsonObject) {
        try {
            // Updates the shared data first. Both adapters are then rebuilt from the fresh static
            // lists, so any reference to an older gamePlayerAdapter is stale after this call.
            GameInfoData.processRoomInfoData(jsonObject);
            gamePlayerAdapter = new GamePlayerAdapter(aContext, viewContentAll, GameInfoData.roomplayer);
            recyclerViewPlayer.setAdapter(gamePlayerAdapter);

            GameRoleAdapter2 gameRoleAdapter = new GameRoleAdapter2(aContext, GameInfoData.roomrole);
            recyclerViewRole.setAdapter(gameRoleAdapter);

            //初次进入房间的处理
            if (isFirstInroom) {
                //处理夜晚投票、警长
                if (GameInfoData.roomstate != null && !GameInfoData.roomstate.equals("-1")) {
                    RoomManager.processRoomMessage(JSONUtils.getString(jsonObject, "actiondata"));
                }
                isFirstInroom = false;
                if ("-1".equals(GameInfoData.roomstate)) {
                    if (GameInfoData.roompm != null && GameInfoData.roompm.length() > 0) {
                        startSayhiPlay(false);
                    }
                } else if ("1".equals(GameInfoData.roomstate)) {
                    if (GameInfoData.user_isspeaking != null && GameInfoData.user_isspeaking.equals("1")) {
                        startSayhiPublish(false);
                    } else {
                        startSayhiPlay(false);
                    }
                }
            }
            // Runs on every update, not only the first, so the background, counts and buttons
            // always reflect the latest data.
            bindControllerView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the background, header and button actions from GameInfoData and the local flags.
     * The first two checks call equals on roomstate directly, so it must be set before this runs.
     */
    private void bindControllerView() {
        if (GameInfoData.roomstate.equals("0")) {
            viewContentAll.setBackgroundResource(R.mipmap.bg_room_night);
            tvStatus.setBackgroundResource(R.mipmap.icon_room_night);
        } else {
            viewContentAll.setBackgroundResource(R.mipmap.bg_main_four);
            tvStatus.setBackgroundResource(R.mipmap.icon_room_day);
        }
        if (GameInfoData.roomstate.equals("-1")) {
            // Besides the countdown reset, the audio is stopped.
            if (GameInfoData.roompm == null || GameInfoData.roompm.length() == 0) {//房间无法喊话时进入等待模式
                updateDelayText("1");
                clearSayhiSpeak();
            }
        }
        tvNum.setText(GameInfoData.nownum + "/" + GameInfoData.maxnum);
        tvTitle.setText(GameInfoData.roomtitle);
        // Clears the previous handler before one of the branches below installs a new one.
        tvControlMic.setOnClickListener(null);
        if (GameInfoData.roomstate != null) {
            if (GameInfoData.roomstate.equals("-1")) {//开局前
                tvReady.setVisibility(View.VISIBLE);
                // The tag mirrors the ready state for the ready click handler: "1" means ready, so
                // the next tap cancels.
                if (GameInfoData.user_isready != null && GameInfoData.user_isready.equals("1")) {
                    tvReady.setBackgroundResource(R.mipmap.icon_game_ready_cancle);
                    tvReady.setTag("1");
                } else {
                    tvReady.setBackgroundResource(R.mipmap.icon_game_ready);
                    tvReady.setTag("0");
                }

                // Before the game the mic button depends on the publisher flag. While publishing,
                // a tap ends the speech and blocks auto-reconnect. Otherwise a tap joins the mic
                // queue with the user's seat number.
                if (isPublishing) {
                    tvControlMic.setBackgroundResource(R.mipmap.game_common_overspeak);
                    tvControlMic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            isUserOverPublisher = true;
                            clearSayhiSpeak();
                            RoomHelper.stopSpeak(aContext, GameInfoData.roomname, GameInfoData.rtmpurl);
                        }
                    });
                } else {
                    tvControlMic.setBackgroundResource(R.mipmap.game_common_paimai);
                    tvControlMic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            RoomHelper.addRoomPaimai(aContext, GameInfoData.roomname, GameInfoData.roomid, GameInfoData.user_seatnum);
                        }
                    });
                }

                ivCommonAll.setVisibility(View.VISIBLE);
                // The seat toggle passes "0" to updateObserve when the user is an observer and "1"
                // when seated.
                if (GameInfoData.isObserver) {//OB
                    ivCommonAll.setBackgroundResource(R.mipmap.icon_game_shangzuo);
                    ivCommonAll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            RoomHelper.updateObserve(aContext, "0");
                        }
                    });
                } else {
                    ivCommonAll.setBackgroundResource(R.mipmap.icon_game_xiazuo);
                    ivCommonAll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            RoomHelper.updateObserve(aContext, "1");
                        }
                    });
                }
            } else {
                tvReady.setVisibility(View.GONE);
                // In game, the mic button follows the server's speaking flag. A user who is not
                // speaking gets a button that restarts playback of the day stream.
                if (GameInfoData.user_isspeaking != null && GameInfoData.user_isspeaking.equals("1")) {
                    tvControlMic.setBackgroundResource(R.mipmap.game_common_overspeak);
                    tvControlMic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            isUserOverPublisher = true;
                            clearSayhiSpeak();
                            RoomHelper.stopSpeak(aContext, GameInfoData.roomname, GameInfoData.rtmpurl);
                        }
                    });
                } else {
                    tvControlMic.setBackgroundResource(R.mipmap.game_common_shouting);
                    tvControlMic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startSayhiPlay(false);
                        }
                    });
                }
                // In game the common button starts hidden and is shown only by the role and leader
                // rules below.
                if (GameInfoData.isObserver) {
                    ivCommonAll.setVisibility(View.GONE);
                } else {
                    ivCommonAll.setVisibility(View.GONE);
                    //警长操作 ，要结合角色 及 警长
                    if (GameInfoData.daynum == null || !GameInfoData.daynum.equals("0")) {
                        if ("2".equals(GameInfoData.user_roleid) || "11".equals(GameInfoData.user_roleid)) {
                            if (GameInfoData.user_isdead.equals("1")) {
                                ivCommonAll.setVisibility(View.GONE);
                            } else {
                                ivCommonAll.setVisibility(View.VISIBLE);
                            }
                            ivCommonAll.setBackgroundResource(R.mipmap.icon_game_renlang);
                            ivCommonAll.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    RoomHelper.renLang(aContext);
                                }
                            });
                        }
                    } else {
                        if (GameInfoData.user_isleader.equals("2")) {
                            ivCommonAll.setVisibility(View.VISIBLE);
                            ivCommonAll.setBackgroundResource(R.mipmap.icon_game_tuishui);
                            ivCommonAll.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (GameInfoData.roomstate != null && GameInfoData.roomstate.equals("2")) {
                                        ToastUtils.showShortMessage("投票阶段不能退水");
                                    } else {
                                        RoomHelper.addVoteAction(aContext, GameInfoData.user_userid, "12", "退选警长...");
                                    }
                                }
                            });
                        } else if (GameInfoData.user_isleader.equals("3") && (GameInfoData.user_roleid != null && GameInfoData.user_roleid.equals("2") || (GameInfoData.user_roleid != null && GameInfoData.user_roleid.equals("11")))) {
                            if (GameInfoData.user_isdead.equals("1")) {
                                ivCommonAll.setVisibility(View.GONE);
                            } else {
                                ivCommonAll.setVisibility(View.VISIBLE);
                            }
                            ivCommonAll.setBackgroundResource(R.mipmap.icon_game_renlang);
                            ivCommonAll.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    RoomHelper.renLang(aContext);
                                }
                            });
                        }
                    }

                    //控制麦保留
                    if (("2".equals(GameInfoData.user_roleid) || "11".equals(GameInfoData.user_roleid)) && GameInfoData.roomstate.equals("0")) {
                        if (GameInfoData.user_isdead.equals("0")) {
                            // roomnightpublishuserid can be null, and equals then returns false,
                            // so the qiangmai button is shown.
                            if (BaseApplication.getInstance().getUserInfoBean().getUserid().equals(roomnightpublishuserid)) {
                                tvControlMic.setBackgroundResource(R.mipmap.game_common_overspeak);
                                tvControlMic.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Ends the night speech locally, forgets the speaker and
                                        // redraws, so the button turns back to qiangmai.
                                        clearSayhiSpeak();
                                        roomnightpublishuserid = null;
                                        bindControllerView();
                                    }
                                });
                            } else {
                                tvControlMic.setBackgroundResource(R.mipmap.game_common_qiangmai);
                                tvControlMic.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        RoomHelper.AddNightSpeakService(aContext, GameInfoData.roomname, GameInfoData.roomid, GameInfoData.user_seatnum);
                                    }
                                });
                            }

                        } else {
                            tvControlMic.setBackgroundResource(R.mipmap.game_common_shouting);
                            tvControlMic.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    startSayhiPlay(true);
                                }
                            });
                        }
                    }
                }
            }
        }
    }

    /**
     * 礼物动画
     *
     * @param type          礼物编号
     * @param positionStart 起始位置
     * @param positionEnd   终点位置
     */
    private void showGiftAnimation(Context context, String type, int positionStart, int positionEnd) {
        // A target position of -1 skips the animation. A start of -1 launches the icon from the
        // observer-list button. Otherwise both ends are grid cells. The icon first flies along a
        // curve for 1000 ms while scaling 0.5→2→0.5. It then turns into its end image, pulses for
        // 500 ms, hands over to showGiftNum and is removed.
        if (positionEnd != -1) {
            RelativeLayout reLayoutGift = reLayoutGiftContent;
            final ImageView goods = new ImageView(context);
            // The start image is looked up by name from the gift type. getIdentifier returns 0
            // when no such resource exists.
            int drawableId = aContext.getResources().getIdentifier("gift_animation" + type, "mipmap", aContext.getPackageName());
            goods.setImageResource(drawableId);

            // The icon is a fixed 200×200 px, placed at the top-left of the overlay and moved only
            // through translation.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(200, 200);
            reLayoutGift.addView(goods, params);

            int parentLocation[] = new int[2];
            // The overlay's window position is subtracted from the coordinates below, so the
            // animation runs in the overlay's own space.
            reLayoutGift.getLocationInWindow(parentLocation);
            Logger.d(parentLocation[0] + ":" + parentLocation[1]);
            //获取起始位置与终点位置
            int startLoc[] = new int[2];
            // Cell size in the 4-column grid: a quarter of the screen width by 104 dp. Example: on
            // a 1080 px screen a cell is 270 px wide, so position 5 is column 1, row 1, at x 270
            // and y equal to one cell height.
            final int width = ScreenSizeUtil.getScreenWidth((Activity) context) / 4;
            final int height = (int) (DensityUtil.dip2px(context, 104));

            if (positionStart == -1) {
                ivObList.getLocationInWindow(startLoc);
            } else {
                startLoc[0] = (positionStart % 4) * width;
                startLoc[1] = (positionStart / 4) * height;
            }
            int endLoc[] = new int[2];
            endLoc[0] = (positionEnd % 4) * width;
            endLoc[1] = (positionEnd / 4) * height;

            float startX = startLoc[0];
            float startY = startLoc[1];

            if (positionStart == -1) {
                ivObList.getLocationInWindow(startLoc);
                startX = startLoc[0] - parentLocation[0];
                startY = startLoc[1] - parentLocation[1];
            } else {
                // The offset lands the icon a quarter of a cell in and one cell height down. With
                // 270 px cells, position 5 starts at 337 px on x before the overlay offset.
                startX = startLoc[0] - parentLocation[0] + width / 4;
                startY = startLoc[1] - parentLocation[1] + height;
                // When sender and receiver share a seat, a 10 px shift keeps the path from having
                // zero length.
                if (positionStart == positionEnd) {
                    startX = startLoc[0] - parentLocation[0] + width / 4 + 10;
                    startY = startLoc[1] - parentLocation[1] + height + 10;
                }
            }
            final float toX = endLoc[0] - parentLocation[0] + width / 4;
            final float toY = endLoc[1] - parentLocation[1] + height;

            Logger.d("start " + startX + ":" + startY);
            Logger.d("to " + toX + ":" + toY);
            //开始掉落的商品
            Path path = new Path();
            path.moveTo(startX, startY);
            // The control point sits midway in x at the start height, so the icon arcs sideways
            // before it drops to the target.
            path.quadTo((startX + toX) / 2, startY, toX, toY);
            final PathMeasure mPathMeasure = new PathMeasure(path, false);
            // Animates the distance travelled along the path. With the linear interpolator the
            // speed is constant for the whole 1000 ms.
            final ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, mPathMeasure.getLength());
            valueAnimator.setDuration(1000);
            final LinearInterpolator interpolator = new LinearInterpolator();
            valueAnimator.setInterpolator(interpolator);

            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (Float) animation.getAnimatedValue();
                    // Writes into the shared mCurrentPosition buffer. This is safe only because
                    // animation updates all run on the main thread.
                    mPathMeasure.getPosTan(value, mCurrentPosition, null);
                    goods.setTranslationX(mCurrentPosition[0]);
                    goods.setTranslationY(mCurrentPosition[1]);
                }
            });
            valueAnimator.start();
            valueAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Types "1" to "8" swap in a matching end image. Any other type keeps the
                    // flying image for the pulse.
                    switch (type) {
                        case "1": {
                            goods.setImageResource(R.mipmap.gift_animation_end1);
                            break;
                        }
                        case "2": {
                            goods.setImageResource(R.mipmap.gift_animation_end2);
                            break;
                        }
                        case "3": {
                            goods.setImageResource(R.mipmap.gift_animation_end3);
                            break;
                        }
                        case "4": {
                            goods.setImageResource(R.mipmap.gift_animation_end4);
                            break;
                        }
                        case "5": {
                            goods.setImageResource(R.mipmap.gift_animation_end5);
                            break;
                        }
                        case "6": {
                            goods.setImageResource(R.mipmap.gift_animation_end6);
                            break;
                        }
                        case "7": {
                            goods.setImageResource(R.mipmap.gift_animation_end7);
                            break;
                        }
                        case "8": {
                            goods.setImageResource(R.mipmap.gift_animation_end8);
                            break;
                        }
                    }
                    AnimatorSet set = new AnimatorSet();
                    ObjectAnimator animator1 = ObjectAnimator.ofFloat(goods, "scaleX", 1, 2, 1);
                    ObjectAnimator animator2 = ObjectAnimator.ofFloat(goods, "scaleY", 1, 2, 1);
                    set.playTogether(animator1, animator2);
                    set.setDuration(500);
                    set.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            // The counter is placed at the landing point, and only then is the
                            // icon removed from the overlay.
                            showGiftNum(context, positionEnd, toX, toY);
                            //结束后删除视图
                            reLayoutGift.removeView(goods);
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {

                        }
                    });
                    set.start();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });

            // Runs together with the path animation over the same 1000 ms, so the icon swells and
            // shrinks in flight.
            ObjectAnimator animatorX = ObjectAnimator.ofFloat(goods, "scaleX", 0.5f, 2, 0.5f);
            ObjectAnimator animatorY = ObjectAnimator.ofFloat(goods, "scaleY", 0.5f, 2, 0.5f);
            AnimatorSet set = new AnimatorSet();
            set.playTogether(animatorX,animatorY);
            set.setDuration(1000);
            set.start();
        }

    }

    /**
     * Shows or bumps a "+N" label over a seat and pulses it for 3000 ms. When the pulse ends, the
     * label and both map entries for that position are removed, so the next gift starts again at
     * "+1".
     */
    private void showGiftNum(final Context context, final int position, float toX, float toY) {
        final TextView giftTextView;
        if (giftTextViewHashMap.containsKey(position)) {
            giftTextView = giftTextViewHashMap.get(position);
            String num = giftTextView.getText().toString();
            // The label text is parsed back to a count. For example "+3" loses its "+", becomes 3
            // and is shown as "+4".
            giftTextView.setText("+" + (Integer.valueOf(num.replace("+", "")) + 1));
        } else {
            RelativeLayout reLayoutGift = reLayoutGiftContent;
            giftTextView = new TextView(context);
            giftTextView.setTextColor(context.getResources().getColor(R.color.red));
            giftTextView.setTextSize((float) (22));
            giftTextView.setText("+1");

            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(150, 150);
            // The label is placed with top and left margins at the gift's landing coordinates.
            param.setMargins((int) toX, (int) toY, 0, 0);
            giftTextView.setLayoutParams(param);
            reLayoutGift.addView(giftTextView);
            giftTextViewHashMap.put(position, giftTextView);
        }

        AnimatorSet set;
        // A label still pulsing reuses its stored set with fresh animators and duration. Otherwise
        // a new set is made and stored for the position.
        if (giftAnimatorSetHashMap.containsKey(position)) {
            giftTextView.clearAnimation();
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(giftTextView, "scaleX", 1, 2, 1);
            ObjectAnimator animator2 = ObjectAnimator.ofFloat(giftTextView, "scaleY", 1, 2, 1);
            set = giftAnimatorSetHashMap.get(position);
            set.playTogether(animator1, animator2);
            set.setDuration(3000);
        } else {
            set = new AnimatorSet();
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(giftTextView, "scaleX", 1, 2, 1);
            ObjectAnimator animator2 = ObjectAnimator.ofFloat(giftTextView, "scaleY", 1, 2, 1);
            set.playTogether(animator1, animator2);
            set.setDuration(3000);
            giftAnimatorSetHashMap.put(position, set);
        }

        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The label and map entries are dropped once the pulse ends.
                reLayoutGiftContent.removeView(giftTextView);
                giftTextViewHashMap.remove(position);
                giftAnimatorSetHashMap.remove(position);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        set.start();
    }

    /**
     * Scratch buffer shared by all gift animations. getPosTan writes the current x,y into it on
     * every frame.
     */
    private float mCurrentPosition[] = new float[2];

}
