/*
 * Keeps two positions in step with the bound pager through PageListener. currentPosition and
 * currentPositionOffset follow the scroll and drive both the underline in onDraw and the sideways
 * scroll in scrollToChild. selectedPosition follows page selection and drives the tab colours in
 * updateTabStyles. setViewPager moves that listener to the new pager and rebuilds one TextView per
 * page, and onMeasure then gives each tab a minimum width so that a few tabs fill the strip.
 */
package com.mg.common.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 顶部标签栏: one tab per page of a {@link ViewPager}, titled with the adapter's page titles. The
 * tab of the current page is highlighted and underlined; the underline follows the pager while it
 * scrolls and a click on a tab shows its page. Tabs share the width equally when they fit, and the
 * strip scrolls sideways when they do not.
 * <p>
 * The layout may set android:textSize and android:textColor (the colour of the tabs that are not
 * selected).
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /**
     * Read by index in the constructor: index 0 is textSize and index 1 is textColor, so the order
     * must stay as it is.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.textSize, android.R.attr.textColor};

    private static final int DEFAULT_SELECTED_COLOR = 0xFFFFA000;
    private static final int DEFAULT_TEXT_COLOR = 0xFF999999;

    /**
     * Protected so LazyPagerSlidingTabStrip can move its own listener when the pager changes.
     */
    protected ViewPager pager;

    private final LinearLayout tabsContainer;
    private final PageListener pageListener = new PageListener();
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int tabCount;
    /**
     * The leftmost page on screen while the pager scrolls. It differs from selectedPosition, which
     * changes as soon as a page is chosen.
     */
    private int currentPosition;
    private float currentPositionOffset;
    private int selectedPosition;
    /**
     * The last scroll target, kept so scrollToChild skips scrollTo when a scroll event leaves the
     * target unchanged.
     */
    private int lastScrollX;

    private int textSize;
    private int textColor = DEFAULT_TEXT_COLOR;
    private int selectedTextColor = DEFAULT_SELECTED_COLOR;
    private int indicatorHeight;
    private int tabPadding;
    /**
     * Gap kept between the left edge and the tab being scrolled to, so part of the previous tab
     * stays visible.
     */
    private int scrollOffset;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Stretches the tab row to the strip's width when the tabs are narrower, so the row is
        // never shorter than the strip.
        setFillViewport(true);
        // A ViewGroup skips onDraw by default; without this line the underline would never be
        // drawn.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);

        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(tabsContainer);

        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        indicatorHeight = dp(2);
        tabPadding = dp(12);
        scrollOffset = dp(52);

        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        textSize = a.getDimensionPixelSize(0, textSize);
        // Only the colour state list's default colour is kept; pressed or selected states in it
        // are not used.
        ColorStateList colors = a.getColorStateList(1);
        if (colors != null) {
            textColor = colors.getDefaultColor();
        }
        a.recycle();

        indicatorPaint.setStyle(Paint.Style.FILL);
        // The underline uses the same colour as the selected tab's text.
        indicatorPaint.setColor(selectedTextColor);
    }

    /**
     * Binds the strip to the pager, whose adapter must already be set. Calling it again rebuilds
     * the tabs, for example after the page titles changed.
     */
    public void setViewPager(ViewPager pager) {
        // Checked before any listener is moved, because the tabs are built from the adapter's
        // count and titles.
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        if (this.pager != null) {
            // Taken off the old pager, so a rebind does not leave the strip reacting to two
            // pagers.
            this.pager.removeOnPageChangeListener(pageListener);
        }
        this.pager = pager;
        pager.addOnPageChangeListener(pageListener);
        notifyDataSetChanged();
    }

    private void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        tabCount = adapter.getCount();
        for (int i = 0; i < tabCount; i++) {
            CharSequence title = adapter.getPageTitle(i);
            // A missing title still gets a tab, shown empty, so tab i always matches page i.
            addTab(i, title == null ? "" : title);
        }
        // Both positions restart from the pager's current item with no offset, so the underline
        // and the highlight agree after a rebuild.
        currentPosition = pager.getCurrentItem();
        selectedPosition = currentPosition;
        currentPositionOffset = 0f;
        updateTabStyles();
        // Posted because the new tabs have no layout positions yet, and scrollToChild reads
        // getLeft.
        post(new Runnable() {
            @Override
            public void run() {
                scrollToChild(currentPosition, 0);
            }
        });
    }

    private void addTab(final int position, CharSequence title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setPadding(tabPadding, 0, tabPadding, 0);
        tab.setFocusable(true);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each listener holds its own position, so the tabs must be rebuilt through
                // setViewPager when pages are added or reordered.
                pager.setCurrentItem(position);
            }
        });
        tabsContainer.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabCount; i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tab.setTextColor(i == selectedPosition ? selectedTextColor : textColor);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each tab is at least an equal share of the width, so a few tabs fill the strip.
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        if (tabCount > 0 && width > 0) {
            // Example: 720 px across 3 tabs gives each at least 240 px; across 10 tabs each gets
            // 72 px, and tabs with longer titles grow past that and make the row scroll.
            int share = width / tabCount;
            for (int i = 0; i < tabCount; i++) {
                View tab = tabsContainer.getChildAt(i);
                // Compared first because setMinimumWidth requests a new layout, which would
                // otherwise repeat on every measure pass.
                if (tab.getMinimumWidth() != share) {
                    tab.setMinimumWidth(share);
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** Scrolls so that the tab, moved by offset pixels, sits scrollOffset from the left edge. */
    private void scrollToChild(int position, int offset) {
        if (tabCount == 0 || position < 0 || position >= tabCount) {
            return;
        }
        int newScrollX = tabsContainer.getChildAt(position).getLeft() + offset;
        // The first tab at offset 0 scrolls to 0 and so meets the left edge; every other target is
        // pulled back by scrollOffset. Example: a tab with left 400 and width 200, halfway through
        // a scroll, gives offset 100 and a target of 500 - scrollOffset.
        if (position > 0 || offset > 0) {
            newScrollX -= scrollOffset;
        }
        if (newScrollX != lastScrollX) {
            lastScrollX = newScrollX;
            scrollTo(newScrollX, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // currentPosition can be past the last tab if the adapter shrank before the tabs were
        // rebuilt; drawing is then skipped.
        if (isInEditMode() || tabCount == 0 || currentPosition >= tabCount) {
            return;
        }
        int height = getHeight();

        // The underline slides from the current tab towards the next one while the pager scrolls.
        View currentTab = tabsContainer.getChildAt(currentPosition);
        float lineLeft = currentTab.getLeft();
        float lineRight = currentTab.getRight();
        if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
            View nextTab = tabsContainer.getChildAt(currentPosition + 1);
            // Linear blend by the scroll fraction. Example: current tab 0..100, next tab 100..220,
            // offset 0.25 gives left 0.25*100 + 0.75*0 = 25 and right 0.25*220 + 0.75*100 = 130.
            lineLeft = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * lineLeft;
            lineRight = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * lineRight;
        }
        canvas.drawRect(lineLeft, height - indicatorHeight, lineRight, height, indicatorPaint);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private class PageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Ignores pages without a tab, which happens when the adapter grew and setViewPager
            // has not rebuilt the tabs.
            if (position >= tabCount) {
                return;
            }
            currentPosition = position;
            currentPositionOffset = positionOffset;
            // The tab's width turns the fraction into pixels, so the strip scrolls in step with
            // the pager.
            scrollToChild(position, (int) (positionOffset * tabsContainer.getChildAt(position).getWidth()));
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            // Only the colours change here; the underline keeps following the scroll until it
            // stops.
            selectedPosition = position;
            updateTabStyles();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // When scrolling stops, the underline snaps to the current page with no offset, so no
            // fraction from the last scroll event is left behind.
            if (state == ViewPager.SCROLL_STATE_IDLE && pager.getCurrentItem() < tabCount) {
                currentPosition = pager.getCurrentItem();
                currentPositionOffset = 0f;
                scrollToChild(currentPosition, 0);
                invalidate();
            }
        }
    }
}
