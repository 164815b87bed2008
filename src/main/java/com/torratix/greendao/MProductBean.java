/*
 * Shop item and role record extending BaseResultBean. It mixes item data (id, name, description,
 * pictures, gold, stone and cash prices, usage days), role data, cart and total amounts, attribute
 * scores, and the layout values toleft, totop, width and height. Every field is a String with a
 * plain getter and setter, so callers must parse numeric and flag values. rolenum is declared
 * among the accessors rather than with the other fields, which changes nothing at runtime.
 */
package com.torratix.greendao;

public class MProductBean extends BaseResultBean {
    private String productnum;
    private String productid;//产品id
    /**
     * roleid, rolename and the role picture links let one bean stand for a role as well as an
     * item; fields that are never set remain null.
     */
    private String roleid;//角色id
    private String productname;//产品名
    private String productdescription;//产品描述
    private String rolename;//角色名
    private String productpicurl;//道具图片链接
    private String rolepicurl;//角色图片链接
    private String rolesmallpicurl;//角色小图片链接
    private String goldnum;//金币数
    private String stonenum;//钻石数
    /**
     * Gold, stone and cash prices are separate strings, and nothing here picks which one applies
     * or adds them.
     */
    private String cashnum;//现金数
    private String keepday;//道具使用时间
    /**
     * keepday and leaveday are independent, and no accessor derives the remaining days from the
     * total.
     */
    private String leaveday;//道具剩余的天数
    private String showtype;//主动使用被动接受 主动显示在聊天最下方被动显示在聊天中
    /**
     * Flag held as text, so a test for in-use compares with the string "1"; any other value, null
     * included, is not rejected.
     */
    private String isuse;//0未使用，1使用    只有主动有这个
    /**
     * Flag with no note; its accepted values are set by whoever fills the bean.
     */
    private String islouder;
    /**
     * Held as text, with no fixed set of values enforced here.
     */
    private String sex;
    /**
     * Stays null unless set, since no accessor fills it from productid or any other field.
     */
    private String cartid;//cart（购物车）是购物车id
    /**
     * Totals are stored, not computed from the per-item prices, so they can disagree with the sum
     * of cart entries.
     */
    private String totalstone;//钻石总数
    private String totalgold;//金币总数
    private String totalcash;//金额总数
    private String meilinum;//美丽
    private String abilitynum;//能力
    /**
     * Stored separately from the scores around it; nothing here adds meilinum, abilitynum, petnum
     * and vipnum into it.
     */
    private String totalnum;
    private String petnum;//宠物
    private String vipnum;//Vip
    /**
     * toleft, totop, width and height are kept as text and must be parsed to numbers before use in
     * layout.
     */
    private String toleft;
    private String totop;
    private String width;
    private String height;

    public String getProductdescription() {
        return productdescription;
    }

    public void setProductdescription(String productdescription) {
        this.productdescription = productdescription;
    }

    public String getIsuse() {
        return isuse;
    }

    public void setIsuse(String isuse) {
        this.isuse = isuse;
    }

    public String getLeaveday() {
        return leaveday;
    }

    public void setLeaveday(String leaveday) {
        this.leaveday = leaveday;
    }

    public String getTotalstone() {
        return totalstone;
    }

    public void setTotalstone(String totalstone) {
        this.totalstone = totalstone;
    }

    public String getTotalgold() {
        return totalgold;
    }

    public void setTotalgold(String totalgold) {
        this.totalgold = totalgold;
    }

    public String getTotalcash() {
        return totalcash;
    }

    public void setTotalcash(String totalcash) {
        this.totalcash = totalcash;
    }

    public String getCartid() {
        return cartid;
    }

    public void setCartid(String cartid) {
        this.cartid = cartid;
    }

    public String getProductnum() {
        return productnum;
    }

    public void setProductnum(String productnum) {
        this.productnum = productnum;
    }

    public String getShowtype() {
        return showtype;
    }

    public void setShowtype(String showtype) {
        this.showtype = showtype;
    }

    public String getProductid() {
        return productid;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public String getProductname() {
        return productname;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    public String getProductpicurl() {
        return productpicurl;
    }

    public void setProductpicurl(String productpicurl) {
        this.productpicurl = productpicurl;
    }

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

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getMeilinum() {
        return meilinum;
    }

    public void setMeilinum(String meilinum) {
        this.meilinum = meilinum;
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

    public String getPetnum() {
        return petnum;
    }

    public void setPetnum(String petnum) {
        this.petnum = petnum;
    }

    public String getVipnum() {
        return vipnum;
    }

    public void setVipnum(String vipnum) {
        this.vipnum = vipnum;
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

    /**
     * rolenum's field sits below this accessor, and Java resolves fields regardless of declaration
     * order.
     */
    public String getRolenum() {
        return rolenum;
    }

    public void setRolenum(String rolenum) {
        this.rolenum = rolenum;
    }

    private String rolenum;//角色数

    public String getKeepday() {
        return keepday;
    }

    public void setKeepday(String keepday) {
        this.keepday = keepday;
    }

    public String getToleft() {
        return toleft;
    }

    public void setToleft(String toleft) {
        this.toleft = toleft;
    }

    public String getTotop() {
        return totop;
    }

    public void setTotop(String totop) {
        this.totop = totop;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getIslouder() {
        return islouder;
    }

    public void setIslouder(String islouder) {
        this.islouder = islouder;
    }

}
