/*
 * Outcome callback that pairs the code constants below with onSuccess payloads or onError
 * messages.
 */
package com.torratix.commonutils.callback;

/**
 * @用法:操作结果的返回回调
 */

public interface LoadResultCallBack {
    int SUCCESS_OK = 1001;
    int SUCCESS_NONE = 1002;
    int ERROR_NET = 1003;

    void onSuccess(int resultCode, Object obj);

    void onError(int errorCode, String errMsg);

}
