/*
 * onCreate wires the back button, builds the grid over dataList, installs a pull handler whose
 * refresh calls presenter.list, attaches an anonymous ListMvpView and then schedules the first
 * refresh. Results come back through that view on the main thread: a refresh result replaces the
 * contents of dataList and redraws the grid, while failure and empty only close the refresh
 * header, with a toast on failure. Every load, whether started by hand or by the delayed
 * autoRefresh, goes through onRefreshBegin.
 */
package com.mg.werewolfandroid.module.shop.gold;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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

/**
 * Screen listing the gold packs on sale in a three-column grid, loaded once through
 * pull-to-refresh when it opens; buying one goes through GoldGridAdapter.
 */
public class GoldListActivity extends BaseActivity {
	/**
	 * onCreate uses these views right after super.onCreate returns, so initView must already have
	 * bound them by then.
	 */
	ImageView ivLeft;
	TextView tvCenter;
	RecyclerView recyclerView;
	PtrClassicFrameLayout ptrFrameLayout;

	/**
	 * Backing list shared with the adapter by reference, so it is cleared and refilled in place
	 * and never replaced.
	 */
	private List dataList = new ArrayList<>();

	/**
	 * Created in initRecyclerView over dataList.
	 */
	GoldGridAdapter mAdapter;

	/**
	 * Created in onCreate before any refresh can begin, since both a manual pull and the delayed
	 * autoRefresh run only after onCreate returns.
	 */
	GoldListPresenter presenter;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_shop_gold_list);
		ivLeft = (ImageView) findViewById(R.id.ivLeft);
		tvCenter = (TextView) findViewById(R.id.tvCenter);
		recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
		ptrFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.ptrClassicFrameLayout);
	}

	@Override
	protected void initViewVisible() {
		tvCenter.setText("金币购买");
	}

	@Override
	protected void initData() {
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

		initRecyclerView();

		ptrFrameLayout.setLastUpdateTimeRelateObject(this);
		ptrFrameLayout.setPtrHandler(new PtrHandler() {
			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
				// A pull starts only when the grid is scrolled to its top, so the grid can still
				// scroll upward normally.
				return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
			}

			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				// Each refresh reloads the whole list.
				presenter.list();
			}
		});

		presenter = new GoldListPresenter();
		presenter.attachView(new ListMvpView() {
			@Override
			public void showProgress(String message) {
			}

			@Override
			public void hideProgress() {
			}

			@Override
			public void showFailed(String message) {
				// Every result path calls refreshComplete; without it the refresh header would
				// stay open.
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
				// The whole grid is redrawn, since page 1 replaces every item.
				mAdapter.notifyDataSetChanged();
			}

			@Override
			public void showMoreResult(int page, List data) {
			}
		});

		// The delay lets the layout finish before the refresh header is pulled down by code.
		ptrFrameLayout.postDelayed(new Runnable() {
			@Override
			public void run() {
				// autoRefresh opens the header and fires onRefreshBegin, so the first load takes
				// the same path as a manual pull.
				ptrFrameLayout.autoRefresh(true);
			}
		}, 150);
	}

	/**
	 * 初始化recyclerview
	 */
	private void initRecyclerView() {
		recyclerView.setHasFixedSize(false);
		// Zero dp converts to (int)(0 + 0.5) = 0 px, so cells sit with no gap.
		SpacesItemDecoration decoration = new SpacesItemDecoration(DensityUtil.dip2px(this, 0));
		recyclerView.addItemDecoration(decoration);
		// Three cells per row.
		GridLayoutManager manager = new GridLayoutManager(this, 3);
		recyclerView.setLayoutManager(manager);
		mAdapter = new GoldGridAdapter(this, dataList);
		recyclerView.setAdapter(mAdapter);
	}
}
