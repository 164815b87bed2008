/*
 * Private fields with getters only: values come solely from parsing a reply, a field absent from
 * the reply stays null, and isuse is compared as the string "1".
 */
package com.torratix.greendao;

/**
 * @用法: 称号 (a title the user owns)
 */
public class MChenghaoBean extends BaseResultBean {
    private String chenghaoid;//称号id
    private String chenghaoname;//称号名
    private String chenghaopicurl;//称号图片
    private String isuse;//"1" = 当前使用中的称号

    public String getChenghaoid() {
        return chenghaoid;
    }

    public String getChenghaoname() {
        return chenghaoname;
    }

    public String getChenghaopicurl() {
        return chenghaopicurl;
    }

    public String getIsuse() {
        return isuse;
    }
}
