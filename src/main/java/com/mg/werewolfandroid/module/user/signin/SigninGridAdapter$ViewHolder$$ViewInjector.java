/*
 * Binds the five views of a SigninGridAdapter.ViewHolder from an item view by resource id, and
 * clears them again. inject asks the finder for each required view, casts it to its field type and
 * assigns it; the plain view field needs no cast. reset nulls the same five fields.
 */
package com.mg.werewolfandroid.module.user.signin;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mg.werewolfandroid.R;

public class SigninGridAdapter$ViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final SigninGridAdapter.ViewHolder target, Object source) {
        View view;
        // This is the cell area the adapter gives a click listener in onBindViewHolder.
        view = finder.findRequiredView(source, R.id.view, "field 'view'");
        target.view = view;
        view = finder.findRequiredView(source, R.id.ivContent, "field 'ivContent'");
        target.ivContent = (ImageView)view;
        view = finder.findRequiredView(source, R.id.ivISSign, "field 'ivISSign'");
        target.ivISSign = (ImageView)view;
        view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
        target.tvTitle = (TextView)view;
        view = finder.findRequiredView(source, R.id.tvSummary, "field 'tvSummary'");
        target.tvSummary = (TextView)view;
    }

    public static void reset(SigninGridAdapter.ViewHolder target) {
        target.view = null;
        target.ivContent = null;
        target.ivISSign = null;
        target.tvTitle = null;
        target.tvSummary = null;
    }
}
