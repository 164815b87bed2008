/*
 * Loads the marriage gift list through MarryInteractor with no request parameters. It then routes
 * the interactor's callbacks to the attached ListMvpView, keeping empty, first-page and later-page
 * results apart.
 */
package com.mg.werewolfandroid.module.friends.marry;

import com.mg.common.services.okhttp.MapParamsProxy;
import com.mg.werewolfandroid.module.base.BasePresenter;
import com.mg.werewolfandroid.module.base.ListMvpView;
import com.mg.werewolfandroid.module.base.OnListFinishListener;

import java.util.List;
import java.util.Map;

public class MarryGiftListPresenter extends BasePresenter<ListMvpView> implements OnListFinishListener {

    MarryInteractor interactor = new MarryInteractor();

    @Override
    public void attachView(ListMvpView mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        super.detachView();

    }

    public void list() {
        Map<String, Object> params = MapParamsProxy.Builder()

                .builder();
        // This presenter is passed as the listener, so results arrive in onSuccess, onFailed or
        // onEmpty below.
        interactor.listMarryGift(params, this);

    }

    @Override
    public void onLoading(String loadingMessage) {

    }

    @Override
    public void onSuccess(int pageIndex, List result) {
        // A null list counts as empty. Otherwise page 1 goes to showRefreshResult to replace the
        // view's data, and any other page, for example 2, goes to showMoreResult.
        if (result == null) {
            getMvpView().showEmpty(pageIndex);
        } else {
            if (pageIndex == 1) {
                getMvpView().showRefreshResult(pageIndex, result);
            } else {
                getMvpView().showMoreResult(pageIndex, result);
            }
        }
    }

    @Override
    public void onFailed(String failedMessage) {
        getMvpView().showFailed(failedMessage);
    }

    @Override
    public void onEmpty(int pageIndex) {
        getMvpView().showEmpty(pageIndex);
    }
}
