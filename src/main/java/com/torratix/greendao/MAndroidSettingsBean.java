/*
 * String-only settings record extending BaseResultBean that holds addresses, a flag, display text
 * and a label list; each accessor just reads or writes its field.
 */
package com.torratix.greendao;

public class MAndroidSettingsBean extends BaseResultBean {
    private String welcomepicurl;//返回系统资源图片
    private String openfireurl;//OPENFIRE的网络地址
    private String http;//服务网络地址
    /**
     * Held as text, so a check for the test case compares with "1" as a string; other values, null
     * included, are not rejected.
     */
    private String isandroidtest;//是否安卓测试 0不是1是
    private String shareurl;//分享网址
    private String loudertext;//扬声器显示内容
    /**
     * Several names arrive in one string, and callers split it themselves because no accessor here
     * does.
     */
    private String showlabel;//需要展示的话题标签名(多个,之间隔开)

    public String getWelcomepicurl() {
        return welcomepicurl;
    }

    public void setWelcomepicurl(String welcomepicurl) {
        this.welcomepicurl = welcomepicurl;
    }

    public String getOpenfireurl() {
        return openfireurl;
    }

    public void setOpenfireurl(String openfireurl) {
        this.openfireurl = openfireurl;
    }

    public String getHttp() {
        return http;
    }

    public void setHttp(String http) {
        this.http = http;
    }

    public String getIsandroidtest() {
        return isandroidtest;
    }

    public void setIsandroidtest(String isandroidtest) {
        this.isandroidtest = isandroidtest;
    }

    public String getShareurl() {
        return shareurl;
    }

    public void setShareurl(String shareurl) {
        this.shareurl = shareurl;
    }

    public String getLoudertext() {
        return loudertext;
    }

    public void setLoudertext(String loudertext) {
        this.loudertext = loudertext;
    }

    public String getShowlabel() {
        return showlabel;
    }

    public void setShowlabel(String showlabel) {
        this.showlabel = showlabel;
    }
}
