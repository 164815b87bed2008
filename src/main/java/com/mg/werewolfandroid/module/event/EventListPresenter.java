/*
 * Connects EventListActivity's page requests to EventInteractor and turns the interactor's
 * callbacks into view calls. list sends pageindex in the params and passes the same number as a
 * string, so the callbacks carry the page back. onSuccess picks showRefreshResult for page 1 and
 * showMoreResult otherwise, and empty results go to showEmpty. Every callback calls getMvpView(),
 * so attachView must run before a response arrives.
 */
package com.mg.werewolfandroid.module.event;

import com.mg.common.services.okhttp.MapParamsProxy;
import com.mg.werewolfandroid.module.base.BasePresenter;
import com.mg.werewolfandroid.module.base.ListMvpView;
import com.mg.werewolfandroid.module.base.OnListFinishListener;

import java.util.List;
import java.util.Map;

public class EventListPresenter extends BasePresenter<ListMvpView> implements OnListFinishListener{


    @Override
    public void attachView(ListMvpView mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    EventInteractor interactor = new EventInteractor();

    /**
     * Example: list(2) sends pageindex=2, and a non-empty reply ends in showMoreResult(2, list).
     */
    public void list(int pageindex){

        Map<String, Object> params = MapParamsProxy.Builder()
                .addParam("pageindex", pageindex)
                .builder();


        interactor.list(params,String.valueOf(pageindex),this);
    }





    @Override
    public void onFailed(String msg) {
        getMvpView().showFailed(msg);
    }

    /**
     * Loading events are ignored; the activity shows loading through its footer instead.
     */
    @Override
    public void onLoading(String msg) {
    }

    @Override
    public void onSuccess(int page, List list) {
        // A null list is treated as empty here too, though the interactor already routes null
        // lists to onEmpty.
        if (list==null){
            getMvpView().showEmpty(page);
        }else if (page == 1){
            getMvpView().showRefreshResult(page,list);
        }else {
            getMvpView().showMoreResult(page,list);
        }
    }

    @Override
    public void onEmpty(int page) {
        getMvpView().showEmpty(page);
    }
}
