/*
 * Purchasable currency package with id, amount, price, name and picture link, all as strings with
 * plain accessors.
 */
package com.torratix.greendao;

/**
 * @用法: 金币购买
 */

public class MGoldBuyBean extends BaseResultBean {
    private String goldid;//钻石产品id
    /**
     * Amount is held as text, so "10" and "010" are different values to any string comparison.
     */
    private String goldnum;//钻石数量
    /**
     * Price stays a String; convert it before any sum or comparison, and expect no validation of
     * its format.
     */
    private String goldcost;//钻石花费（元)
    private String goldname;//钻石名
    private String goldpicurl;//钻石图片

    public String getGoldname() {
        return goldname;
    }

    public void setGoldname(String goldname) {
        this.goldname = goldname;
    }

    public String getGoldid() {
        return goldid;
    }

    public void setGoldid(String goldid) {
        this.goldid = goldid;
    }

    public String getGoldnum() {
        return goldnum;
    }

    public void setGoldnum(String goldnum) {
        this.goldnum = goldnum;
    }

    public String getGoldcost() {
        return goldcost;
    }

    public void setGoldcost(String goldcost) {
        this.goldcost = goldcost;
    }

    public String getGoldpicurl() {
        return goldpicurl;
    }

    public void setGoldpicurl(String goldpicurl) {
        this.goldpicurl = goldpicurl;
    }
}
