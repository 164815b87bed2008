/*
 * Binds the publish screen's five views to the matching fields of the activity by resource id, and
 * clears those fields again. inject looks up each view in the given source through the finder and
 * casts it to the field's widget type. reset sets the same five fields back to null.
 */
package com.mg.werewolfandroid.module.friends.action.pubish;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mg.werewolfandroid.R;

public class ActionPublishActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final ActionPublishActivity target, Object source)
    {
        View view;
        // findRequiredView fails with an error naming the field when the layout has no view with
        // that id, so every id listed here must exist in the layout being bound.
        view = finder.findRequiredView(source, R.id.ivLeft, "field 'ivLeft'");
        target.ivLeft = (ImageView) view;
        view = finder.findRequiredView(source, R.id.ivRight, "field 'ivRight'");
        target.ivRight = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tvCenter, "field 'tvCenter'");
        target.tvCenter = (TextView) view;
        view = finder.findRequiredView(source, R.id.gvPicture, "field 'gvPicture'");
        target.gvPicture = (GridView) view;
        view = finder.findRequiredView(source, R.id.etContent, "field 'etContent'");
        target.etContent = (EditText) view;
    }

    public static void reset(ActionPublishActivity target)
    {
        target.ivLeft = null;
        target.ivRight = null;
        target.tvCenter = null;
        target.gvPicture = null;
        target.etContent = null;
    }
}
