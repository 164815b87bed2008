/*
 * Callback that hands a finished load's result over as an untyped Object.
 */
package com.torratix.commonutils.callback;

public interface LoadFinishCallBack {
    void loadFinish(Object obj);
}
