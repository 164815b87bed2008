/*
 * One user row as parsed from a reply and shared by several list screens, so any field a given
 * reply leaves out stays null. Every value, distance and totalnum included, is a string that
 * callers convert themselves. There are no setters, so these objects are read-only after parsing.
 */
package com.torratix.greendao;

import java.util.List;

/**
 * @用法: 好友/用户列表项 (friend lists, message list, user search and filters)
 */
public class MFriendBean extends BaseResultBean {
    private String friendid;//好友用户id
    private String userid;//用户id
    private String friendclassid;//所属好友分类id
    private String blackid;//黑名单记录id, 非空表示已拉黑
    private String nickname;//昵称
    private String facepicurl;//形象图
    private String friendfacepicurl;//好友头像
    private String content;//最后一条消息内容
    private String createtime;//时间
    private String distance;//距离
    private String totalnum;//综合值
    /**
     * A nested list of parsed label objects. It is null, not empty, when the reply has no labels
     * field.
     */
    private List<MLabelBean> labels;//用户标签

    public String getFriendid() {
        return friendid;
    }

    public String getUserid() {
        return userid;
    }

    public String getFriendclassid() {
        return friendclassid;
    }

    public String getBlackid() {
        return blackid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getFacepicurl() {
        return facepicurl;
    }

    public String getFriendfacepicurl() {
        return friendfacepicurl;
    }

    public String getContent() {
        return content;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getDistance() {
        return distance;
    }

    public String getTotalnum() {
        return totalnum;
    }

    public List<MLabelBean> getLabels() {
        return labels;
    }
}
