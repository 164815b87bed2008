/*
 * Turns a room-list request into calls on a ListAllCountMvpView. list builds the roomclassid and
 * pageindex params and passes itself to RoomListInteractor as the callback. onSuccess then picks
 * the view method from the page number and the list contents. Every callback goes through
 * getMvpView(), so attachView must run before any result arrives.
 */
package com.mg.werewolfandroid.module.main.one;

import com.mg.common.services.okhttp.MapParamsProxy;
import com.mg.werewolfandroid.module.base.BasePresenter;
import com.mg.werewolfandroid.module.base.ListAllCountMvpView;
import com.mg.werewolfandroid.module.base.OnListAllCountFinishListener;

import java.util.List;
import java.util.Map;

public class RoomListPresenter extends BasePresenter<ListAllCountMvpView> implements OnListAllCountFinishListener {
    RoomListInteractor interactor = new RoomListInteractor();

    @Override
    public void attachView(ListAllCountMvpView mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    public void list(String roomClassID, int page) {
        // page is sent to the server as pageindex and is also the index the interactor echoes back
        // in onSuccess.
        Map<String, Object> params = MapParamsProxy.Builder().addParam("roomclassid", roomClassID).addParam("pageindex" , page).builder();
        interactor.list(params,page, this);
    }

    @Override
    public void onFailed(String msg) {
        getMvpView().showFailed(msg);
    }

    @Override
    public void onLoading(String msg) {

    }

    @Override
    public void onSuccess(int page, int allcount ,List list) {
        // No rooms on any page goes to showEmpty. Page 1 replaces the shown list, as a refresh
        // does. A later page, for example page 3 with 10 rooms, is appended through
        // showMoreResult.
        if (list == null || list.size() == 0){
            getMvpView().showEmpty(page);
        } else{
            if (page== 1) {
                getMvpView().showRefreshResult(page,allcount, list);
            } else {
                getMvpView().showMoreResult(page, allcount,list);
            }
        }
    }

    @Override
    public void onEmpty(int page) {
        getMvpView().showEmpty(page);
    }
}
