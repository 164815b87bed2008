/*
 * Shows VIP purchase items in a three-column grid with a pull-to-refresh header, and loads them
 * through VIPListPresenter. onCreate wires the back button, builds the grid over dataList and
 * connects the pull to presenter.list(). It then attaches an inline list view whose callbacks end
 * the refresh and swap in the new items. The first load starts through an automatic refresh 150 ms
 * after onCreate.
 */
package com.mg.werewolfandroid.module.shop.vip;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.mg.base.BaseActivity;
import com.mg.common.util.ToastUtils;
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

public class VIPListActivity extends BaseActivity {
	@InjectView(R.id.ivLeft)
	ImageView ivLeft;
	@InjectView(R.id.tvCenter)
	TextView tvCenter;
	@InjectView(R.id.recyclerView)
	RecyclerView recyclerView;
	@InjectView(R.id.ptrClassicFrameLayout)
	PtrClassicFrameLayout ptrFrameLayout;
	
	/**
	 * Handed to VIPGridAdapter in initRecyclerView. The refresh callback clears and refills this
	 * one instance and never reassigns the field.
	 */
	private List dataList = new ArrayList<>();
	
	VIPGridAdapter mAdapter;
	
	VIPListPresenter presenter;
	
    @Override
    protected void initView() {
    	setContentView(R.layout.activity_shop_vip_list);
    }

    @Override
    protected void initViewVisible() {
    	tvCenter.setText("会员购买");
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	// The injected views are used right after this call, so they must be bound by the time
    	// super.onCreate returns.
    	super.onCreate(savedInstanceState);

    	ivLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
    	
    	initRecyclerView();//初始化recyclerview
    	
		ptrFrameLayout.setLastUpdateTimeRelateObject(this);
		// Every pull reloads the whole list through presenter.list(). The pull may start only when
		// the grid cannot scroll further up.
		ptrFrameLayout.setPtrHandler(new PtrHandler() {
			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
				return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
			}
			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				presenter.list();
			}
		});
		
		// Created after the handler that calls it. That handler runs only on a pull or on the
		// delayed refresh below, and both come after this line.
		presenter = new VIPListPresenter();
		presenter.attachView(new ListMvpView() {
			@Override
			public void showProgress(String message) {
			}
			@Override
			public void hideProgress() {
			}
			// Every outcome calls refreshComplete so the header leaves its loading state. A
			// failure or an empty result keeps the items already shown.
			@Override
			public void showFailed(String message) {
				ptrFrameLayout.refreshComplete();
				ToastUtils.showShortMessage(message);
			}
			@Override
			public void showEmpty(int page) {
				ptrFrameLayout.refreshComplete();
			}
			@Override
			public void showRefreshResult(int page, List data) {
				ptrFrameLayout.refreshComplete();
				dataList.clear();
				dataList.addAll(data);
				mAdapter.notifyDataSetChanged();
			}
			// Results for pages other than 1 are dropped here, so only the refresh path changes
			// the grid.
			@Override
			public void showMoreResult(int page, List data) {
			}
		});
		
		ptrFrameLayout.postDelayed(new Runnable() {
			@Override
			public void run() {
				ptrFrameLayout.autoRefresh(true);
			}
		}, 150);
    }

    /**
     * 初始化recyclerview
     */
    private void initRecyclerView() {
    	recyclerView.setHasFixedSize(false); 
        // 设置item的自定义分隔线
        SpacesItemDecoration decoration=new SpacesItemDecoration(DensityUtil.dip2px(aContext, 0));
        recyclerView.addItemDecoration(decoration);

        final GridLayoutManager manager = new GridLayoutManager(aContext,3);
        recyclerView.setLayoutManager(manager);
        
        mAdapter= new VIPGridAdapter(aContext,dataList);
        recyclerView.setAdapter(mAdapter);
    }
}
