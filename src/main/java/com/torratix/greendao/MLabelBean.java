/*
 * One parsed label. labelnnum is a count carried as a string, and absent fields stay null.
 */
package com.torratix.greendao;

/**
 * @用法: 标签
 */
public class MLabelBean extends BaseResultBean {
    private String labelid;//标签id
    private String labelname;//标签名
    private String labelnnum;//标签被贴次数

    public String getLabelid() {
        return labelid;
    }

    public String getLabelname() {
        return labelname;
    }

    public String getLabelnnum() {
        return labelnnum;
    }
}
