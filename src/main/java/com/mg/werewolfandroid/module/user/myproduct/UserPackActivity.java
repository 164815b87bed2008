/*
 * Shows the user's backpack as tabbed, swipeable pages. After the base class has run, onCreate
 * wires the back arrow to finish the screen. It then attaches a ProductClassPresenter to an inline
 * list view and asks it for the list once. When a refreshed list arrives, bindViewPager builds a
 * fresh pager adapter from it and hands the pager to the tab strip. Failures are only shown as a
 * toast, and no progress or empty state is drawn.
 */
package com.mg.werewolfandroid.module.user.myproduct;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.mg.base.BaseActivity;
import com.mg.common.util.ToastUtils;
import com.mg.common.view.PagerSlidingTabStrip;
import com.mg.werewolfandroid.R;
import com.mg.werewolfandroid.module.base.ListMvpView;
import com.mg.werewolfandroid.module.shop.main.FragmentShopPagerAdapter;
import com.mg.werewolfandroid.module.shop.main.ProductClassPresenter;

import java.util.List;

// 我的背包
public class UserPackActivity extends BaseActivity {
    @InjectView(R.id.ivLeft)
    ImageView ivLeft;
    @InjectView(R.id.tvCenter)
    TextView tvCenter;

    @InjectView(R.id.tabsThree)
    PagerSlidingTabStrip tabsThree;
    @InjectView(R.id.pagerThree)
    ViewPager pagerThree;

    ProductClassPresenter presenter;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_user_pack);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViewVisible() {
        tvCenter.setText("我的背包");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The bound views are used right after this returns, so they must be injected by then, or
        // the next line throws NullPointerException.
        super.onCreate(savedInstanceState);

        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        presenter = new ProductClassPresenter();
        presenter.attachView(new ListMvpView() {
            @Override
            public void showProgress(String msg) {

            }

            @Override
            public void hideProgress() {

            }

            @Override
            public void showFailed(String msg) {
                ToastUtils.showShortMessage(msg);
            }

            @Override
            public void showEmpty(int page) {

            }

            // Only a refreshed list builds the tabs; anything delivered to showMoreResult or
            // showEmpty leaves the pager as it is.
            @Override
            public void showRefreshResult(int page, List list) {
                bindViewPager(list);
            }

            @Override
            public void showMoreResult(int page, List list) {

            }
        });
        presenter.list();
    }

    private void bindViewPager(List list) {
        // The cast requires aContext to be a FragmentActivity, or it throws ClassCastException;
        // each call replaces any earlier adapter with a new one.
        PagerAdapter mPagerAdapter = new FragmentShopPagerAdapter(
                ((FragmentActivity)aContext).getSupportFragmentManager()
                , list, true);
        pagerThree.setAdapter(mPagerAdapter);
        // Runs after setAdapter because the tab strip reads its tabs from the adapter of the pager
        // it is given.
        tabsThree.setViewPager(pagerThree);
    }
}
