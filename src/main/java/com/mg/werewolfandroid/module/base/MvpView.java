/*
 * Base view contract: show and hide a progress message, and report a failure message.
 */
package com.mg.werewolfandroid.module.base;

public interface MvpView {
    void showProgress(String msg);

    void hideProgress();

    void showFailed(String msg);
}
