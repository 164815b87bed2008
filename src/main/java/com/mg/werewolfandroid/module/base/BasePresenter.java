/*
 * Generic base for presenters that holds a single MvpView reference. Subclasses read it through
 * getMvpView and must check for null after detachView.
 */
package com.mg.werewolfandroid.module.base;

/**
 * Holds the view a presenter reports to. attachView stores it and detachView drops it, so
 * getMvpView() returns null once the view has gone away.
 */
public class BasePresenter<T extends MvpView> implements Presenter<T> {

    private T mMvpView;

    @Override
    public void attachView(T mvpView) {
        mMvpView = mvpView;
    }

    @Override
    public void detachView() {
        mMvpView = null;
    }

    public T getMvpView() {
        return mMvpView;
    }
}
