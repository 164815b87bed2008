/*
 * Immutable value with an int id and a name, both fixed by the constructor. It extends BaseBean so
 * it fits lists typed with that base.
 */
package com.mg.werewolfandroid.module.main.three;

import com.torratix.greendao.BaseBean;

/**
 * One ranking tab: id is the ranking type sent to the server, name the tab title.
 */
public class ZCategoryBean extends BaseBean {
    private int id;
    private String name;

    public ZCategoryBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
