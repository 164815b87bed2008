/*
 * Binds the ten views of a ViewHolderOne row to its fields by resource id, and clears them again.
 * inject must run before the adapter touches any field, which ViewHolderOne's constructor ensures
 * through ButterKnife.inject; reset undoes it by nulling every field.
 */
package com.mg.werewolfandroid.module.main.three;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mg.werewolfandroid.R;

public class UserSortAdapter$ViewHolderOne$$ViewInjector {
    /**
     * Each lookup goes through findRequiredView, so a row layout lacking any of these ids fails
     * here rather than leaving a null field. Each cast to ImageView or TextView fails the same way
     * if the layout holds another view type under that id.
     */
    public static void inject(ButterKnife.Finder finder, final UserSortAdapter.ViewHolderOne target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.view, "field 'view'");
        target.view = view;
        view = finder.findRequiredView(source, R.id.ivContent, "field 'ivContent'");
        target.ivContent = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
        target.tvTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.tvNum, "field 'tvNum'");
        target.tvNum = (TextView) view;
        view = finder.findRequiredView(source, R.id.ivLevel, "field 'ivLevel'");
        target.ivLevel = (ImageView) view;
        view = finder.findRequiredView(source, R.id.addFriend, "field 'addFriend'");
        target.addFriend = (ImageView) view;
        view = finder.findRequiredView(source, R.id.ivLiantiao1, "field 'ivLiantiao1'");
        target.ivLiantiao1 = (ImageView) view;
        view = finder.findRequiredView(source, R.id.ivLiantiao2, "field 'ivLiantiao2'");
        target.ivLiantiao2 = (ImageView) view;
        view = finder.findRequiredView(source, R.id.ivLiantiao3, "field 'ivLiantiao3'");
        target.ivLiantiao3 = (ImageView) view;
        view = finder.findRequiredView(source, R.id.ivLiantiao4, "field 'ivLiantiao4'");
        target.ivLiantiao4 = (ImageView) view;
    }

    /**
     * Leaves the holder with no references to its views, so every field reads null until inject
     * runs again.
     */
    public static void reset(UserSortAdapter.ViewHolderOne target) {
        target.view = null;
        target.ivContent = null;
        target.tvTitle = null;
        target.tvNum = null;
        target.ivLevel = null;
        target.addFriend = null;
        target.ivLiantiao1 = null;
        target.ivLiantiao2 = null;
        target.ivLiantiao3 = null;
        target.ivLiantiao4 = null;
    }
}
