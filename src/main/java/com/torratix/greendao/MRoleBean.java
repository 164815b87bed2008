package com.torratix.greendao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;

@Entity
public class MRoleBean extends BaseResultBean {

    @Id(autoincrement = true)
    @Property(nameInDb = "_id")
    private Long id;
    @Property(nameInDb = "roleid")
    private String roleid;
    @Property(nameInDb = "rolename")
    private String rolename;
    @Property(nameInDb = "rolepicurl")
    private String rolepicurl;
    @Property(nameInDb = "rolesmallpicurl")
    private String rolesmallpicurl;
    @Property(nameInDb = "rolenum")
    private String rolenum;


    @Generated(hash = 499604521)
    public MRoleBean(Long id, String roleid, String rolename, String rolepicurl,
            String rolesmallpicurl, String rolenum) {
        this.id = id;
        this.roleid = roleid;
        this.rolename = rolename;
        this.rolepicurl = rolepicurl;
        this.rolesmallpicurl = rolesmallpicurl;
        this.rolenum = rolenum;
    }

    @Generated(hash = 1044801325)
    public MRoleBean() {
    }

    @Generated(hash = 902894003)
    public MRoleBean(Long id) {
        this.id = id;
    }


    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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
}
