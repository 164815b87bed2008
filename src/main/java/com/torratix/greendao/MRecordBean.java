/*
 * Holds thirteen string values, each read and written through its own getter and setter pair, with
 * no validation, parsing or derived state. These fields are added on top of whatever
 * BaseResultBean already carries.
 */
package com.torratix.greendao;

public class MRecordBean extends BaseResultBean{

    /**
     * Every field is a String, even ones a caller may treat as numbers or flags. Any parsing
     * therefore happens outside this class, and a field that was never set reads as null.
     */
    private String seatnum;
    private String userid;
    private String goldnum;
    private String exp;
    private String roleid;
    private String iswin;
    private String changeability;
    private String gameid;
    private String gameurl;
    private String isbuy;
    private String rolesmallpicurl;
    private String rolename;
    private String createtime;

    public String getSeatnum() {
        return seatnum;
    }

    public void setSeatnum(String seatnum) {
        this.seatnum = seatnum;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    /**
     * Returned exactly as stored, with no numeric conversion here, so a non-numeric value only
     * fails at the point where a caller parses it.
     */
    public String getGoldnum() {
        return goldnum;
    }

    public void setGoldnum(String goldnum) {
        this.goldnum = goldnum;
    }

    public String getExp() {
        return exp;
    }

    public void setExp(String exp) {
        this.exp = exp;
    }

    public String getRoleid() {
        return roleid;
    }

    public void setRoleid(String roleid) {
        this.roleid = roleid;
    }

    public String getIswin() {
        return iswin;
    }

    public void setIswin(String iswin) {
        this.iswin = iswin;
    }

    public String getChangeability() {
        return changeability;
    }

    public void setChangeability(String changeability) {
        this.changeability = changeability;
    }

    public String getGameid() {
        return gameid;
    }

    public void setGameid(String gameid) {
        this.gameid = gameid;
    }

    public String getGameurl() {
        return gameurl;
    }

    public void setGameurl(String gameurl) {
        this.gameurl = gameurl;
    }

    public String getIsbuy() {
        return isbuy;
    }

    public void setIsbuy(String isbuy) {
        this.isbuy = isbuy;
    }

    public String getRolesmallpicurl() {
        return rolesmallpicurl;
    }

    public void setRolesmallpicurl(String rolesmallpicurl) {
        this.rolesmallpicurl = rolesmallpicurl;
    }

    public String getRolename() {
        return rolename;
    }

    public void setRolename(String rolename) {
        this.rolename = rolename;
    }

    /**
     * The value stays a raw String in whatever format the setter received; nothing here checks or
     * normalizes it.
     */
    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }
}
