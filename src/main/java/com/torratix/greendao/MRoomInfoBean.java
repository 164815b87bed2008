/*
 * Holds fourteen string fields plus two lists of nested beans, and can move between Android
 * components as a Parcelable or through Java serialization. writeToParcel and the Parcel
 * constructor move the string fields in one fixed order, and CREATOR calls that constructor to
 * rebuild an instance. The lists live only in memory and in toString output and are not written to
 * a Parcel. The two static nested classes are plain getter and setter holders that serve as the
 * list element types.
 */
package com.torratix.greendao;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class MRoomInfoBean extends BaseResultBean implements Parcelable, Serializable {

    /**
     * Fields are declared in the same order they are parceled. When adding a field, writeToParcel
     * and the Parcel constructor must both change at the same position.
     */
    private String id;
    private String gameid;
    private String roomname;
    private String roomtitle;
    private String roomstate;
    private String islock;
    private String nownum;
    private String password;
    private String maxnum;
    private String daynum;
    private String rtmpurl;
    private String soundurl;
    private String roomid;
    private String roomclassopenfire;
    /**
     * These lists hold the nested bean types defined below. They stay null until set, because
     * neither constructor creates them.
     */
    private List<RoomroleBean> roomrole;
    private List<RoomplayerBean> roomplayer;


    /**
     * Leaves every field null. It has to be written out because declaring the Parcel constructor
     * removes the implicit default constructor.
     */
    public MRoomInfoBean() {
    }

    /**
     * Reads strings in exactly the order writeToParcel wrote them. Swapping two lines here would
     * silently put, for example, gameid's value into roomname rather than throwing. roomrole and
     * roomplayer are not read, so they end up null.
     */
    protected MRoomInfoBean(Parcel in) {
        id = in.readString();
        gameid = in.readString();
        roomname = in.readString();
        roomtitle = in.readString();
        roomstate = in.readString();
        islock = in.readString();
        nownum = in.readString();
        password = in.readString();
        maxnum = in.readString();
        daynum = in.readString();
        rtmpurl = in.readString();
        soundurl = in.readString();
        roomid = in.readString();
        roomclassopenfire = in.readString();
    }

    /**
     * Android looks up this static field by the name CREATOR when unparceling, and
     * createFromParcel delegates to the protected constructor.
     */
    public static final Creator<MRoomInfoBean> CREATOR = new Creator<MRoomInfoBean>() {
        @Override
        public MRoomInfoBean createFromParcel(Parcel in) {
            return new MRoomInfoBean(in);
        }

        @Override
        public MRoomInfoBean[] newArray(int size) {
            // Only allocates the array; every slot starts null.
            return new MRoomInfoBean[size];
        }
    };

    public String getRoomid() {
        return roomid;
    }

    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGameid() {
        return gameid;
    }

    public void setGameid(String gameid) {
        this.gameid = gameid;
    }

    public String getRoomname() {
        return roomname;
    }

    public void setRoomname(String roomname) {
        this.roomname = roomname;
    }

    public String getRoomtitle() {
        return roomtitle;
    }

    public void setRoomtitle(String roomtitle) {
        this.roomtitle = roomtitle;
    }

    public String getRoomstate() {
        return roomstate;
    }

    public void setRoomstate(String roomstate) {
        this.roomstate = roomstate;
    }

    public String getIslock() {
        return islock;
    }

    public void setIslock(String islock) {
        this.islock = islock;
    }

    public String getNownum() {
        return nownum;
    }

    public void setNownum(String nownum) {
        this.nownum = nownum;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getMaxnum() {
        return maxnum;
    }

    public void setMaxnum(String maxnum) {
        this.maxnum = maxnum;
    }

    public String getDaynum() {
        return daynum;
    }

    public void setDaynum(String daynum) {
        this.daynum = daynum;
    }

    public String getRtmpurl() {
        return rtmpurl;
    }

    public void setRtmpurl(String rtmpurl) {
        this.rtmpurl = rtmpurl;
    }

    public String getSoundurl() {
        return soundurl;
    }

    public void setSoundurl(String soundurl) {
        this.soundurl = soundurl;
    }

    public List<RoomroleBean> getRoomrole() {
        return roomrole;
    }

    public void setRoomrole(List<RoomroleBean> roomrole) {
        this.roomrole = roomrole;
    }

    public List<RoomplayerBean> getRoomplayer() {
        return roomplayer;
    }

    public void setRoomplayer(List<RoomplayerBean> roomplayer) {
        this.roomplayer = roomplayer;
    }

    public String getRoomclassopenfire() {
        return roomclassopenfire;
    }

    public void setRoomclassopenfire(String roomclassopenfire) {
        this.roomclassopenfire = roomclassopenfire;
    }

    /**
     * Zero means the parcel holds no file descriptors or other special objects, which matches a
     * body made only of plain strings.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the parcel layout and must mirror the reads in the Parcel
        // constructor one for one. Parcel.writeString accepts null, so unset fields come back as
        // null.
        dest.writeString(id);
        dest.writeString(gameid);
        dest.writeString(roomname);
        dest.writeString(roomtitle);
        dest.writeString(roomstate);
        dest.writeString(islock);
        dest.writeString(nownum);
        dest.writeString(password);
        dest.writeString(maxnum);
        dest.writeString(daynum);
        dest.writeString(rtmpurl);
        dest.writeString(soundurl);
        dest.writeString(roomid);
        dest.writeString(roomclassopenfire);
    }

    @Override
    public String toString() {
        // Each list is appended using its own toString. Because the nested beans do not override
        // toString, each element prints as its class name and hash code rather than its fields.
        return "MRoomInfoBean{" +
                "id='" + id + '\'' +
                ", gameid='" + gameid + '\'' +
                ", roomname='" + roomname + '\'' +
                ", roomtitle='" + roomtitle + '\'' +
                ", roomstate='" + roomstate + '\'' +
                ", islock='" + islock + '\'' +
                ", nownum='" + nownum + '\'' +
                ", password='" + password + '\'' +
                ", maxnum='" + maxnum + '\'' +
                ", daynum='" + daynum + '\'' +
                ", rtmpurl='" + rtmpurl + '\'' +
                ", soundurl='" + soundurl + '\'' +
                ", roomid='" + roomid + '\'' +
                ", roomrole=" + roomrole +
                ", roomplayer=" + roomplayer +
                '}';
    }

    /**
     * Plain holder for five string values, used as the element type of roomrole. It defines no
     * equals, hashCode or toString.
     */
    public static class RoomroleBean {

        private String roleid;
        private String rolename;
        private String rolepicurl;
        private String rolesmallpicurl;
        private String rolenum;

        public String getRoleid() {
            return roleid;
        }

        public void setRoleid(String roleid) {
            this.roleid = roleid;
        }

        public String getRolename() {
            return rolename;
        }

        public void setRolename(String rolename) {
            this.rolename = rolename;
        }

        public String getRolepicurl() {
            return rolepicurl;
        }

        public void setRolepicurl(String rolepicurl) {
            this.rolepicurl = rolepicurl;
        }

        public String getRolesmallpicurl() {
            return rolesmallpicurl;
        }

        public void setRolesmallpicurl(String rolesmallpicurl) {
            this.rolesmallpicurl = rolesmallpicurl;
        }

        public String getRolenum() {
            return rolenum;
        }

        public void setRolenum(String rolenum) {
            this.rolenum = rolenum;
        }
    }

    /**
     * Single-field holder used as the element type of roomplayer. Like the other nested class it
     * is static, so it can be built without an outer instance.
     */
    public static class RoomplayerBean {

        private String userid;

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }
    }
}
