/*
 * One gift offered when proposing. costnum is descriptive text and qinminum a number carried as a
 * string; both are null when absent.
 */
package com.torratix.greendao;

/**
 * @用法: 求婚礼物
 */
public class MMarryGiftBean extends BaseResultBean {
    private String giftid;//礼物id
    private String gifturl;//礼物图片
    private String costnum;//价格说明
    private String qinminum;//增加的亲密度

    public String getGiftid() {
        return giftid;
    }

    public String getGifturl() {
        return gifturl;
    }

    public String getCostnum() {
        return costnum;
    }

    public String getQinminum() {
        return qinminum;
    }
}
