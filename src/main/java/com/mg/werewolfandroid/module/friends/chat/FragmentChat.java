/*
 * Shows the paged list of friend chat messages, with pull-to-refresh at the top and load-more at
 * the bottom. onActivityCreated wires the back icon, the list, the refresh handler and the scroll
 * listener, then creates and attaches the presenter and starts an automatic refresh. A refresh
 * requests page 1, and scroll loading requests the page held in page. The presenter answers
 * through the ListMvpView callbacks, which refill or extend dataList, advance page and set the
 * footer state. dataList is the same list object the row adapter renders, so each change is
 * followed by notifyDataSetChanged on the wrapping adapter.
 */
package com.mg.werewolfandroid.module.friends.chat;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.InjectView;

import com.cundong.recyclerview.EndlessRecyclerOnScrollListener;
import com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.mg.base.BaseFragment;
import com.mg.common.util.ToastUtils;
import com.mg.common.view.LoadingFooter;
import com.mg.common.view.RecyclerViewStateUtils;
import com.mg.common.view.SpacesItemDecoration;
import com.mg.werewolfandroid.R;
import com.mg.werewolfandroid.module.base.ListMvpView;
import com.torratix.commonutils.DensityUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表界面
 */
public class FragmentChat extends BaseFragment implements ListMvpView {

    @InjectView(R.id.recyclerView)
    RecyclerView recyclerView;
    @InjectView(R.id.ptrClassicFrameLayout)
    PtrClassicFrameLayout ptrFrameLayout;
    @InjectView(R.id.ivLeft)
    ImageView ivLeft;

    /**
     * Passed by reference to FriendMessageAdapter, which renders it; the callbacks below change it
     * in place and then notify the wrapping adapter.
     */
    private List dataList = new ArrayList();
    FriendMessageListPresenter presenter;
    HeaderAndFooterRecyclerViewAdapter mHeaderAndFooterRecyclerViewAdapter;
    /**
     * 上拉加载页面
     */
    int page = 1;


    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_friends_chat, container, false);
        return rootView;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViewVisible() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                aContext.finish();
            }
        });
        initRecyclerView();
        // Ties the header's last-update time to this fragment.
        ptrFrameLayout.setLastUpdateTimeRelateObject(this);
        ptrFrameLayout.setPtrHandler(new PtrHandler() {

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pulling starts only when the content is already scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                //refresh data here
                presenter.list(1);
            }
        });

        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadNextPage(View view) {
                super.onLoadNextPage(view);

                // Returning early while the footer shows Loading or TheEnd keeps a second page
                // request from starting while one is running, and stops loading after the last
                // page or a failure.
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(recyclerView);
                if (state == LoadingFooter.State.Loading || state == LoadingFooter.State.TheEnd) {
                    return;
                }

                RecyclerViewStateUtils.setFooterViewState(aContext, recyclerView, LoadingFooter.State.Loading, null);
                presenter.list(page);
            }

        });
        // The presenter is attached here, before the delayed autoRefresh below, whose
        // onRefreshBegin calls presenter.list(1).
        presenter = new FriendMessageListPresenter();
        presenter.attachView(this);
        ptrFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 150 ms after this call on the view's message queue and starts the refresh
                // as if the user had pulled.
                ptrFrameLayout.autoRefresh(true);
            }
        }, 150);
    }

    @Override
    public void showProgress(String hintText) {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * 显示空视图
     *
     * @param page 当前页
     */
    @Override
    public void showEmpty(int page) {
        // Keeps the given page instead of advancing it, and the TheEnd footer blocks further
        // scroll loads.
        this.page = page;
        RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.TheEnd);
    }

    @Override
    public void showRefreshResult(int nextpage, List list) {
        ptrFrameLayout.refreshComplete();
        // nextpage is the page just loaded. The presenter passes 1 here, so page becomes 2 and the
        // next scroll load asks for page 2.
        this.page = nextpage + 1;
        dataList.clear();
        dataList.addAll(list);

        mHeaderAndFooterRecyclerViewAdapter.notifyDataSetChanged();
        RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);
    }

    @Override
    public void showMoreResult(int nextpage, List list) {
        // Loading page 2 gives nextpage 2, so page becomes 3 for the next scroll load.
        this.page = nextpage + 1;
        dataList.addAll(list);
        mHeaderAndFooterRecyclerViewAdapter.notifyDataSetChanged();
        RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);

    }

    @Override
    public void showFailed(String msg) {
        ToastUtils.showShortMessage(msg);
        ptrFrameLayout.refreshComplete();
        // TheEnd stops onLoadNextPage from requesting again. An empty page also arrives here,
        // because the interactor reports it as a failure.
        RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.TheEnd);
    }


    private void initRecyclerView() {
        recyclerView.setHasFixedSize(false);
        FriendMessageAdapter adapter = new FriendMessageAdapter(aContext, dataList);
        recyclerView.setAdapter(adapter);
        mHeaderAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);
        // The wrapper, built around the row adapter, replaces it as the list's adapter; the data
        // callbacks notify this wrapper.
        recyclerView.setAdapter(mHeaderAndFooterRecyclerViewAdapter);

        LinearLayoutManager mLayoutManager;
        mLayoutManager = new LinearLayoutManager(aContext);
        recyclerView.setLayoutManager(mLayoutManager);

        //加入全局底部的线
        final SpacesItemDecoration decoration = new SpacesItemDecoration(DensityUtil.dip2px(aContext, 0));
        recyclerView.addItemDecoration(decoration);
    }

    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Retries the current page by showing the loading footer and then requesting page.
            RecyclerViewStateUtils.setFooterViewState(aContext, recyclerView, LoadingFooter.State.Loading, null);
            presenter.list(page);
        }
    };
}
