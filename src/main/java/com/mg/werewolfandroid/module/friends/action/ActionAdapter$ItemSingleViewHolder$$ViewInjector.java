/*
 * Fills and clears the view fields of ActionAdapter.ItemSingleViewHolder, the holder for a post
 * with one picture. inject finds each view by resource id in source through ButterKnife's Finder
 * and casts it into the matching field. reset sets them back to null. ButterKnife.inject in the
 * holder's constructor finds this class by its name.
 */
package com.mg.werewolfandroid.module.friends.action;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mg.werewolfandroid.R;
import com.torratix.commonutils.view.ListViewInScroll;

public class ActionAdapter$ItemSingleViewHolder$$ViewInjector {
    /**
     * Each lookup throws if the id is absent from the item_recylerview_action_single layout,
     * naming the field in the error. ivContent is the view this holder has that the others lack;
     * onBindViewHolder resizes it to the picture's proportions.
     */
    public static void inject(ButterKnife.Finder finder, final ActionAdapter.ItemSingleViewHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ivHeader, "field 'ivHeader'");
        target.ivHeader = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tvNickname, "field 'tvNickname'");
        target.tvNickname = (TextView) view;
        view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
        target.tvContent = (TextView) view;
        view = finder.findRequiredView(source, R.id.ivContent, "field 'ivContent'");
        target.ivContent = (ImageView) view;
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
     * Nulls the same thirteen fields that inject sets. Keep both lists in step when a field is
     * added.
     */
    public static void reset(ActionAdapter.ItemSingleViewHolder target) {
        target.ivHeader = null;
        target.tvNickname = null;
        target.tvContent = null;
        target.ivContent = null;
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
