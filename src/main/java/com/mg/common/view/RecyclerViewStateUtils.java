/*
 * Drives the LoadingFooter at the end of a list whose adapter is a
 * HeaderAndFooterRecyclerViewAdapter. The first setFooterViewState creates the footer on demand,
 * attaches the retry listener for NetWorkError and scrolls to it; the second only updates a footer
 * that already exists; getFooterViewState reads the state back. All three reach the footer through
 * the adapter's getFooterView and treat any other adapter or footer as absent, so they can be
 * called on any list without checks.
 */
package com.mg.common.view;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter;

/**
 * 设置/读取 RecyclerView 底部 LoadingFooter 的状态。
 * The RecyclerView's adapter must be a HeaderAndFooterRecyclerViewAdapter; otherwise nothing is
 * changed and the state reads as Normal.
 */
public class RecyclerViewStateUtils {

    /**
     * Sets the footer state, adding a LoadingFooter first if the list has none yet, and scrolls
     * to the footer.
     *
     * @param instance      the activity that owns the list; nothing happens when it is finishing
     * @param errorListener click listener used in the NetWorkError state (retry)
     */
    public static void setFooterViewState(Activity instance, RecyclerView recyclerView,
                                          LoadingFooter.State state, View.OnClickListener errorListener) {
        // A finishing activity is skipped, since a new LoadingFooter would be built with it as its
        // context.
        if (instance == null || instance.isFinishing() || recyclerView == null) {
            return;
        }
        RecyclerView.Adapter outerAdapter = recyclerView.getAdapter();
        if (!(outerAdapter instanceof HeaderAndFooterRecyclerViewAdapter)) {
            return;
        }
        HeaderAndFooterRecyclerViewAdapter adapter = (HeaderAndFooterRecyclerViewAdapter) outerAdapter;

        LoadingFooter footerView;
        if (adapter.getFooterViewsCount() > 0) {
            // A footer already present that is not a LoadingFooter is left in place, and the call
            // ends without setting a state or scrolling.
            if (!(adapter.getFooterView() instanceof LoadingFooter)) {
                return;
            }
            footerView = (LoadingFooter) adapter.getFooterView();
            footerView.setState(state);
        } else {
            footerView = new LoadingFooter(instance);
            footerView.setState(state);
            adapter.addFooterView(footerView);
        }
        // The listener is set only for NetWorkError; for other states a listener set earlier stays
        // on the view.
        if (state == LoadingFooter.State.NetWorkError) {
            footerView.setOnClickListener(errorListener);
        }
        // The wrapper's item count includes header and footer rows, so the last position is the
        // footer itself; for example 10 items plus the footer scroll to position 10.
        recyclerView.scrollToPosition(adapter.getItemCount() - 1);
    }

    /**
     * Sets the state of the list's existing LoadingFooter; a list without a footer is left as it is.
     */
    public static void setFooterViewState(RecyclerView recyclerView, LoadingFooter.State state) {
        if (recyclerView == null) {
            return;
        }
        RecyclerView.Adapter outerAdapter = recyclerView.getAdapter();
        // Unlike the overload above, this never adds a footer, sets no click listener and does not
        // scroll.
        if (outerAdapter instanceof HeaderAndFooterRecyclerViewAdapter) {
            View footerView = ((HeaderAndFooterRecyclerViewAdapter) outerAdapter).getFooterView();
            if (footerView instanceof LoadingFooter) {
                ((LoadingFooter) footerView).setState(state);
            }
        }
    }

    /**
     * @return the state of the list's LoadingFooter, or Normal when it has none
     */
    public static LoadingFooter.State getFooterViewState(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return LoadingFooter.State.Normal;
        }
        RecyclerView.Adapter outerAdapter = recyclerView.getAdapter();
        if (outerAdapter instanceof HeaderAndFooterRecyclerViewAdapter) {
            View footerView = ((HeaderAndFooterRecyclerViewAdapter) outerAdapter).getFooterView();
            if (footerView instanceof LoadingFooter) {
                return ((LoadingFooter) footerView).getState();
            }
        }
        // Normal covers every case where no LoadingFooter is found, so callers cannot tell a
        // missing footer from one in the Normal state.
        return LoadingFooter.State.Normal;
    }
}
