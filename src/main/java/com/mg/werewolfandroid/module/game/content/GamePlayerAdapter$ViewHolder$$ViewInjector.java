/*
 * Binds the twelve views of one player cell to the fields of GamePlayerAdapter.ViewHolder, and
 * clears those fields again. inject looks up each view by its layout id through the ButterKnife
 * Finder, which names the quoted field when that id is missing. It then casts the view to the
 * field's declared type. reset sets every one of those fields back to null. The holder's
 * constructor reaches inject through ButterKnife.inject, so any @InjectView field added to the
 * holder needs its own lookup here and a matching null in reset.
 */
package com.mg.werewolfandroid.module.game.content;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mg.werewolfandroid.R;

public class GamePlayerAdapter$ViewHolder$$ViewInjector {
    /**
     * Every lookup uses findRequiredView, so a layout that lacks one of these ids fails here
     * instead of leaving a null field. A view whose class does not match the cast throws
     * ClassCastException.
     */
    public static void inject(ButterKnife.Finder finder, final GamePlayerAdapter.ViewHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.view, "field 'view'");
        target.view = view;
        view = finder.findRequiredView(source, R.id.tvSeat, "field 'tvSeat'");
        target.tvSeat = (TextView) view;
        view = finder.findRequiredView(source, R.id.tvNickname, "field 'tvNickname'");
        target.tvNickname = (TextView) view;
        view = finder.findRequiredView(source, R.id.ivISSpeaking, "field 'ivISSpeaking'");
        target.ivISSpeaking = (ImageView) view;
        view = finder.findRequiredView(source, R.id.ivPolice, "field 'ivPolice'");
        target.ivPolice = (ImageView) view;
        view = finder.findRequiredView(source, R.id.ivLover, "field 'ivLover'");
        target.ivLover = (ImageView) view;
        view = finder.findRequiredView(source, R.id.ivRoleIcon, "field 'ivRoleIcon'");
        target.ivRoleIcon = (ImageView) view;
        view = finder.findRequiredView(source, R.id.checkBox, "field 'checkBox'");
        target.checkBox = (CheckBox) view;
        view = finder.findRequiredView(source, R.id.ivHeader, "field 'ivHeader'");
        target.ivHeader = (ImageView) view;
        view = finder.findRequiredView(source, R.id.ivDeadState, "field 'ivDeadState'");
        target.ivDeadState = (ImageView) view;
        view = finder.findRequiredView(source, R.id.ivPlayerFrame, "field 'ivPlayerFrame'");
        target.ivPlayerFrame = (ImageView) view;
        view = finder.findRequiredView(source, R.id.reLayoutPifu, "field 'reLayoutPifu'");
        target.reLayoutPifu = (RelativeLayout) view;
    }

    /**
     * Drops all twelve view references, so the holder no longer points at any view of the cell.
     */
    public static void reset(GamePlayerAdapter.ViewHolder target) {
        target.view = null;
        target.tvSeat = null;
        target.tvNickname = null;
        target.ivISSpeaking = null;
        target.ivPolice = null;
        target.ivLover = null;
        target.ivRoleIcon = null;
        target.checkBox = null;
        target.ivHeader = null;
        target.ivDeadState = null;
        target.ivPlayerFrame = null;
        target.reLayoutPifu = null;
    }
}
