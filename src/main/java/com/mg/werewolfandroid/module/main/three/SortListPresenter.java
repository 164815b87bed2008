/*
 * Loads one ranking list by type and routes the result to a ListMvpView. list sends the type as
 * the sorttype param to UserSortInteractor, with this presenter as the callback. onSuccess picks
 * the view method from the list and the page number.
 */
package com.mg.werewolfandroid.module.main.three;

import com.mg.common.services.okhttp.MapParamsProxy;
import com.mg.werewolfandroid.module.base.BasePresenter;
import com.mg.werewolfandroid.module.base.ListMvpView;
import com.mg.werewolfandroid.module.base.OnListFinishListener;

import java.util.List;
import java.util.Map;

public class SortListPresenter extends BasePresenter<ListMvpView> implements OnListFinishListener {
    UserSortInteractor interactor = new UserSortInteractor();

    @Override
    public void attachView(ListMvpView mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    public void list(String type) {
        Map<String, Object> params = MapParamsProxy.Builder().addParam("sorttype", type).builder();
        interactor.list(params, this);
    }

    @Override
    public void onFailed(String msg) {
        getMvpView().showFailed(msg);
    }

    @Override
    public void onLoading(String msg) {

    }

    @Override
    public void onSuccess(int page, List list) {
        // Only a null list counts as empty here. A non-null but empty list on page 1 goes to
        // showRefreshResult, so the view shows no rows without switching the footer to its end
        // state.
        if (list == null ){
            getMvpView().showEmpty(page);
        } else{
            if (page== 1) {
                getMvpView().showRefreshResult(page, list);
            } else {
                getMvpView().showMoreResult(page, list);
            }
        }
    }

    @Override
    public void onEmpty(int page) {
        getMvpView().showEmpty(page);
    }
}
