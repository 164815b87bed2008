/*
 * Shows one product class as a pull-to-refresh list that loads more products as it scrolls. The
 * fragment arguments give the class bean and whether this is the user's own pack.
 * onActivityCreated builds the recycler view and sends pull-down refresh, scroll-to-end paging and
 * a refresh broadcast to ProductListPresenter.list. The presenter answers through the ListMvpView
 * methods, which replace or extend the shared dataList, advance page and set the footer state. The
 * first load of a pack list runs on every onResume; any other list loads once, 150 ms after
 * creation.
 */
package com.mg.werewolfandroid.module.shop.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.InjectView;

import com.cundong.recyclerview.EndlessRecyclerOnScrollListener;
import com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.mg.base.BaseFragment;
import com.mg.common.util.ToastUtils;
import com.mg.common.view.LoadingFooter;
import com.mg.common.view.RecyclerViewStateUtils;
import com.mg.common.view.SpacesGridItemDecoration;
import com.mg.common.view.SpacesItemDecoration;
import com.mg.werewolfandroid.R;
import com.mg.werewolfandroid.config.Constant;
import com.mg.werewolfandroid.module.base.ListMvpView;
import com.torratix.commonutils.DensityUtil;
import com.torratix.commonutils.logger.Logger;
import com.torratix.greendao.MProductClassBean;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class FragmentShopList extends BaseFragment implements ListMvpView {
    public static final String KEY = "bean";
    public static final String KEY_PACK = "KEY_PACK";
    @InjectView(R.id.recyclerView) RecyclerView recyclerView;
    @InjectView(R.id.ptrClassicFrameLayout) PtrClassicFrameLayout ptrFrameLayout;
    @InjectView(R.id.viewDivider) View viewDivider;
    MProductClassBean bean;
    BroadcastReceiver refreshBroadcastReceiver;
    private boolean isPack;

    ProductListPresenter presenter;
    HeaderAndFooterRecyclerViewAdapter mHeaderAndFooterRecyclerViewAdapter;
    /**
     * Next page index to request when scrolling to the end. Each result sets it to the returned
     * page plus one, so a page-2 result makes it 3.
     */
    int page = 1;
    /**
     * Passed to ProductAdapter as its backing list, then cleared or extended in place before the
     * wrapper adapter is notified. Replacing it with a new list object would leave the adapter
     * showing the old one.
     */
    private List dataList = new ArrayList();

    public FragmentShopList() {
    }

    @Override protected void initData() {
        // Reads the arguments set by FragmentShopPagerAdapter.getItem. getArguments() must not be
        // null, and a missing bean makes every later bean.getProductclassid() call throw.
        bean = (MProductClassBean) getArguments().getSerializable(KEY);
        isPack = getArguments().getBoolean(KEY_PACK);
    }

    @Override protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recycle_refresh, container, false);
        return view;
    }

    @Override protected void initViewVisible() { }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs before the listeners are added, because showRefreshResult and showMoreResult need
        // mHeaderAndFooterRecyclerViewAdapter, which is created here.
        initRecyclerView();
        ptrFrameLayout.setLastUpdateTimeRelateObject(this);
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // A pull-down always reloads page 1, which showRefreshResult then puts in place of
                // the whole list. presenter is assigned further down; this callback reads the
                // field when it runs, not when it is registered.
                presenter.list(isPack, 1, bean.getProductclassid());
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View content, View header) {
                // Lets a refresh start only when the library's default check says the content can
                // be pulled down.
                return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, content, header);
            }
        });

        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadNextPage(View view) {
                super.onLoadNextPage(view);
                Logger.d("onLoadNextPage");
                // Skips the request while the footer already shows Loading or TheEnd, so repeated
                // scroll-to-end events send only one request per page and none after the end.
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(recyclerView);
                if (state == LoadingFooter.State.Loading || state == LoadingFooter.State.TheEnd) {
                    return;
                }
                RecyclerViewStateUtils.setFooterViewState(aContext,recyclerView, LoadingFooter.State.Loading,null);
                // Requests the page stored in page. The presenter passes that index back, so
                // showMoreResult can move page on by one.
                presenter.list(isPack,page, bean.getProductclassid());
            }
        });

        presenter = new ProductListPresenter();
        presenter.attachView(this);
        // Only a non-pack list auto-refreshes here, once. A pack list does it in onResume instead,
        // so it reloads each time the fragment resumes.
        if (!isPack){
            ptrFrameLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ptrFrameLayout.autoRefresh(true);
                }
            }, 150);
        }
        //注册广播
        IntentFilter refreshFilter = new IntentFilter();
        // Any broadcast with this action reloads page 1 of this list.
        refreshFilter.addAction("com.mg.werewolf.refresh");
        refreshBroadcastReceiver = new BroadcastReceiver(){
            @Override
            public void onReceive(Context context, Intent intent) {
                presenter.list(isPack,1, bean.getProductclassid());
            }
        };
        // Passing Constant.BROADCAST_PERMISSION means only senders holding that permission reach
        // the receiver. Every instance registers its own receiver, so one broadcast reloads every
        // open list.
        aContext.registerReceiver(refreshBroadcastReceiver, refreshFilter, Constant.BROADCAST_PERMISSION, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the registration in onActivityCreated. Unregistering a receiver that was
        // never registered throws IllegalArgumentException, so the two calls must stay matched.
        aContext.unregisterReceiver(refreshBroadcastReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isPack){
            ptrFrameLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ptrFrameLayout.autoRefresh(true);
                }
            }, 150);
        }
    }

    @Override public void showProgress(String msg) {
    }

    @Override public void hideProgress() {
    }

    @Override public void showEmpty(int page) {
        // Keeps the page index as reported; the end state stops further loads until a refresh.
        this.page = page;
        RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.TheEnd);
    }

    /**
     * Ends the pull animation and replaces the whole list with page 1. page becomes 2, and the
     * footer goes back to Normal so scroll paging can go on.
     */
    @Override public void showRefreshResult(int page, List list) {
        ptrFrameLayout.refreshComplete();
        this.page = page + 1;
        dataList.clear();
        dataList.addAll(list);
        mHeaderAndFooterRecyclerViewAdapter.notifyDataSetChanged();
        RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);

    }

    /**
     * Appends a later page without clearing the list; a page-3 result, for example, sets page to
     * 4.
     */
    @Override public void showMoreResult(int page, List list) {
        this.page = page + 1;
        dataList.addAll(list);
        mHeaderAndFooterRecyclerViewAdapter.notifyDataSetChanged();
        RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);

    }

    /**
     * Also ends a pending pull refresh. The interactor reports an empty result page through this
     * path too, so the end of the data shows a toast and sets the footer to TheEnd. TheEnd blocks
     * scroll paging until a refresh succeeds.
     */
    @Override public void showFailed(String msg) {
        ToastUtils.showShortMessage(msg);
        ptrFrameLayout.refreshComplete();
        RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.TheEnd);
    }


    private void initRecyclerView() {
        recyclerView.setHasFixedSize(false);
        // Show type "2" gets a two-column grid with the divider visible; any other value gets a
        // single-column list with the divider hidden. A null show type throws here.
        if (bean.getShowtype().equals("2")){
            GridLayoutManager manager = new GridLayoutManager(aContext, 2);
            recyclerView.setLayoutManager(manager);
            SpacesGridItemDecoration decoration = new SpacesGridItemDecoration(
                    DensityUtil.dip2px(aContext, 2));
            recyclerView.addItemDecoration(decoration);
            viewDivider.setVisibility(View.VISIBLE);
        }else{
            recyclerView.setLayoutManager(new LinearLayoutManager(aContext));
            SpacesItemDecoration decoration = new SpacesItemDecoration(DensityUtil.dip2px(aContext, 2));
            recyclerView.addItemDecoration(decoration);
            viewDivider.setVisibility(View.GONE);
        }

        // The plain adapter is set first and then replaced by the header/footer wrapper around it.
        // The wrapper is the one notified after dataList changes.
        ProductAdapter adapter = new ProductAdapter(aContext, dataList,isPack);
        recyclerView.setAdapter(adapter);

        mHeaderAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(mHeaderAndFooterRecyclerViewAdapter);
    }

    /** 底部View的点击事件 */
    private View.OnClickListener mFooterClick = new View.OnClickListener() {

        // Retries the stored page from the footer in the same way as scroll paging, but without
        // the check that skips requests during Loading or TheEnd.
        public void onClick(View v) {
            RecyclerViewStateUtils.setFooterViewState(aContext,recyclerView, LoadingFooter.State.Loading,null);
            presenter.list(isPack,page, bean.getProductclassid());
        }
    };
}
