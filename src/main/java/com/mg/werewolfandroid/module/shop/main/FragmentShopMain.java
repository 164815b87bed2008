/*
 * Shows one level of product classes as tabs over a view pager. initData reads the class list and
 * the pack flag. onActivityCreated hands both to FragmentShopSecondPagerAdapter and then binds the
 * tab strip to the pager.
 */
package com.mg.werewolfandroid.module.shop.main;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.InjectView;

import com.mg.base.BaseFragment;
import com.mg.common.view.PagerSlidingTabStrip;
import com.mg.werewolfandroid.R;

import java.util.ArrayList;
import java.util.List;

public class FragmentShopMain extends BaseFragment {
    public static final String KEY = "listClass";
    public static final String KEY_PACK = "KEY_PACK";

    @InjectView(R.id.tabsMain) PagerSlidingTabStrip tabsMain;
    @InjectView(R.id.pager) ViewPager pager;

    private List data;
    private boolean isPack;
    public FragmentShopMain() {
    }

    @Override protected void initData() {
        // Receives the ArrayList that FragmentShopPagerAdapter.getItem stored under KEY; a missing
        // key leaves data null.
        data = (ArrayList)getArguments().getSerializable(KEY);
        isPack = getArguments().getBoolean(KEY_PACK);
    }

    @Override protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop_main, container, false);
        return view;
    }

    @Override protected void initViewVisible() { }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bindViewPager(data);
    }

    private void bindViewPager(List list) {
        // Uses the child fragment manager, so the pages of each nested pager belong to this
        // fragment.
        PagerAdapter mPagerAdapter = new FragmentShopSecondPagerAdapter(getChildFragmentManager(), list,isPack);
        pager.setAdapter(mPagerAdapter);
        // Called after setAdapter, so the strip binds to a pager that already has its pages.
        tabsMain.setViewPager(pager);
    }

}
