/*
 * Defers page building by wrapping the caller's adapter in LazyPagerAdapter, which hands out a
 * Placeholder for every page except the current one. A listener added in init posts
 * loadCurrentPage whenever a page is selected or scrolling stops, and when no scroll is going on
 * it asks the wrapper to swap the current page's placeholder for a real page. The swap is a
 * notifyDataSetChanged run with replacing set: getItemPosition then drops only that placeholder,
 * so the pager destroys it and calls instantiateItem again for the current position.
 */
package com.mg.common.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 懒加载的 ViewPager: unlike ViewPager it does not build the pages next to the current one in
 * advance. A page is built by the adapter only when it becomes the current page; until then an
 * empty view stands in its place. Pages built once are kept like in a ViewPager.
 * <p>
 * This works by wrapping the adapter given to {@link #setAdapter}, so {@link #getAdapter()}
 * returns the wrapper; it passes page titles, counts and changes through to the given adapter.
 */
public class LazyViewPager extends ViewPager {

    private LazyPagerAdapter lazyAdapter;
    /**
     * Mirrors the pager's last reported scroll state, so loadCurrentPage can skip building a page
     * while a drag or settle is still going on.
     */
    private int scrollState = SCROLL_STATE_IDLE;

    /**
     * Always posted rather than run from the listener, so the data-set change happens after the
     * pager has finished the update that raised the event.
     */
    private final Runnable loadCurrentPage = new Runnable() {
        @Override
        public void run() {
            // A skipped run is not lost, because the scroll ends in an idle event that posts this
            // again.
            if (lazyAdapter != null && scrollState == SCROLL_STATE_IDLE) {
                // Running twice is harmless: after the first swap no placeholder is left at that
                // position, and replacePlaceholderAt returns.
                lazyAdapter.replacePlaceholderAt(getCurrentItem());
            }
        }
    };

    public LazyViewPager(Context context) {
        super(context);
        init();
    }

    public LazyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // A jump without scrolling ends here; a scroll is handled once it comes to rest.
                post(loadCurrentPage);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                scrollState = state;
                if (state == SCROLL_STATE_IDLE) {
                    post(loadCurrentPage);
                }
            }
        });
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        // The old wrapper stops listening to its adapter, so that adapter's later changes no
        // longer reach this pager.
        if (lazyAdapter != null) {
            lazyAdapter.release();
        }
        lazyAdapter = adapter == null ? null : new LazyPagerAdapter(adapter);
        super.setAdapter(lazyAdapter);
    }

    /** The empty view shown for a page that has not been built yet. */
    private static class Placeholder extends FrameLayout {
        /**
         * Fixed when the placeholder is made. It stays correct because any change in the real data
         * makes every placeholder return POSITION_NONE and be made again.
         */
        int position;

        Placeholder(Context context, int position) {
            super(context);
            this.position = position;
        }
    }

    /**
     * Passes everything to the real adapter, except that pages other than the current one are
     * first given as placeholders.
     */
    private class LazyPagerAdapter extends PagerAdapter {

        private final PagerAdapter adapter;
        /** True while only a placeholder is being replaced, so real pages are kept as they are. */
        private boolean replacing;

        /**
         * Changes in the real adapter are passed on as changes of the wrapper, which is the
         * adapter the pager observes.
         */
        private final DataSetObserver observer = new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                notifyDataSetChanged();
            }
        };

        LazyPagerAdapter(PagerAdapter adapter) {
            this.adapter = adapter;
            adapter.registerDataSetObserver(observer);
        }

        void release() {
            adapter.unregisterDataSetObserver(observer);
        }

        /** Builds the real page at the position if only its placeholder is there. */
        void replacePlaceholderAt(int position) {
            boolean found = false;
            // Searches the pager's children, because the wrapper keeps no list of the placeholders
            // it made; when the current page is already real, nothing is done.
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child instanceof Placeholder && ((Placeholder) child).position == position) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                return;
            }
            replacing = true;
            try {
                // The placeholder answers POSITION_NONE, so the pager destroys it and builds the
                // current page again through instantiateItem.
                notifyDataSetChanged();
            } finally {
                replacing = false;
            }
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public void startUpdate(ViewGroup container) {
            // startUpdate and finishUpdate are always passed on, so the real adapter sees every
            // update begin and end, even ones that touch only placeholders.
            adapter.startUpdate(container);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Example: with current item 2 and ViewPager's default off-screen limit of 1, pages 1
            // and 3 get placeholders and only page 2 comes from the real adapter; after a swipe to
            // 3, the idle event swaps page 3's placeholder.
            if (position == getCurrentItem()) {
                return adapter.instantiateItem(container, position);
            }
            Placeholder placeholder = new Placeholder(container.getContext(), position);
            container.addView(placeholder);
            return placeholder;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Placeholders are added by the wrapper, not by the real adapter, so they are removed
            // here and the real adapter is asked to destroy only its own objects.
            if (object instanceof Placeholder) {
                container.removeView((View) object);
            } else {
                adapter.destroyItem(container, position, object);
            }
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // The real adapter is not told about a placeholder, since it did not make that object.
            if (!(object instanceof Placeholder)) {
                adapter.setPrimaryItem(container, position, object);
            }
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            adapter.finishUpdate(container);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // A placeholder is both the page object and its view.
            if (object instanceof Placeholder) {
                return view == object;
            }
            return adapter.isViewFromObject(view, object);
        }

        @Override
        public int getItemPosition(Object object) {
            if (object instanceof Placeholder) {
                if (!replacing) {
                    // The real data changed: placeholders are cheap, so all are made again.
                    return POSITION_NONE;
                }
                // During a swap only the current page's placeholder is dropped; the others keep
                // their places.
                return ((Placeholder) object).position == getCurrentItem() ? POSITION_NONE : POSITION_UNCHANGED;
            }
            // During a swap every real page answers POSITION_UNCHANGED, so pages already built are
            // kept without asking the real adapter.
            return replacing ? POSITION_UNCHANGED : adapter.getItemPosition(object);
        }

        @Override
        public Parcelable saveState() {
            return adapter.saveState();
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
            adapter.restoreState(state, loader);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return adapter.getPageTitle(position);
        }

        @Override
        public float getPageWidth(int position) {
            return adapter.getPageWidth(position);
        }
    }
}
