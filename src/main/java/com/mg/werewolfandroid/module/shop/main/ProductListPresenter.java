/*
 * Loads one page of products for a ListMvpView and turns the interactor's callbacks into view
 * updates. list picks the user's own product service when isPack is true and the general one
 * otherwise. Either way it sends the same productclassid and pageindex parameters and passes
 * pageindex on to be reported back. Results then move the view's list and page counter forward.
 */
package com.mg.werewolfandroid.module.shop.main;

import com.mg.common.services.okhttp.MapParamsProxy;
import com.mg.werewolfandroid.module.base.BasePresenter;
import com.mg.werewolfandroid.module.base.ListMvpView;
import com.mg.werewolfandroid.module.base.OnListFinishListener;

import java.util.List;
import java.util.Map;

public class ProductListPresenter extends BasePresenter<ListMvpView> implements OnListFinishListener {
    ProductInteractor interactor;

    public ProductListPresenter() {
        interactor = new ProductInteractor();
    }

    @Override public void attachView(ListMvpView mvpView) {
        super.attachView(mvpView);
    }

    @Override public void detachView() {
        super.detachView();
    }

    /**
     * Both branches build the same parameter map; only the interactor method differs.
     */
    public void list(boolean isPack,int pageindex,String productclassid){
        if (isPack){
            Map<String, Object> params = MapParamsProxy.Builder()
                    .addParam("productclassid",productclassid)
                    .addParam("pageindex", pageindex).builder();
            interactor.listMyPack(params,pageindex, this);
        }else{
            Map<String, Object> params = MapParamsProxy.Builder()
                    .addParam("productclassid",productclassid)
                    .addParam("pageindex", pageindex).builder();
            interactor.list(params,pageindex, this);
        }
    }

    @Override
    public void onLoading(String msg) {
    }

    /**
     * Page 1 replaces the view's list, and any other page is appended. For example, a page-2 reply
     * with items reaches showMoreResult, and the fragment then requests page 3.
     */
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

    /**
     * Failures and empty pages both arrive here from the interactor and reach the view as
     * showFailed.
     */
    @Override public void onFailed(String msg) {
        getMvpView().showFailed(msg);
    }
}
