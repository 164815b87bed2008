/*
 * Binds MainTabActivity's four tab radio buttons and the game hint image to their layout views,
 * and clears those references again.
 */
package com.mg.werewolfandroid.module.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.ButterKnife;

import com.mg.werewolfandroid.R;

public class MainTabActivity$$ViewInjector
{
    /**
     * Each lookup goes through the finder with a description naming the field, which it uses if a
     * required view is absent; the casts assume the layout gives these ids the matching widget
     * types.
     */
    public static void inject(ButterKnife.Finder finder, final MainTabActivity target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.rbOne, "field 'rbOne'");
        target.rbOne = (RadioButton) view;
        view = finder.findRequiredView(source, R.id.rbTwo, "field 'rbTwo'");
        target.rbTwo = (RadioButton) view;
        view = finder.findRequiredView(source, R.id.rbThree, "field 'rbThree'");
        target.rbThree = (RadioButton) view;
        view = finder.findRequiredView(source, R.id.rbFour, "field 'rbFour'");
        target.rbFour = (RadioButton) view;
        view = finder.findRequiredView(source, R.id.ivGameHint, "field 'ivGameHint'");
        target.ivGameHint = (ImageView) view;
    }

    /**
     * Only drops the references; the views and their listeners are left untouched.
     */
    public static void reset(MainTabActivity target)
    {
        target.rbOne = null;
        target.rbTwo = null;
        target.rbThree = null;
        target.rbFour = null;
        target.ivGameHint = null;
    }
}
