/*
 * Data holder for one posted item: author details, a link, a like count and names, a tag, and
 * nested lists of comment and like beans. It extends BaseResultBean, and each member is a plain
 * getter or setter with no checks; list fields are stored and returned by reference.
 */
package com.torratix.greendao;

import java.util.List;

public class MActionBean extends BaseResultBean {
    private String actionid;//动态id
    private String actionpicurl;//动态图片url
    private String title;//动态标题
    private String userid;//发布动态用户id
    private String nickname;//发布动态用户昵称
    private String picurl;//发布动态用户头像
    private String url;//动态网页url
    private String urltitle;//动态网页标题
    /**
     * Stored as raw text with no parsing, so any format from the source passes through unchanged.
     */
    private String createtime;//动态发布时间
    /**
     * Kept as a String, so callers must parse it before any arithmetic; a non-numeric or null
     * value is not rejected here.
     */
    private String supportnum;//动态被赞总数
    /**
     * A single string of names rather than a list; any separator is chosen by whoever fills it.
     */
    private String supportnames;//点赞人昵称
    private String labelname;//标签名
    private String friendfacepicurl;//好友头像
    /**
     * Starts null, not empty, so readers must check for null before iterating; the same holds for
     * actionsupports.
     */
    private List<MCommentBean> actioncomments;//动态评论列表
    private List<MSupportBean> actionsupports;//动态点赞列表

    public String getFriendfacepicurl() {
        return friendfacepicurl;
    }

    public void setFriendfacepicurl(String friendfacepicurl) {
        this.friendfacepicurl = friendfacepicurl;
    }

    public String getActionid() {
        return actionid;
    }

    public void setActionid(String actionid) {
        this.actionid = actionid;
    }

    public String getActionpicurl() {
        return actionpicurl;
    }

    public void setActionpicurl(String actionpicurl) {
        this.actionpicurl = actionpicurl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPicurl() {
        return picurl;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrltitle() {
        return urltitle;
    }

    public void setUrltitle(String urltitle) {
        this.urltitle = urltitle;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getSupportnum() {
        return supportnum;
    }

    public void setSupportnum(String supportnum) {
        this.supportnum = supportnum;
    }

    public String getSupportnames() {
        return supportnames;
    }

    public void setSupportnames(String supportnames) {
        this.supportnames = supportnames;
    }

    public String getLabelname() {
        return labelname;
    }

    public void setLabelname(String labelname) {
        this.labelname = labelname;
    }

    public List<MCommentBean> getActioncomments() {
        return actioncomments;
    }

    /**
     * Stores the given list reference, so later changes to that list show through
     * getActioncomments.
     */
    public void setActioncomments(List<MCommentBean> actioncomments) {
        this.actioncomments = actioncomments;
    }

    public List<MSupportBean> getActionsupports() {
        return actionsupports;
    }

    public void setActionsupports(List<MSupportBean> actionsupports) {
        this.actionsupports = actionsupports;
    }

}
