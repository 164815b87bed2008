/*
 * Shows the current user's header (avatar, gold, stone, cash, nickname, VIP badge) above a
 * three-column grid of roles fetched through RoleListPresenter. onActivityCreated binds the
 * header, builds the grid around the shared dataList, installs a pull-to-refresh handler that
 * calls presenter.list(), and attaches a ListMvpView callback. It then triggers one automatic
 * refresh. Results come back on the main thread: success replaces dataList's contents and notifies
 * RoleGridAdapter, and failure ends the refresh animation and shows a toast.
 */
package com.mg.werewolfandroid.module.main.two;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.mg.base.BaseApplication;
import com.mg.base.BaseFragment;
import com.mg.common.util.ToastUtils;
import com.mg.common.view.SpacesItemDecoration;
import com.mg.common.view.imageloader.ImageLoadProxy;
import com.mg.werewolfandroid.R;
import com.mg.werewolfandroid.module.base.ListMvpView;
import com.torratix.commonutils.DensityUtil;
import com.torratix.commonutils.StringUtils;
import com.torratix.greendao.MUserInfoBean;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class FragmentTwo extends BaseFragment {


    @InjectView(R.id.ptrClassicFrameLayout)
    PtrClassicFrameLayout ptrFrameLayout;
    @InjectView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * The same list object is handed to RoleGridAdapter, so it must be refilled in place and never
     * reassigned, or the adapter would keep showing the old list.
     */
    private List dataList = new ArrayList();
    RoleGridAdapter mAdapter;
    @InjectView(R.id.ivHeader)
    ImageView ivHeader;
    @InjectView(R.id.tvGoldnum)
    TextView tvGoldnum;
    @InjectView(R.id.tvStonenum)
    TextView tvStonenum;
    @InjectView(R.id.tvNickname)
    TextView tvNickname;
    @InjectView(R.id.tvCashnum)
    TextView tvCashnum;
    @InjectView(R.id.tvVIPLevel)
    TextView tvVIPLevel;
    /**
     * Created in onActivityCreated after the refresh handler is installed; the handler only reads
     * it when a refresh begins.
     */
    RoleListPresenter presenter;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflat = inflater.inflate(R.layout.fragment_two, container, false);
        return inflat;
    }
    @Override
    protected void initData() {

    }
    @Override
    protected void initViewVisible() {
    }


    /**
     * Fills the header from a user bean; null fields show as empty text.
     */
    private void bindHeader( MUserInfoBean bean){
        ImageLoadProxy.displayListItemShape(bean.getPicurl(),ivHeader,R.drawable.transparent);
        tvGoldnum.setText(StringUtils.getString(bean.getGoldnum(),""));
        tvStonenum.setText(StringUtils.getString(bean.getStonenum(),""));
        tvNickname.setText(StringUtils.getString(bean.getNickname(),""));
        tvCashnum.setText(StringUtils.getString(bean.getCashnum(),""));
        // A missing VIP flag defaults to "0". Only the exact string "1" shows the badge; any other
        // value hides it with INVISIBLE, which keeps its layout space.
        if(StringUtils.getString(bean.getIsvip(),"0").equals("1")){
            tvVIPLevel.setText("VIP");
            tvVIPLevel.setVisibility(View.VISIBLE);
        }else {
            tvVIPLevel.setVisibility(View.INVISIBLE);
        }

    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bindHeader(BaseApplication.getInstance().getUserInfoBean());
        initRecyclerView();
        // Passing the fragment as the relate object lets the pull header remember the last update
        // time for this fragment.
        ptrFrameLayout.setLastUpdateTimeRelateObject(this);
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view1) {
                // Refresh is allowed only when the content cannot scroll further up, so pulling
                // down inside a scrolled grid scrolls instead of refreshing.
                return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, view, view1);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                presenter.list();
            }
        });
        presenter=new RoleListPresenter();
        presenter.attachView(new ListMvpView() {
            @Override
            public void showProgress(String msg) {

            }

            @Override
            public void hideProgress() {

            }

            @Override
            public void showFailed(String msg) {
                // Ends the pull animation on failure as well; otherwise the header would stay in
                // its refreshing state.
                ptrFrameLayout.refreshComplete();
                ToastUtils.showShortMessage(msg);
            }

            @Override
            public void showEmpty(int page) {

            }

            @Override
            public void showRefreshResult(int page, List list) {
                ptrFrameLayout.refreshComplete();
                // Clear then addAll on the shared list, so a refresh replaces the previous roles
                // rather than appending to them.
                dataList.clear();
                dataList.addAll(list);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void showMoreResult(int page, List list) {

            }
        });
        // The automatic refresh is posted with a 150 ms delay instead of being called directly, so
        // it runs once the layout is in place; autoRefresh(true) shows the header while loading.
        ptrFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrFrameLayout.autoRefresh(true);
            }
        }, 150);
    }


    //设置rc
    private void initRecyclerView() {
        recyclerView.setHasFixedSize(false);
        // With 0 dp the computed spacing is 0 px, so the decoration adds no gap between cells.
        int marginPx = DensityUtil.dip2px(aContext, 0);
        SpacesItemDecoration itemDecoration = new SpacesItemDecoration(marginPx);
        recyclerView.addItemDecoration(itemDecoration);
        //添加数据。创建adapter，设置给列表
        mAdapter = new RoleGridAdapter(aContext, dataList);
        recyclerView.setAdapter(mAdapter);
        // Three items per row; e.g. seven roles fill three rows, with a single item on the last
        // row.
        GridLayoutManager layoutManager = new GridLayoutManager(aContext, 3);
        recyclerView.setLayoutManager(layoutManager);
    }
}
