/*
 * Gift definition built in one constructor call from an IDS value, a title, an image id, two
 * prices and a BUYTYPE; accessors read or replace each field.
 */
package com.torratix.greendao;

/**
 * @用法: 礼物
 */

public class MGiftClassBean extends BaseResultBean {
    private BUYTYPE buytype;
    private int resids;//图片id
    private IDS id;
    private String title;//文字
    private int goldnum;
    private int cashnum;

    /**
     * Argument order differs from field order: resids comes third and buytype last, so swapped int
     * arguments among resids, goldnum and cashnum compile silently.
     */
    public MGiftClassBean(IDS id, String title, int resids, int goldnum, int cashnum, BUYTYPE buytype) {
        this.id = id;
        this.title = title;
        this.resids = resids;
        this.goldnum = goldnum;
        this.cashnum = cashnum;
        this.buytype = buytype;
    }

    public IDS getId() {
        return id;
    }

    public void setId(IDS id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getResids() {
        return resids;
    }

    public void setResids(int resids) {
        this.resids = resids;
    }

    public int getGoldnum() {
        return goldnum;
    }

    public void setGoldnum(int goldnum) {
        this.goldnum = goldnum;
    }

    public int getCashnum() {
        return cashnum;
    }

    public void setCashnum(int cashnum) {
        this.cashnum = cashnum;
    }

    public BUYTYPE getBuytype() {
        return buytype;
    }

    public void setBuytype(BUYTYPE buytype) {
        this.buytype = buytype;
    }

    /**
     * Picks which price applies, gold or cash; goldnum and cashnum are both kept whichever is
     * chosen.
     */
    public enum BUYTYPE {
        GOLD, CASH
    }

    /**
     * Fixed set of gift kinds, so a new kind needs a new constant here.
     */
    public enum IDS {
        FLOWER, CAKE, EGG, BOMB, FLOWERSBIG, LOVE, PIG, MISSILE
    }

}
