/*
 * Binds the six views of a ViewHolderTwo row to its fields by resource id, and clears them in
 * reset. The adapter's ViewHolderTwo constructor calls inject through ButterKnife.inject before
 * any field is read.
 */
package com.mg.werewolfandroid.module.main.three;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mg.werewolfandroid.R;

public class UserSortAdapter$ViewHolderTwo$$ViewInjector {
    /**
     * Unlike the ViewHolderOne binding, tvLevel is a TextView holding the rank number and there
     * are no ivLiantiao views. A missing id or a view of the wrong type fails during this call.
     */
    public static void inject(ButterKnife.Finder finder, final UserSortAdapter.ViewHolderTwo target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.view, "field 'view'");
        target.view = view;
        view = finder.findRequiredView(source, R.id.ivContent, "field 'ivContent'");
        target.ivContent = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
        target.tvTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.tvNum, "field 'tvNum'");
        target.tvNum = (TextView) view;
        view = finder.findRequiredView(source, R.id.tvLevel, "field 'tvLevel'");
        target.tvLevel = (TextView) view;
        view = finder.findRequiredView(source, R.id.addFriend, "field 'addFriend'");
        target.addFriend = (ImageView) view;
    }

    public static void reset(UserSortAdapter.ViewHolderTwo target) {
        target.view = null;
        target.ivContent = null;
        target.tvTitle = null;
        target.tvNum = null;
        target.tvLevel = null;
        target.addFriend = null;
    }
}
