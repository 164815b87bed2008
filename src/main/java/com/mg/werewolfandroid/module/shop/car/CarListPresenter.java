/*
 * Requests the cart list through ProductCarInteractor and passes the interactor's callbacks on to
 * the attached ListMvpView. list() sends an empty parameter map, and the interactor later calls
 * onSuccess, onFailed or onEmpty on this presenter. A view must be attached before results arrive,
 * because the callbacks that update the view call getMvpView() with no null check.
 */
package com.mg.werewolfandroid.module.shop.car;

import com.mg.common.services.okhttp.MapParamsProxy;
import com.mg.werewolfandroid.module.base.BasePresenter;
import com.mg.werewolfandroid.module.base.ListMvpView;
import com.mg.werewolfandroid.module.base.OnListFinishListener;

import java.util.List;
import java.util.Map;

public class CarListPresenter extends BasePresenter<ListMvpView> implements OnListFinishListener {

    ProductCarInteractor interactor;

    public CarListPresenter() {
        interactor = new ProductCarInteractor();
    }

    @Override
    public void attachView(ListMvpView mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    /**
     * Each call starts a fresh request with no paging parameters.
     */
    public void list() {
        Map<String, Object> params = MapParamsProxy.Builder().builder();
        interactor.list(params, this);
    }

    @Override
    public void onLoading(String content) {
    }

    @Override
    public void onFailed(String content) {
        getMvpView().showFailed(content);
    }

    @Override
    public void onSuccess(int pagenum, List data) {
        // A null list goes to showEmpty just as onEmpty does.
        if (data == null) {
            getMvpView().showEmpty(pagenum);
        } else {
            // Page 1 is shown as a refresh that replaces the list, and any other page as an
            // appended page; the interactor here always passes 1.
            if (pagenum == 1)
                getMvpView().showRefreshResult(pagenum,data);
            else
                getMvpView().showMoreResult(pagenum,data);
        }
    }

    @Override
    public void onEmpty(int pagenum) {
        getMvpView().showEmpty(pagenum);
    }
}
