/*
 * Pager adapter that creates one FragmentShopList per entry of list, storing the entry and the
 * isPack flag in the fragment's arguments, and takes each tab's title from the entry's product
 * class name. The page count and titles are read straight from list, so changes to that list must
 * be followed by notifying the adapter.
 */
package com.mg.werewolfandroid.module.shop.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.torratix.greendao.MProductClassBean;

import java.util.List;

/**
 * Second-level tabs of the shop: one product list (FragmentShopList) per subcategory handed over by
 * FragmentShopMain, in shop or pack mode as isPack says.
 */
public class FragmentShopSecondPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Elements must be MProductClassBean; the constructor takes a raw List, so a wrong element
     * type fails only when getItem or getPageTitle reads it.
     */
    List<MProductClassBean> list;
    boolean isPack = false;

    /**
     * The same isPack value applies to every page this adapter creates.
     */
    public FragmentShopSecondPagerAdapter(FragmentManager fm, List list, boolean isPack) {
        super(fm);
        this.list = list;
        this.isPack = isPack;
    }

    @Override
    public Fragment getItem(int i) {
        // A new fragment is built each time the pager asks for a page.
        Fragment fragment = new FragmentShopList();
        Bundle bundle = new Bundle();
        // putSerializable takes the bean itself, so MProductClassBean has to be Serializable to be
        // stored.
        bundle.putSerializable(FragmentShopList.KEY, list.get(i));
        bundle.putBoolean(FragmentShopList.KEY_PACK, isPack);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * Left empty like FragmentShopPagerAdapter's, so pages are never removed from the fragment
     * manager.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return list.get(position).getProductclassname();
    }
}
