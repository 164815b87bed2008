/*
 * One proposal record between a proposer (userid, nickname, picurl) and the person proposed to
 * (the friend fields). It is read-only after parsing, and absent fields stay null.
 */
package com.torratix.greendao;

/**
 * @用法: 婚约记录. state: "-2" 清除, "-1" 已离婚, "0" 待接受, "1" 已接受, "2" 已拒绝
 */
public class MMarryFriendBean extends BaseResultBean {
    private String marryid;//婚约id
    private String userid;//求婚人id
    private String nickname;//求婚人昵称
    private String picurl;//求婚人头像
    private String friendid;//被求婚人id
    private String friendnickname;//被求婚人昵称
    private String friendpicurl;//被求婚人头像
    private String gifturl;//婚约礼物图片
    /**
     * Kept as one of the string codes listed above. An absent state stays null and so matches none
     * of them.
     */
    private String state;//婚约状态

    public String getMarryid() {
        return marryid;
    }

    public String getUserid() {
        return userid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPicurl() {
        return picurl;
    }

    public String getFriendid() {
        return friendid;
    }

    public String getFriendnickname() {
        return friendnickname;
    }

    public String getFriendpicurl() {
        return friendpicurl;
    }

    public String getGifturl() {
        return gifturl;
    }

    public String getState() {
        return state;
    }
}
