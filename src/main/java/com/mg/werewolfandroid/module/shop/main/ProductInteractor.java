/*
 * Fetches product classes, products and the user's own products as RxJava streams from the shared
 * API client. Work is subscribed on the io scheduler and results are delivered on the Android main
 * thread, so listeners may update views. All three methods read the response the same way. Result
 * "1" with a non-empty list goes to onSuccess. Result "1" with a null or empty list, any other
 * result, and stream errors all go to onFailed; onEmpty is never called here.
 */
package com.mg.werewolfandroid.module.shop.main;

import com.mg.common.services.ModelApiUtil;
import com.mg.common.services.okhttp.response.BaseResponse;
import com.mg.werewolfandroid.module.base.BaseInteractor;
import com.mg.werewolfandroid.module.base.OnListFinishListener;
import com.torratix.greendao.MProductBean;
import com.torratix.greendao.MProductClassBean;

import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProductInteractor extends BaseInteractor {
    /**
     * Always reports page 1, so a class list that is not empty reaches the listener as a refresh
     * result.
     */
    public void listClass(Map<String, Object> params, final OnListFinishListener listener){
        ModelApiUtil.getInstance().getApi().GetProductClassListService(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<MProductClassBean>>() {
                    @Override public void onCompleted() {
                    }

                    @Override public void onError(Throwable e) {
                        // The message of the exception, which may be null, is passed on as is.
                        listener.onFailed(e.getMessage());
                    }

                    @Override public void onNext(BaseResponse<MProductClassBean> response) {
                        // Putting the constant first keeps a null result from throwing; a null
                        // result takes the else branch and reports response.message.
                        if ("1".equals(response.result)) {
                            if (response.list != null && response.list.size() != 0) {
                                listener.onSuccess(1, response.list);
                            } else {
                                // An empty page is reported as a failure, so the view shows this
                                // text and stops paging rather than calling onEmpty.
                                listener.onFailed("没有更多");
                            }
                        } else {
                            listener.onFailed(response.message);
                        }
                    }
                });
    }

    /**
     * pageindex is only carried through to onSuccess. Which page the server returns depends on
     * params, so the caller must put the same index into both.
     */
    public void list(Map<String, Object> params, final int pageindex, final OnListFinishListener listener){
        ModelApiUtil.getInstance().getApi().GetProductListService(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<MProductBean>>() {
                    @Override public void onCompleted() {
                    }

                    @Override public void onError(Throwable e) {
                        listener.onFailed(e.getMessage());
                    }

                    @Override public void onNext(BaseResponse<MProductBean> response) {
                        if ("1".equals(response.result)) {
                            if (response.list != null && response.list.size() != 0) {
                                listener.onSuccess(pageindex, response.list);
                            } else {
                                listener.onFailed("没有更多");
                            }
                        } else {
                            listener.onFailed(response.message);
                        }
                    }
                });
    }

    /**
     * Handles the response exactly like list, but against the service for the user's own products.
     */
    public void listMyPack(Map<String, Object> params, final int pageindex, final OnListFinishListener listener){
        ModelApiUtil.getInstance().getApi().GetMyProductListService(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<MProductBean>>() {
                    @Override public void onCompleted() {
                    }

                    @Override public void onError(Throwable e) {
                        listener.onFailed(e.getMessage());
                    }

                    @Override public void onNext(BaseResponse<MProductBean> response) {
                        if ("1".equals(response.result)) {
                            if (response.list != null && response.list.size() != 0) {
                                listener.onSuccess(pageindex, response.list);
                            } else {
                                listener.onFailed("没有更多");
                            }
                        } else {
                            listener.onFailed(response.message);
                        }
                    }
                });
    }

}
