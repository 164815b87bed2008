/*
 * Loads the list of marriage gifts and passes the outcome to a ListMvpView, acting as the
 * OnListFinishListener that the interactor calls back on the main thread.
 */
package com.mg.werewolfandroid.module.friends.marry;

import com.mg.common.services.okhttp.MapParamsProxy;
import com.mg.werewolfandroid.module.base.BasePresenter;
import com.mg.werewolfandroid.module.base.ListMvpView;
import com.mg.werewolfandroid.module.base.OnListFinishListener;

import java.util.List;
import java.util.Map;

public class MarryGiftPresenter extends BasePresenter<ListMvpView> implements OnListFinishListener{

    MarryInteractor interactor = new MarryInteractor();

    @Override
    public void attachView(ListMvpView view) {
        super.attachView(view);
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    /**
     * Sends no parameters. listMarryGift reports every non-empty reply as page 1 and an empty one
     * through onFailed, so the view only ever gets showRefreshResult or showFailed from here.
     */
    public void list() {
        Map<String, Object> params = MapParamsProxy.Builder().builder();
        interactor.listMarryGift(params, this);
    }

    @Override
    public void onFailed(String error) {
        getMvpView().showFailed(error);
    }

    @Override
    public void onSuccess(int page, List list) {
        if(list==null){
            getMvpView().showEmpty(page);
        }else {
            if(page==1){
                getMvpView().showRefreshResult(page, list);
            }else {
                getMvpView().showMoreResult(page, list);
            }
        }
    }

    @Override
    public void onEmpty(int page) {
        getMvpView().showEmpty(page);
    }

    /**
     * Left empty because neither list call in the interactor invokes onLoading.
     */
    @Override
    public void onLoading(String hint) {
    }
}
