/*
 * Overrides only display, so FragmentPic's paging loads each picture from a local file path
 * instead of from a url.
 */
package com.mg.werewolfandroid.module.friends.action.pubish;

import android.widget.ImageView;

import com.mg.common.view.imageloader.ImageLoadProxy;
import com.mg.werewolfandroid.module.other.FragmentPic;

/**
 * One page of ActionShowPicActivity: shows a picture picked for a new post, from its local path.
 */
public class FragmentActionPic extends FragmentPic {

    @Override
    protected void display(String asset, ImageView ivPic) {
        ImageLoadProxy.displayFromSDCard(asset, ivPic);
    }
}
