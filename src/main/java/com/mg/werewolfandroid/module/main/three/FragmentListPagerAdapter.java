/*
 * Builds the ranking ViewPager. getItem makes a FragmentSortUser whose TYPE argument is the tab's
 * id as text (id 2 gives "2"), and getPageTitle reads the name of the same bean.
 */
package com.mg.werewolfandroid.module.main.three;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.torratix.greendao.BaseBean;

import java.util.List;

/**
 * One ranking page (FragmentSortUser) per ZCategoryBean; the bean's id is the ranking type and its
 * name the tab title.
 */
public class FragmentListPagerAdapter extends FragmentStatePagerAdapter {
    List<BaseBean> list;

    public FragmentListPagerAdapter(FragmentManager fm, List<BaseBean> list) {
        super(fm);
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        // The list is typed as BaseBean, but every element must be a ZCategoryBean or this cast
        // throws.
        ZCategoryBean bean = (ZCategoryBean) list.get(position);
        Fragment fragment = new FragmentSortUser();
        Bundle bundle = new Bundle();
        bundle.putString(FragmentSortUser.TYPE, String.valueOf(bean.getId()));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        // The list must be non-null, since size is called without a check.
        return list.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return ((ZCategoryBean) list.get(position)).getName();
    }
}
