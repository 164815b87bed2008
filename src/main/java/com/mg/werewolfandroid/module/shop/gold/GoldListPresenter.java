/*
 * Fetches the gold pack list through GoldInteractor and acts as its listener, passing each outcome
 * on to the attached ListMvpView. list starts the request, and the OnListFinishListener methods
 * below later receive the answer on the main thread. Each callback calls getMvpView directly, so a
 * view has to be attached before list is called, as GoldListActivity does.
 */
package com.mg.werewolfandroid.module.shop.gold;

import com.mg.common.services.okhttp.MapParamsProxy;
import com.mg.werewolfandroid.module.base.BasePresenter;
import com.mg.werewolfandroid.module.base.ListMvpView;
import com.mg.werewolfandroid.module.base.OnListFinishListener;

import java.util.List;
import java.util.Map;

/**
 * Sends the gold pack list to the attached view, picking the callback by page number.
 */
public class GoldListPresenter extends BasePresenter<ListMvpView> implements OnListFinishListener {

	GoldInteractor interactor = new GoldInteractor();

	/**
	 * 获取列表数据
	 */
	public void list() {
		// No parameters are added before building the map.
		Map<String, Object> params_map = MapParamsProxy.Builder()
				.builder();
		interactor.list(params_map, this);
	}

	@Override
	public void onSuccess(int pageNum, List list) {
		// A null list is treated as empty; page 1 goes to showRefreshResult and any other page to
		// showMoreResult.
		if (list == null) {
			getMvpView().showEmpty(pageNum);
		} else if (pageNum == 1) {
			getMvpView().showRefreshResult(pageNum, list);
		} else {
			getMvpView().showMoreResult(pageNum, list);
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
