/*
 * Binds the settings screen's eleven views (a close icon, four buttons, two radio groups and their
 * four radio buttons) onto SettingsActivity's fields, and clears them again. inject resolves each
 * view by resource id through the ButterKnife finder, whose required lookup reports the quoted
 * field name if the view is absent, then casts it to the field's type, so a view of another class
 * fails at the cast. reset sets the same eleven fields back to null.
 */
package com.mg.werewolfandroid.module.settings;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.mg.werewolfandroid.R;

public class SettingsActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.mg.werewolfandroid.module.settings.SettingsActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ivClose, "field 'ivClose'");
        target.ivClose = (ImageView) view;
        view = finder.findRequiredView(source, R.id.btnUpdatePWD, "field 'btnUpdatePWD'");
        target.btnUpdatePWD = (Button) view;
        view = finder.findRequiredView(source, R.id.btnBindPhone, "field 'btnBindPhone'");
        target.btnBindPhone = (Button) view;
        view = finder.findRequiredView(source, R.id.btnClearCache, "field 'btnClearCache'");
        target.btnClearCache = (Button) view;
        view = finder.findRequiredView(source, R.id.btnLoginout, "field 'btnLoginout'");
        target.btnLoginout = (Button) view;
        view = finder.findRequiredView(source, R.id.rgPush, "field 'rgPush'");
        target.rgPush = (RadioGroup) view;
        view = finder.findRequiredView(source, R.id.rgSound, "field 'rgSound'");
        target.rgSound = (RadioGroup) view;
        // The radio buttons are bound apart from their groups because the activity checks them by
        // field, while the groups only carry the change listeners.
        view = finder.findRequiredView(source, R.id.rbPushOpen, "field 'rbPushOpen'");
        target.rbPushOpen = (RadioButton) view;
        view = finder.findRequiredView(source, R.id.rbPushClose, "field 'rbPushClose'");
        target.rbPushClose = (RadioButton) view;
        view = finder.findRequiredView(source, R.id.rbSoundOpen, "field 'rbSoundOpen'");
        target.rbSoundOpen = (RadioButton) view;
        view = finder.findRequiredView(source, R.id.rbSoundClose, "field 'rbSoundClose'");
        target.rbSoundClose = (RadioButton) view;
    }

    /**
     * Nulls the fields in the order inject set them; the activity must not use them until inject
     * runs again.
     */
    public static void reset(com.mg.werewolfandroid.module.settings.SettingsActivity target) {
        target.ivClose = null;
        target.btnUpdatePWD = null;
        target.btnBindPhone = null;
        target.btnClearCache = null;
        target.btnLoginout = null;
        target.rgPush = null;
        target.rgSound = null;
        target.rbPushOpen = null;
        target.rbPushClose = null;
        target.rbSoundOpen = null;
        target.rbSoundClose = null;
    }
}
