/*
 * One parsed comment, read-only through its getters. The commenter is userid and nickname; a reply
 * also names its target in touserid and tonickname, so a null touserid marks a plain comment.
 * Absent fields stay null.
 */
package com.torratix.greendao;

/**
 * @用法: 动态评论 (one comment under an action; tonickname/touserid are null unless it is a reply)
 */
public class MCommentBean extends BaseResultBean {
    private String commentid;//评论id
    private String userid;//评论人id
    private String nickname;//评论人昵称
    private String touserid;//被回复人id
    private String tonickname;//被回复人昵称
    private String content;//评论内容

    public String getCommentid() {
        return commentid;
    }

    public String getUserid() {
        return userid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getTouserid() {
        return touserid;
    }

    public String getTonickname() {
        return tonickname;
    }

    public String getContent() {
        return content;
    }
}
