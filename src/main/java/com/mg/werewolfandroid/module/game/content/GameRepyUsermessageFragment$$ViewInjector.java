/*
 * Binds the reply dialog's two buttons, close icon and text field to GameRepyUsermessageFragment's
 * fields by layout id, and reset clears all four fields to null. Every lookup is required, so the
 * fragment's layout must contain all four ids, and each view is cast to its field's type.
 */
package com.mg.werewolfandroid.module.game.content;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.mg.werewolfandroid.R;

public class GameRepyUsermessageFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final GameRepyUsermessageFragment target, Object source) {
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

    public static void reset(GameRepyUsermessageFragment target) {
        target.btnOK = null;
        target.btnCancel = null;
        target.ivClose = null;
        target.etContent = null;
    }
}
