/*
 * Binds the seven views of a UserFilterAdapter row to its ViewHolder fields, and clears them. The
 * ViewHolder constructor calls ButterKnife.inject with the row view, which runs inject here.
 */
package com.mg.werewolfandroid.module.friends.discovery;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mg.werewolfandroid.R;
import com.torratix.commonutils.view.GridViewInScroll;

public class UserFilterAdapter$ViewHolder$$ViewInjector {
    /**
     * Each id must exist in the row layout, because findRequiredView fails on a missing one and
     * holder creation stops there. view and viewAll stay plain View objects, and gvLabel must be a
     * GridViewInScroll for its cast to succeed.
     */
    public static void inject(ButterKnife.Finder finder, final UserFilterAdapter.ViewHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.view, "field 'view'");
        target.view = view;
        view = finder.findRequiredView(source, R.id.ivHeader, "field 'ivHeader'");
        target.ivHeader = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tvNickname, "field 'tvNickname'");
        target.tvNickname = (TextView) view;
        view = finder.findRequiredView(source, R.id.tvTotalNum, "field 'tvTotalNum'");
        target.tvTotalNum = (TextView) view;
        view = finder.findRequiredView(source, R.id.tvCommon, "field 'tvCommon'");
        target.tvCommon = (TextView) view;
        view = finder.findRequiredView(source, R.id.gvLabel, "field 'gvLabel'");
        target.gvLabel = (GridViewInScroll) view;
        view = finder.findRequiredView(source, R.id.viewAll, "field 'viewAll'");
        target.viewAll = view;
    }

    /**
     * Nulls all seven fields; the holder's views must not be used afterwards.
     */
    public static void reset(UserFilterAdapter.ViewHolder target) {
        target.view = null;
        target.ivHeader = null;
        target.tvNickname = null;
        target.tvTotalNum = null;
        target.tvCommon = null;
        target.gvLabel = null;
        target.viewAll = null;
    }
}
