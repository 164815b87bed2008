/*
 * Makes a ListView measure to the height of all its items, so the outer scrolling container
 * scrolls instead. Only the XML-inflation constructor exists.
 */
package com.torratix.commonutils.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 放在 ScrollView（或列表项）中的 ListView：按全部内容的高度测量，不再自身滚动
 */
public class ListViewInScroll extends ListView {

    public ListViewInScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is replaced by the largest size a MeasureSpec can carry in
        // AT_MOST mode, so every item is measured and none is recycled off-screen.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
