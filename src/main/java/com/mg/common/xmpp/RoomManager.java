/*
 * Keeps a single process-wide XMPP multi-user chat room session and turns the room's JSON message
 * bodies into app-wide broadcasts. joinRoom trims the pooled connections in
 * SmackService.hashMapConnection and reuses a live connection for the room's server. If there is
 * none, it starts the service and retries every three seconds. joinXmppRoom then leaves any
 * previous room, attaches listeners, joins the new room and opens the game screen. Incoming room
 * messages go through RoomMessageListener, which filters them by server host and room name before
 * processRoomMessage fans them out by their "action" field. All state is static, so only one room
 * is tracked at a time.
 */
package com.mg.common.xmpp;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.mg.base.BaseApplication;
import com.mg.common.util.JSONUtils;
import com.mg.common.util.ServiceUtils;
import com.mg.common.util.ToastUtils;
import com.mg.common.voice.VoiceHelper;
import com.mg.werewolfandroid.module.JumpHelper;
import com.mg.werewolfandroid.module.game.GameInfoData;
import com.torratix.commonutils.SharedPreUtils;
import com.torratix.commonutils.ViewTools;
import com.torratix.commonutils.logger.Logger;
import com.torratix.greendao.MRoomInfoBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jivesoftware.smack.MessageListener;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smackx.muc.DiscussionHistory;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.muc.MultiUserChatManager;
import org.jivesoftware.smackx.muc.ParticipantStatusListener;
import org.jivesoftware.smackx.muc.UserStatusListener;
import org.jivesoftware.smackx.xdata.Form;
import org.jivesoftware.smackx.xdata.FormField;
import org.json.JSONObject;

public class RoomManager {
    /**
     * Connection used for every room call here. It is set only in joinRoom, once the pooled
     * connection for the room's server reports connected, so createRoom and getRoomUsers need
     * joinRoom to have succeeded first.
     */
    private static XMPPTCPConnection mConnection;
    public static String roomClassID;
    /**
     * Host key of the room's connection, assigned in joinRoom. It may carry a ":port" suffix,
     * which RoomMessageListener strips before matching senders.
     */
    private static String serviceHost="";
    private static String serviceName="";
    /**
     * The room leaveRoom acts on. joinXmppRoom replaces it; createRoom and getRoomUsers never
     * assign it.
     */
    private static MultiUserChat multiUserChat=null;
    /**
     * The listener objects are kept in fields so the same instances can later be passed to the
     * remove calls; each bind replaces all three.
     */
    private static RoomMessageListener roomMessageListener;
    private static RoomParticipantStatusListener roomParticipantStatusListener;
    private static RoomUserStatusListener roomUserStatusListener;
    /**
     * Leaves the tracked room and detaches its listeners. It does nothing before any room has been
     * joined. Errors are only printed, so a caller such as joinXmppRoom always continues.
     */
    public static void leaveRoom(){
        try {
            if(multiUserChat!=null){
                multiUserChat.leave();
                // Runs after leave(), so if leave() throws, the catch skips this and the listeners
                // stay attached.
                removeMultUserChatListener(multiUserChat);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses one room message body. The soundurl, picurl and action checks are independent, so a
     * single message can play a sound and trigger two broadcasts. A null or empty body is ignored,
     * and malformed JSON is caught and printed.
     */
    public static void processRoomMessage(String message) {
        try {
            Logger.d( "processRoomMessage "+message);
            if (message != null && !message.equals("")) {
                JSONObject jsonObject = new JSONObject(message);
                //判断声音是否播放
                if (jsonObject.has("soundurl")) {
                    // The "sound" preference defaults to true, so sound plays until the user turns
                    // it off.
                    if (SharedPreUtils.getBoolean(BaseApplication.getContext(), "sound", true)) {
                        VoiceHelper.playVoiceUrl(JSONUtils.getString(jsonObject, "soundurl"),true);
                    }
                }
                // The picture broadcast carries the whole JSON text, not just the URL, under the
                // same "room_chat" extra the action broadcasts use.
                if (jsonObject.has("picurl")) {
                    Intent intent = new Intent();
                    intent.setAction("com.mg.werewolf.showpic");
                    intent.putExtra("room_chat", jsonObject.toString());
                    BaseApplication.getContext().sendBroadcast(intent);
                }
                // Each known action maps to one broadcast whose "room_chat" extra holds the full
                // JSON; any other action value is ignored. For example, {"action":"startday"}
                // becomes a "com.mg.werewolf.startday" broadcast.
                if (jsonObject.has("action")) {
                    String action = jsonObject.getString("action");
                    switch (action) {
                        case "roominfo":
                            Intent intent = new Intent();
                            intent.setAction("com.mg.werewolf.roominfo");
                            intent.putExtra("room_chat", jsonObject.toString());
                            BaseApplication.getContext().sendBroadcast(intent);
                            break;
                        case "systemmsg":
                            Intent intent1 = new Intent();
                            intent1.setAction("com.mg.werewolf.systemmsg");
                            intent1.putExtra("room_chat", jsonObject.toString());
                            BaseApplication.getContext().sendBroadcast(intent1);
                            break;
                        case "usermessage":
                            Intent intent2 = new Intent();
                            intent2.setAction("com.mg.werewolf.usermessage");
                            intent2.putExtra("room_chat", jsonObject.toString());
                            BaseApplication.getContext().sendBroadcast(intent2);
                            break;
                        case "roompublishstart":
                            Intent intent3 = new Intent();
                            intent3.setAction("com.mg.werewolf.roompublishstart");
                            intent3.putExtra("room_chat", jsonObject.toString());
                            BaseApplication.getContext().sendBroadcast(intent3);
                            break;
                        case "roomnightpublishstart":
                            Intent intent4444 = new Intent();
                            intent4444.setAction("com.mg.werewolf.roomnightpublishstart");
                            intent4444.putExtra("room_chat", jsonObject.toString());
                            BaseApplication.getContext().sendBroadcast(intent4444);
                            break;
                        case "roompublishstop":
                            Intent intent4 = new Intent();
                            intent4.setAction("com.mg.werewolf.roompublishstop");
                            intent4.putExtra("room_chat", jsonObject.toString());
                            BaseApplication.getContext().sendBroadcast(intent4);
                            break;
                        // The broadcast action strings do not always match the message action:
                        // "startspeak" goes out as "roomstartspeack" and "startleader" as
                        // "leader", so receivers must register these exact strings.
                        case "startspeak":
                            Intent intentROOMSTARTSPEACK = new Intent();
                            intentROOMSTARTSPEACK.setAction("com.mg.werewolf.roomstartspeack");
                            intentROOMSTARTSPEACK.putExtra("room_chat", jsonObject.toString());
                            BaseApplication.getContext().sendBroadcast(intentROOMSTARTSPEACK);
                            break;
                        case "updatedelay":
                            Intent intentROOMUPDATEDELAY = new Intent();
                            intentROOMUPDATEDELAY.setAction("com.mg.werewolf.roomupdatedelay");
                            intentROOMUPDATEDELAY.putExtra("room_chat", jsonObject.toString());
                            BaseApplication.getContext().sendBroadcast(intentROOMUPDATEDELAY);
                            break;
                        case "actionrolenight":
                            Intent intentROLENIGHT = new Intent();
                            intentROLENIGHT.setAction("com.mg.werewolf.actionrolenight");
                            intentROLENIGHT.putExtra("room_chat", jsonObject.toString());
                            BaseApplication.getContext().sendBroadcast(intentROLENIGHT);
                            break;
                        case "startday":
                            Intent intentSTARTDAY = new Intent();
                            intentSTARTDAY.setAction("com.mg.werewolf.startday");
                            intentSTARTDAY.putExtra("room_chat", jsonObject.toString());
                            BaseApplication.getContext().sendBroadcast(intentSTARTDAY);
                            break;
                        case "startleader":
                            Intent intentSTARTLEADER = new Intent();
                            intentSTARTLEADER.setAction("com.mg.werewolf.leader");
                            intentSTARTLEADER.putExtra("room_chat", jsonObject.toString());
                            BaseApplication.getContext().sendBroadcast(intentSTARTLEADER);
                            break;
                        // "startvote", "voteresult" and "gameover" all share the
                        // "com.mg.werewolf.vote" broadcast. A receiver has to read the action
                        // field inside room_chat to tell them apart.
                        case "startvote":
                            Intent intent5 = new Intent();
                            intent5.setAction("com.mg.werewolf.vote");
                            intent5.putExtra("room_chat", jsonObject.toString());
                            BaseApplication.getContext().sendBroadcast(intent5);
                            break;
                        case "voteresult":
                            Intent intent6 = new Intent();
                            intent6.setAction("com.mg.werewolf.vote");
                            intent6.putExtra("room_chat", jsonObject.toString());
                            BaseApplication.getContext().sendBroadcast(intent6);
                            break;
                        case "gameover":
                            Intent intentGAMEOVER = new Intent();
                            intentGAMEOVER.setAction("com.mg.werewolf.vote");
                            intentGAMEOVER.putExtra("room_chat", jsonObject.toString());
                            BaseApplication.getContext().sendBroadcast(intentGAMEOVER);
                            break;
                        case "deadaction":
                            Intent intentdead = new Intent();
                            intentdead.setAction("com.mg.werewolf.deadaction");
                            intentdead.putExtra("room_chat", jsonObject.toString());
                            BaseApplication.getContext().sendBroadcast(intentdead);
                            break;
                        case "startnight":
                            Intent intentstart = new Intent();
                            intentstart.setAction("com.mg.werewolf.startnight");
                            intentstart.putExtra("room_chat", jsonObject.toString());
                            BaseApplication.getContext().sendBroadcast(intentstart);
                            break;
                        case "sendgift":
                            Intent intentsendgift = new Intent();
                            intentsendgift.setAction("com.mg.werewolf.sendgift");
                            intentsendgift.putExtra("room_chat", jsonObject.toString());
                            BaseApplication.getContext().sendBroadcast(intentsendgift);
                            break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Passes a message on only if its sender contains both the server host and the current game
     * room name, and the message has a body. Everything else is dropped silently.
     */
    private static class RoomMessageListener implements MessageListener {

        @Override
        public void processMessage(Message message) {
            String hostName;
            // Only the part before the first colon is compared, e.g. serviceHost "host:5222" gives
            // hostName "host".
            if(serviceHost.contains(":")){
                hostName = serviceHost.split(":")[0];
            }else {
                hostName = serviceHost;
            }
            if(message.getFrom().contains(hostName)){
                String chatFrom = message.getFrom();
                // While GameInfoData.roomname is null, every room message is discarded, even one
                // from the right server.
                if (GameInfoData.roomname != null) {
                    if (chatFrom.contains(GameInfoData.roomname)) {
                        if (message.getBody() != null) {
                            processRoomMessage(message.getBody());
                        }
                    }
                }
            }
        }
    }
    /**
     * Occupant events from other participants are only logged; none changes state or sends a
     * broadcast.
     */
    private static class RoomParticipantStatusListener implements ParticipantStatusListener {
        @Override
        public void joined(String participant) {
            Logger.d("ParticipantStatusListener  joined-----" + participant );
        }

        @Override
        public void left(String participant) {
            Logger.d("ParticipantStatusListener  left-------" + participant );
        }

        @Override
        public void kicked(String participant, String actor, String reason) {
            Logger.d("ParticipantStatusListener  kicked-----" + participant );
        }

        @Override
        public void voiceGranted(String participant) {
            Logger.d("ParticipantStatusListener  voiceGranted" );
        }

        @Override
        public void voiceRevoked(String participant) {
            Logger.d("ParticipantStatusListener  voiceRevoked" );
        }

        @Override
        public void banned(String participant, String actor, String reason) {
            Logger.d("ParticipantStatusListener  banned" );
        }

        @Override
        public void membershipGranted(String participant) {
            Logger.d("ParticipantStatusListener  membershipGranted" );
        }

        @Override
        public void membershipRevoked(String participant) {
            Logger.d("ParticipantStatusListener  membershipRevoked" );
        }

        @Override
        public void moderatorGranted(String participant) {
            Logger.d("ParticipantStatusListener  moderatorGranted" );
        }

        @Override
        public void moderatorRevoked(String participant) {
            Logger.d("ParticipantStatusListener  moderatorRevoked" );
        }

        @Override
        public void ownershipGranted(String participant) {
            Logger.d("ParticipantStatusListener  ownershipGranted" );
        }

        @Override
        public void ownershipRevoked(String participant) {
            Logger.d("ParticipantStatusListener  ownershipRevoked" );
        }

        @Override
        public void adminGranted(String participant) {
            Logger.d("ParticipantStatusListener  adminGranted" );
        }

        @Override
        public void adminRevoked(String participant) {
            Logger.d("ParticipantStatusListener  adminRevoked" );
        }

        @Override
        public void nicknameChanged(String participant, String newNickname) {
            Logger.d("ParticipantStatusListener  nicknameChanged" );
        }
    }

    /**
     * Events about the local user. Only a kick has an effect; the rest are logged.
     */
    private static class RoomUserStatusListener implements UserStatusListener{

        /**
         * The kick broadcast carries no extras, so actor and reason appear only in the log.
         */
        @Override
        public void kicked(String actor, String reason) {
            Logger.d("UserStatusListener  kicked actor: " + actor +"---"+ reason);
            Intent intent = new Intent();
            intent.setAction("com.mg.werewolf.kickedmyself");
            BaseApplication.getContext().sendBroadcast(intent);
        }

        @Override
        public void voiceGranted() {
            Logger.d("UserStatusListener  voiceGranted" );
        }

        @Override
        public void voiceRevoked() {
            Logger.d("UserStatusListener  voiceRevoked" );
        }

        @Override
        public void banned(String actor, String reason) {
            Logger.d("UserStatusListener  banned" );
        }

        @Override
        public void membershipGranted() {
            Logger.d("UserStatusListener  membershipGranted" );
        }

        @Override
        public void membershipRevoked() {
            Logger.d("UserStatusListener  membershipRevoked" );
        }

        @Override
        public void moderatorGranted() {
            Logger.d("UserStatusListener  moderatorGranted" );
        }

        @Override
        public void moderatorRevoked() {
            Logger.d("UserStatusListener  moderatorRevoked" );
        }

        @Override
        public void ownershipGranted() {
            Logger.d("UserStatusListener  ownershipGranted" );
        }

        @Override
        public void ownershipRevoked() {
            Logger.d("UserStatusListener  ownershipRevoked" );
        }

        @Override
        public void adminGranted() {
            Logger.d("UserStatusListener  adminGranted" );
        }

        @Override
        public void adminRevoked() {
            Logger.d("UserStatusListener  adminRevoked" );
        }
    }
    /**
     * Builds a fresh set of listeners and stores them in the static fields. Because the fields are
     * overwritten, removeMultUserChatListener can only detach the most recent set. The leaveRoom
     * call in joinXmppRoom is what detaches the previous room's set before this runs.
     */
    private static void bindMultUserChatListener(Context context, MultiUserChat multiUserChat){
        //聊天室消息处理
        roomMessageListener = new RoomMessageListener();
        roomParticipantStatusListener = new RoomParticipantStatusListener();
        roomUserStatusListener = new RoomUserStatusListener();
        multiUserChat.removeMessageListener(roomMessageListener);
        multiUserChat.removeParticipantStatusListener(roomParticipantStatusListener);
        multiUserChat.removeUserStatusListener(roomUserStatusListener);
        multiUserChat.addMessageListener(roomMessageListener);
        multiUserChat.addParticipantStatusListener(roomParticipantStatusListener);
        multiUserChat.addUserStatusListener(roomUserStatusListener);
    }
    /**
     * Public and null-tolerant. It removes whichever listener instances the fields currently hold,
     * so it matches the room bound last.
     */
    public static void removeMultUserChatListener(MultiUserChat multiUserChat){
        if(multiUserChat!=null){
            multiUserChat.removeMessageListener(roomMessageListener);
            multiUserChat.removeParticipantStatusListener(roomParticipantStatusListener);
            multiUserChat.removeUserStatusListener(roomUserStatusListener);
        }
    }
    /**
     * Resolves a connection for the room's server and joins the room. The server key and the
     * service name both come from getRoomclassopenfire. When no live connection exists yet, it
     * starts one, shows a hint dialog and calls itself again after 3000 ms. This repeats until a
     * connected entry appears or an exception ends it with a toast. new Handler() binds to the
     * calling thread's looper, so the caller needs a looper thread such as the main thread.
     */
    public static void joinRoom(final Context context, final MRoomInfoBean roominfoBean) {

        try {
            final XmppConnectBean xmppConnectBean = new XmppConnectBean(roominfoBean.getRoomclassopenfire(), roominfoBean.getRoomclassopenfire());

            //断开既非房间服务也非主服务的连接
            Iterator<Map.Entry<String, SmackConnection>> it = SmackService.hashMapConnection.entrySet().iterator();
            //获取主服务
            String mainHostService = SharedPreUtils.getString(BaseApplication.getContext(), "openfireurl");
            // Disconnects and removes every pooled connection except the room's server and the
            // main server stored under "openfireurl". Removing through the iterator avoids a
            // concurrent-modification failure during the walk.
            while (it.hasNext()) {
                Map.Entry<String, SmackConnection> entry = it.next();
                String key = entry.getKey();
                SmackConnection value = entry.getValue();
                if (!key.equals(roominfoBean.getRoomclassopenfire())&&!key.equals(mainHostService)) {
                    value.disconnect();
                    it.remove();
                }
            }
            // Reuse path. The host and name are recorded first, so RoomMessageListener filters on
            // this server before any message of the new room can arrive.
            if (SmackService.hashMapConnection.containsKey(xmppConnectBean.getServiceHost())) {
                serviceHost = xmppConnectBean.getServiceHost();
                serviceName = xmppConnectBean.getServiceName();
                final SmackConnection valConnection = SmackService.hashMapConnection.get(xmppConnectBean.getServiceHost());
                // Only a connected entry is used. A stale one falls through to removal and
                // restart.
                if (valConnection.getmConnection().isConnected()) {
                    mConnection = valConnection.getmConnection();
                    joinXmppRoom(context, roominfoBean);
                } else {
                    // The dead entry is dropped before restarting, so the retry sees either the
                    // service's new entry or none, and never the old closed connection.
                    SmackService.hashMapConnection.remove(xmppConnectBean.getServiceHost());
                    ServiceUtils.startSmackService(context, roominfoBean.getRoomclassopenfire(), roominfoBean.getRoomclassopenfire());
                    final Dialog dialog = ViewTools.showHintDialog(context, "加入房间...");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                            joinRoom(context, roominfoBean);
                        }
                    }, 3000);
                }
            } else {
                // No pooled entry exists for this server yet. The service is started for it, and
                // the delayed retry checks again.
                ServiceUtils.startSmackService(context, roominfoBean.getRoomclassopenfire(), roominfoBean.getRoomclassopenfire());
                final Dialog dialog = ViewTools.showHintDialog(context, "加入房间...");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                        joinRoom(context, roominfoBean);
                    }
                }, 3000);
            }
        } catch (Exception e) {
            // Any failure here, including a null roominfoBean or a null entry, ends the retry
            // chain with a toast.
            e.printStackTrace();
            ToastUtils.showShortMessage("加入失败,请重试");
        }
    }

    /**
     * Joins the room on mConnection, which joinRoom must already have set to a connected
     * connection. The nickname sent is a JSON object string holding only the user id. On any
     * failure it shows a toast and does not open the game screen.
     */
    private static void joinXmppRoom(Context context, MRoomInfoBean roominfoBean) {
        try {
            String roomName = roominfoBean.getRoomname();
            JSONObject mnickName = new JSONObject();
            mnickName.put("userid", BaseApplication.getInstance().getUserInfoBean().getUserid());
            String roomPassword = roominfoBean.getPassword();
            String nickName = mnickName.toString();
            // Leaving first detaches the old room's listeners while the static field still points
            // to it. After the next lines replace the field, those listeners could no longer be
            // reached.
            leaveRoom();
            MultiUserChatManager mucManager = MultiUserChatManager.getInstanceFor(mConnection);
            mucManager.getJoinedRooms();
            MultiUserChat multiUserChat = mucManager.getMultiUserChat(roomName + "@conference." + mConnection.getServiceName());
            RoomManager.multiUserChat = multiUserChat;
            // Listeners go on before the join, so messages delivered as soon as the join completes
            // already reach processRoomMessage.
            bindMultUserChatListener(context, multiUserChat);
            // A null or empty password means a plain join; anything else is sent as the room
            // password.
            if (roomPassword != null && !roomPassword.equals("")) {
                multiUserChat.join(nickName, roomPassword);
            } else {
                multiUserChat.join(nickName);
            }
            // Runs only when the join above did not throw, so a failed join leaves the user where
            // they were.
            JumpHelper.toGame(context, roominfoBean);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShortMessage("加入失败,请重试");
        }
    }

    /**
     * 获取房间用户信息
     */
    public boolean getRoomUsers(Context context, String roomName, String nickname) {
        // Looks up the room on the static mConnection and binds this class's listeners to it,
        // which replaces the listener fields. It returns true once the listeners are bound, or
        // false on any exception, such as mConnection still being null. The chat obtained here is
        // not stored in the static multiUserChat.
        try {
            MultiUserChatManager manager = MultiUserChatManager.getInstanceFor(mConnection);
            MultiUserChat multiUserChat = manager.getMultiUserChat(roomName + "@conference." + mConnection.getServiceName());
            DiscussionHistory history = new DiscussionHistory();
            history.setMaxStanzas(10);
            if (multiUserChat.isJoined()) {
                multiUserChat.join(nickname);
            }
            bindMultUserChatListener(context, multiUserChat);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 房间创建
     */
    public MultiUserChat createRoom(Context context, String roomName, String subject, String password, String nickname) {
        // Returns the configured room, or null if any step throws, so callers must check for null.
        // The steps run in order: create the room with the nickname, set the subject, fetch the
        // server's configuration form, and submit an answer form. That answer starts from the
        // server defaults and then applies the overrides below.
        MultiUserChat multiUserChat = null;
        try {
            MultiUserChatManager manager = MultiUserChatManager.getInstanceFor(mConnection);
            multiUserChat = manager.getMultiUserChat(roomName + "@conference." + mConnection.getServiceName());
            multiUserChat.create(nickname);
            multiUserChat.changeSubject(subject);
            Form form = multiUserChat.getConfigurationForm();
            Form submitForm = form.createAnswerForm();
            List<FormField> fields = form.getFields();
            // Copies the server's default for every visible field that has a variable name, so the
            // submitted form is complete before specific answers overwrite some of them.
            for (int i = 0; i < fields.size(); i++) {
                FormField field = fields.get(i);
                if (!FormField.Type.hidden.equals(field.getType()) && field.getVariable() != null) {
                    submitForm.setDefaultAnswer(field.getVariable());
                }
            }
            List<String> owners = new ArrayList<String>();

            // The only owner listed is the connection's own user.
            owners.add(mConnection.getUser());
            submitForm.setAnswer("muc#roomconfig_roomowners", owners);
            // The given password becomes the room secret, and passwordprotectedroom is set to true
            // further down.
            submitForm.setAnswer("muc#roomconfig_roomsecret", password);

            submitForm.setAnswer("muc#roomconfig_persistentroom", false);//永久在线
            submitForm.setAnswer("muc#roomconfig_membersonly", false);//只限成员
            submitForm.setAnswer("muc#roomconfig_allowinvites", true);
            submitForm.setAnswer("muc#roomconfig_enablelogging", true);
            // The "x-muc" fields depend on the server's form. If the form lacks any field named
            // here, the resulting exception lands in the catch and the method returns null.
            submitForm.setAnswer("x-muc#roomconfig_reservednick", false);
            submitForm.setAnswer("x-muc#roomconfig_canchangenick", true);
            submitForm.setAnswer("x-muc#roomconfig_registration", true);
            submitForm.setAnswer("muc#roomconfig_passwordprotectedroom", true);
            submitForm.setAnswer("muc#roomconfig_membersonly", false);
            // In multi-user chat a newly created room stays locked to other users until its
            // configuration is submitted, so this call is what opens the room.
            multiUserChat.sendConfigurationForm(submitForm);
            // Listeners are bound only after configuration succeeds. Since the created chat is not
            // stored in the static multiUserChat, leaveRoom will not leave it.
            bindMultUserChatListener(context, multiUserChat);
        } catch (Exception e) {
            e.printStackTrace();
            multiUserChat = null;
        }
        return multiUserChat;
    }

}
