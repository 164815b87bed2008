/*
 * Binds FragmentChat's list, pull-to-refresh container and back icon to views found by id in the
 * inflated layout, and clears those fields again on reset.
 */
package com.mg.werewolfandroid.module.friends.chat;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.mg.werewolfandroid.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class FragmentChat$$ViewInjector
{
	/**
	 * Each lookup goes through findRequiredView, which throws an exception naming the field when
	 * the id is missing, so the casts only run on found views.
	 */
	public static void inject(ButterKnife.Finder finder, final FragmentChat target, Object source)
	{
		View view;
		view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
		target.recyclerView = (RecyclerView) view;
		view = finder.findRequiredView(source, R.id.ptrClassicFrameLayout, "field 'ptrFrameLayout'");
		target.ptrFrameLayout = (PtrClassicFrameLayout) view;
		view = finder.findRequiredView(source, R.id.ivLeft, "field 'ivLeft'");
		target.ivLeft = (ImageView) view;
	}

	public static void reset(FragmentChat target)
	{
		target.recyclerView = null;
		target.ptrFrameLayout = null;
		target.ivLeft = null;
	}
}
