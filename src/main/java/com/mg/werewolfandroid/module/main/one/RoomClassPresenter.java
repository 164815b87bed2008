/*
 * Presenter that requests the room class list through RoomClassInteractor and passes each outcome
 * to the attached ListMvpView. It registers itself as the interactor's listener and maps each
 * callback to one view method.
 */
package com.mg.werewolfandroid.module.main.one;

import com.mg.common.services.okhttp.MapParamsProxy;
import com.mg.werewolfandroid.module.base.BasePresenter;
import com.mg.werewolfandroid.module.base.ListMvpView;
import com.mg.werewolfandroid.module.base.OnListFinishListener;

import java.util.List;
import java.util.Map;

public class RoomClassPresenter extends BasePresenter<ListMvpView> implements OnListFinishListener{
    RoomClassInteractor interactor;
    public RoomClassPresenter() {
        interactor = new RoomClassInteractor();
    }
    @Override
    public void attachView(ListMvpView mvpView) {
        super.attachView(mvpView);

    }

    @Override
    public void detachView() {
        super.detachView();
    }


    public void list() {
        // Sends an empty parameter map, so the list request carries no filters.
        Map<String,Object> params= MapParamsProxy.Builder().builder();
        interactor.listClass(params, this);
    }

    @Override
    public void onLoading(String msg) {

    }

    @Override
    public void onFailed(String msg) {
        getMvpView().showFailed(msg);
    }

    /**
     * A null list shows the empty state, action 1 counts as a refresh, and any other action counts
     * as a page of more results. RoomClassInteractor always passes action 1 with a non-empty list,
     * so from it only showRefreshResult is reached.
     */
    @Override
    public void onSuccess(int action, List list) {
        if(list == null){
            getMvpView().showEmpty(action);
        }else{
            if(action==1){
                getMvpView().showRefreshResult(action,list);
            }else{
                getMvpView().showMoreResult(action,list);
            }
        }
    }

    @Override
    public void onEmpty(int action) {
        getMvpView().showEmpty(action);
    }
}
