/*
 * Gives every grid cell the same offset, half the spacing on each of its four sides, whatever its
 * position or span.
 */
package com.mg.common.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格间距: every cell gets half the space on each side, so neighbouring cells are one space
 * apart in both directions.
 */
public class SpacesGridItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public SpacesGridItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Integer division: an odd space such as 5 gives 2 per side, so neighbours end up 4 apart
        // and the outer cells 2 from the edge.
        int half = space / 2;
        outRect.left = half;
        outRect.right = half;
        outRect.top = half;
        outRect.bottom = half;
    }
}
