/*
 * Binds the four controls of the rename dialog's layout to the fields of
 * UpdateContactClassFragment, and clears those fields again.
 */
package com.mg.werewolfandroid.module.friends.contacts;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.mg.werewolfandroid.R;

public class UpdateContactClassFragment$$ViewInjector {
    /**
     * Looks up each id in source through the ButterKnife finder. findRequiredView fails straight
     * away when an id is missing, so a layout without btnOK, btnCancel, ivClose or etContent fails
     * here instead of leaving a field null.
     */
    public static void inject(ButterKnife.Finder finder, final UpdateContactClassFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.btnOK, "field 'btnOK'");
        target.btnOK = (Button) view;
        view = finder.findRequiredView(source, R.id.btnCancel, "field 'btnCancel'");
        target.btnCancel = (Button) view;
        view = finder.findRequiredView(source, R.id.ivClose, "field 'ivClose'");
        target.ivClose = (ImageView) view;
        view = finder.findRequiredView(source, R.id.etContent, "field 'etContent'");
        target.etContent = (EditText) view;
    }

    /**
     * Nulls every bound field so the fragment stops holding its old views; they must not be used
     * again until inject runs.
     */
    public static void reset(UpdateContactClassFragment target) {
        target.btnOK = null;
        target.btnCancel = null;
        target.ivClose = null;
        target.etContent = null;
    }
}
