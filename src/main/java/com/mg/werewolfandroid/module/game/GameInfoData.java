/*
 * Holds the client's view of one game room as process-wide static state: room fields, the raw
 * player, observer, queue and role JSON arrays, and a copy of the logged-in user's own entry.
 * processRoomInfoData wipes the old state through clearData, fills the room fields from a server
 * JSON object, then searches the player array and then the observer array for the logged-in user
 * to fill the user_ fields and isObserver. Other classes, such as RoleHelper and
 * GamePopupwindowHelper, read these fields directly, so they see null or stale values until a room
 * object has been processed. The nested interfaces hold the string codes that server values are
 * compared against.
 */
package com.mg.werewolfandroid.module.game;

import com.mg.base.BaseApplication;
import com.mg.common.util.JSONUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class GameInfoData {
    // 游戏阶段
    public static String acitionRoleid;// 指定发动技能角色ID
    /**
     * Only clearGameDate resets this; clearData and processRoomInfoData leave it as it was.
     */
    public static String dayVoteType; // 当前阶段所需投票的类型


    /**
     * Set by processUserInfoMyself: false when the user is found in roomplayer, true when found in
     * roomob. clearData resets it to false.
     */
    public static boolean isObserver = false;// 是否是旁观者

    public static String id;
    public static String roomid;
    public static String roomname;
    public static String roomtitle;
    public static String roomstate;
    public static String pass;
    public static String password;
    public static String maxnum;
    public static String nownum;
    public static String fullroomname;
    public static String daynum;
    public static String rtmpurl;
    /**
     * rtmpurl and gameid are written by processRoomInfoData but not reset by clearData, so they
     * hold the previous room's values until the next room object overwrites them.
     */
    public static String gameid;



    /**
     * The user_ fields copy the logged-in user's entry from roomplayer or roomob as strings,
     * exactly as the server sent them.
     */
    public static String user_gameid;
    public static String user_picurl;
    public static String user_roleid;
    public static String user_nickname;
    public static String user_isready;
    public static String user_isspeak;
    public static String user_isspeaking;
    public static String user_userid;
    public static String user_isdead;
    public static String user_roomid;
    public static String user_isonline;
    public static String user_seatnum;
    public static String user_isleader;
    public static String user_isknow;
    public static String user_deadtype;
    public static String user_isconnect;
    public static String user_isbaichi;
    public static String user_poison;

    /**
     * Kept as received from the server. roomplayer entries supply the userid and seatnum read by
     * getUserPosition and RoleHelper, and the nickname field of roompm and roomob entries is what
     * the popups list.
     */
    public static JSONArray roomrole;
    public static JSONArray roomob;
    public static JSONArray roompm;
    public static JSONArray roomplayer;
    /**
     * Starts as an empty string rather than null, and clearData leaves it untouched.
     */
    public static String userSpeakingUserID ="";

    /**
     * Only "1" counts as dead. "0", null or any other value give false, so an unknown state reads
     * as alive.
     */
    static public boolean isUserDead(){
        if (GameInfoData.user_isdead != null&&GameInfoData.user_isdead.equals("0")){
            return false;
        }else if(GameInfoData.user_isdead != null&&GameInfoData.user_isdead.equals("1")){
            return true;
        }
        return false;
    }



    /**
     * These codes are strings, so compare them with equals against the JSON-derived fields, not
     * with ==.
     */
    public interface ISpeakState {
        String NOSPEAKING = "0";
        String SPEAKING = "1";
    }

    /**
     * The positive codes are the same strings RoleHelper switches on. "-10", "-20" and "0" are not
     * in those switches, so they map to an empty name or the unknown icon.
     */
    public interface IGameRole {
        String Officer = "-10";//警长
        String LittleGirl = "-20";//闭嘴（小女孩）
        String Villager = "1"; //村民
        String Werewolve = "2"; //狼人
        String Fortune = "3"; //预言家
        String Hunter = "4"; //猎人
        String Witch = "5"; //女巫
        String Guard = "6"; //守卫
        String Thief = "7"; //盗贼
        String Cupido = "8"; //丘比特
        String MixedBlood = "9";//混血儿
        String Idiot = "10"; //白痴
        String Kingwolf = "11"; //狼王
        String ALL = "0";//所有
    }
    public interface ISeatNum{
        String OBSERVER ="-1";
    }

    /**
     * NOTSTART is checked by RoleHelper.parseRoleToIcon to show a transparent icon instead of a
     * role before the game starts.
     */
    public interface IRoomstate {
        String NOTSTART = "-1";// 未开始
        String NIGHT = "0"; //晚上
        String DAY = "1"; //白天
        String VOTING = "2"; //白天投票
    }


    /**
     * Values for dayVoteType. The witch uses two codes, "51" and "52", rather than her role code
     * "5".
     */
    public interface IVoteType{
        String  Officer_Join              ="10"   ;//竞选警长
        String  Officer_Vote              ="11"   ;//投票
        String  Officer_Leave            ="12"   ;//退出选举
        String  Officer_Select          ="13"   ;//备选选择

        String  Idiot                                 ="-10"   ;//只有点击弃牌状态

        String  Kingkill_Select           ="-20"   ;//狼王选择玩家

        String  Voting                               ="1"   ;//指认
        String  Werewolve_Kill    ="2"   ;//刀人
        String  Fortune_Check         ="3"   ;//验人
        String  Hunter_Shoot            ="4"   ;//猎人开枪
        String  Witch_Save                ="51"   ;//女巫救人
        String  Witch_Poison              ="52"   ;//女巫毒人
        String  Guard_Protect              ="6"   ;//守卫投票
        String  Thief_Swap                  ="7"   ;//盗贼选择
        String  Cupido_Connect            ="8"   ;//丘比特选择
        String  MixedBlood_Mix            ="9"   ;//混血儿选择
    }


    /**
     * Resets the room fields, the four arrays, isObserver and the user_ fields. It leaves
     * dayVoteType, acitionRoleid, pass, rtmpurl, gameid and userSpeakingUserID as they were.
     */
    public static void clearData() {
        roomplayer = null;
        roomob = null;
        roompm = null;
        roomrole = null;
        roomname = null;
        password = null;
        nownum = null;
        fullroomname = null;
        id = null;
        roomid = null;
        roomstate = null;
        maxnum = null;
        roomtitle = null;
        daynum = null;
        isObserver = false;
        clearUserData();
    }

    /**
     * Same as clearData plus the vote type, for leaving a game entirely.
     */
    public static void clearGameDate() {
        dayVoteType = null;
        clearData();
    }

    public static void processRoomInfoData(JSONObject obj) {
        try {
            // Clearing first means the user_ fields stay null, and isObserver stays false, when
            // the user is in neither array, instead of keeping the last room's values.
            clearData();
            roomrole = JSONUtils.getJSONArray(obj, "roomrole");
            roomob = JSONUtils.getJSONArray(obj, "roomob");
            roompm = JSONUtils.getJSONArray(obj, "roompm");
            roomname = JSONUtils.getString(obj, "roomname");
            roomtitle = JSONUtils.getString(obj, "roomtitle");
            roomid = JSONUtils.getString(obj, "roomid");
            maxnum = JSONUtils.getString(obj, "maxnum");
            nownum = JSONUtils.getString(obj, "nownum");
            password = JSONUtils.getString(obj, "password");
            roomstate = JSONUtils.getString(obj, "roomstate");
            fullroomname = JSONUtils.getString(obj, "fullroomname");
            roomplayer = JSONUtils.getJSONArray(obj, "roomplayer");
            rtmpurl = JSONUtils.getString(obj, "rtmpurl");
            daynum = JSONUtils.getString(obj, "daynum");
            gameid  =JSONUtils.getString(obj, "gameid");
            // Players are searched before observers. If the user appears in both, the observer
            // pass runs last, leaving isObserver true and the user_ fields taken from the observer
            // entry.
            processUserInfoMyself(1,roomplayer);
            processUserInfoMyself(2,roomob);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * type 1 means the array holds players and type 2 means observers. A null array does nothing.
     */
    public static void processUserInfoMyself(int type,JSONArray array) {
        if (array != null) {
            try {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    // The first entry whose userid matches the logged-in user's id wins; the break
                    // stops the search there.
                    if (BaseApplication.getInstance().getUserInfoBean().getUserid().equals(JSONUtils.getString(obj, "userid"))) {
                        GameInfoData.user_gameid = JSONUtils.getString(obj, "gameid");
                        GameInfoData.user_picurl = JSONUtils.getString(obj, "picurl");
                        GameInfoData.user_roleid = JSONUtils.getString(obj, "roleid");
                        GameInfoData.user_nickname = JSONUtils.getString(obj, "nickname");
                        GameInfoData.user_isready = JSONUtils.getString(obj, "isready");
                        GameInfoData.user_isspeak = JSONUtils.getString(obj, "isspeak");
                        GameInfoData.user_userid = JSONUtils.getString(obj, "userid");
                        GameInfoData.user_isdead = JSONUtils.getString(obj, "isdead");
                        GameInfoData.user_roomid = JSONUtils.getString(obj, "roomid");
                        GameInfoData.user_isonline = JSONUtils.getString(obj, "isonline");
                        GameInfoData.user_seatnum = JSONUtils.getString(obj, "seatnum");
                        GameInfoData.user_isspeaking = JSONUtils.getString(obj, "isspeaking");
                        GameInfoData.user_isleader = JSONUtils.getString(obj, "isleader");
                        GameInfoData.user_isknow = JSONUtils.getString(obj, "isknow");
                        GameInfoData.user_deadtype = JSONUtils.getString(obj, "deadtype");
                        GameInfoData.user_isconnect = JSONUtils.getString(obj, "isconnect");
                        GameInfoData.user_isbaichi = JSONUtils.getString(obj, "isbaichi");

                        // Any other type copies the user fields but leaves isObserver unchanged.
                        if (type == 1){
                            GameInfoData.isObserver = false;
                        }else if (type ==2){
                            GameInfoData.isObserver = true;
                        }

                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns a zero-based seat index: for example, seatnum "3" gives 2. It returns -1 when no
     * entry matches, or when anything throws (null roomplayer, null userid, non-numeric seatnum),
     * because the finally block returns whatever position holds.
     */
    public static int getUserPosition(String userid) {
        int position = -1;
        try {
            for (int i = 0; i < GameInfoData.roomplayer.length(); i++) {
                JSONObject obj = GameInfoData.roomplayer.getJSONObject(i);
                if (userid.equals(JSONUtils.getString(obj, "userid"))) {
                    position = Integer.valueOf(JSONUtils.getString(obj, "seatnum")) - 1;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            return position;
        }
    }



    /**
     * Resets every user_ field except user_seatnum and user_poison.
     */
    public static void clearUserData(){
          user_gameid=null;
          user_picurl=null;
          user_roleid=null;
          user_nickname=null;
          user_isready=null;
          user_isspeak=null;
          user_isspeaking=null;
          user_userid=null;
          user_isdead=null;
          user_roomid=null;
          user_isonline=null;
          user_isleader=null;
          user_isknow=null;
          user_deadtype=null;
          user_isconnect=null;
          user_isbaichi=null;
    }

}
