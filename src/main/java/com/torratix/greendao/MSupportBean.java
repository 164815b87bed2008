/*
 * One user who liked an action, read-only after parsing. Absent fields stay null.
 */
package com.torratix.greendao;

/**
 * @用法: 动态点赞 (one user who liked an action)
 */
public class MSupportBean extends BaseResultBean {
    private String userid;//点赞人id
    private String nickname;//点赞人昵称

    public String getUserid() {
        return userid;
    }

    public String getNickname() {
        return nickname;
    }
}
