/*
 * Runs the marriage requests against the shared API and turns each server reply into listener
 * callbacks. Every call subscribes on the io scheduler and observes on the Android main thread, so
 * listeners may touch views directly. A reply counts as success only when its result field equals
 * "1"; otherwise its message goes to onFailed, as does a transport error's message. The two list
 * calls report through OnListFinishListener, while askMarry and updateMarry first call onLoading
 * synchronously on the caller's thread and then end in onSuccess or onFailed through
 * OnSingleFinishListener.
 */
package com.mg.werewolfandroid.module.friends.marry;

import com.mg.common.services.ModelApiUtil;
import com.mg.common.services.okhttp.response.BaseResponse;
import com.mg.common.util.ToastUtils;
import com.mg.werewolfandroid.module.base.BaseInteractor;
import com.mg.werewolfandroid.module.base.OnListFinishListener;
import com.mg.werewolfandroid.module.base.OnSingleFinishListener;
import com.torratix.greendao.BaseResultBean;
import com.torratix.greendao.MMarryFriendBean;
import com.torratix.greendao.MMarryGiftBean;

import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MarryInteractor extends BaseInteractor {

    /**
     * Takes no page argument; a successful, non-empty reply is always reported as page 1.
     */
    public void listMarryGift(Map<String, Object> params, final OnListFinishListener listener) {
        ModelApiUtil.getInstance().getApi().GetMarryGiftService(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<MMarryGiftBean>>() {
                    // Nothing is needed here because onNext and onError already report every
                    // outcome to the listener.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the throwable's message is passed on, and getMessage can be null
                        // for some exceptions.
                        listener.onFailed(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<MMarryGiftBean> response) {
                        // Comparing as "1".equals(...) treats a null result as failure instead of
                        // throwing.
                        if ("1".equals(response.result)) {
                            // A null or empty list goes to onFailed with a fixed no-more message,
                            // not to onEmpty, so the view handles it like any other failure.
                            if(response.list==null||response.list.size()==0){
                                listener.onFailed("没有更多");
                            }else {
                                listener.onSuccess(1, response.list);
                            }
                        }else {
                            listener.onFailed(response.message);
                        }
                    }
                });
    }

    /**
     * pageindex is the string form of the requested page and is parsed back for the callback; for
     * example, list(3) sends pageindex 3, and a non-empty reply calls onSuccess(3, list).
     */
    public void listMarry(Map<String, Object> params,final String pageindex, final OnListFinishListener listener) {
        ModelApiUtil.getInstance().getApi().GetMarryListService(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<MMarryFriendBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onFailed(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<MMarryFriendBean> response) {
                        if ("1".equals(response.result)) {
                            if(response.list==null||response.list.size()==0){
                                listener.onFailed("没有更多");
                            }else {
                                listener.onSuccess(Integer.parseInt(pageindex), response.list);
                            }
                        }else {
                            listener.onFailed(response.message);
                        }
                    }
                });
    }

    public void askMarry(Map<String, Object> params, final OnSingleFinishListener listener) {
        // onLoading fires before the request is subscribed, so a view can show its progress dialog
        // before any callback that dismisses it.
        listener.onLoading("发送订婚...");
        ModelApiUtil.getInstance().getApi().AskMarryService(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResultBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network error shows a toast and is passed to onFailed, so the listener
                        // can end any progress it showed in onLoading.
                        ToastUtils.showNetMessage(e.getMessage());
                        listener.onFailed(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResultBean response) {
                        if ("1".equals(response.result)) {
                             listener.onSuccess(response);
                        }else {
                             listener.onFailed(response.message);
                        }
                    }
                });
    }

    public void updateMarry(Map<String, Object> params, final OnSingleFinishListener listener) {
        // Passes a null hint, so any progress text comes from the view. This one method serves
        // both the single-friend update and the clear-all request from MarryPresenter.
        listener.onLoading(null);
        ModelApiUtil.getInstance().getApi().UpdateMarryService(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResultBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // As in askMarry, a transport error shows a toast and is passed to the
                        // listener's onFailed.
                        ToastUtils.showNetMessage(e.getMessage());
                        listener.onFailed(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResultBean response) {
                        if ("1".equals(response.result)) {
                             listener.onSuccess(response);
                        }else {
                            listener.onFailed(response.message);
                        }
                    }
                });
    }
}
