/*
 * Fetches the cart list from the remote API and reports the outcome to an OnListFinishListener.
 * The request runs on the IO scheduler and the result is delivered on the Android main thread, so
 * listener callbacks may touch views. A success code with a non-empty list leads to onSuccess with
 * page 1. An empty or null list, any other result code and any stream error all lead to onFailed.
 */
package com.mg.werewolfandroid.module.shop.car;

import com.mg.common.services.ModelApiUtil;
import com.mg.common.services.okhttp.response.BaseResponse;
import com.mg.werewolfandroid.module.base.BaseInteractor;
import com.mg.werewolfandroid.module.base.OnListFinishListener;
import com.torratix.greendao.MProductBean;

import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProductCarInteractor extends BaseInteractor {


    public void list(Map<String, Object> params, final OnListFinishListener listener) {
        ModelApiUtil.getInstance().getApi().GetCartListService(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<MProductBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onFailed(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<MProductBean> response) {
                        // The server marks success with result "1"; comparing from the literal
                        // side means a null result counts as failure instead of throwing.
                        if ("1".equals(response.result)) {
                            if (response.list != null && response.list.size() != 0) {
                                listener.onSuccess(1,response.list);
                            } else {
                                // An empty cart is reported through onFailed rather than onEmpty,
                                // so the view receives a message to display.
                                listener.onFailed("没有更多");//无数据
                            }
                        } else {
                            listener.onFailed(response.message);
                        }
                    }
                });

    }


}
