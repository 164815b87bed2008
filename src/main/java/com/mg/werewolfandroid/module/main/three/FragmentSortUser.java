/*
 * Shows one ranking list with pull-to-refresh, driven by SortListPresenter. initData reads the
 * ranking type from the arguments. onActivityCreated sets up the recycler view, installs a refresh
 * handler that asks the presenter for that type, creates and attaches the presenter, then starts a
 * refresh 150 ms later. Results come back through the ListMvpView methods, which change the shared
 * dataList and notify the wrapping adapter.
 */
package com.mg.werewolfandroid.module.main.three;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.InjectView;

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

public class FragmentSortUser extends BaseFragment implements ListMvpView {
    /**
     * Argument key for the ranking type string. The type is sent to the presenter as the list type
     * and is also given to UserSortAdapter.
     */
    public static final String TYPE = "TYPE";

    String type;
    @Override
    protected void initData() {

        // getArguments() must be non-null here, or this line throws.
        type = getArguments().getString(TYPE);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 加载布局
        View view = inflater.inflate(R.layout.fragment_sort, container , false);
        return view;
    }

    @Override
    protected void initViewVisible() {

    }

    @InjectView(R.id.recyclerView)
    RecyclerView recyclerView;
    @InjectView(R.id.ptrClassicFrameLayout)
    PtrClassicFrameLayout ptrFrameLayout;

    SortListPresenter presenter;
    /**
     * This same list object is given to UserSortAdapter. The show methods below only clear it and
     * append to it.
     */
    private List dataList = new ArrayList<>();
    HeaderAndFooterRecyclerViewAdapter mHeaderAndFooterRecyclerViewAdapter;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initRecyclerView();
        ptrFrameLayout.setLastUpdateTimeRelateObject(this);
        // presenter is assigned further down. The handler reads it only when a refresh begins, and
        // the delayed autoRefresh starts that refresh after the assignment.
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view1) {
                // A refresh is allowed only while the content is at its top and can be pulled
                // down.
                return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, view, view1);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                presenter.list(type);
            }
        });

        presenter = new SortListPresenter();
        presenter.attachView(this);
        // Starts the first load without a user pull: autoRefresh runs the refresh header, which
        // calls onRefreshBegin.
        ptrFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrFrameLayout.autoRefresh(true);
            }
        }, 150);
    }

    @Override
    public void showProgress(String msg) {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showEmpty(int currentPage) {
        // With no results, the refresh animation ends and the footer switches to its end state.
        // dataList keeps whatever it held.
        ptrFrameLayout.refreshComplete();
        RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.TheEnd);
    }

    @Override
    public void showRefreshResult(int page, List list) {
        ptrFrameLayout.refreshComplete();
        // Clearing before adding makes a page-1 result replace the list instead of extending it.
        dataList.clear();
        dataList.addAll(list);
        mHeaderAndFooterRecyclerViewAdapter.notifyDataSetChanged();
    }

    @Override
    public void showMoreResult(int page, List list) {
        // Appends after the items earlier pages loaded. Unlike the other result methods, it leaves
        // the refresh header alone.
        dataList.addAll(list);
        mHeaderAndFooterRecyclerViewAdapter.notifyDataSetChanged();
    }

    @Override
    public void showFailed(String msg) {
        ToastUtils.showShortMessage(msg);
        ptrFrameLayout.refreshComplete();
    }


    private void initRecyclerView() {
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(aContext));

        // An item spacing of 0 dp, so rows sit directly against each other.
        SpacesItemDecoration decoration = new SpacesItemDecoration(DensityUtil.dip2px(aContext, 0));
        recyclerView.addItemDecoration(decoration);

        // The plain adapter is set first and then replaced by the header-and-footer wrapper built
        // around it. Change notifications go through the wrapper, which is the adapter the
        // recycler view keeps.
        UserSortAdapter adapter = new UserSortAdapter(aContext, dataList, type);
        recyclerView.setAdapter(adapter);
        mHeaderAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(mHeaderAndFooterRecyclerViewAdapter);
    }
}
