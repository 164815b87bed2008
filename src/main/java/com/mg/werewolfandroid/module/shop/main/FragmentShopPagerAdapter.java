/*
 * Builds one pager page for each top-level product class, meaning each class whose parent id is
 * "0". For page i, getItem collects the classes whose parent id equals that class's id. With no
 * children it returns a FragmentShopList for the class; otherwise it returns a FragmentShopMain
 * given the child list. Both constructors take the full flat class list, and the pack flag, false
 * by default, goes into every page's arguments.
 */
package com.mg.werewolfandroid.module.shop.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.torratix.greendao.MProductClassBean;

import java.util.ArrayList;
import java.util.List;

public class FragmentShopPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * list keeps the full flat class list for child lookups, while firstList keeps only the
     * top-level classes, in input order.
     */
    List<MProductClassBean> list,firstList;
    boolean isPack = false;
    /**
     * Scans the list once. Every element must be an MProductClassBean with a non-null parent id,
     * or the cast or the equals call throws.
     */
    public FragmentShopPagerAdapter(FragmentManager fm, List list) {
        super(fm);
        this.list = list;
        firstList = new ArrayList<MProductClassBean>();
        for (int i = 0; i < list.size(); i++) {
            if (((MProductClassBean) list.get(i)).getParentid().equals("0")) {
                firstList.add((MProductClassBean) list.get(i));
            }
        }
    }

    public FragmentShopPagerAdapter(FragmentManager fm, List list, boolean isPack) {
        super(fm);
        this.list = list;
        this.isPack = isPack;
        firstList = new ArrayList<MProductClassBean>();
        for (int i = 0; i < list.size(); i++) {
            if (((MProductClassBean) list.get(i)).getParentid().equals("0")) {
                firstList.add((MProductClassBean) list.get(i));
            }
        }
    }

    @Override
    public Fragment getItem(int i) {
        // For example, with class A (id "5", parent "0") and class B (parent "5"), page 0 is A. B
        // is A's child, so getItem returns a FragmentShopMain holding [B]. Children are found
        // again on every call.
        MProductClassBean bean = firstList.get(i);
        List<MProductClassBean> secondList = new ArrayList<MProductClassBean>();
        for (int j = 0; j < list.size(); j++) {
            if (list.get(j).getParentid().equals(bean.getProductclassid())) {
                secondList.add(list.get(j));
            }
        }
        if (secondList.size() == 0) {
            Fragment fragment = new FragmentShopList();
            Bundle bundle = new Bundle();
            bundle.putSerializable(FragmentShopList.KEY, bean);
            bundle.putBoolean(FragmentShopList.KEY_PACK, isPack);
            fragment.setArguments(bundle);
            return fragment;
        } else {
            Fragment fragment = new FragmentShopMain();
            Bundle bundle = new Bundle();
            bundle.putSerializable(FragmentShopMain.KEY, (ArrayList)secondList);
            bundle.putBoolean(FragmentShopMain.KEY_PACK, isPack);
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    @Override
    public int getCount() {
        return firstList.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override public void finishUpdate(ViewGroup container) {
        super.finishUpdate(container);
    }

    @Override public void startUpdate(ViewGroup container) {
        super.startUpdate(container);
    }

    @Override public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Each tab shows the name of its top-level class.
        return firstList.get(position).getProductclassname();
    }
}
