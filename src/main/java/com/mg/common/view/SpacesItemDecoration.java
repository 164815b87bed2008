/*
 * Adds a fixed space around list or grid items, giving a top offset only to the first row so the
 * gap between rows is not doubled.
 */
package com.mg.common.view;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表项间距: every item gets the space on its left, right and bottom, and the items of the
 * first row also on their top.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = space;
        outRect.right = space;
        outRect.bottom = space;
        // Only the first row gets a top space; in a grid that is one item per column.
        int firstRowCount = 1;
        // With a GridLayoutManager of 3 spans, positions 0 to 2 get the top space; any other
        // layout manager counts only position 0.
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            firstRowCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        }
        // For a view without an adapter position, such as one being removed, this is NO_POSITION
        // (-1), which the check below turns into no top space.
        int position = parent.getChildAdapterPosition(view);
        outRect.top = position >= 0 && position < firstRowCount ? space : 0;
    }
}
