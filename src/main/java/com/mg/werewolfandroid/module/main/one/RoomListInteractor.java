/*
 * Fetches room lists and ranked-user lists from the API and reports each outcome to a listener.
 * Each method sends its params map through the shared ModelApiUtil API object and runs the request
 * on the io scheduler. Callbacks arrive on the Android main thread, so listeners may update views
 * directly. A response counts as success only when its result equals "1"; other results pass the
 * server message to onFailed, and request errors pass the exception message.
 */
package com.mg.werewolfandroid.module.main.one;

import com.mg.common.services.ModelApiUtil;
import com.mg.common.services.okhttp.response.BaseResponse;
import com.mg.werewolfandroid.module.base.BaseInteractor;
import com.mg.werewolfandroid.module.base.OnListAllCountFinishListener;
import com.mg.werewolfandroid.module.base.OnListFinishListener;
import com.torratix.greendao.MRoomInfoBean;
import com.torratix.greendao.MUserInfoBean;

import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RoomListInteractor extends BaseInteractor {
    /**
     * index is not sent in the request. It is echoed back so the caller knows which page a result
     * belongs to: a call with index 2 answers onSuccess(2, allcount, list).
     */
    public void list(Map<String, Object> params, final int index ,final OnListAllCountFinishListener listener) {
        ModelApiUtil.getInstance().getApi().GetRoomListService(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<MRoomInfoBean>>() {
                    // Nothing happens on completion; every outcome is reported from onNext or
                    // onError.
                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onError(Throwable e) {
                        // getMessage() may return null, so listeners can receive a null message.
                        listener.onFailed(e.getMessage());
                    }
                    @Override
                    public void onNext(BaseResponse<MRoomInfoBean> stringBaseResponse) {
                        // The literal comes first so that a null result takes the failure branch
                        // instead of throwing.
                        if ("1".equals(stringBaseResponse.result)){
                            // A null list and an empty list are both reported as null, so a
                            // listener needs only a null check to detect no rooms. allcount is
                            // passed through in either case.
                            if (stringBaseResponse.list == null || stringBaseResponse.list.size() == 0){
                                listener.onSuccess(index, stringBaseResponse.allcount ,null);
                            } else{
                                listener.onSuccess(index, stringBaseResponse.allcount , stringBaseResponse.list);
                            }
                        }else {
                            listener.onFailed(stringBaseResponse.message);
                        }
                    }
                });
    }

    /**
     * Follows the same flow as list, but for ranked users. No index is taken, so the page reported
     * to the listener is always 1 and every result arrives as a first page.
     */
    public void listDetail(Map<String, Object> params, final OnListFinishListener listener) {
        ModelApiUtil.getInstance().getApi().GetUserSortListService(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<MUserInfoBean>>() {
                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onError(Throwable e) {
                        listener.onFailed(e.getMessage());
                    }
                    @Override
                    public void onNext(BaseResponse<MUserInfoBean> stringBaseResponse) {
                        if ("1".equals(stringBaseResponse.result)){
                            if (stringBaseResponse.list == null || stringBaseResponse.list.size() == 0){
                                listener.onSuccess(1 ,null);
                            } else{
                                listener.onSuccess(1 , stringBaseResponse.list);
                            }
                        }else {
                            listener.onFailed(stringBaseResponse.message);
                        }
                    }
                });
    }
}
