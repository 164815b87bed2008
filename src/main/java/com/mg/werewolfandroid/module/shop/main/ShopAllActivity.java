/*
 * onCreate wires the back and cart buttons, attaches an anonymous ListMvpView to a
 * ProductClassPresenter and asks it once for the category list. When the list arrives as a refresh
 * result, bindViewPager builds a FragmentShopPagerAdapter over it and links the tab strip to the
 * pager. A failure shows a toast, and an empty or further-page result does nothing. The two public
 * getters return the root layout and the cart button as they are, and both are null until initView
 * has run.
 */
package com.mg.werewolfandroid.module.shop.main;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mg.base.BaseActivity;
import com.mg.common.util.ToastUtils;
import com.mg.common.view.PagerSlidingTabStrip;
import com.mg.werewolfandroid.R;
import com.mg.werewolfandroid.module.JumpHelper;
import com.mg.werewolfandroid.module.base.ListMvpView;

import java.util.List;

/**
 * 商城: one tab per top-level product category (FragmentShopPagerAdapter, shop mode), with the
 * shopping cart button. ProductAdapter flies the added product's picture over the root
 * RelativeLayout (getmShoppingCartRly) to the cart button (getBtnCar).
 */
public class ShopAllActivity extends BaseActivity {
    /**
     * onCreate sets listeners on these right after super.onCreate, so initView must have bound
     * them by then.
     */
    ImageView ivLeft;
    TextView tvCenter;
    PagerSlidingTabStrip tabsShop;
    ViewPager pagerShop;
    RelativeLayout mShoppingCartRly;
    Button btnCar;

    ProductClassPresenter presenter;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_shop_all);
        ivLeft = (ImageView) findViewById(R.id.ivLeft);
        tvCenter = (TextView) findViewById(R.id.tvCenter);
        tabsShop = (PagerSlidingTabStrip) findViewById(R.id.tabsShop);
        pagerShop = (ViewPager) findViewById(R.id.pagerShop);
        mShoppingCartRly = (RelativeLayout) findViewById(R.id.rlShoppingCart);
        btnCar = (Button) findViewById(R.id.btnCar);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViewVisible() {
        tvCenter.setText("商城");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpHelper.toProductCarList(ShopAllActivity.this);
            }
        });

        // Attached before list is called so that its results have a view to reach.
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
                // A failed category load leaves the pager without an adapter, so no tabs appear.
                ToastUtils.showShortMessage(msg);
            }

            @Override
            public void showEmpty(int page) {

            }

            @Override
            public void showRefreshResult(int page, List list) {
                // Only this path builds the pager; the list goes to the pager adapter as it is.
                bindViewPager(list);
            }

            @Override
            public void showMoreResult(int page, List list) {

            }
        });
        // Called once per creation of the activity; nothing else here reloads the categories.
        presenter.list();
    }

    private void bindViewPager(List list) {
        // Each call builds a new adapter over the support fragment manager, and setViewPager comes
        // after setAdapter so the strip sees the new pages.
        PagerAdapter mPagerAdapter = new FragmentShopPagerAdapter(getSupportFragmentManager(), list);
        pagerShop.setAdapter(mPagerAdapter);
        tabsShop.setViewPager(pagerShop);
    }

    public RelativeLayout getmShoppingCartRly() {
        return mShoppingCartRly;
    }

    public Button getBtnCar() {
        return btnCar;
    }
}
