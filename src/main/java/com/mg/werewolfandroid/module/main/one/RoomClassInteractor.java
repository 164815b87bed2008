/*
 * Fetches the room class list from the server, making the network call on an IO thread and
 * reporting to an OnListFinishListener on the main thread. A result of "1" with a non-empty list
 * goes to onSuccess with action 1. An empty or null list, any other result, or an error each go to
 * onFailed with a message.
 */
package com.mg.werewolfandroid.module.main.one;

import com.mg.common.services.ModelApiUtil;
import com.mg.common.services.okhttp.response.BaseResponse;
import com.mg.werewolfandroid.module.base.BaseInteractor;
import com.mg.werewolfandroid.module.base.OnListFinishListener;
import com.torratix.greendao.MRoomClassBean;

import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RoomClassInteractor extends BaseInteractor {
    public void listClass(Map<String,Object> params,final OnListFinishListener listener) {
        ModelApiUtil.getInstance().getApi().GetRoomClassListService(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<MRoomClassBean>>() {


                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                            // The exception's message may be null, and it is passed on as it is.
                            listener.onFailed(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<MRoomClassBean> response) {
                        if ("1".equals(response.result)) {
                            if(response.list == null||response.list.size()==0){
                                // Empty data is reported as a failure with a "no more" message,
                                // not through onEmpty.
                                listener.onFailed("没有更多");
                            }else{
                                listener.onSuccess(1,response.list);
                            }
                        } else {
                            listener.onFailed(response.message);
                        }
                    }
                });
    }
}
