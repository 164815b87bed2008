/*
 * Feeds a ViewPager with one FragmentRoomList per MRoomClassBean and passes the class id and its
 * openfire host as fragment arguments. As a state pager adapter, it may destroy off-screen pages;
 * the framework then rebuilds them through getItem.
 */
package com.mg.werewolfandroid.module.main.one;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.torratix.greendao.MRoomClassBean;

import java.util.List;

/**
 * One room list (FragmentRoomList) per room class. The tab title is the class name followed by the
 * room count once FragmentRoomList has reported it, e.g. "新手场(12)".
 */
public class FragmentRoomPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Raw list: every element must be an MRoomClassBean, or the casts below throw
     * ClassCastException.
     */
    List list;

    public FragmentRoomPagerAdapter(FragmentManager fm, List list) {
        super(fm);
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        MRoomClassBean bean = (MRoomClassBean) list.get(position);
        Fragment fragment = new FragmentRoomList();
        Bundle bundle = new Bundle();
        // The arguments are the only data the page gets, so a recreated page reads the same class
        // id and host.
        bundle.putString(FragmentRoomList.CLASSID, bean.getRoomclassid());
        bundle.putString(FragmentRoomList.OENFIRETAG, bean.getRoomclassopenfire());
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        MRoomClassBean bean = (MRoomClassBean) list.get(position);
        // A null name becomes "" so the title never shows "null".
        String name = bean.getRoomclassname() == null ? "" : bean.getRoomclassname();
        String num = bean.getRoomclassnum();
        // A null or empty count gives the bare name, e.g. "新手场"; a count of "12" gives "新手场(12)".
        if (num == null || num.equals("")) {
            return name;
        }
        return name + "(" + num + ")";
    }
}
