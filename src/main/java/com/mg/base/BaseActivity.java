/*
 * Gives each screen a fixed start-up order: layout, view binding, data, then initial view state.
 * It also keeps the screen in ActivityManager's list for its whole life, from onCreate until
 * onDestroy.
 */
package com.mg.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.torratix.commonutils.ActivityManager;

import butterknife.ButterKnife;

/**
 * Base of the app's screens. onCreate lets the subclass set its layout in initView, binds the
 * @InjectView fields, then calls initData (intent extras and other state) and initViewVisible
 * (initial view state, which may use both). Views are therefore bound once super.onCreate
 * returns. Every live screen is kept in ActivityManager so it can be finished from elsewhere.
 */
public abstract class BaseActivity extends FragmentActivity {

    /**
     * This activity itself, for the calls that need a Context.
     */
    protected Context aContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        aContext = this;
        ActivityManager.getAppManager().addActivity(this);
        initView();
        // ButterKnife looks the views up in the content view, so initView must have called
        // setContentView before this line or the @InjectView fields cannot be found.
        ButterKnife.inject(this);
        initData();
        initViewVisible();
    }

    @Override
    protected void onDestroy() {
        // Removed before super.onDestroy, so the screen is no longer in ActivityManager's list
        // while it is being torn down.
        ActivityManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    /**
     * Sets the content view.
     */
    protected abstract void initView();

    /**
     * Reads the data the screen starts from; runs after the views are bound.
     */
    protected abstract void initData();

    /**
     * Sets the initial state of the bound views; runs after initData.
     */
    protected abstract void initViewVisible();
}
