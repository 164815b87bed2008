/*
 * Holds one VIP purchase option as six plain strings, each read and written only through its own
 * getter and setter, with no parsing or validation.
 */
package com.torratix.greendao;

public class MVIPBuyBean extends BaseResultBean {
    private String vipname;
    private String vipid;
    private String vipday;
    private String vipnum;
    private String vipcost;
    private String vippicurl;

    public String getVipname() {
        return vipname;
    }

    public void setVipname(String vipname) {
        this.vipname = vipname;
    }

    public String getVipid() {
        return vipid;
    }

    public void setVipid(String vipid) {
        this.vipid = vipid;
    }

    public String getVipday() {
        return vipday;
    }

    public void setVipday(String vipday) {
        this.vipday = vipday;
    }

    public String getVipnum() {
        return vipnum;
    }

    public void setVipnum(String vipnum) {
        this.vipnum = vipnum;
    }

    public String getVipcost() {
        return vipcost;
    }

    /**
     * The cost is text, so a value such as "30" must be parsed before arithmetic; the getter
     * returns null if it was never set.
     */
    public void setVipcost(String vipcost) {
        this.vipcost = vipcost;
    }

    public String getVippicurl() {
        return vippicurl;
    }

    public void setVippicurl(String vippicurl) {
        this.vippicurl = vippicurl;
    }
}
