/*
 * Asks the API for the gold pack list, runs the request on the io scheduler and handles the answer
 * on the Android main thread. Each outcome reaches the listener once: a success code with items
 * becomes onSuccess with page 1, while an empty list, any other result code or a stream error all
 * become onFailed with a message. The listener's onEmpty and onLoading are never called from here.
 */
package com.mg.werewolfandroid.module.shop.gold;

import com.mg.common.services.ModelApiUtil;
import com.mg.common.services.okhttp.response.BaseResponse;
import com.mg.werewolfandroid.module.base.BaseInteractor;
import com.mg.werewolfandroid.module.base.OnListFinishListener;
import com.torratix.greendao.MGoldBuyBean;

import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads the gold packs on sale and reports them to an OnListFinishListener on the main thread.
 */
public class GoldInteractor extends BaseInteractor {

    /**
     * 加载金币列表
     * @param params
     * @param listener
     */
    public void list(Map<String, Object> params, final OnListFinishListener listener) {
        // The returned Subscription is not kept, so every call starts its own request and nothing
        // here can cancel it.
        ModelApiUtil.getInstance().getApi().GetGoldListService(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<MGoldBuyBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Covers network and parsing errors alike; the Throwable's message may be
                        // null.
                        listener.onFailed(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<MGoldBuyBean> response) {
                        // Comparing from the literal keeps a null result code from throwing; any
                        // code other than "1", null included, goes to onFailed with the server's
                        // message.
                        if ("1".equals(response.result)) {
                            if (response.list == null || response.list.size() == 0) {
                                // An empty list is reported as a failure with a fixed message
                                // rather than through onEmpty.
                                listener.onFailed("没有更多");
                            } else {
                                // The whole list comes in one call, so it is always page 1.
                                listener.onSuccess(1, response.list);
                            }
                        } else {
                            listener.onFailed(response.message);
                        }
                    }
                });
    }
}
