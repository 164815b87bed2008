/*
 * One argument-free hook, so any loaded data must travel by other means.
 */
package com.torratix.commonutils.callback;

public interface LoadMoreListener {
    void loadMore();
}
