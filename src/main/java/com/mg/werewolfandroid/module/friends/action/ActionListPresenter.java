/*
 * Turns list requests from a ListMvpView into ActionInteractor calls and routes the interactor's
 * callbacks back to that view. Each list overload builds or takes the request parameters and
 * passes the page number as a string, so it comes back in onSuccess. A page 1 result replaces the
 * shown list, and any later page is appended. attachView must have run before a response arrives,
 * because every callback goes through getMvpView().
 */
package com.mg.werewolfandroid.module.friends.action;

import com.mg.common.services.okhttp.MapParamsProxy;
import com.mg.werewolfandroid.module.base.BasePresenter;
import com.mg.werewolfandroid.module.base.ListMvpView;
import com.mg.werewolfandroid.module.base.OnListFinishListener;

import java.util.List;
import java.util.Map;

public class ActionListPresenter extends BasePresenter<ListMvpView> implements
        OnListFinishListener {


    ActionInteractor interactor = new ActionInteractor();

    @Override
    public void attachView(ListMvpView mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    /**
     * Has no friend filter, and the map holds only pageindex. For example, page 3 sends
     * pageindex=3 and gets "3" back in onSuccess.
     */
    public void list(int page) {
        Map<String, Object> parmap = MapParamsProxy.Builder().
                addParam("pageindex", page).builder();
        interactor.list(parmap, String.valueOf(page), this);
    }

    public void list(String thatid,int page) {
        Map<String, Object> parmap = MapParamsProxy.Builder().addParam("friendid", thatid).
                addParam("pageindex", page).builder();
        interactor.list(parmap, String.valueOf(page), this);
    }

    /**
     * The caller's map is sent as given. page is only sent back to onSuccess, so it should match
     * any pageindex inside parmap.
     */
    public void list(Map<String, Object> parmap,int page) {
        interactor.list(parmap, String.valueOf(page), this);
    }


    @Override
    public void onFailed(String msg) {
        getMvpView().showFailed(msg);
    }

    @Override
    public void onLoading(String msg) {
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(int page, List list) {
        // A null list is treated as the end of the data, not as an error.
        if (list == null) {
            getMvpView().showEmpty(page);
            return;
        }
        // Page 1 comes from pull-to-refresh and replaces the list. Page 2 onward is appended.
        if(page ==1 ){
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
