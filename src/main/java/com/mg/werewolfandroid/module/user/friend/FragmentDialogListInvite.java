/*
 * Shows a dialog that lists the user's friends in a two-column grid, lets the user pick some and
 * sends one invite for the current room. The fragment acts as its own ListMvpView for
 * FriendListPresenter. A pull-to-refresh asks for page 1, and scrolling to the end asks for the
 * page held in page. The result callbacks refill the shared dataList and set the load-more footer
 * state. Selection changes come back from FriendSelectAdapter through bindRightView, which rebinds
 * the OK button to the latest selection.
 */
package com.mg.werewolfandroid.module.user.friend;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.cundong.recyclerview.EndlessRecyclerOnScrollListener;
import com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.cundong.recyclerview.HeaderSpanSizeLookup;
import com.mg.base.BaseDialogFragment;
import com.mg.common.services.ModelApiUtil;
import com.mg.common.services.okhttp.MapParamsProxy;
import com.mg.common.util.ToastUtils;
import com.mg.common.view.LoadingFooter;
import com.mg.common.view.RecyclerViewStateUtils;
import com.mg.common.view.SpacesItemDecoration;
import com.mg.werewolfandroid.R;
import com.mg.werewolfandroid.module.base.ListMvpView;
import com.mg.werewolfandroid.module.game.GameInfoData;
import com.torratix.commonutils.DensityUtil;
import com.torratix.commonutils.ViewTools;
import com.torratix.commonutils.logger.Logger;
import com.torratix.greendao.BaseResultBean;
import com.torratix.greendao.MFriendBean;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 邀请好友对话框
 */
public class FragmentDialogListInvite extends BaseDialogFragment implements ListMvpView {
	@InjectView(R.id.btnCancel)
	TextView tvCancel;
	@InjectView(R.id.btnOK)
	TextView btnOK;
	
	@InjectView(R.id.ivClose)
	ImageView ivClose;

	@InjectView(R.id.recyclerView)
	RecyclerView recyclerView;
	@InjectView(R.id.ptrClassicFrameLayout)
	PtrClassicFrameLayout ptrFrameLayout;

	/**
	 * Passed to FriendSelectAdapter in initRecyclerView. The result callbacks only clear it and
	 * append to it, and never reassign the field.
	 */
	private List dataList = new ArrayList<>();
	
	FriendListPresenter presenter;
	FriendSelectAdapter adapter;
	HeaderAndFooterRecyclerViewAdapter mHeaderAndFooterRecyclerViewAdapter;
	
	/**
	 * The next page to request on load more. It starts at 1, and each result sets it to the
	 * returned page plus one, so after a refresh it is 2.
	 */
	int page=1;
	
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	View view = inflater.inflate(R.layout.fragment_dialog_user_invite, container, false);
		return view;
    }

    @Override
    protected void initViewVisible() {
    	//初始化recyclerview
		initRecyclerView();
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
    	super.onActivityCreated(savedInstanceState);
    	
    	tvCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				FragmentDialogListInvite.this.dismiss();
			}
		});
    	ivClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				FragmentDialogListInvite.this.dismiss();
			}
		});
    	
		//初始化recyclerview
		initRecyclerView();
		
		ptrFrameLayout.setLastUpdateTimeRelateObject(this);
		// A pull always reloads from page 1, whatever page has reached. The pull may start only
		// when the grid cannot scroll further up.
		ptrFrameLayout.setPtrHandler(new PtrHandler() {
			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
				return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
			}
			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				presenter.list(1);
			}
		});
		
		//添加加载更多的监听器
		recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadNextPage(View view) {
                super.onLoadNextPage(view);
                // The footer state works as a lock. While a page is loading, or after an empty or
                // failed result has set TheEnd, further scroll triggers are ignored, so the same
                // page is not requested twice.
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(recyclerView);
                if (state == LoadingFooter.State.Loading || state == LoadingFooter.State.TheEnd) {
                    return;
                }
                RecyclerViewStateUtils.setFooterViewState(aContext, recyclerView, LoadingFooter.State.Loading, null);
                presenter.list(page);
            }
        });
		
		// The handlers above call presenter only when they fire. The automatic first load comes
		// through the 150 ms delay below, after this line.
		presenter = new FriendListPresenter();
		presenter.attachView(this);
		
		// Starts the first load 150 ms later through the refresh header, taking the same path as a
		// manual pull to presenter.list(1).
		ptrFrameLayout.postDelayed(new Runnable() {
			@Override
			public void run() {
				ptrFrameLayout.autoRefresh(true);
			}
		}, 150);
    }

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void showProgress(String message) {
	}

	@Override
	public void hideProgress() {
	}

	@Override
	public void showEmpty(int page) {
		// Keeps the same page number; the end state stops further load-more until a refresh.
		this.page = page;
		RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.TheEnd);
	}

	/**
	 * A refresh replaces the list. When page 1 comes back, page becomes 2 and the old rows are
	 * dropped. The footer returns to Normal, so load more works again even after an earlier
	 * TheEnd. The wrapper is what the RecyclerView holds, so it is the adapter notified.
	 */
	@Override
	public void showRefreshResult(int page, List data) {
		ptrFrameLayout.refreshComplete();
		this.page = page+1;
		this.dataList.clear();
		this.dataList.addAll(data);
		adapter.addListCount(data.size(),true);
		mHeaderAndFooterRecyclerViewAdapter.notifyDataSetChanged();
		RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);
	}

	/**
	 * Appends instead of replacing. A result for page 2 sets page to 3, so the next scroll to the
	 * end asks for page 3.
	 */
	@Override
	public void showMoreResult(int page, List data) {
		this.page = page+1;
		this.dataList.addAll(data);
		adapter.addListCount(data.size(),false);
		mHeaderAndFooterRecyclerViewAdapter.notifyDataSetChanged();
		RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);
	}
	
	/**
	 * Stops the refresh header and sets the footer to TheEnd, so load more stays off until a
	 * refresh succeeds.
	 */
	@Override
	public void showFailed(String message) {
		ToastUtils.showShortMessage(message);
		ptrFrameLayout.refreshComplete();
		RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.TheEnd);
	}

	/**
	 * 加载更多的view点击事件
	 */
	private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        	RecyclerViewStateUtils.setFooterViewState(aContext, recyclerView, LoadingFooter.State.Loading, null);
        	presenter.list(page);
        }
    };
	
    private void initRecyclerView() {
    	recyclerView.setHasFixedSize(false); 
    	
    	// The adapter reports the currently selected friends through calculate, and each report
    	// rebinds the OK button.
    	adapter = new FriendSelectAdapter(aContext,dataList,new FriendSelectAdapter.RefreshInterface() {
			@Override
			public void calculate(List getFriends) {
				bindRightView(aContext,getFriends);
			}
		});
    	
        // Replaced two lines later by the header-and-footer wrapper built around this same
        // adapter.
        recyclerView.setAdapter(adapter);//刷新的recyclerView
        //装饰类
        mHeaderAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(mHeaderAndFooterRecyclerViewAdapter);
        
        GridLayoutManager manager = new GridLayoutManager(aContext,2);
        // The cast relies on the wrapper having just been set as the adapter; with the bare
        // adapter it would throw ClassCastException.
        manager.setSpanSizeLookup(new HeaderSpanSizeLookup((HeaderAndFooterRecyclerViewAdapter)recyclerView.getAdapter(), manager.getSpanCount()));
        recyclerView.setLayoutManager(manager);
        
        // 设置item的自定义分隔线
        SpacesItemDecoration decoration=new SpacesItemDecoration(DensityUtil.dip2px(aContext, 0));
        recyclerView.addItemDecoration(decoration);
    }
	
	/**
	 * Replaces the OK button's listener on every selection change, so a tap sends the list from
	 * the latest report. Before the first report, the code here sets no listener on the button.
	 */
	private void bindRightView(final Context context, List getFriends) {
		Logger.d("getFriends" + getFriends.size());
		final List list = getFriends;
		btnOK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (list == null || list.size() <= 0) {
					ToastUtils.showShortMessage("请选择好友");
				} else {
					// Joins the friend ids with commas and leaves none after the last one: friends
					// with ids 4, 7 and 9 give "4,7,9".
					StringBuffer bufferuserids = new StringBuffer("");
					for (int i = 0; i < list.size(); i++) {
						MFriendBean bean = (MFriendBean) list.get(i);
						if (i == (list.size() - 1)) {
							bufferuserids.append(bean.getFriendid());
						} else {
							bufferuserids.append(bean.getFriendid() + ",");
						}
					}
					// The room comes from the static GameInfoData.roomname as it stands when OK is
					// tapped.
					Map<String, Object> params = MapParamsProxy.Builder()
							.addParam("friendids",bufferuserids.toString())
							.addParam("roomname", GameInfoData.roomname)
							.builder();
					// The hint dialog closes on completion or on error. The request runs on the io
					// scheduler, and its callbacks run on the main thread, where the toasts and
					// dismiss calls happen.
					final Dialog dialog = ViewTools.showHintDialog(context, "邀请...");
					ModelApiUtil.getInstance().getApi().InviteFriendService(params).subscribeOn(Schedulers.io())
							.observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseResultBean>() {

								@Override
								public void onCompleted() {
									dialog.dismiss();
								}

								@Override
								public void onError(Throwable e) {
									dialog.dismiss();
									ToastUtils.showShortMessage(e.getMessage());
								}

								@Override
								public void onNext(BaseResultBean response) {
									// Only a result of "1" counts as success and closes the invite
									// dialog. Any other result shows the server's message and
									// leaves the dialog open for another try.
									if ("1".equals(response.result)) {
										ToastUtils.showShortMessage("邀请成功");
										FragmentDialogListInvite.this.dismiss();
									} else {
										ToastUtils.showShortMessage(response.message);
									}
								}
							});
				}
			}
		});
	}
}
