/*
 * Fetches friend and user lists and adds friends through the shared API service. Each request runs
 * on the io scheduler and delivers its outcome to a listener on the main thread. The three list
 * methods treat a result of "1" with a null or empty list as a failure carrying a fixed no-more
 * message, so callers get onFailed both for errors and for an exhausted list. onCompleted does
 * nothing, so listeners hear nothing when a request finishes.
 */
package com.mg.werewolfandroid.module.user.friend;

import com.mg.common.services.ModelApiUtil;
import com.mg.common.services.okhttp.response.BaseResponse;
import com.mg.werewolfandroid.module.base.BaseInteractor;
import com.mg.werewolfandroid.module.base.OnListFinishListener;
import com.mg.werewolfandroid.module.base.OnSingleFinishListener;
import com.torratix.greendao.BaseResultBean;
import com.torratix.greendao.MFriendBean;

import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class FriendInteractor extends BaseInteractor {

    /**
     * index is the page number as a string. Integer.valueOf turns it back into the int passed to
     * onSuccess, so a non-numeric index throws NumberFormatException on the main thread once a
     * non-empty page arrives.
     */
    public void list(Map<String, Object> params, final String index, final OnListFinishListener listener) {
        ModelApiUtil.getInstance().getApi().GetFriendListService(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<MFriendBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onFailed(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<MFriendBean> response) {
                        if ("1".equals(response.result)) {
                            if (response.list == null || response.list.size() == 0)
                                listener.onFailed("没有更多");
                            else
                                listener.onSuccess(Integer.valueOf(index), response.list);
                        } else {
                            listener.onFailed(response.message);
                        }
                    }
                });
    }

    /**
     * Same handling as list, but against the user list service.
     */
    public void listUser(Map<String, Object> params, final String index, final OnListFinishListener listener) {
        ModelApiUtil.getInstance().getApi().GetUserListService(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<MFriendBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onFailed(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<MFriendBean> response) {
                        if ("1".equals(response.result)) {
                            if (response.list == null || response.list.size() == 0)
                                listener.onFailed("没有更多");
                            else
                                listener.onSuccess(Integer.valueOf(index), response.list);
                        } else {
                            listener.onFailed(response.message);
                        }
                    }
                });
    }

    /**
     * Uses the friend list service like list, but reports every success as page 1, since no index
     * is passed.
     */
    public void listAll(Map<String, Object> params, final OnListFinishListener listener) {
        ModelApiUtil.getInstance().getApi().GetFriendListService(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<MFriendBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onFailed(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<MFriendBean> response) {
                        if ("1".equals(response.result)) {
                            if (response.list == null || response.list.size() == 0)
                                listener.onFailed("没有更多");
                            else
                                listener.onSuccess(1, response.list);
                        } else {
                            listener.onFailed(response.message);
                        }
                    }
                });
    }

    public void addFriend(Map<String, Object> params, final OnSingleFinishListener listener){
        // onLoading is queued on the main-thread scheduler rather than run inline, so it reaches
        // the listener on the UI thread whichever thread calls addFriend.
        AndroidSchedulers.mainThread().createWorker().schedule(new Action0() {
            @Override
            public void call() {
                listener.onLoading("添加好友...");
            }
        });
        ModelApiUtil.getInstance().getApi().AddFriendService(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResultBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onFailed(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResultBean response) {
                        // On "1" the whole response goes to onSuccess; any other result passes the
                        // server's message to onFailed.
                        if ("1".equals(response.result)) {
                            listener.onSuccess(response);
                        } else {
                            listener.onFailed(response.message);
                        }
                    }
                });
    }

}
