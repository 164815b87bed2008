/*
 * Splits a dialog's start over two callbacks: onCreate reads the arguments through initData, and
 * onCreateView strips the window frame, inflates, binds and sets the initial view state. Because
 * onCreate always comes before onCreateView, initViewVisible can rely on what initData read.
 */
package com.mg.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;

/**
 * Base of the app's dialogs. initData runs in onCreate (arguments are read there, so a subclass
 * that builds its own view in onCreateView still gets them). onCreateView shows the dialog
 * without a title on a transparent window, inflates through initView, binds the @InjectView
 * fields and then calls initViewVisible. aContext is the host activity from onAttach on.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    /**
     * Null until onAttach; it is taken from getActivity so subclasses get an Activity, not just
     * the Context passed in.
     */
    protected Activity aContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        aContext = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        // getDialog is null when the fragment is shown as an ordinary embedded fragment instead of
        // as a dialog; the window setup is then skipped and the view is used as it is.
        if (dialog != null) {
            // 去掉Dialog标题, 透明背景 (the layout draws its own background)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        // The window feature is requested above, before this view exists, because a dialog accepts
        // requestWindowFeature only until its content is set, which DialogFragment does with the
        // returned view after onCreateView.
        View view = initView(inflater, container, savedInstanceState);
        // Binds to the returned view, not to the dialog, so initView must return the inflated root
        // that holds every @InjectView id.
        ButterKnife.inject(this, view);
        initViewVisible();
        return view;
    }

    /**
     * Reads the arguments the dialog starts from; runs in onCreate, before any view exists.
     */
    protected abstract void initData();

    /**
     * Inflates and returns the dialog's view.
     */
    protected abstract View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * Sets the initial state of the bound views.
     */
    protected abstract void initViewVisible();
}
