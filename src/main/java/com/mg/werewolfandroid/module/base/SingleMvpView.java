/*
 * View that receives a single BaseBean result on success, on top of the base progress and failure
 * calls.
 */
package com.mg.werewolfandroid.module.base;

import com.torratix.greendao.BaseBean;

public interface SingleMvpView extends MvpView {
    void showSuccess(BaseBean result);

}
