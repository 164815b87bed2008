/*
 * Fetches proposal pages for a ListMvpView and routes each result by page number: page 1 replaces
 * the list, later pages are appended, and errors pass straight through.
 */
package com.mg.werewolfandroid.module.friends.marry;

import com.mg.common.services.okhttp.MapParamsProxy;
import com.mg.werewolfandroid.module.base.BasePresenter;
import com.mg.werewolfandroid.module.base.ListMvpView;
import com.mg.werewolfandroid.module.base.OnListFinishListener;

import java.util.List;
import java.util.Map;

public class MarryListPresenter extends BasePresenter<ListMvpView> implements OnListFinishListener{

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
     * The page goes to the server as the pageindex parameter and, as a string, to the interactor,
     * which parses it back for the callback; list(2) therefore ends in showMoreResult(2, list)
     * when the reply has rows.
     */
    public void list(int pageindex) {
        Map<String, Object> params = MapParamsProxy.Builder()
                .addParam("pageindex", pageindex)
                .builder();
        interactor.listMarry(params, String.valueOf(pageindex), this);
    }

    @Override
    public void onFailed(String error) {
        getMvpView().showFailed(error);
    }

    @Override
    public void onSuccess(int page, List list) {
        // A null list is mapped to showEmpty, although listMarry itself sends empty replies to
        // onFailed.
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

    @Override
    public void onLoading(String hint) {

    }
}
