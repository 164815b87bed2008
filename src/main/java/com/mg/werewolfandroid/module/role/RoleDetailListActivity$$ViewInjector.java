/*
 * Binds the four views of the role detail list screen onto RoleDetailListActivity's fields, and
 * clears them again. inject resolves each view by resource id through the ButterKnife finder and
 * casts it to the field's type; the required lookup reports the quoted field name if a view is
 * absent. reset nulls the same four fields.
 */
package com.mg.werewolfandroid.module.role;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mg.werewolfandroid.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class RoleDetailListActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.mg.werewolfandroid.module.role.RoleDetailListActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ivLeft, "field 'ivLeft'");
        target.ivLeft = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tvCenter, "field 'tvCenter'");
        target.tvCenter = (TextView) view;
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = (RecyclerView) view;
        // The layout id and the field name differ here; the quoted text names the field, so a
        // failed lookup points at ptrFrameLayout rather than the id.
        view = finder.findRequiredView(source, R.id.ptrClassicFrameLayout, "field 'ptrFrameLayout'");
        target.ptrFrameLayout = (PtrClassicFrameLayout) view;
    }

    /**
     * Clears the fields that inject set; the activity must not touch these views again until
     * inject runs.
     */
    public static void reset(com.mg.werewolfandroid.module.role.RoleDetailListActivity target) {
        target.ivLeft = null;
        target.tvCenter = null;
        target.recyclerView = null;
        target.ptrFrameLayout = null;
    }
}
