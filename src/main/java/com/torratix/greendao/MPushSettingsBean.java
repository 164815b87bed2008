/*
 * Per-user push setting holding a user id and a text flag, with plain accessors and no value
 * checks, so any text or null is stored.
 */
package com.torratix.greendao;

public class MPushSettingsBean extends BaseResultBean {
    private String userid;
    private String ispush;//0不接收1接收

    public String getIspush() {
        return ispush;
    }

    public void setIspush(String ispush) {
        this.ispush = ispush;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

}
