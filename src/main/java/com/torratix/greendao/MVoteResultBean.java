/*
 * Pairs one seat's user id, seat number and nickname with a list of votes kept as an org.json
 * JSONArray.
 */
package com.torratix.greendao;

import org.json.JSONArray;

public class MVoteResultBean extends BaseResultBean {
    private String userid;
    private String seatnum;
    private String nickname;
    private JSONArray votelist;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getSeatnum() {
        return seatnum;
    }

    public void setSeatnum(String seatnum) {
        this.seatnum = seatnum;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public JSONArray getVotelist() {
        return votelist;
    }

    /**
     * Stores the given array reference itself, so later changes made through the caller's copy or
     * through getVotelist show up here.
     */
    public void setVotelist(JSONArray votelist) {
        this.votelist = votelist;
    }
}
