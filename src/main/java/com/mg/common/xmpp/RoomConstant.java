/*
 * Holds the string constants for a room-based game's messages, grouped into nested classes by
 * purpose: action names carried in messages, event strings prefixed "com.mg.werewolf.", intent
 * extra keys, room fields and per-user fields. Most ACTION values reappear in BROADCAST with that
 * prefix added, for example "roominfo" and "com.mg.werewolf.roominfo". All fields are static final
 * Strings set from literals, so Java inlines them into the classes that use them, and changing a
 * value takes effect only after those classes are recompiled.
 */
package com.mg.common.xmpp;

// 房间常量
public class RoomConstant {

    /**
     * room action
     */
    public final static class ACTION {
        /**
         * The value "action" is the same string as ROOM_KEY.action, so the key that holds the
         * action name and the room key field match; changing one without the other would make them
         * differ.
         */
        public static final String NAME = "action";

        /**
         * Room-info action; its event counterpart is BROADCAST.ROOMINFO, which is this same word
         * with the "com.mg.werewolf." prefix.
         */
        public static final String ROOMINFO = "roominfo";

        /**
         * 开始座位上麦
         */
        public static final String ROOMPUBLISHSTART = "roompublishstart";

        /**
         * 开始夜间推流
         */
        public static final String ROOMNIGHTPUBLISHSTART = "roomnightpublishstart";

        /**
         * 停止推流
         */
        public static final String ROOMPUBLISHSTOP = "roompublishstop";

        /**
         * 开始发言
         */
        public static final String ROOMSTARTSPEAK = "startspeak";

        /**
         * 开始选举
         */
        public static final String STARTLEADER = "startleader";
        /**
         * 开始夜晚
         */
        public static final String STARTNIGHT = "startnight";

        /**
         * 开始白天
         */
        public static final String STARTDAY = "startday";

        /**
         * 游戏结束
         */
        public static final String GAMEOVER = "gameover";

        /**
         * 夜晚身份行动
         */
        public static final String ACTIONROLENIGHT = "actionrolenight";

        /**
         * 更新播放延时
         */
        public static final String UPDATEDELAY = "updatedelay";

        /**
         * 开始投票
         */
        public static final String STARTVOTE = "startvote";

        /**
         * 投票结果
         */
        public static final String VOTERESULT = "voteresult";


        /**
         * 死亡行动
         */
        public static final String DEADACTION = "deadaction";

        /**
         * 自定义消息
         */
        public static final String USERMESSAGE = "usermessage";

        /**
         * 系统消息
         */
        public static final String SYSTEMMSG = "systemmsg";

        /**
         * 送礼物
         */
        public static final String SENDGIFT = "sendgift";

    }

    /**
     * room broadcast action
     */
    public final static class BROADCAST {
        /**
         * 房间信息更新
         */
        public static final String ROOMINFO = "com.mg.werewolf.roominfo";
        /**
         * 开始白天
         */
        public static final String STARTDAY = "com.mg.werewolf.startday";
        /**
         * 开始夜晚
         */
        public static final String STARTNIGHT = "com.mg.werewolf.startnight";
        /**
         * 开始上麦
         */
        public static final String ROOMPUBLISHSTART = "com.mg.werewolf.roompublishstart";
        /**
         * 开始夜间推流
         */
        public static final String ROOMNIGHTPUBLISHSTART = "com.mg.werewolf.roomnightpublishstart";
        /**
         * 停止上麦
         */
        public static final String ROOMPUBLISHSTOP = "com.mg.werewolf.roompublishstop";
        /**
         * 开始发言
         */
        public static final String ROOMSTARTSPEAK = "com.mg.werewolf.roomstartspeack";
        /**
         * 开始选举
         */
        public static final String LEADER = "com.mg.werewolf.leader";
        /**
         * 自己踢出
         */
        public static final String KICKED_MYSELF = "com.mg.werewolf.kickedmyself";
        //MAIN_REFRESH
        public static final String REFRESH = "com.mg.werewolf.refresh";
        //MAIN_REFRESH_LABEL_FITER
        public static final String REFRESHLABELFITER = "com.mg.werewolf.refreshlabelfilter";
        //MAIN_REFRESH_CONTACT_LIST
        public static final String REFRESHCONTACT = "com.mg.werewolf.refreshcontact";
        //MAIN_UPDATE_TAB_COUNT
        public static final String MAINTABCOUNT = "com.mg.werewolf.maintabcount";
        //AUTHENTICATION_NOTIFICATION_INFO
        public static final String NOTIFICATIONINFO = "com.mg.werewolf.notificationinfo";
        //AUTHENTICATION_NOTIFICATION_NEW_MESSAGE
        public static final String NOTIFICATIONNEWMESSAGE = "com.mg.werewolf.notificationnewmessage";
        //SHOW_PIC
        public static final String SHOWPIC = "com.mg.werewolf.showpic";
        //SET_DOUBLECLICK
        public static final String SETDOUBLECLICK = "com.mg.werewolf.setdoubleclick";
        /**
         * A separate string from SETDOUBLECLICK, so code matching on one of these strings does not
         * match the other.
         */
        public static final String DOUBLECLICK = "com.mg.werewolf.doubleclick";

        //ROOM_VOTE
        public static final String VOTE = "com.mg.werewolf.vote";
        //ROOM_VOTE_RESULT
        public static final String VOTERESULT = "com.mg.werewolf.voteresult";

        //ROOM_RECEIVE_FRIEND_MESSAGE
        public static final String FRIENDMESSAGE = "com.mg.werewolf.friendmessage";
        /**
         * The value is FRIENDMESSAGE plus "_game". An exact equality test tells the two apart, but
         * a prefix test on FRIENDMESSAGE would match both.
         */
        public static final String FRIENDMESSAGE_GAME = "com.mg.werewolf.friendmessage_game";

        //ACTION_ROLE_NIGHT
        public static final String ACTIONROLENIGHT = "com.mg.werewolf.actionrolenight";

        //ROOM_NIGHT_QIANGMAI
        public static final String ROOMNIGHTQIANGMAI = "com.mg.werewolf.roomnightqiangmai";

        //ROOM_SPEAKING_CHANGE
        public static final String ROOMSPEAKINGCHANGE = "com.mg.werewolf.roomspeakingchange";

        //DEAD_ACTION
        public static final String DEADACTION = "com.mg.werewolf.deadaction";

        //ROOM_UPDATE_DELAY
        public static final String ROOMUPDATEDELAY = "com.mg.werewolf.roomupdatedelay";

        //USER_MESSAGE
        public static final String USERMESSAGE = "com.mg.werewolf.usermessage";

        //系统消息
        public static final String ROOMSYSTEMMSG = "com.mg.werewolf.systemmsg";

        //送礼物
        public static final String SENDGIFT = "com.mg.werewolf.sendgift";

    }


    /**
     * Keys for values passed between screens. Each value is a bare lowercase word with no prefix.
     * MAIN_DOUBLE_CLICKCLASSID holds "clickclassid", so its name does not spell its value.
     */
    public final static class INTENT {

        //MAIN_CLASS_ID
        public static final String MAINCLASSID = "mainclassid";
        //MAIN_CLASS_COUNT
        public static final String MAINCLASSCOUNT = "mainclasscount";
        //MAIN_DOUBLE_CLICK_CLASS_ID
        public static final String MAIN_DOUBLE_CLICKCLASSID = "clickclassid";
        //ROOM_ID
        public static final String ROOMID = "roomid";
        //ROOM_NAME
        public static final String ROOMNAME = "roomname";
        //ROOM_BUNDLE
        public static final String ROOMBUNDLE = "roombundle";
        //ROOM_BEAN
        public static final String ROOMBEAN = "roombean";
        //ROOM_CHAT
        public static final String ROOM_CHAT = "room_chat";
        //ROOM_SPEAKING_USERID
        public static final String ROOM_SPEAKING_USERID = "room_speaking_userid";

    }


    /**
     * Field names of room data. Each constant's name is spelled exactly like its value, so code
     * reads as if the literal key were written out.
     */
    public final static class ROOM_KEY {
        public static final String action = "action";

        /**
         * Key "result", separate from "action", so a message can carry both an action name and its
         * outcome.
         */
        public static final String result = "result";

        /**
         * The same string as ROOM_USER_KEY.roomid and INTENT.ROOMID, so all three refer to one key
         * name.
         */
        public static final String roomid = "roomid";

        public static final String id = "id";

        /**
         * Also defined in ROOM_USER_KEY with the same value, so room-level and user-level data use
         * the same name for the game id.
         */
        public static final String gameid = "gameid";

        public static final String roompm = "roompm";

        public static final String roomob = "roomob";

        /**
         * Matches ROOM_USER_KEY.roomrole, so room and user entries share this key name.
         */
        public static final String roomrole = "roomrole";

        public static final String roomplayer = "roomplayer";
        //roominfo
        public static final String daynum = "daynum";
        /**
         * Paired with nownum below: "maxnum" and "nownum" are two distinct keys.
         */
        public static final String maxnum = "maxnum";

        public static final String nownum = "nownum";

        public static final String roomstate = "roomstate";

        /**
         * "roomname" and "fullroomname" on the next line are separate keys, so each name is read
         * and written independently.
         */
        public static final String roomname = "roomname";//约房名称
        public static final String fullroomname = "fullroomname";//满房约房名称

        /**
         * A key distinct from roomname, per its trailing comment.
         */
        public static final String roomtitle = "roomtitle";//聊房位置名

        /**
         * Key "rtmpurl"; the constant holds only the key name, not an address.
         */
        public static final String rtmpurl = "rtmpurl";

        /**
         * Holds only the key name "password", not any password value.
         */
        public static final String password = "password";//房间密码

    }

    /**
     * Field names of a per-user entry in a room. gameid, roomid and roomrole repeat strings also
     * used in ROOM_KEY.
     */
    public final static class ROOM_USER_KEY {
        public static final String gameid = "gameid";
        public static final String wintype = "wintype";

        public static final String userid = "userid";
        public static final String roomid = "roomid";
        /**
         * Key "seatnum"; this class fixes only its name, not its range or type.
         */
        public static final String seatnum = "seatnum";
        public static final String isdead = "isdead";
        /**
         * "isdead" and "deadtype" are separate keys, so each is looked up on its own.
         */
        public static final String deadtype = "deadtype";
        public static final String isknow = "isknow";

        public static final String isconnect = "isconnect";
        /**
         * "isspeak" and "isspeaking" (below) are different strings, so a lookup under one never
         * finds a value stored under the other.
         */
        public static final String isspeak = "isspeak";
        public static final String isleader = "isleader";
        public static final String isbaichi = "isbaichi";

        public static final String nickname = "nickname";
        public static final String picurl = "picurl";
        public static final String isonline = "isonline";
        public static final String roomrole = "roomrole";
        /**
         * "roleid" is a different key from "roomrole" on the line above.
         */
        public static final String roleid = "roleid";

        public static final String isready = "isready";
        /**
         * The last per-user key. Like every constant here, it is inlined wherever it is used, so
         * renaming its value needs every user rebuilt.
         */
        public static final String isspeaking = "isspeaking";
    }


}
