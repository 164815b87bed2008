/*
 * Presenter contract tied to one MvpView subtype: attach a view, and later detach it.
 */
package com.mg.werewolfandroid.module.base;

public interface Presenter<V extends MvpView>  {
    void attachView(V view);

    void detachView();
}
