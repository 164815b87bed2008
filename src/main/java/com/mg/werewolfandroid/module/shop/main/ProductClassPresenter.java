/*
 * Loads the product class list for a ListMvpView through ProductInteractor and sends the result
 * back. list sends an empty parameter map. The callbacks show a null list as empty, page 1 as a
 * refresh, later pages as more results, and failures through showFailed. attachView must run
 * before any callback, since each callback reads the attached view.
 */
package com.mg.werewolfandroid.module.shop.main;

import com.mg.common.services.okhttp.MapParamsProxy;
import com.mg.werewolfandroid.module.base.BasePresenter;
import com.mg.werewolfandroid.module.base.ListMvpView;
import com.mg.werewolfandroid.module.base.OnListFinishListener;

import java.util.List;
import java.util.Map;

public class ProductClassPresenter extends BasePresenter<ListMvpView> implements OnListFinishListener {
    ProductInteractor interactor;

    public ProductClassPresenter() {
        interactor = new ProductInteractor();
    }

    @Override public void attachView(ListMvpView mvpView) {
        super.attachView(mvpView);
    }

    @Override public void detachView() {
        super.detachView();
    }

    public void list(){
        Map<String, Object> params = MapParamsProxy.Builder().builder();
        // listClass always reports page 1, so a class list that is not empty reaches
        // showRefreshResult.
        interactor.listClass(params,this);
    }

    @Override
    public void onLoading(String msg) {
    }

    @Override public void onSuccess(int page, List list) {
        if (list == null) {
            getMvpView().showEmpty(page);
        } else {
            if (page == 1) {
                getMvpView().showRefreshResult(page, list);
            } else {
                getMvpView().showMoreResult(page, list);
            }
        }
    }

    @Override public void onEmpty(int page) {
        getMvpView().showEmpty(page);
    }

    @Override public void onFailed(String msg) {
        getMvpView().showFailed(msg);
    }
}
