/*
 * Shows the user's marriage proposals with pull-to-refresh, page-by-page loading and a clear-all
 * action. MarryListPresenter feeds pages into the ListMvpView methods implemented here, and
 * MarryPresenter runs the clear request against an inline SingleMvpView that manages a progress
 * dialog. The page field, the footer state and dataList hold the paging state: a refresh loads
 * page 1 and replaces the rows, and each later load appends the page that page names.
 */
package com.mg.werewolfandroid.module.friends.marry;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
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
import com.mg.werewolfandroid.module.base.SingleMvpView;
import com.torratix.commonutils.DensityUtil;
import com.torratix.commonutils.ViewTools;
import com.torratix.greendao.BaseBean;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件描述：求婚列表
 */

public class MarryListActivity extends BaseActivity implements ListMvpView{
    /**
     * Created in onCreate after the listeners that use it are registered; those listeners read the
     * field only when they fire, and the first load is posted 150 ms later.
     */
    MarryListPresenter presenter;
    MarryPresenter marryPresenter;

    @InjectView(R.id.ivLeft)
    ImageView ivLeft;
    @InjectView(R.id.ivRight)
    ImageView ivRight;
    @InjectView(R.id.tvCenter)
    TextView tvCenter;

    @InjectView(R.id.recyclerView)
    RecyclerView recyclerView;
    @InjectView(R.id.ptrClassicFrameLayout)
    PtrClassicFrameLayout ptrFrameLayout;


    /**
     * Holds the rows on screen; the show methods change it in place and then notify the wrapping
     * adapter.
     */
    private List dataList = new ArrayList<>();
    HeaderAndFooterRecyclerViewAdapter mHeaderAndFooterRecyclerViewAdapter;
    /**
     * Next page to request: 1 until the first refresh succeeds, then one past the last page
     * loaded.
     */
    int page = 1;
    /**
     * Progress dialog for the clear request, created in showProgress and dismissed on success or
     * failure.
     */
    Dialog dialog;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_marry_list);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViewVisible() {
        tvCenter.setText("求婚列表");
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setBackgroundResource(R.mipmap.icon_marry_del);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewTools.showAppSystemMessage(aContext, "提示", "该操作会拒绝所有待处理的求婚，且删除所有已拒绝的求婚，确定要这样做吗?", "确定",
                        "取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                                // The confirm button sends the clear request; on success the
                                // activity shows a toast and closes itself.
                                marryPresenter.clearMarry();

                                dialogInterface.dismiss();
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        });
            }
        });
        initRecyclerView();

        ptrFrameLayout.setLastUpdateTimeRelateObject(this);
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // A pull always restarts at page 1, and showRefreshResult then sets page to 2.
                presenter.list(1);
            }
        });

        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadNextPage(View view) {
                super.onLoadNextPage(view);

                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState((RecyclerView) recyclerView);
                // Skips the request while a page is already loading or after the end state, so
                // scrolling cannot fire duplicate requests or load past the end.
                if (state == LoadingFooter.State.Loading || state == LoadingFooter.State.TheEnd) {
                    return;
                }

                // Setting the footer to Loading before the request is what blocks further scroll
                // triggers until a result arrives.
                RecyclerViewStateUtils.setFooterViewState((Activity) aContext, recyclerView, LoadingFooter.State.Loading, null);
                presenter.list(page);
            }

        });

        presenter = new MarryListPresenter();
        presenter.attachView(this);
        // The first load runs as an automatic pull-to-refresh 150 ms later, which goes through
        // onRefreshBegin and so calls presenter.list(1).
        ptrFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrFrameLayout.autoRefresh(true);
            }
        }, 150);

        marryPresenter = new MarryPresenter();
        // MarryPresenter calls showProgress before sending the request, so dialog is set before
        // hideProgress or showFailed dismisses it.
        marryPresenter.attachView(new SingleMvpView() {
            @Override
            public void showProgress(String tip) {
                dialog = ViewTools.showHintDialog(aContext, "清除中...");
            }

            @Override
            public void hideProgress() {
                dialog.dismiss();
            }

            @Override
            public void showFailed(String error) {
                // A transport error reaches here after the interactor has already shown its own
                // toast, so two messages can appear.
                dialog.dismiss();
                ToastUtils.showShortMessage(error);
            }

            @Override
            public void showSuccess(BaseBean data) {
                ToastUtils.showShortMessage("清除成功");
                finish();
            }
        });
    }

    @Override
    public void showProgress(String hint) {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showFailed(String error) {
        ToastUtils.showShortMessage(error);

        // Ends any running pull-to-refresh and turns the footer into a retry control that calls
        // mFooterClick. Empty pages also arrive here, because the interactor reports them through
        // onFailed.
        ptrFrameLayout.refreshComplete();
        RecyclerViewStateUtils.setFooterViewState((Activity) aContext, recyclerView, LoadingFooter.State.NetWorkError, mFooterClick);
    }

    @Override
    public void showRefreshResult(int page, List list) {
        ptrFrameLayout.refreshComplete();
        // After a refresh of page 1 this sets page to 2, so the next scroll load asks for page 2.
        this.page = page + 1;
        dataList.clear();
        dataList.addAll(list);
        mHeaderAndFooterRecyclerViewAdapter.notifyDataSetChanged();
        RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);
    }

    @Override
    public void showEmpty(int page) {
        // This keeps the same page number rather than advancing it; the end state stops further
        // loads until a refresh.
        this.page = page;
        RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.TheEnd);
    }

    @Override
    public void showMoreResult(int page, List list) {
        // For example, after page 2 is appended, page becomes 3, so the next load asks for page 3.
        this.page = page + 1;
        dataList.addAll(list);
        mHeaderAndFooterRecyclerViewAdapter.notifyDataSetChanged();
        RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);
    }

    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Retries the page that failed, since page only advances on success.
            RecyclerViewStateUtils.setFooterViewState((Activity) aContext, recyclerView, LoadingFooter.State.Loading, null);
            presenter.list(page);
        }
    };

    private void initRecyclerView() {
        recyclerView.setHasFixedSize(false);
        // The adapter's over callback triggers the same delayed auto-refresh, which reloads from
        // page 1.
        MarryAdapter adapter = new MarryAdapter(aContext, dataList, new MarryAdapter.CallBackRefreshInterface() {
            @Override
            public void over() {
                ptrFrameLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ptrFrameLayout.autoRefresh(true);
                    }
                }, 150);
            }
        });
        recyclerView.setAdapter(adapter);
        // The wrapper replaces adapter as the view's adapter, so the show methods send their
        // change notifications to the wrapper.
        mHeaderAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(mHeaderAndFooterRecyclerViewAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(aContext));

        SpacesItemDecoration decoration = new SpacesItemDecoration(DensityUtil.dip2px(aContext, 0));
        recyclerView.addItemDecoration(decoration);
    }
}
