/*
 * Keeps one extra page listener attached to whichever pager the strip is bound to. It moves the
 * listener when either the listener or the pager changes, so the caller never adds it to the pager
 * itself.
 */
package com.mg.common.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The tab strip used over a {@link LazyViewPager}. Besides the tabs it passes the pager's page
 * events to a listener set with {@link #setOnPageChangeListener}, before or after setViewPager.
 */
public class LazyPagerSlidingTabStrip extends PagerSlidingTabStrip {

    private ViewPager.OnPageChangeListener delegatePageListener;

    public LazyPagerSlidingTabStrip(Context context) {
        super(context);
    }

    public LazyPagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LazyPagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // The old listener is taken off the current pager first, so a replacement never leaves two
        // delegates attached.
        if (pager != null && delegatePageListener != null) {
            pager.removeOnPageChangeListener(delegatePageListener);
        }
        delegatePageListener = listener;
        if (pager != null && listener != null) {
            pager.addOnPageChangeListener(listener);
        }
    }

    @Override
    public void setViewPager(ViewPager pager) {
        // Removed while this.pager still names the old pager, because super.setViewPager
        // overwrites the field.
        if (this.pager != null && delegatePageListener != null) {
            this.pager.removeOnPageChangeListener(delegatePageListener);
        }
        super.setViewPager(pager);
        if (delegatePageListener != null) {
            pager.addOnPageChangeListener(delegatePageListener);
        }
    }
}
