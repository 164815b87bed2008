/*
 * Carries four string values through plain getter and setter pairs with no checks, defaults or
 * conversions, so each field is null until its setter runs.
 */
package com.torratix.greendao;

public class MRoomClassBean extends BaseResultBean {

    /**
     * All four fields share the String type, and any numeric meaning is left to callers.
     */
    private String roomclassname;
    private String roomclassnum;
    private String roomclassid;
    private String roomclassopenfire;

    public String getRoomclassname() {
        return roomclassname;
    }

    public void setRoomclassname(String roomclassname) {
        this.roomclassname = roomclassname;
    }

    public String getRoomclassnum() {
        return roomclassnum;
    }

    public void setRoomclassnum(String roomclassnum) {
        this.roomclassnum = roomclassnum;
    }

    public String getRoomclassid() {
        return roomclassid;
    }

    public void setRoomclassid(String roomclassid) {
        this.roomclassid = roomclassid;
    }

    public String getRoomclassopenfire() {
        return roomclassopenfire;
    }

    public void setRoomclassopenfire(String roomclassopenfire) {
        this.roomclassopenfire = roomclassopenfire;
    }
}
