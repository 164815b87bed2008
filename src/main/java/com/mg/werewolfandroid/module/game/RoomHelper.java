/*
 * Wraps the game's room and in-game server calls (create, join, ready, chat, mic queue, spectate,
 * votes and role actions) as static helpers. Most helpers build a form map with MapParamsProxy,
 * show a blocking hint dialog, call one ModelApiUtil service on an io thread and handle the reply
 * on the Android main thread. A reply whose result is "1" counts as success; any other value is
 * shown to the user as the server's message. Game-phase helpers read and write the shared static
 * GameInfoData fields (roomname, gameid, dayVoteType, user_poison and so on). The role dialogs arm
 * the next player tap by setting a vote code on the GameActivity player adapter, and that tap
 * comes back through showVoteAction and addVote.
 */
package com.mg.werewolfandroid.module.game;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mg.base.BaseApplication;
import com.mg.common.services.ModelApiUtil;
import com.mg.common.services.okhttp.MapParamsProxy;
import com.mg.common.util.JSONUtils;
import com.mg.common.util.PopupWindowsUtils;
import com.mg.common.util.ToastUtils;
import com.mg.common.xmpp.RoomManager;
import com.mg.werewolfandroid.module.FragmentHelper;
import com.torratix.commonutils.TextUtil;
import com.torratix.commonutils.ViewTools;
import com.torratix.commonutils.view.CustomDialogTran;
import com.torratix.greendao.BaseResultBean;
import com.torratix.greendao.MRoomInfoBean;

import java.util.Map;

import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Stateless holder: every member is static and all game state lives in GameInfoData or
 * RoomManager.
 */
public class RoomHelper {
    /**
     * Callback for roomCreate; exactly one of the two methods is called, and only for a reply that
     * arrives through onNext.
     */
    public interface FinishCreateListener {
        void onSuccess(MRoomInfoBean roomInfoBean);
        void onFail(String result );

    }

    /**
     * 创建房间
     */
    public static void roomCreate(final Context context, String roomtitle, String password, String maxnum, String roomspeaktime, String roomrole, final FinishCreateListener listener) {
        // Every creation field goes out as a string; the room class comes from
        // RoomManager.roomClassID rather than from the caller.
        Map<String, Object> params = MapParamsProxy.Builder()
                .addParam("roomtitle", roomtitle)
                .addParam("maxnum", maxnum)
                .addParam("roomspeaktime", roomspeaktime)
                .addParam("roomrole", roomrole)
                .addParam("password", password)
                .addParam("roomclassid", RoomManager.roomClassID)
                .builder();
        // The hint dialog stays up until the request ends, and both onCompleted and onError
        // dismiss it. RxJava delivers only one of those two terminal events, so it is dismissed
        // once.
        final Dialog dialog = ViewTools.showHintDialog(context, "创建房间中...");
        // Work runs on the io scheduler, but the callbacks run on the main thread, so they can
        // touch dialogs and toasts directly.
        ModelApiUtil.getInstance().getApi().CreateRoomService(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<MRoomInfoBean>() {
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
                    public void onNext(MRoomInfoBean response) {
                        // The result field is the server's status string and "1" means created.
                        // The listener is optional and may be null; the toast is shown whether or
                        // not a listener is set.
                        if ("1".equals(response.result)) {
                            if (listener != null) {
                                listener.onSuccess(response);
                            }
                            ToastUtils.showShortMessage("创建成功");
                        } else {
                            if (listener != null) {
                                listener.onFail(response.message);
                            }
                            ToastUtils.showShortMessage(response.message);
                        }
                    }
                });
    }

    /**
     * Entry point when a room is picked from a list: a locked room goes to the password fragment,
     * an open room is joined at once.
     */
    public static void showRoomSelect(Context context, MRoomInfoBean roomInfoBean) {
        // A null password and an empty password both count as open. Only a non-empty string sends
        // the user to the password screen.
        if (roomInfoBean.getPassword() != null && !roomInfoBean.getPassword().equals("")) {
            FragmentHelper.showFragmentRoomPWD(context, roomInfoBean);
        } else {
            roomJoin(context, roomInfoBean);
        }
    }

    /**
     * 加入房间
     *
     * @param roomInfoBean
     */
    public static void roomJoin(final Context context, final MRoomInfoBean roomInfoBean) {
        // The join request carries only the room name; the server decides which room the user
        // actually ends up in, and joinRoomAction compares the two.
        Map<String, Object> params = MapParamsProxy.Builder()
                .addParam("roomname", roomInfoBean.getRoomname())
                .builder();
        final Dialog dialog = ViewTools.showHintDialog(context, "加入房间...");
        // Same subscription pattern as roomCreate. Any exception thrown while handling a
        // successful reply is caught and printed, so the dialog and the stream are not affected.
        ModelApiUtil.getInstance().getApi().InRoomService(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<MRoomInfoBean>() {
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
                    public void onNext(final MRoomInfoBean response) {
                        // On success, the room the user asked for and the room the server returned
                        // are both handed to joinRoomAction.
                        try {
                            if ("1".equals(response.result)) {
                                joinRoomAction(context, roomInfoBean, response);
                            } else {
                                ToastUtils.showShortMessage(response.message);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Decides whether to enter the room now or first ask the user. oldRoomInfoBean is the room
     * that was requested and newRoomInfoBean is the server's reply.
     */
    public static void joinRoomAction(Context context,final MRoomInfoBean oldRoomInfoBean,final MRoomInfoBean newRoomInfoBean){
        try {
            // A matching name means the server accepted the requested room, so RoomManager joins
            // it directly. A null requested name always falls to the confirm branch.
            if (oldRoomInfoBean.getRoomname() != null && oldRoomInfoBean.getRoomname().equals(newRoomInfoBean.getRoomname())) {
                RoomManager.joinRoom(context,newRoomInfoBean);
            } else {
                // The names differ when the server returns another room, which the prompt
                // describes as the game the user is already playing. Example: the user taps room A
                // and the server answers with B, so the dialog names B's title.
                ViewTools.showConfirm(context, "进房提示", "你正在[ " + newRoomInfoBean.getRoomtitle() + " ]进行游戏,进入该房间继续游戏吗?", "继续", "取消",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Continuing requests B itself through roomJoin. If the server
                                // then returns B again, the names match and RoomManager.joinRoom
                                // runs. Cancel only closes the dialog and stays out of both rooms.
                                RoomHelper.roomJoin(context, newRoomInfoBean);
                                dialog.dismiss();
                            }
                        }, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        });
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 加入房间
     *
     * @param roomInfoBean
     */
    public static void roomJoinInvite(final Context context, final MRoomInfoBean roomInfoBean, final String roomclassopenfire) {
        // Same request and reply handling as roomJoin, used for invitations. A successful reply
        // also goes through joinRoomAction, so an invite to a room other than the server's answer
        // still prompts.
        Map<String, Object> params = MapParamsProxy.Builder()
                .addParam("roomname", roomInfoBean.getRoomname())
                .builder();
        final Dialog dialog = ViewTools.showHintDialog(context, "加入房间...");
        ModelApiUtil.getInstance().getApi().InRoomService(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<MRoomInfoBean>() {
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
                    public void onNext(MRoomInfoBean response) {
                        try {
                            if ("1".equals(response.result)) {
                                joinRoomAction(context, roomInfoBean, response);
                            } else {
                                ToastUtils.showShortMessage(response.message);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 重新加入房间
     *
     * @param roomInfoBean
     */
    public static void roomReconnectJoin(final Context context, final MRoomInfoBean roomInfoBean) {
        // Sends the same InRoomService request as roomJoin, but under a reconnect hint. A success
        // reply does not go through joinRoomAction, and a failure only shows the server message.
        Map<String, Object> params = MapParamsProxy.Builder()
                .addParam("roomname", roomInfoBean.getRoomname())
                .builder();
        final Dialog dialog = ViewTools.showHintDialog(context, "重连房间...");
        ModelApiUtil.getInstance().getApi().InRoomService(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<MRoomInfoBean>() {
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
                    public void onNext(MRoomInfoBean response) {
                        try {
                            if ("1".equals(response.result)) {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("userid", BaseApplication.getInstance().getUserInfoBean().getUserid());
                            } else {
                                ToastUtils.showShortMessage(response.message);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 房间游戏中
     */
    public static void getRoomPlayer(final String roomname) {
        // Fetches the room's live state without any dialog, so it can be called in the background
        // during a game.
        Map<String, Object> params = MapParamsProxy.Builder()
                .addParam("roomname", roomname)
                .builder();
        ModelApiUtil.getInstance().getApi().GetRoomInfoService(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShortMessage(e.getMessage());
                    }

                    @Override
                    public void onNext(String response) {
                        // The raw string reply is passed unparsed to
                        // RoomManager.processRoomMessage, which does all interpretation. Errors
                        // only raise a toast.
                        RoomManager.processRoomMessage(response);
                    }
                });
    }

    /**
     * 准备
     *
     * @param roomname
     * @param roomid
     * @param textView
     */
    public static void setRoomReadyState(final Context context, final String roomname, final String roomid, final TextView textView) {
        // The ready flag toggles the current state held in the TextView's tag. getTag() is
        // dereferenced, so the tag must be set before the call.
        String hintMessage = "";
        String isready = "0";
        // Tag "1" means ready now, so "0" is sent to cancel. Tag "0" sends "1". Any other tag
        // keeps isready "0" with an empty hint text.
        if (textView.getTag().toString().equals("1")) {
            isready = "0";
            hintMessage = "取消准备...";
        } else if (textView.getTag().toString().equals("0")) {
            isready = "1";
            hintMessage = "准备...";
        }
        Map<String, Object> params = MapParamsProxy.Builder()
                .addParam("roomname", roomname)
                .addParam("roomid", roomid)
                .addParam("isready", isready)
                .builder();
        // Unlike the join calls, these in-room dialogs use the overload with an extra true
        // argument.
        final Dialog dialog = ViewTools.showHintDialog(context, hintMessage, true);
        ModelApiUtil.getInstance().getApi().UpdateReadyService(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<BaseResultBean>() {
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
                    public void onNext(BaseResultBean response) {
                        // Only a toast reports the outcome. The TextView and its tag are not
                        // updated here, so the new ready state must reach the screen another way.
                        if ("1".equals(response.result)) {
                            ToastUtils.showShortMessage("更新成功");
                        } else {
                            ToastUtils.showShortMessage(response.message);
                        }
                    }
                });
    }

    /**
     * 发送房间备注
     *
     * @param context
     * @param roomname
     * @param roomid
     * @param editText
     */
    public static void sendMessage(final Context context, final String roomname, final String roomid, final EditText editText) {
        // The emptiness check trims whitespace, so a message of only spaces is rejected before any
        // request is made.
        if (TextUtil.isNull(editText.getText().toString().trim())) {
            ToastUtils.showShortMessage("请输入消息");
        } else {
            // The untrimmed text is what gets sent. The sender's nickname comes from the logged-in
            // user held by BaseApplication.
            Map<String, Object> params = MapParamsProxy.Builder()
                    .addParam("roomname", roomname)
                    .addParam("roomid", roomid)
                    .addParam("content", editText.getText().toString())
                    .addParam("nickname", BaseApplication.getInstance().getUserInfoBean().getNickname())
                    .builder();
            final Dialog dialog = ViewTools.showHintDialog(context, "发送消息...", true);
            ModelApiUtil.getInstance().getApi().AddRoomMessageService(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new Subscriber<BaseResultBean>() {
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
                        public void onNext(BaseResultBean response) {
                            if ("1".equals(response.result)) {
                                ToastUtils.showShortMessage("发送消息成功");
                                // The input is cleared only on success, so a failed message stays
                                // in the box for a retry.
                                editText.setText("");
                            } else {
                                ToastUtils.showShortMessage(response.message);
                            }
                        }
                    });
        }
    }

    /**
     * 排麦
     *
     * @param roomname
     * @param roomid
     * @param seatnum
     */
    public static void addRoomPaimai(Context context, String roomname, String roomid, String seatnum) {
        // Joins the speaking queue for the given seat. The nickname is taken from the current user
        // and not passed in.
        Map<String, Object> params = MapParamsProxy.Builder()
                .addParam("roomname", roomname)
                .addParam("roomid", roomid)
                .addParam("seatnum", seatnum)
                .addParam("nickname", BaseApplication.getInstance().getUserInfoBean().getNickname())
                .builder();
        // The outcome is reported by toast only; the queue itself is expected to change through
        // later room messages.
        final Dialog dialog = ViewTools.showHintDialog(context, "排麦...", true);
        ModelApiUtil.getInstance().getApi().AddPaiMaiService(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<BaseResultBean>() {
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
                    public void onNext(BaseResultBean response) {
                        if ("1".equals(response.result)) {
                            ToastUtils.showShortMessage("排麦成功");
                        } else {
                            ToastUtils.showShortMessage(response.message);
                        }
                    }
                });
    }

    /**
     * 抢麦
     *
     * @param roomname
     * @param roomid
     * @param seatnum
     */
    public static void AddNightSpeakService(Context context, String roomname, String roomid, String seatnum) {
        // Night-time mic grab for a seat. It takes the same parameters as addRoomPaimai but calls
        // a different service.
        Map<String, Object> params = MapParamsProxy.Builder()
                .addParam("roomname", roomname)
                .addParam("roomid", roomid)
                .addParam("seatnum", seatnum)
                .addParam("nickname", BaseApplication.getInstance().getUserInfoBean().getNickname())
                .builder();
        final Dialog dialog = ViewTools.showHintDialog(context, "抢麦...", true);
        ModelApiUtil.getInstance().getApi().AddNightSpeakService(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<BaseResultBean>() {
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
                    public void onNext(BaseResultBean response) {
                        if ("1".equals(response.result)) {
                            ToastUtils.showShortMessage("抢麦成功");
                            // 发送广播
                            Intent cpIntent = new Intent();
                            // After a successful grab, an empty broadcast with this action tells
                            // any receiver registered for it that the grab succeeded.
                            cpIntent.setAction("com.mg.werewolf.roomnightqiangmai");
                            BaseApplication.getContext().sendBroadcast(cpIntent);
                        } else {
                            ToastUtils.showShortMessage(response.message);
                        }
                    }
                });
    }

    /**
     * 切换旁观
     *
     * @param isob
     */
    public static void updateObserve(final Context context, final String isob) {
        // Room name and id come from GameInfoData, so they must be filled before switching between
        // spectating and playing.
        Map<String, Object> params = MapParamsProxy.Builder()
                .addParam("roomname", GameInfoData.roomname)
                .addParam("roomid", GameInfoData.roomid)
                .addParam("isob", isob)
                .builder();
        String hintMessage = "";
        // isob "1" switches to spectator and "0" takes a seat. Any other value still sends the
        // request, but with an empty hint.
        if (isob.equals("1")) {
            hintMessage = "切换旁观...";
        } else if (isob.equals("0")) {
            hintMessage = "加入游戏...";
        }
        final Dialog dialog = ViewTools.showHintDialog(context, hintMessage, true);
        ModelApiUtil.getInstance().getApi().UpdateObService(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<BaseResultBean>() {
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
                    public void onNext(BaseResultBean response) {
                        if ("1".equals(response.result)) {
                            // The success text follows the same two codes, and an unknown isob
                            // shows no toast at all on success.
                            if (isob.equals("1")) {
                                ToastUtils.showShortMessage("切换旁观成功");
                            } else if (isob.equals("0")) {
                                ToastUtils.showShortMessage("上座成功");
                            }
                        } else {
                            ToastUtils.showShortMessage(response.message);
                        }
                    }
                });
    }

    /**
     * 结束发言
     */
    public static void stopSpeak(Context context, String roomname, String rtmpurl) {
        // Ends the user's speaking turn. The server is given the room name and the stream URL the
        // caller passes in.
        Map<String, Object> params = MapParamsProxy.Builder()
                .addParam("roomname", roomname)
                .addParam("rtmpurl", rtmpurl)
                .builder();
        final Dialog dialog = ViewTools.showHintDialog(context, "结束发言", true);
        ModelApiUtil.getInstance().getApi().StopSpeakingService(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<BaseResultBean>() {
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
                    public void onNext(BaseResultBean response) {
                        if ("1".equals(response.result)) {
                            ToastUtils.showShortMessage("结束发言成功");
                        } else {
                            ToastUtils.showShortMessage(response.message);
                        }
                    }
                });
    }

    /**
     * 认狼自刀
     *
     * @param context
     */
    public static void renLang(final Context context) {
        // Role id "11" gets a confirm dialog instead of an immediate request, because that role
        // must also name a player to take along. Other roles, or a null role, self-expose straight
        // away.
        if (GameInfoData.user_roleid != null && GameInfoData.user_roleid.equals("11")) {
            ViewTools.showConfirm(context, "狼王提示", "狼王认狼后需要带走另外一名玩家(点击玩家带走)，确定认狼吗？", "认狼", "取消",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Confirming does not call the server. It only stores "-20" as the day
                            // vote type; showVoteAction routes that code to renLang(context, toid)
                            // when a player is chosen.
                            GameInfoData.dayVoteType = "-20";
                            dialog.dismiss();
                        }
                    },
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });
        } else {
            // The plain self-exposure needs no target, only the current room name and game id.
            Map<String, Object> params = MapParamsProxy.Builder()
                    .addParam("roomname", GameInfoData.roomname)
                    .addParam("gameid", GameInfoData.gameid)
                    .builder();
            final Dialog dialog = ViewTools.showHintDialog(context, "认狼...", true);
            ModelApiUtil.getInstance().getApi().RenLangService(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new Subscriber<BaseResultBean>() {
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
                        public void onNext(BaseResultBean response) {
                            if ("1".equals(response.result)) {
                                ToastUtils.showShortMessage("认狼成功");
                            } else {
                                ToastUtils.showShortMessage(response.message);
                            }
                        }
                    });
        }
    }

    /**
     * 认狼自刀
     *
     * @param context
     */
    public static void renLang(final Context context, String toid) {
        // Target form of the self-exposure, reached from showVoteAction with votetype "-20". toid
        // is the player taken along.
        Map<String, Object> params = MapParamsProxy.Builder()
                .addParam("roomname", GameInfoData.roomname)
                .addParam("gameid", GameInfoData.gameid)
                .addParam("toid", toid)
                .builder();
        final Dialog dialog = ViewTools.showHintDialog(context, "认狼...", true);
        ModelApiUtil.getInstance().getApi().RenLangService(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<BaseResultBean>() {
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
                    public void onNext(BaseResultBean response) {
                        if ("1".equals(response.result)) {
                            ToastUtils.showShortMessage("认狼成功");
                            // Clearing dayVoteType after success takes away the "-20" marker that
                            // renLang(context) set.
                            GameInfoData.dayVoteType = null;
                        } else {
                            ToastUtils.showShortMessage(response.message);
                        }
                    }
                });
    }

    /**
     * 游戏中投票事件
     */
    public static void showVoteAction(Context context, View viewActivity, String toid, String nickname, String votetype) {
        // Handles a tap on a player. Spectators always get the gift popup, whatever the vote code.
        if (GameInfoData.isObserver) {
            PopupWindowsUtils.showGiftPopupWindow(context, viewActivity, nickname, toid);
        } else {
            // A null vote code means no action is armed, so a player also falls back to the gift
            // popup.
            if (votetype != null) {
                // "-20" is the self-exposure with a target and goes to its own service rather than
                // AddVoteService.
                if (votetype.equals("-20")) {
                    RoomHelper.renLang(context, toid);
                } else {
                    String message = "";
                    // The code only selects the text of the progress dialog; the code itself is
                    // sent unchanged. Example: "3" shows "验人..." and submits votetype "3".
                    switch (votetype) {
                        case "6":
                            message = "守卫...";
                            break;
                        case "2":
                            message = "杀人...";
                            break;
                        case "8":
                            message = "连人...";
                            break;
                        case "3":
                            message = "验人...";
                            break;
                        case "52":
                            message = "毒人...";
                            break;
                        case "13":
                            message = "指定警长...";
                            break;
                        case "-10":
                            message = "投票...";
                            break;
                        case "11":
                            message = "警长投票...";
                            break;
                        case "9":
                            message = "混人...";
                            break;
                        case "7":

                            message = "换牌...";
                            break;
                        case "1":
                            message = "投票";
                            break;
                        case "4":
                            message = "开枪...";
                            break;
                        // An unlisted code is still submitted, with an empty progress message.
                        default:
                            break;
                    }
                    // fromid is the logged-in user and daynum is the current game day from
                    // GameInfoData, so the server can tie the vote to this round.
                    Map<String, Object> params = MapParamsProxy.Builder()
                            .addParam("roomname", GameInfoData.roomname)
                            .addParam("gameid", GameInfoData.gameid)
                            .addParam("roomid", GameInfoData.roomid)
                            .addParam("toid", toid)
                            .addParam("fromid", BaseApplication.getInstance().getUserInfoBean().getUserid())
                            .addParam("daynum", GameInfoData.daynum)
                            .addParam("votetype", votetype)
                            .builder();
                    // Shares the submission and reply handling with addVoteAction.
                    addVote(context, params, votetype, message);
                }
            } else {
                PopupWindowsUtils.showGiftPopupWindow(context, viewActivity, nickname, toid);
            }
        }
    }

    /**
     * 提交投票
     *
     * @param context
     * @param toid     被投票者
     * @param votetype 行动代码
     * @param message  加载进度窗消息
     */
    public static void addVoteAction(Context context, String toid, String votetype, String message) {
        // Builds the same vote map as showVoteAction without the observer and null checks.
        // witchAction uses it to send the save vote "51".
        Map<String, Object> params = MapParamsProxy.Builder()
                .addParam("roomname", GameInfoData.roomname)
                .addParam("gameid", GameInfoData.gameid)
                .addParam("roomid", GameInfoData.roomid)
                .addParam("toid", toid)
                .addParam("fromid", BaseApplication.getInstance().getUserInfoBean().getUserid())
                .addParam("daynum", GameInfoData.daynum)
                .addParam("votetype", votetype)
                .builder();
        addVote(context, params, votetype, message);
    }

    /**
     * 提交投票
     *
     * @param params   参数
     * @param votetype 行动代码
     * @param message  加载进度窗消息
     */
    public static void addVote(final Context context, Map<String, Object> params, final String votetype, String message) {
        // Common vote submission. The meaning of the reply depends on both the result and the vote
        // code sent.
        final Dialog dialog = ViewTools.showHintDialog(context, message, true);
        ModelApiUtil.getInstance().getApi().AddVoteService(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<BaseResultBean>() {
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
                    public void onNext(final BaseResultBean response) {
                        // Result "1" is a plain success; "2" is a partial success with a follow-up
                        // step; anything else is an error message.
                        if ("1".equals(response.result)) {
                            // After a successful shot (code "4"), a player who is sheriff while
                            // pass is "1" is asked right away what to do with the badge.
                            if (votetype != null && votetype.equals("4") && GameInfoData.user_isleader != null && GameInfoData.user_isleader.equals("1") && GameInfoData.pass != null && GameInfoData.pass.equals("1")) {
                                officerAction(context);
                            }
                            ToastUtils.showShortMessage("操作成功");
                        } else if ("2".equals(response.result)) {
                            if (votetype != null && votetype.equals("51")) {
                                // If the witch still holds poison (user_poison "1", stored by
                                // witchAction), the adapter is armed with "52" so the next tap
                                // poisons. This cast requires the context to be a GameActivity.
                                if (GameInfoData.user_poison != null && GameInfoData.user_poison.equals("1")) {
                                    ((GameActivity) context).getFragmentGameContent().getGamePlayerAdapter().setDayVoteType("52");
                                    ToastUtils.showShortMessage(response.message + ",请选择你要毒的人");
                                } else {
                                    ToastUtils.showShortMessage(response.message);
                                }
                            } else {
                                ToastUtils.showShortMessage(response.message);
                            }
                        } else {
                            ToastUtils.showShortMessage(response.message);
                        }
                    }
                });
    }

    /**
     * 猎人开枪
     */
    public static CustomDialogTran hunterAction(final Context context) {
        // Asks the hunter whether to shoot and returns the dialog so the caller can hold on to it
        // or close it.
        CustomDialogTran customDialogGame = ViewTools.showTranConfirmGame(context, "猎人开枪", "选择开枪带走一人吗?", "开枪", "不开枪", new DialogInterface.OnClickListener() {
            // Choosing to shoot arms the adapter with code "4". The shot is sent only when a
            // player is then tapped, and addVote's success branch handles the badge.
            public void onClick(DialogInterface dialog, int id) {
                ((GameActivity) context).getFragmentGameContent().getGamePlayerAdapter().setDayVoteType("4");
                dialog.dismiss();
            }
        }, new DialogInterface.OnClickListener() {
            // Declining clears any armed code. A sheriff does not pass through addVote in this
            // case, so the badge dialog is opened here instead.
            public void onClick(DialogInterface dialog, int id) {
                ((GameActivity) context).getFragmentGameContent().getGamePlayerAdapter().setDayVoteType(null);
                // Same sheriff-and-pass condition as in addVote, so the badge is handled once on
                // either path.
                if (GameInfoData.user_isleader != null && GameInfoData.user_isleader.equals("1") && GameInfoData.pass != null && GameInfoData.pass.equals("1")) {
                    //移交警徽
                    officerAction(context);
                }
                dialog.dismiss();
            }
        });
        return customDialogGame;
    }

    /**
     * 警长移交警徽
     */
    public static CustomDialogTran officerAction(final Context context) {
        // Badge choice for a sheriff who is leaving the game. The returned dialog is also closed
        // automatically after a delay.
        CustomDialogTran customDialogGame = ViewTools.showTranConfirmGame(context, "警徽", "请选择警徽操作?", "指定警长", "撕掉警徽", new DialogInterface.OnClickListener() {
            // Appoint arms the adapter with "13", which showVoteAction labels as naming the
            // sheriff on the next tap.
            public void onClick(DialogInterface dialog, int id) {
                ((GameActivity) context).getFragmentGameContent().getGamePlayerAdapter().setDayVoteType("13");
                dialog.dismiss();
            }
        }, new DialogInterface.OnClickListener() {
            // Tearing up the badge only clears the armed code; no request is sent from here.
            public void onClick(DialogInterface dialog, int id) {
                ((GameActivity) context).getFragmentGameContent().getGamePlayerAdapter().setDayVoteType(null);
                dialog.dismiss();
            }
        });
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one, such as the main thread. After 10000 ms the dialog is dismissed even if the
        // user has not chosen.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                //10秒后自动关闭
                customDialogGame.dismiss();
            }
        }, 10000);
        return customDialogGame;
    }

    /**
     * 女巫操作
     *
     * @param context
     * @param jsonObject
     */
    public static CustomDialogTran witchAction(final Context context, JSONObject jsonObject) {
        // Stays null when the outcome is only a toast, so callers must handle a null return.
        CustomDialogTran customDialogGame = null;
        // killid, save and poison are read from the night message passed in. save "1" means the
        // antidote is still available.
        final String killid = JSONUtils.getString(jsonObject, "killid");
        final String save = JSONUtils.getString(jsonObject, "save");
        //获得女巫是否有毒药
        GameInfoData.user_poison = JSONUtils.getString(jsonObject,"poison");
        // Three cases: antidote left and someone killed, so offer the save; antidote left and
        // nobody killed, so offer poison; antidote used, so offer poison. In the last two, poison
        // is offered only if user_poison is "1".
        if (save.equals("1")) {
            // A null or empty killid means nobody was killed that night.
            if (killid != null && !killid.equals("")) {
                // The victim's seat number is looked up through RoleHelper so the prompt can name
                // the seat rather than the user id.
                String seatnumKilled = JSONUtils.getString(RoleHelper.getUserJSONObject(killid),"seatnum");
                customDialogGame = ViewTools.showTranConfirmGame(context, "女巫救人操作", seatnumKilled + "号玩家被杀,你要救他吗?", "救", "不救", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Saving submits code "51" against the victim. The reply path in addVote
                        // may then arm the poison step.
                        addVoteAction(context, killid, "51", "救人...");
                        dialog.dismiss();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // Refusing the save goes straight to poisoning by arming "52". user_poison
                        // is not checked on this path.
                        ToastUtils.showShortMessage("请选择你要毒的人");
                        ((GameActivity)context).getFragmentGameContent().getGamePlayerAdapter().setDayVoteType("52");
                        dialog.dismiss();
                    }
                });
            } else {
                // Nobody to save: the poison dialog appears only while poison remains, otherwise a
                // toast says it is used up.
                if (GameInfoData.user_poison != null && GameInfoData.user_poison.equals("1")) {
                    customDialogGame = showWitchPoison(context,"没有玩家被杀,请选择毒人");
                } else {
                    ToastUtils.showShortMessage("毒药已经使用,不能毒人");
                }
            }
        } else {
            // Antidote already used: the same poison check applies, and with neither potion left
            // only a toast is shown.
            if (GameInfoData.user_poison != null && GameInfoData.user_poison.equals("1")) {
                customDialogGame = showWitchPoison(context,"解药已经使用,请选择毒人");
            } else {
                ToastUtils.showShortMessage("解药,毒药都已经使用");
            }
        }
        return customDialogGame;
    }

    /**
     * Poison prompt shared by witchAction. message explains why the save step was skipped.
     */
    public static CustomDialogTran showWitchPoison(final Context context,String message) {
        // Button order matters here: the first label and listener decline and only close the
        // dialog, while the second pair arms poisoning.
        CustomDialogTran customDialogGame = ViewTools.showTranConfirmGame(context, "女巫操作", message, "不毒", "毒人", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        }, new DialogInterface.OnClickListener() {
            // Poisoning arms the adapter with "52", so the next player tap submits a poison vote
            // through showVoteAction. The context must be a GameActivity.
            @Override
            public void onClick(DialogInterface dialog, int id) {
                ((GameActivity)context).getFragmentGameContent().getGamePlayerAdapter().setDayVoteType("52");
                ToastUtils.showShortMessage("请选择你要毒的人");
                dialog.dismiss();
            }
        });
        return customDialogGame;
    }
}
