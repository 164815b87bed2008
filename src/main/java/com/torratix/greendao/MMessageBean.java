/*
 * Chat message record pairing content and send time with the sender's and receiver's id, nickname
 * and picture link, all strings with plain accessors.
 */
package com.torratix.greendao;

public class MMessageBean extends BaseBean {
    /**
     * Message body stored as given, with no length limit or escaping.
     */
    private String content;//聊天内容
    private String fromnickname;//发送信息用户昵称
    private String fromid;//发送信息用户ID
    private String frompicurl;//发送信息用户头像
    private String tonickname;//收到信息用户昵称
    /**
     * Sender and receiver fields are independent, and nothing here checks that fromid and toid
     * differ or are set.
     */
    private String toid;//收到信息用户id
    private String topicurl;//收到信息用户头像
    /**
     * Time kept as raw text, so ordering messages by it works only if the source format sorts
     * lexically.
     */
    private String createtime;//发送时间（接收时间）

    public String getToid() {
        return toid;
    }

    public void setToid(String toid) {
        this.toid = toid;
    }

    public String getTopicurl() {
        return topicurl;
    }

    public void setTopicurl(String topicurl) {
        this.topicurl = topicurl;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getTonickname() {
        return tonickname;
    }

    public void setTonickname(String tonickname) {
        this.tonickname = tonickname;
    }

    public String getFrompicurl() {
        return frompicurl;
    }

    public void setFrompicurl(String frompicurl) {
        this.frompicurl = frompicurl;
    }

    public String getFromnickname() {
        return fromnickname;
    }

    public void setFromnickname(String fromnickname) {
        this.fromnickname = fromnickname;
    }

    public String getFromid() {
        return fromid;
    }

    public void setFromid(String fromid) {
        this.fromid = fromid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

}
