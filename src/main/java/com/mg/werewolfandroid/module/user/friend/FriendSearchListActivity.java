/*
 * Screen for searching users by keyword, one page at a time. The search button, a pull-down and
 * scrolling to the end each call FriendListPresenter.listUser, and the activity, acting as its
 * ListMvpView, writes the results into dataList. dataList is shared by reference with a
 * FriendSearchAdapter wrapped in a header/footer adapter, so new rows appear after
 * notifyDataSetChanged on the wrapper. The page field holds the next page to request, and the
 * footer state decides whether another load may start.
 */
package com.mg.werewolfandroid.module.user.friend;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

public class FriendSearchListActivity extends BaseActivity implements ListMvpView {

    @InjectView(R.id.ivLeft) ImageView ivLeft;
    @InjectView(R.id.tvCenter) TextView tvCenter;

    @InjectView(R.id.recyclerView) RecyclerView recyclerView;
    @InjectView(R.id.ptrClassicFrameLayout) PtrClassicFrameLayout ptrFrameLayout;
    @InjectView(R.id.etMessage) EditText etMessage;
    @InjectView(R.id.btnSearch) Button btnSearch;

    FriendListPresenter presenter;
    /**
     * Only this class fills the list, and the inner adapter reads the same instance. Each change
     * must therefore be followed by a notify on the wrapper.
     */
    private List dataList = new ArrayList();
    /**
     * Next page to request. It starts at 1 and becomes page + 1 after each result, so a result for
     * page 2 sets it to 3.
     */
    int page = 1;

    HeaderAndFooterRecyclerViewAdapter mHeaderAndFooterRecyclerViewAdapter;

    /**
     * Stays empty until a non-empty search. Pulls and page loads then reuse the last searched
     * keyword.
     */
    private String keyword="";


    /**
     * Retry handler attached to the footer after a failure. It sets the footer to Loading and
     * requests the same page again.
     */
    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //loading more
            RecyclerViewStateUtils.setFooterViewState((Activity) aContext, recyclerView, LoadingFooter.State.Loading, null);
            presenter.listUser(keyword,page);
        }
    };

    @Override protected void initData() {
    }

    @Override protected void initView() {
        setContentView(R.layout.activity_user_friendlist_search);

    }

    @Override protected void initViewVisible() {
        tvCenter.setText("搜索好友");
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                finish();
            }
        });
        initRecyclerView();

        ptrFrameLayout.setLastUpdateTimeRelateObject(this);
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override public void onRefreshBegin(PtrFrameLayout frame) {
                //获取界面数据
                presenter.listUser(keyword,1);
            }
        });

        // Runs when the list is scrolled to its end. It fetches the next page unless the footer
        // state forbids it.
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override public void onLoadNextPage(View view) {
                super.onLoadNextPage(view);
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(recyclerView);
                // Skips the request while a load is in progress or after the end is reached, so
                // repeated scroll events cannot send duplicate requests.
                if (state == LoadingFooter.State.Loading || state == LoadingFooter.State.TheEnd) {
                } else {
                    RecyclerViewStateUtils.setFooterViewState((Activity) aContext, recyclerView, LoadingFooter.State.Loading, null);
                    presenter.listUser(keyword,page);
                }
            }
        });


        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input is ignored. A new keyword restarts from page 1, and its result
                // replaces the current rows.
                if(!TextUtils.isEmpty(etMessage.getText().toString()) ){
                    keyword=etMessage.getText().toString();
                    presenter.listUser(keyword,1);
                }
            }
        });

        // Listeners only fire after onCreate returns, so the presenter is set before any of them
        // uses it. No load starts on its own; the list stays empty until a search or a pull.
        presenter = new FriendListPresenter();
        presenter.attachView(this);
    }

    @Override
    public void showProgress(String msg) {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showEmpty(int page) {
        // The end of results stores the page as given and shows TheEnd, which stops scrolling from
        // requesting more.
        this.page = page;
        RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.TheEnd);
    }

    @Override
    public void showRefreshResult(int page, List list) {
        ptrFrameLayout.refreshComplete();
        // Clearing before refilling lets a refresh or new search replace the old rows. Setting the
        // footer back to Normal lets paging resume after an earlier TheEnd.
        this.page = page + 1;
        dataList.clear();
        dataList.addAll(list);
        mHeaderAndFooterRecyclerViewAdapter.notifyDataSetChanged();
        RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);
    }

    @Override
    public void showMoreResult(int page, List list) {
        // Appends the page to the existing rows instead of replacing them.
        this.page = page + 1;
        dataList.addAll(list);
        mHeaderAndFooterRecyclerViewAdapter.notifyDataSetChanged();
        RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);
    }

    @Override
    public void showFailed(String msg) {
        ToastUtils.showShortMessage(msg);
        ptrFrameLayout.refreshComplete();
        // Failures from a refresh and from paging both end here. The footer switches to
        // NetWorkError with mFooterClick, so tapping it retries the current page.
        RecyclerViewStateUtils.setFooterViewState((Activity) aContext, recyclerView, LoadingFooter.State.NetWorkError, mFooterClick);
    }

    private void initRecyclerView() {
        recyclerView.setHasFixedSize(false);
        // The inner adapter gets the same dataList instance, so rows added here show up through
        // it.
        FriendSearchAdapter adapter = new FriendSearchAdapter(aContext, dataList);
        recyclerView.setAdapter(adapter);
        mHeaderAndFooterRecyclerViewAdapter=new HeaderAndFooterRecyclerViewAdapter(adapter);
        // The wrapper replaces the plain adapter set just above, so only the wrapper stays
        // attached and gets the notifies.
        recyclerView.setAdapter(mHeaderAndFooterRecyclerViewAdapter);

        recyclerView.setLayoutManager(new LinearLayoutManager(aContext));
        // Rows are spaced 5 dp apart, converted to pixels for the device density.
        SpacesItemDecoration decoration = new SpacesItemDecoration(DensityUtil.dip2px(aContext, 5));
        recyclerView.addItemDecoration(decoration);
    }


}
