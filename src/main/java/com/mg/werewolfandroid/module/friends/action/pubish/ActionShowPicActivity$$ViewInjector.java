/*
 * Binds the image viewer's back arrow, title, delete text and pager to the fields of
 * ActionShowPicActivity by resource id, and clears them again. inject looks each view up through
 * the finder and casts it, and reset sets the same four fields back to null.
 */
package com.mg.werewolfandroid.module.friends.action.pubish;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mg.werewolfandroid.R;

public class ActionShowPicActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final ActionShowPicActivity target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.ivLeft, "field 'ivLeft'");
        target.ivLeft = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tvCenter, "field 'tvCenter'");
        target.tvCenter = (TextView) view;
        view = finder.findRequiredView(source, R.id.tvRight, "field 'tvRight'");
        target.tvRight = (TextView) view;
        // If the layout has no view with this id, findRequiredView fails with an error naming the
        // field.
        view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
        target.pager = (ViewPager) view;
    }

    public static void reset(ActionShowPicActivity target)
    {
        target.ivLeft = null;
        target.tvCenter = null;
        target.tvRight = null;
        target.pager = null;
    }
}
