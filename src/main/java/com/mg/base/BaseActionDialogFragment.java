/*
 * Marks every action dialog as not cancelable, then builds it through BaseDialogFragment's usual
 * steps: transparent untitled window, initView, binding and initViewVisible.
 */
package com.mg.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the in-game action dialogs (votes, results, role choice). They are built like every
 * other BaseDialogFragment but are not cancelable: back and outside taps leave them open, so
 * they close only through their own buttons.
 */
public abstract class BaseActionDialogFragment extends BaseDialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set before the view is built, so the flag is already on the fragment by the time its
        // dialog is shown.
        setCancelable(false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
