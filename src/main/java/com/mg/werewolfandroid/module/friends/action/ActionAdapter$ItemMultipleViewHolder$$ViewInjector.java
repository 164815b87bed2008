/*
 * Fills and clears the view fields of ActionAdapter.ItemMultipleViewHolder, the holder whose
 * pictures go into a GridView. inject finds each view by resource id in source through
 * ButterKnife's Finder and casts it into the matching holder field. reset sets those fields back
 * to null. ButterKnife.inject, called from the holder's constructor, locates this class by its
 * name.
 */
package com.mg.werewolfandroid.module.friends.action;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mg.werewolfandroid.R;
import com.torratix.commonutils.view.ListViewInScroll;

public class ActionAdapter$ItemMultipleViewHolder$$ViewInjector {
    /**
     * A missing id makes findRequiredView throw with the quoted field name, and a view of another
     * class fails at the cast. So the item_recylerview_action_mutiple layout that ActionAdapter
     * inflates for this holder must hold each id with a matching type. Unlike the link holder,
     * there are no news or reLayoutLink views here.
     */
    public static void inject(ButterKnife.Finder finder, final ActionAdapter.ItemMultipleViewHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.gvPics, "field 'gvPics'");
        target.gvPics = (GridView) view;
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
    }

    /**
     * Clears every field that inject assigns, gvPics included, so the holder no longer keeps the
     * row's views.
     */
    public static void reset(ActionAdapter.ItemMultipleViewHolder target) {
        target.gvPics = null;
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
    }
}
