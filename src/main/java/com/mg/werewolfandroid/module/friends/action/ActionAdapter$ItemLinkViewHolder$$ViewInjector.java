/*
 * Fills and clears the view fields of ActionAdapter.ItemLinkViewHolder. inject looks up each view
 * by resource id in source through ButterKnife's Finder and stores it, cast to the field's type,
 * in the holder. reset sets the same fields back to null so the holder stops referencing the row's
 * views. ButterKnife.inject in the holder's constructor finds this class by its name, so the class
 * and method names must keep their form.
 */
package com.mg.werewolfandroid.module.friends.action;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mg.werewolfandroid.R;
import com.torratix.commonutils.view.ListViewInScroll;

public class ActionAdapter$ItemLinkViewHolder$$ViewInjector {
    /**
     * findRequiredView throws when source has no view with the given id, and the quoted text names
     * the field in that error. A view whose class differs from the field type fails at the cast
     * instead. Once this returns normally, every holder field is set, so onBindViewHolder can use
     * them without null checks.
     */
    public static void inject(ButterKnife.Finder finder, final ActionAdapter.ItemLinkViewHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ivNewsPic, "field 'ivNewsPic'");
        target.ivNewsPic = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tvNewsTitle, "field 'tvNewsTitle'");
        target.tvNewsTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.ivHeader, "field 'ivHeader'");
        target.ivHeader = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tvNickname, "field 'tvNickname'");
        target.tvNickname = (TextView) view;
        view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
        target.tvContent = (TextView) view;
        view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
        target.tvTime = (TextView) view;
        view = finder.findRequiredView(source, R.id.tvLabel, "field 'tvLabel'");
        target.tvLabel = (TextView) view;
        view = finder.findRequiredView(source, R.id.linearLayoutAcition, "field 'linearLayoutAcition'");
        target.linearLayoutAcition = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.ivDelete, "field 'ivDelete'");
        target.ivDelete = (ImageView) view;
        view = finder.findRequiredView(source, R.id.ivSupport, "field 'ivSupport'");
        target.ivSupport = (ImageView) view;
        view = finder.findRequiredView(source, R.id.ivComment, "field 'ivComment'");
        target.ivComment = (ImageView) view;
        view = finder.findRequiredView(source, R.id.ivAction, "field 'ivAction'");
        target.ivAction = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tvSupportContent, "field 'tvSupportContent'");
        target.tvSupportContent = (TextView) view;
        view = finder.findRequiredView(source, R.id.lsvComments, "field 'lsvComments'");
        target.lsvComments = (ListViewInScroll) view;
        view = finder.findRequiredView(source, R.id.reLayoutLink, "field 'reLayoutLink'");
        // reLayoutLink is declared as a plain View, so it needs no cast and any view type in the
        // layout fits.
        target.reLayoutLink = view;
    }

    /**
     * Must clear exactly the fields that inject sets. A field added to inject but not here would
     * keep its view referenced after reset.
     */
    public static void reset(ActionAdapter.ItemLinkViewHolder target) {
        target.ivNewsPic = null;
        target.tvNewsTitle = null;
        target.ivHeader = null;
        target.tvNickname = null;
        target.tvContent = null;
        target.tvTime = null;
        target.tvLabel = null;
        target.linearLayoutAcition = null;
        target.ivDelete = null;
        target.ivSupport = null;
        target.ivComment = null;
        target.ivAction = null;
        target.tvSupportContent = null;
        target.lsvComments = null;
        target.reLayoutLink = null;
    }
}
