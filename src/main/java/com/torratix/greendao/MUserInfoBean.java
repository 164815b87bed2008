/*
 * Holds one user's profile as string fields plus a Long id, and lets it be passed between Android
 * components through a Parcel. writeToParcel flattens the string fields in a fixed order, and
 * CREATOR rebuilds an object by handing the Parcel to the protected constructor, which reads them
 * back in that same order. The id is not part of that sequence, so a copy rebuilt from a Parcel
 * always has a null id. Counts, flags and stats such as goldnum or isvip are kept as text, so any
 * arithmetic or comparison needs parsing first.
 */
package com.torratix.greendao;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Every field starts null and stays null until a constructor, setter or Parcel read fills it;
 * nothing in this class checks formats or supplies defaults.
 */
public class MUserInfoBean extends BaseResultBean implements Parcelable {
    /**
     * Boxed Long, so null is a possible value; the one-argument and full constructors set it, the
     * Parcel path never does.
     */
    private Long id;
    /**
     * Kept apart from id: id is a Long that the Parcel never carries, while userid is a string
     * that always travels through writeToParcel.
     */
    private String userid;
    private String username;
    private String nickname;
    private String phonenum;
    private String picurl;  //头像
    private String level;
    /**
     * Amounts like this one are stored as text, so a value such as "120" must be parsed before
     * arithmetic, and comparing raw strings orders "9" after "10".
     */
    private String goldnum;
    private String stonenum;
    private String cashnum;
    private String meili;
    private String abilitynum;
    private String totalnum;
    private String vipnum;
    /**
     * No conversion to boolean happens in this class, so callers compare the stored string
     * themselves.
     */
    private String isvip;
    private String petnum;
    private String petname;
    private String petpicurl;
    /**
     * From here through langwanglose the fields come in win/lose pairs, eleven pairs in all, with
     * no total kept; a total for one role, e.g. witchwin "3" and witchlose "2", has to be parsed
     * and added by the caller to get 5.
     */
    private String villagerwin;
    private String villagerlose;
    private String prophetwin;
    private String prophetlose;
    private String werewolfwin;
    private String werewolflose;
    private String guardwin;
    private String guardlose;
    private String hunterwin;
    private String hunterlose;
    private String witchwin;
    private String witchlose;
    private String robberwin;
    private String robberlose;
    private String moronwin;
    private String moronlose;
    private String cupidwin;
    private String cupidlose;
    private String halfwin;
    private String halflose;
    private String langwangwin;
    private String langwanglose;
    private String isfirstbuy;
    private String sex;
    /**
     * roleid, rolename, rolepicurl, rolesmallpicurl and rolenum are stored independently; setting
     * one does not update the others, so they can disagree if only one is changed.
     */
    private String roleid;
    private String rolename;
    private String rolepicurl;
    private String rolesmallpicurl;
    private String rolenum;
    private String facepicurl;
    private String shipin;
    private String friendfacepicurl;

    /**
     * Leaves every field null; setters fill the object afterwards, one field at a time.
     */
    public MUserInfoBean() {

    }

    /**
     * Sets only id, leaving all 49 string fields null.
     */
    public MUserInfoBean(Long id) {
        this.id = id;
    }

    /**
     * Assigns all 50 values in declaration order; since every parameter after id is a String,
     * swapping two arguments still compiles and quietly stores values in the wrong fields, so
     * callers must match this order exactly.
     */
    public MUserInfoBean(Long id, String userid, String username, String nickname, String phonenum,
                         String picurl, String level, String goldnum, String stonenum, String cashnum,
                         String meili, String abilitynum, String totalnum, String vipnum, String isvip,
                         String petnum, String petname, String petpicurl, String villagerwin,
                         String villagerlose, String prophetwin, String prophetlose, String werewolfwin,
                         String werewolflose, String guardwin, String guardlose, String hunterwin,
                         String hunterlose, String witchwin, String witchlose, String robberwin,
                         String robberlose, String moronwin, String moronlose, String cupidwin,
                         String cupidlose, String halfwin, String halflose, String langwangwin,
                         String langwanglose, String isfirstbuy, String sex, String roleid,
                         String rolename, String rolepicurl, String rolesmallpicurl, String rolenum,
                         String facepicurl, String shipin, String friendfacepicurl) {
        this.id = id;
        this.userid = userid;
        this.username = username;
        this.nickname = nickname;
        this.phonenum = phonenum;
        this.picurl = picurl;
        this.level = level;
        this.goldnum = goldnum;
        this.stonenum = stonenum;
        this.cashnum = cashnum;
        this.meili = meili;
        this.abilitynum = abilitynum;
        this.totalnum = totalnum;
        this.vipnum = vipnum;
        this.isvip = isvip;
        this.petnum = petnum;
        this.petname = petname;
        this.petpicurl = petpicurl;
        this.villagerwin = villagerwin;
        this.villagerlose = villagerlose;
        this.prophetwin = prophetwin;
        this.prophetlose = prophetlose;
        this.werewolfwin = werewolfwin;
        this.werewolflose = werewolflose;
        this.guardwin = guardwin;
        this.guardlose = guardlose;
        this.hunterwin = hunterwin;
        this.hunterlose = hunterlose;
        this.witchwin = witchwin;
        this.witchlose = witchlose;
        this.robberwin = robberwin;
        this.robberlose = robberlose;
        this.moronwin = moronwin;
        this.moronlose = moronlose;
        this.cupidwin = cupidwin;
        this.cupidlose = cupidlose;
        this.halfwin = halfwin;
        this.halflose = halflose;
        this.langwangwin = langwangwin;
        this.langwanglose = langwanglose;
        this.isfirstbuy = isfirstbuy;
        this.sex = sex;
        this.roleid = roleid;
        this.rolename = rolename;
        this.rolepicurl = rolepicurl;
        this.rolesmallpicurl = rolesmallpicurl;
        this.rolenum = rolenum;
        this.facepicurl = facepicurl;
        this.shipin = shipin;
        this.friendfacepicurl = friendfacepicurl;
    }

    /**
     * Reads the strings back in exactly the order writeToParcel wrote them; a Parcel carries no
     * field names, so position alone decides which field a value lands in. If one read were
     * dropped, every later field would be shifted by one, e.g. facepicurl would receive the value
     * meant for shipin. id is left null here.
     */
    protected MUserInfoBean(Parcel in) {
        // A null passed to writeString comes back as null from readString, so unset fields stay
        // null across the round trip.
        userid = in.readString();
        username = in.readString();
        nickname = in.readString();
        phonenum = in.readString();
        picurl = in.readString();
        level = in.readString();
        goldnum = in.readString();
        stonenum = in.readString();
        cashnum = in.readString();
        meili = in.readString();
        abilitynum = in.readString();
        totalnum = in.readString();
        vipnum = in.readString();
        isvip = in.readString();
        petnum = in.readString();
        petname = in.readString();
        petpicurl = in.readString();
        villagerwin = in.readString();
        villagerlose = in.readString();
        prophetwin = in.readString();
        prophetlose = in.readString();
        werewolfwin = in.readString();
        werewolflose = in.readString();
        guardwin = in.readString();
        guardlose = in.readString();
        hunterwin = in.readString();
        hunterlose = in.readString();
        witchwin = in.readString();
        witchlose = in.readString();
        robberwin = in.readString();
        robberlose = in.readString();
        moronwin = in.readString();
        moronlose = in.readString();
        cupidwin = in.readString();
        cupidlose = in.readString();
        halfwin = in.readString();
        halflose = in.readString();
        langwangwin = in.readString();
        langwanglose = in.readString();
        isfirstbuy = in.readString();
        sex = in.readString();
        roleid = in.readString();
        rolename = in.readString();
        rolepicurl = in.readString();
        rolesmallpicurl = in.readString();
        rolenum = in.readString();
        facepicurl = in.readString();
        shipin = in.readString();
        friendfacepicurl = in.readString();
    }

    /**
     * The Android Parcelable contract needs a public static field with exactly this name; the
     * framework calls createFromParcel to rebuild one object and newArray to size arrays of them.
     */
    public static final Creator<MUserInfoBean> CREATOR = new Creator<MUserInfoBean>() {
        @Override
        public MUserInfoBean createFromParcel(Parcel in) {
            // Delegates to the protected constructor, which consumes exactly 49 strings from the
            // Parcel's current position.
            return new MUserInfoBean(in);
        }

        @Override
        public MUserInfoBean[] newArray(int size) {
            // Every slot of the returned array is null; the caller fills the elements.
            return new MUserInfoBean[size];
        }
    };

    /**
     * Zero means the flattened data holds no file descriptors, which holds here since only strings
     * are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the 49 string fields in declaration order and skips id; flags is ignored, so the
     * output is the same in every case. A field added to the class must be added here and in the
     * Parcel constructor at the same position, or every value after it is read into the wrong
     * field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userid);
        dest.writeString(username);
        dest.writeString(nickname);
        dest.writeString(phonenum);
        dest.writeString(picurl);
        dest.writeString(level);
        dest.writeString(goldnum);
        dest.writeString(stonenum);
        dest.writeString(cashnum);
        dest.writeString(meili);
        dest.writeString(abilitynum);
        dest.writeString(totalnum);
        dest.writeString(vipnum);
        dest.writeString(isvip);
        dest.writeString(petnum);
        dest.writeString(petname);
        dest.writeString(petpicurl);
        dest.writeString(villagerwin);
        dest.writeString(villagerlose);
        dest.writeString(prophetwin);
        dest.writeString(prophetlose);
        dest.writeString(werewolfwin);
        dest.writeString(werewolflose);
        dest.writeString(guardwin);
        dest.writeString(guardlose);
        dest.writeString(hunterwin);
        dest.writeString(hunterlose);
        dest.writeString(witchwin);
        dest.writeString(witchlose);
        dest.writeString(robberwin);
        dest.writeString(robberlose);
        dest.writeString(moronwin);
        dest.writeString(moronlose);
        dest.writeString(cupidwin);
        dest.writeString(cupidlose);
        dest.writeString(halfwin);
        dest.writeString(halflose);
        dest.writeString(langwangwin);
        dest.writeString(langwanglose);
        dest.writeString(isfirstbuy);
        dest.writeString(sex);
        dest.writeString(roleid);
        dest.writeString(rolename);
        dest.writeString(rolepicurl);
        dest.writeString(rolesmallpicurl);
        dest.writeString(rolenum);
        dest.writeString(facepicurl);
        dest.writeString(shipin);
        dest.writeString(friendfacepicurl);
    }

    /**
     * May return null, both for objects made with the no-argument constructor and for any object
     * rebuilt from a Parcel.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Getters here return the stored reference as is, with no trimming or null substitution;
     * callers must handle null for any field never set.
     */
    public String getUserid() {
        return userid;
    }

    /**
     * Setters accept null and any text without validation, and can overwrite a value placed by a
     * constructor or the Parcel read.
     */
    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPhonenum() {
        return phonenum;
    }

    public void setPhonenum(String phonenum) {
        this.phonenum = phonenum;
    }

    public String getPicurl() {
        return picurl;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    /**
     * Returns the raw string; Integer.parseInt on it throws NumberFormatException when it is null
     * or not a whole number, e.g. "" or "1.5".
     */
    public String getGoldnum() {
        return goldnum;
    }

    public void setGoldnum(String goldnum) {
        this.goldnum = goldnum;
    }

    public String getStonenum() {
        return stonenum;
    }

    public void setStonenum(String stonenum) {
        this.stonenum = stonenum;
    }

    public String getCashnum() {
        return cashnum;
    }

    public void setCashnum(String cashnum) {
        this.cashnum = cashnum;
    }

    public String getMeili() {
        return meili;
    }

    public void setMeili(String meili) {
        this.meili = meili;
    }

    public String getAbilitynum() {
        return abilitynum;
    }

    public void setAbilitynum(String abilitynum) {
        this.abilitynum = abilitynum;
    }

    public String getTotalnum() {
        return totalnum;
    }

    public void setTotalnum(String totalnum) {
        this.totalnum = totalnum;
    }

    public String getVipnum() {
        return vipnum;
    }

    public void setVipnum(String vipnum) {
        this.vipnum = vipnum;
    }

    /**
     * Calling equals on a constant rather than on this result avoids a NullPointerException when
     * the field was never set.
     */
    public String getIsvip() {
        return isvip;
    }

    public void setIsvip(String isvip) {
        this.isvip = isvip;
    }

    public String getPetnum() {
        return petnum;
    }

    public void setPetnum(String petnum) {
        this.petnum = petnum;
    }

    public String getPetname() {
        return petname;
    }

    public void setPetname(String petname) {
        this.petname = petname;
    }

    public String getPetpicurl() {
        return petpicurl;
    }

    public void setPetpicurl(String petpicurl) {
        this.petpicurl = petpicurl;
    }

    public String getVillagerwin() {
        return villagerwin;
    }

    public void setVillagerwin(String villagerwin) {
        this.villagerwin = villagerwin;
    }

    public String getVillagerlose() {
        return villagerlose;
    }

    public void setVillagerlose(String villagerlose) {
        this.villagerlose = villagerlose;
    }

    public String getProphetwin() {
        return prophetwin;
    }

    public void setProphetwin(String prophetwin) {
        this.prophetwin = prophetwin;
    }

    public String getProphetlose() {
        return prophetlose;
    }

    public void setProphetlose(String prophetlose) {
        this.prophetlose = prophetlose;
    }

    public String getWerewolfwin() {
        return werewolfwin;
    }

    public void setWerewolfwin(String werewolfwin) {
        this.werewolfwin = werewolfwin;
    }

    public String getWerewolflose() {
        return werewolflose;
    }

    public void setWerewolflose(String werewolflose) {
        this.werewolflose = werewolflose;
    }

    public String getGuardwin() {
        return guardwin;
    }

    public void setGuardwin(String guardwin) {
        this.guardwin = guardwin;
    }

    public String getGuardlose() {
        return guardlose;
    }

    public void setGuardlose(String guardlose) {
        this.guardlose = guardlose;
    }

    public String getHunterwin() {
        return hunterwin;
    }

    public void setHunterwin(String hunterwin) {
        this.hunterwin = hunterwin;
    }

    public String getHunterlose() {
        return hunterlose;
    }

    public void setHunterlose(String hunterlose) {
        this.hunterlose = hunterlose;
    }

    public String getWitchwin() {
        return witchwin;
    }

    public void setWitchwin(String witchwin) {
        this.witchwin = witchwin;
    }

    public String getWitchlose() {
        return witchlose;
    }

    public void setWitchlose(String witchlose) {
        this.witchlose = witchlose;
    }

    public String getRobberwin() {
        return robberwin;
    }

    public void setRobberwin(String robberwin) {
        this.robberwin = robberwin;
    }

    public String getRobberlose() {
        return robberlose;
    }

    public void setRobberlose(String robberlose) {
        this.robberlose = robberlose;
    }

    public String getMoronwin() {
        return moronwin;
    }

    public void setMoronwin(String moronwin) {
        this.moronwin = moronwin;
    }

    public String getMoronlose() {
        return moronlose;
    }

    public void setMoronlose(String moronlose) {
        this.moronlose = moronlose;
    }

    public String getCupidwin() {
        return cupidwin;
    }

    public void setCupidwin(String cupidwin) {
        this.cupidwin = cupidwin;
    }

    public String getCupidlose() {
        return cupidlose;
    }

    public void setCupidlose(String cupidlose) {
        this.cupidlose = cupidlose;
    }

    public String getHalfwin() {
        return halfwin;
    }

    public void setHalfwin(String halfwin) {
        this.halfwin = halfwin;
    }

    public String getHalflose() {
        return halflose;
    }

    public void setHalflose(String halflose) {
        this.halflose = halflose;
    }

    public String getLangwangwin() {
        return langwangwin;
    }

    public void setLangwangwin(String langwangwin) {
        this.langwangwin = langwangwin;
    }

    public String getLangwanglose() {
        return langwanglose;
    }

    public void setLangwanglose(String langwanglose) {
        this.langwanglose = langwanglose;
    }

    /**
     * Like isvip, this flag is returned as the raw stored string, or null if never set.
     */
    public String getIsfirstbuy() {
        return isfirstbuy;
    }

    public void setIsfirstbuy(String isfirstbuy) {
        this.isfirstbuy = isfirstbuy;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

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

    public String getFacepicurl() {
        return facepicurl;
    }

    public void setFacepicurl(String facepicurl) {
        this.facepicurl = facepicurl;
    }

    public String getShipin() {
        return shipin;
    }

    public void setShipin(String shipin) {
        this.shipin = shipin;
    }

    /**
     * Last in both the Parcel write and read order; a new field appended after it has to be
     * appended in both methods too.
     */
    public String getFriendfacepicurl() {
        return friendfacepicurl;
    }

    public void setFriendfacepicurl(String friendfacepicurl) {
        this.friendfacepicurl = friendfacepicurl;
    }
}
