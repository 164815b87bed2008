/*
 * Small stand-in for the HeaderAndFooterRecyclerView library (com.cundong.recyclerview), which no
 * package registry serves. Only the members the app uses are here.
 */
package com.cundong.recyclerview;

import android.support.v7.widget.GridLayoutManager;

/**
 * Lets the footer rows of a HeaderAndFooterRecyclerViewAdapter take the full width of a grid,
 * while normal items take one cell each.
 */
public class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    private final HeaderAndFooterRecyclerViewAdapter adapter;
    private final int mSpanSize;

    public HeaderSpanSizeLookup(HeaderAndFooterRecyclerViewAdapter adapter, int spanSize) {
        this.adapter = adapter;
        this.mSpanSize = spanSize;
    }

    @Override
    public int getSpanSize(int position) {
        return adapter.isFooter(position) ? mSpanSize : 1;
    }
}
