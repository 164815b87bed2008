/*
 * Binds the six views of a UserRecommendAdapter row to its ViewHolder fields, and clears them. The
 * ViewHolder constructor calls ButterKnife.inject with the row view, which runs inject here.
 */
package com.mg.werewolfandroid.module.friends.discovery;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mg.werewolfandroid.R;

public class UserRecommendAdapter$ViewHolder$$ViewInjector {
    /**
     * Looks up each id in the row inflated from item_recylerview_friend; a missing id makes
     * findRequiredView fail when the holder is created. view stays a plain View because the
     * adapter only sets click handlers on it.
     */
    public static void inject(ButterKnife.Finder finder, final UserRecommendAdapter.ViewHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.view, "field 'view'");
        target.view = view;
        view = finder.findRequiredView(source, R.id.ivHeader, "field 'ivHeader'");
        target.ivHeader = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tvNickname, "field 'tvNickname'");
        target.tvNickname = (TextView) view;
        view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
        target.tvTime = (TextView) view;
        view = finder.findRequiredView(source, R.id.tvMessage, "field 'tvMessage'");
        target.tvMessage = (TextView) view;
        view = finder.findRequiredView(source, R.id.tvJoinFriend, "field 'tvJoinFriend'");
        target.tvJoinFriend = (TextView) view;
    }

    /**
     * Clears all six references so the holder no longer points at its views.
     */
    public static void reset(UserRecommendAdapter.ViewHolder target) {
        target.view = null;
        target.ivHeader = null;
        target.tvNickname = null;
        target.tvTime = null;
        target.tvMessage = null;
        target.tvJoinFriend = null;
    }
}
