/*
 * Builds a fragment's view in one pass of onCreateView: inflate, bind, read data, set initial
 * state. Unlike BaseDialogFragment, initData runs here after binding, so it may touch views; it
 * also runs again each time the view is rebuilt, for example when the fragment returns from the
 * back stack.
 */
package com.mg.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base of the app's fragments. onCreateView inflates through initView, binds the @InjectView
 * fields to that view, then calls initData (arguments, host intent) and initViewVisible (initial
 * view state). aContext is the host activity from onAttach on.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Null before onAttach; it is taken from getActivity so subclasses can use Activity methods.
     */
    protected Activity aContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        aContext = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = initView(inflater, container, savedInstanceState);
        // The fields are looked up inside the view initView returned, so every @InjectView id must
        // be in that layout.
        ButterKnife.inject(this, view);
        initData();
        initViewVisible();
        return view;
    }

    /**
     * Reads the data the fragment starts from; runs after the views are bound.
     */
    protected abstract void initData();

    /**
     * Inflates and returns the fragment's view.
     */
    protected abstract View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * Sets the initial state of the bound views; runs after initData.
     */
    protected abstract void initViewVisible();
}
