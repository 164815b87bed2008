/*
 * Friend-list response that carries grouped classes, ungrouped users and blocked users as three
 * lists, all null until set.
 */
package com.torratix.greendao;

import java.util.List;

/**
 * @用法: 好友列表
 */

public class MFriendDataBean extends BaseResultBean {
    /**
     * Each group bean also carries its own member and blocked lists, separate from the top-level
     * ones here.
     */
    private List<MContactClassBean> list;// 好友类数据
    private List<MFriendBean> userlist;// 用户所属未归类用户数据
    private List<MFriendBean> blacklist;// 黑名单数据

    public List<MContactClassBean> getList() {
        return list;
    }

    public void setList(List<MContactClassBean> list) {
        this.list = list;
    }

    public List<MFriendBean> getUserlist() {
        return userlist;
    }

    public void setUserlist(List<MFriendBean> userlist) {
        this.userlist = userlist;
    }

    public List<MFriendBean> getBlacklist() {
        return blacklist;
    }

    public void setBlacklist(List<MFriendBean> blacklist) {
        this.blacklist = blacklist;
    }
}
