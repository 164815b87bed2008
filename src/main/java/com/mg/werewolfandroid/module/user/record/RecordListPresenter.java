/*
 * Turns a page index into a record request and routes the interactor's outcome to the attached
 * ListMvpView. Page 1 results go to showRefreshResult, which replaces the list, and other pages go
 * to showMoreResult, which appends. A null list goes to showEmpty and errors go to showFailed.
 */
package com.mg.werewolfandroid.module.user.record;

import com.mg.common.services.okhttp.MapParamsProxy;
import com.mg.werewolfandroid.module.base.BasePresenter;
import com.mg.werewolfandroid.module.base.ListMvpView;
import com.mg.werewolfandroid.module.base.OnListFinishListener;

import java.util.List;
import java.util.Map;

public class RecordListPresenter extends BasePresenter<ListMvpView> implements OnListFinishListener {
    RecordInteractor interactor = new RecordInteractor();

    @Override
    public void attachView(ListMvpView mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    public void list(int pageindex) {
        Map<String, Object> params = MapParamsProxy.Builder()
                .addParam("pageindex", pageindex)
                .builder();
        // The page is also passed as a string so the interactor can report it back with the
        // result; pageindex 2 returns as page 2 and goes to showMoreResult.
        interactor.list(params, String.valueOf(pageindex), this);
    }

    @Override
    public void onLoading(String msg) {

    }

    @Override
    public void onSuccess(int page, List list) {
        if (list == null)
            getMvpView().showEmpty(page);
        else {
            if (page == 1)
                getMvpView().showRefreshResult(page, list);
            else
                getMvpView().showMoreResult(page, list);
        }
    }

    @Override
    public void onEmpty(int page) {
        getMvpView().showEmpty(page);
    }

    @Override
    public void onFailed(String msg) {
        getMvpView().showFailed(msg);
    }
}
