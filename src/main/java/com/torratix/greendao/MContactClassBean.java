/*
 * Friend-group record holding id, name, creator and member count as strings, plus member and
 * blocked lists that start empty. toString prints the scalar fields and the member list.
 */
package com.torratix.greendao;

import java.util.ArrayList;
import java.util.List;

/**
 * @用法: 好友分类
 */
public class MContactClassBean extends BaseBean {
    private String friendclassid;//类Id
    private String classname;//好友分类名
    private String creatorid;//分类创建者Id
    /**
     * Count kept as text, not derived from list.size(), so the two can disagree.
     */
    private String classnum;//用户数
    /**
     * Initialized to an empty list, so getList returns null only after setList is given null;
     * setList replaces the reference, not the contents.
     */
    private List<MFriendBean> list = new ArrayList<>();//好友列表
    private List<MFriendBean> blacklist = new ArrayList<>();//黑名单

    public String getFriendclassid() {
        return friendclassid;
    }

    public void setFriendclassid(String friendclassid) {
        this.friendclassid = friendclassid;
    }

    public String getClassname() {
        return classname;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }

    public String getCreatorid() {
        return creatorid;
    }

    public void setCreatorid(String creatorid) {
        this.creatorid = creatorid;
    }

    public String getClassnum() {
        return classnum;
    }

    public void setClassnum(String classnum) {
        this.classnum = classnum;
    }

    public List<MFriendBean> getList() {
        return list;
    }

    public void setList(List<MFriendBean> list) {
        this.list = list;
    }

    public List<MFriendBean> getBlacklist() {
        return blacklist;
    }

    public void setBlacklist(List<MFriendBean> blacklist) {
        this.blacklist = blacklist;
    }

    @Override
    public String toString() {
        // Leaves out blacklist, so blocked entries never appear in this bean's printed form;
        // member elements print through their own toString.
        return "MContactClassBean{" +
                "friendclassid='" + friendclassid + '\'' +
                ", classname='" + classname + '\'' +
                ", creatorid='" + creatorid + '\'' +
                ", classnum='" + classnum + '\'' +
                ", list=" + list +
                '}';
    }
}
