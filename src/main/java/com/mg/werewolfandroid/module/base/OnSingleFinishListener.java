/*
 * Listener that delivers a single BaseBean result on success, plus the shared failure and loading
 * callbacks.
 */
package com.mg.werewolfandroid.module.base;

import com.torratix.greendao.BaseBean;

public interface OnSingleFinishListener extends BaseListener{
    void onSuccess(BaseBean result);
}
