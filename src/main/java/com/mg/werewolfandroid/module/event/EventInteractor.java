/*
 * Requests one page of events from the remote API and reports the outcome to an
 * OnListFinishListener. The request runs on an IO thread, and its result is delivered on the
 * Android main thread, so the listener may touch views. A response whose result is "1" leads to
 * onSuccess with its list, or to onEmpty when the list is null or empty. Any other result, and any
 * error raised by the request, leads to onFailed. The page number travels separately as a string
 * and is parsed back into the callbacks.
 */
package com.mg.werewolfandroid.module.event;

import com.mg.common.services.ModelApiUtil;
import com.mg.common.services.okhttp.response.BaseResponse;
import com.mg.werewolfandroid.module.base.BaseInteractor;
import com.mg.werewolfandroid.module.base.OnListFinishListener;
import com.torratix.greendao.MEventBean;

import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EventInteractor extends BaseInteractor {

    /**
     * pageindex must be a decimal integer string: Integer.valueOf parses it in both the success
     * and empty paths and throws NumberFormatException otherwise. The params map carries the same
     * page to the server.
     */
    public void list(Map<String, Object> params, final String pageindex,final OnListFinishListener listener) {
        ModelApiUtil.getInstance()
                .getApi()
                .GetEventListService(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<MEventBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // getMessage() may return null, and that null is passed to the listener as
                        // is.
                        listener.onFailed(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<MEventBean> eventBeanBaseResponse) {
                        // Comparing from the literal side makes a null result count as a failure
                        // instead of throwing.
                        if ("1".equals(eventBeanBaseResponse.result)) {
                            // An empty or null page is reported through onEmpty, so the screen
                            // shows its end state.
                            if (eventBeanBaseResponse.list == null ||eventBeanBaseResponse.list.size()==0) {
                                listener.onEmpty(Integer.valueOf(pageindex));
                            } else {
                                listener.onSuccess(Integer.valueOf(pageindex),eventBeanBaseResponse.list);
                            }

                        } else {
                            // Reports the server's own message for a non-"1" result.
                            listener.onFailed(eventBeanBaseResponse.message);
                        }
                    }
                });




    }

}
