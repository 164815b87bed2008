/*
 * Shows the user's battle records as a paged list with pull-to-refresh and load-more on scroll,
 * and acts as the presenter's view. Page 1 comes from the refresh handler, which fires
 * automatically soon after creation. Later pages are requested when scrolling reaches the end.
 * showRefreshResult replaces dataList and showMoreResult appends to it. page holds the next index
 * to request, and the footer state decides whether more may load.
 */
package com.mg.werewolfandroid.module.user.record;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.cundong.recyclerview.EndlessRecyclerOnScrollListener;
import com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.mg.base.BaseActivity;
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

// 战报记录
public class RecordListActivity extends BaseActivity implements ListMvpView {

    @InjectView(R.id.ivLeft)
    ImageView ivLeft;
    @InjectView(R.id.tvCenter)
    TextView tvCenter;
    @InjectView(R.id.recyclerView)
    RecyclerView recyclerView;
    @InjectView(R.id.ptrClassicFrameLayout)
    PtrClassicFrameLayout ptrFrameLayout;

    // 加载更多
    HeaderAndFooterRecyclerViewAdapter mHeaderAndFooterRecyclerViewAdapter;
    /**
     * RecordAdapter keeps this same list, so changing it here and then notifying the wrapper
     * adapter updates the rows.
     */
    private List dataList = new ArrayList();

    RecordListPresenter presenter;

    /**
     * The next page to request: it becomes 2 after page 1 arrives, and 3 after page 2.
     */
    int page = 1;
    // 加载更多
    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RecyclerViewStateUtils.setFooterViewState((Activity) aContext
                    , recyclerView, LoadingFooter.State.Loading, null);
            presenter.list(page);
        }
    };

    @Override
    protected void initView() {
        setContentView(R.layout.activity_user_friendlist);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViewVisible() {
        tvCenter.setText("战报记录");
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

        initRecyclerView();

        // ptr
        ptrFrameLayout.setLastUpdateTimeRelateObject(this);
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View content, View header) {
                // Allows a pull only when the content can be pulled down, that is, when it is
                // scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // A refresh always restarts from page 1, and that page's result replaces the list.
                presenter.list(1);
            }
        });
        // 加载更多
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadNextPage(View view) {
                super.onLoadNextPage(view);
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(recyclerView);
                // Skips while a request is in flight, or after a failure or empty page has set
                // TheEnd, so each end-of-list scroll sends at most one request.
                if (state == LoadingFooter.State.Loading || state == LoadingFooter.State.TheEnd) {
                    return;
                }

                RecyclerViewStateUtils.setFooterViewState((Activity) aContext
                        , recyclerView, LoadingFooter.State.Loading, null);
                presenter.list(page);
            }
        });

        // init
        presenter = new RecordListPresenter();
        // The listeners above read presenter only when they fire, which is after onCreate returns
        // on the main thread, so it is set by then.
        presenter.attachView(this);

        // autoRefresh shows the header and calls onRefreshBegin, which loads page 1; it runs 150
        // ms later, after onCreate has returned.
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
    public void showFailed(String msg) {
        ToastUtils.showShortMessage(msg);

        // Every failure, including the interactor's 没有更多 for an empty page, ends the refresh and
        // sets TheEnd. This blocks load-more until a later successful refresh resets the footer to
        // Normal.
        ptrFrameLayout.refreshComplete();
        RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.TheEnd);
    }

    @Override
    public void showEmpty(int page) {
        // Keeps the same page instead of advancing, so the next request asks for that page again.
        this.page = page;
        RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.TheEnd);
    }

    @Override
    public void showRefreshResult(int page, List list) {
        ptrFrameLayout.refreshComplete();

        // For example, page 1 sets page to 2; clearing first drops the old rows before the fresh
        // ones are added.
        this.page = page + 1;
        dataList.clear();
        dataList.addAll(list);
        // Notifies the wrapper, not the inner adapter, because the wrapper is the adapter the
        // RecyclerView shows.
        mHeaderAndFooterRecyclerViewAdapter.notifyDataSetChanged();
        RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);
    }

    @Override
    public void showMoreResult(int page, List list) {
        this.page = page + 1;
        dataList.addAll(list);
        mHeaderAndFooterRecyclerViewAdapter.notifyDataSetChanged();
        // Normal lets the scroll listener load the next page again.
        RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);
    }

    /**
     * init
     */
    private void initRecyclerView() {

        recyclerView.setHasFixedSize(false);
        RecordAdapter adapter = new RecordAdapter(aContext, dataList);
        recyclerView.setAdapter(adapter);

        mHeaderAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);
        // The wrapper around the plain adapter holds the footer row whose state
        // RecyclerViewStateUtils reads and sets.
        recyclerView.setAdapter(mHeaderAndFooterRecyclerViewAdapter);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(aContext);
        recyclerView.setLayoutManager(layoutManager);

        // A spacing of 0 dp converts to 0 px, so the rows sit flush.
        SpacesItemDecoration decoration = new SpacesItemDecoration(DensityUtil.dip2px(aContext, 0));
        recyclerView.addItemDecoration(decoration);
    }
}
