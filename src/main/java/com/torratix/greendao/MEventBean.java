/*
 * Event news record with five text fields (title, time, picture link, web address and summary),
 * each exposed through a plain getter and setter.
 */
package com.torratix.greendao;

/**
 * @用法: 赛事News
 */
public class MEventBean extends BaseBean {
    private String eventtitle;//赛事标题
    /**
     * Stored as whatever text the source supplies; no date parsing happens here.
     */
    private String createtime;//创建时间
    private String eventpicurl;//赛事展示图
    private String eventurl;//赛事网址
    /**
     * Summary text passes through untouched, with no trimming or length limit.
     */
    private String eventsummary;//赛事概要

    public String getEventsummary() {
        return eventsummary;
    }

    public void setEventsummary(String eventsummary) {
        this.eventsummary = eventsummary;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getEventtitle() {
        return eventtitle;
    }

    public void setEventtitle(String eventtitle) {
        this.eventtitle = eventtitle;
    }

    public String getEventpicurl() {
        return eventpicurl;
    }

    public void setEventpicurl(String eventpicurl) {
        this.eventpicurl = eventpicurl;
    }

    public String getEventurl() {
        return eventurl;
    }

    public void setEventurl(String eventurl) {
        this.eventurl = eventurl;
    }
}
