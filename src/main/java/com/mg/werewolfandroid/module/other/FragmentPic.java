/*
 * Displays one image in a fragment. The url travels in the arguments bundle: setAsset writes it,
 * initData reads it back, and onActivityCreated passes it with the inflated ImageView to display.
 * Subclasses override display to load the picture from elsewhere.
 */
package com.mg.werewolfandroid.module.other;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mg.base.BaseFragment;
import com.mg.common.view.imageloader.ImageLoadProxy;
import com.mg.werewolfandroid.R;

/**
 * One page of ShowPicActivity: shows the picture at the url given by setAsset.
 */
public class FragmentPic extends BaseFragment {
    /**
     * The same key is used by setAsset to write and by initData to read.
     */
    private static final String KEY = "asset";

    ImageView ivPic;
    private String asset;

    /**
     * A public no-argument constructor lets the framework recreate the fragment, which then gets
     * its url back from the arguments.
     */
    public FragmentPic() {
    }

    /**
     * Must be called before the fragment is added; the url is kept in the arguments so it
     * survives the fragment being recreated.
     */
    public void setAsset(String asset) {
        this.asset = asset;
        Bundle bundle = new Bundle();
        bundle.putString(KEY, asset);
        // This replaces any bundle set earlier, so only the latest url is kept.
        setArguments(bundle);
    }

    @Override
    protected void initData() {
        // Without arguments, asset keeps whatever setAsset stored, or null.
        if (getArguments() != null) {
            asset = getArguments().getString(KEY);
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_show_pic, container, false);
        ivPic = (ImageView) view.findViewById(R.id.ivPic);
        return view;
    }

    @Override
    protected void initViewVisible() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated runs after the view is created, so ivPic is already assigned here.
        display(asset, ivPic);
    }

    /**
     * The default loads from a url with a transparent placeholder.
     */
    protected void display(String asset, ImageView ivPic) {
        ImageLoadProxy.displayImageWithLoadingPicture(asset, ivPic, R.drawable.transparent);
    }
}
