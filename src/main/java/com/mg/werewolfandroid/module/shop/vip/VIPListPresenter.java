/*
 * Fetches the VIP list for a ListMvpView and turns the interactor's outcome into view calls.
 * list() hands an empty parameter map and this presenter to VIPInteractor, which reports back
 * through the OnListFinishListener methods below.
 */
package com.mg.werewolfandroid.module.shop.vip;

import com.mg.common.services.okhttp.MapParamsProxy;
import com.mg.werewolfandroid.module.base.BasePresenter;
import com.mg.werewolfandroid.module.base.ListMvpView;
import com.mg.werewolfandroid.module.base.OnListFinishListener;

import java.util.List;
import java.util.Map;

public class VIPListPresenter extends BasePresenter<ListMvpView> implements OnListFinishListener {
	
	VIPInteractor interactor = new VIPInteractor();
	
	@Override
    public void attachView(ListMvpView userFriendListView) {
        super.attachView(userFriendListView);
    }

    @Override
    public void detachView() {
        super.detachView();
    }
	
	/**
	 * 获取列表数据
	 */
	public void list(){
		Map<String, Object> params_map = MapParamsProxy.Builder()
				.builder();
		interactor.list(params_map, this);
	}
	
	/**
	 * Null data goes to showEmpty, page 1 goes to showRefreshResult, and any other page goes to
	 * showMoreResult, so a page-3 result is an append. Each path calls getMvpView, so a view must
	 * still be attached.
	 */
	@Override
	public void onSuccess(int pageNum,List list) {
		if (list == null){
			getMvpView().showEmpty(pageNum);
		}else if(pageNum==1){
			getMvpView().showRefreshResult(pageNum,list);
		}else{
			getMvpView().showMoreResult(pageNum,list);
		}
	}

	@Override
	public void onEmpty(int pageNum) {
		getMvpView().showEmpty(pageNum);
	}

	@Override
	public void onFailed(String hintMsg) {
		getMvpView().showFailed(hintMsg);
	}

	@Override
	public void onLoading(String hintMsg) {
	}

}
