/*
 * Turns list requests from a ListMvpView into calls on FriendInteractor and routes the
 * interactor's answers back to that view. Paged requests send "pageindex" and also pass the same
 * number as a string. onSuccess then picks showEmpty, showRefreshResult or showMoreResult from the
 * returned list and page.
 */
package com.mg.werewolfandroid.module.user.friend;

import com.mg.common.services.okhttp.MapParamsProxy;
import com.mg.werewolfandroid.module.base.BasePresenter;
import com.mg.werewolfandroid.module.base.ListMvpView;
import com.mg.werewolfandroid.module.base.OnListFinishListener;

import java.util.List;
import java.util.Map;

public class FriendListPresenter extends BasePresenter<ListMvpView> implements OnListFinishListener {

    FriendInteractor interactor;

    public FriendListPresenter() {
        this.interactor = new FriendInteractor();
    }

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

        interactor.list(params, String.valueOf(pageindex), this);
    }

    public void listAll() {
        // Builds an empty parameter map, so the whole list is requested without paging.
        Map<String, Object> params = MapParamsProxy.Builder().builder();
        interactor.listAll(params, this);
    }

    public void listUser(String nickname,int pageindex) {
        Map<String, Object> params = MapParamsProxy.Builder()
                .addParam("nickname", nickname)
                .addParam("pageindex", pageindex)
                .builder();

        interactor.listUser(params, String.valueOf(pageindex), this);
    }

    @Override
    public void onFailed(String msg) {
        getMvpView().showFailed(msg);
    }

    @Override
    public void onLoading(String msg) {
    }

    /**
     * A null list means nothing came back. Otherwise page 1 replaces the list and any other page
     * appends; for example, page 3 goes to showMoreResult. A non-null empty list on page 1 still
     * goes to showRefreshResult.
     */
    @Override
    public void onSuccess(int page, List list) {
        //刷新成功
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

    @Override
    public void onEmpty(int page) {
        getMvpView().showEmpty(page);
    }
}
