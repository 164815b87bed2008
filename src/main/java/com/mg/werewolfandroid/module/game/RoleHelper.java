/*
 * Looks up player entries in a room player array and turns role code strings into display names
 * and image resource ids. The lookups return the first object whose userid matches, from
 * GameInfoData.roomplayer or from an array passed in. The role mappers switch on the same positive
 * codes as GameInfoData.IGameRole. parseRoleToIcon also hides roles while GameInfoData.roomstate
 * says the game has not started, whereas parseRoleToIconRes ignores room state.
 */
package com.mg.werewolfandroid.module.game;

import com.mg.werewolfandroid.R;
import com.torratix.commonutils.logger.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

public class RoleHelper {

    /**
     * 根据传入的userid 返回JSONObject用户对象。
     *
     * @param userid
     * @return
     */
    public  static JSONObject getUserJSONObject(String userid) {
        // Before any room data has been processed, roomplayer is null and every lookup returns
        // null.
        if(GameInfoData.roomplayer==null){
            return null;
        }
        try {
            for (int i = 0; i < GameInfoData.roomplayer.length(); i++) {
                JSONObject object = GameInfoData.roomplayer.getJSONObject(i);
                // getString throws on an entry without userid, and a null userid throws here too.
                // The catch ends the whole search, so later entries are not checked and the result
                // is null.
                if (userid.equals(object.getString("userid"))) {
                    // Each successful lookup logs the matched entry.
                    Logger.d(object.toString());
                    return object;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }


    /**
     * 根据传入的userid 返回JSONObject用户对象。
     *
     * @param roomplayer
     * @param userid
     * @return
     */
    public  static JSONObject getUserJSONObject(JSONArray roomplayer, String userid) {
        // Same search and failure rules, but over the caller's array, so it also works for arrays
        // such as roomob.
        if (roomplayer == null) {
            return null;
        }
        try {
            for (int i = 0; i < roomplayer.length(); i++) {
                JSONObject object = roomplayer.getJSONObject(i);
                if (userid.equals(object.getString("userid"))) {
                    Logger.d(object.toString());
                    return object;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Unknown codes give an empty string. A null roleId throws NullPointerException at the string
     * switch.
     */
    public static String parseRoleToString(String roleId) {
        String rolename = "";
        switch (roleId) {
            case "1":
                rolename = "村民";
                break;
            case "2":
                rolename = "狼人";
                break;
            case "3":
                rolename = "预言家";
                break;
            case "4":
                rolename = "猎人";
                break;
            case "5":
                rolename = "女巫";
                break;
            case "6":
                rolename = "守卫";
                break;
            case "7":
                rolename = "盗贼";
                break;
            case "8":
                rolename = "丘比特";
                break;
            case "9":
                rolename = "混血儿";
                break;
            case "10":
                rolename = "白痴";
                break;
            case "11":
                rolename = "狼王";
                break;
        }
        return rolename;
    }

    public static int parseRoleToIcon(String roleId) {
        int icon = R.mipmap.game_role_unkown;
        // For example, roomstate "-1" with roleId "2" gives the transparent drawable, not the
        // werewolf icon. In this branch roleId is never read, so null is allowed here.
        if(GameInfoData.roomstate!=null&&GameInfoData.roomstate.equals(GameInfoData.IRoomstate.NOTSTART)){
            icon= R.drawable.transparent;
        }else{
            // Once the game has started, a null roleId throws at the switch. Codes outside "1" to
            // "11" keep the unknown icon.
            switch (roleId) {
                case "1":
                    icon= R.mipmap.game_role_villager;
                    break;
                case "2":
                    icon=  R.mipmap.game_role_werewolf;
                    break;
                case "3":
                    icon= R.mipmap.game_role_fortune;
                    break;
                case "4":
                    icon=  R.mipmap.game_role_hunter;
                    break;
                case "5":
                    icon= R.mipmap.game_role_witch;
                    break;
                case "6":
                    icon= R.mipmap.game_role_guard;
                    break;
                case "7":
                    icon= R.mipmap.game_role_thief;
                    break;
                case "8":
                    icon= R.mipmap.game_role_cupid;
                    break;
                case "9":
                    icon= R.mipmap.game_role_hunxueer;
                    break;
                case "10":
                    icon= R.mipmap.game_role_idiot;
                    break;
                case "11":
                    icon= R.mipmap.game_role_kingwolf;
                    break;
            }
        }

        return icon;
    }

    public static int parseRoleToIconRes(String roleId) {
        // Same mapping as parseRoleToIcon without the room-state check, for places that must
        // always show the real role.
        int icon =R.mipmap.game_role_unkown;
        switch (roleId) {
            case "1":
                icon= R.mipmap.game_role_villager;
                break;
            case "2":
                icon=  R.mipmap.game_role_werewolf;
                break;
            case "3":
                icon= R.mipmap.game_role_fortune;
                break;
            case "4":
                icon=  R.mipmap.game_role_hunter;
                break;
            case "5":
                icon= R.mipmap.game_role_witch;
                break;
            case "6":
                icon= R.mipmap.game_role_guard;
                break;
            case "7":
                icon= R.mipmap.game_role_thief;
                break;
            case "8":
                icon= R.mipmap.game_role_cupid;
                break;
            case "9":
                icon= R.mipmap.game_role_hunxueer;
                break;
            case "10":
                icon= R.mipmap.game_role_idiot;
                break;
            case "11":
                icon= R.mipmap.game_role_kingwolf;
                break;
        }

        return icon;
    }
}
