/*
 * Hosts four ranking lists as tabbed pages. Once the activity is created, bindViewPager builds one
 * category per ranking and passes them to FragmentListPagerAdapter with the child fragment
 * manager. It then links the tab strip to the pager so that tabs and pages stay in step.
 */
package com.mg.werewolfandroid.module.main.three;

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
import com.torratix.greendao.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class FragmentThree extends BaseFragment {
    @Override
    protected void initData() {

    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_three, container, false);
        return view;
    }

    @Override
    protected void initViewVisible() {

    }

    @InjectView(R.id.tabsThree)
    PagerSlidingTabStrip tabsThree;
    @InjectView(R.id.pagerThree)
    ViewPager pagerThree;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bindViewPager();
    }

    private void bindViewPager() {
        // These four entries set the number and order of the pages. Their titles name the charm,
        // ability, pet and wealth rankings.
        List<BaseBean> list = new ArrayList<BaseBean>();
        list.add(new ZCategoryBean(1, "魅力榜"));
        list.add(new ZCategoryBean(2, "能力榜"));
        list.add(new ZCategoryBean(3, "宠物榜"));
        list.add(new ZCategoryBean(4, "富豪榜"));

        PagerAdapter mPagerAdapter = new FragmentListPagerAdapter(
                getChildFragmentManager(), list);
        pagerThree.setAdapter(mPagerAdapter);
        tabsThree.setViewPager(pagerThree);
    }
}
