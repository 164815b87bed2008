/*
 * Holds five string values behind getter and setter pairs. Nothing is converted or validated, so
 * each getter returns exactly what was last set, or null.
 */
package com.torratix.greendao;

public class MSigninBean extends BaseResultBean {

    private String id;
    private String signintitle;
    private String signinpicurl;
    /**
     * Kept as a String like every other field, so any comparison of its value happens in callers.
     */
    private String issignin;
    private String signindescription;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSignintitle() {
        return signintitle;
    }

    public void setSignintitle(String signintitle) {
        this.signintitle = signintitle;
    }

    public String getSigninpicurl() {
        return signinpicurl;
    }

    public void setSigninpicurl(String signinpicurl) {
        this.signinpicurl = signinpicurl;
    }

    public String getIssignin() {
        return issignin;
    }

    public void setIssignin(String issignin) {
        this.issignin = issignin;
    }

    public String getSignindescription() {
        return signindescription;
    }

    public void setSignindescription(String signindescription) {
        this.signindescription = signindescription;
    }
}
