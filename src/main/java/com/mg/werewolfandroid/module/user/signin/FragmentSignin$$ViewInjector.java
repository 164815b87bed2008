/*
 * Binds the four view fields of FragmentSignin from a view source by resource id, and clears them
 * again. inject asks the finder for each required view, casts it to the field's type and assigns
 * it. reset sets the same four fields to null so the fragment drops its view references.
 */
package com.mg.werewolfandroid.module.user.signin;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.mg.werewolfandroid.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class FragmentSignin$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final FragmentSignin target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.btnOK, "field 'btnOK'");
        target.btnOK = (Button)view;
        view = finder.findRequiredView(source, R.id.ivClose, "field 'ivClose'");
        target.ivClose = (ImageView)view;
        // The layout id ptrClassicFrameLayout fills the field named ptrFrameLayout; the quoted
        // text only names the field in the finder's error message.
        view = finder.findRequiredView(source, R.id.ptrClassicFrameLayout, "field 'ptrFrameLayout'");
        target.ptrFrameLayout = (PtrClassicFrameLayout)view;
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = (RecyclerView)view;
    }

    public static void reset(FragmentSignin target) {
        target.btnOK = null;
        target.ivClose = null;
        target.ptrFrameLayout = null;
        target.recyclerView = null;
    }
}
