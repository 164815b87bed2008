/*
 * Turns a page request from the message list into an interactor call and routes the result back to
 * the attached ListMvpView. list sends pageindex as the request parameter, and also as text, as
 * the index the interactor echoes back. onSuccess uses that number to choose the callback: page 1
 * replaces the list and any other page is appended.
 */
package com.mg.werewolfandroid.module.friends.chat;

import com.mg.common.services.okhttp.MapParamsProxy;
import com.mg.werewolfandroid.module.base.BasePresenter;
import com.mg.werewolfandroid.module.base.ListMvpView;
import com.mg.werewolfandroid.module.base.OnListFinishListener;

import java.util.List;
import java.util.Map;

public class FriendMessageListPresenter extends BasePresenter<ListMvpView> implements OnListFinishListener {

    FriendMessageInteractor interactor = new FriendMessageInteractor();

    @Override
    public void attachView(ListMvpView mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    /**
     * 列表
     */
    public void list(int pageindex) {
        Map<String, Object> map = MapParamsProxy.Builder()
                .addParam("pageindex", pageindex)
                .builder();
        interactor.list(map, String.valueOf(pageindex), this);
    }

    @Override
    public void onFailed(String msg) {
        getMvpView().showFailed(msg);
    }

    @Override
    public void onLoading(String msg) {
    }

    @Override
    public void onSuccess(int type, List dataList) {
        // A null list shows the empty state for the requested page instead.
        if (null == dataList) {
            getMvpView().showEmpty(type);
        } else if (type == 1) {
            getMvpView().showRefreshResult(type, dataList);
        } else {
            getMvpView().showMoreResult(type, dataList);
        }
    }

    @Override
    public void onEmpty(int type) {
        getMvpView().showEmpty(type);
    }
}
