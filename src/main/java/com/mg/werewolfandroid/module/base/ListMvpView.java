/*
 * View for paged lists: show a refreshed or appended page, or an empty page.
 */
package com.mg.werewolfandroid.module.base;

import java.util.List;

public interface ListMvpView extends MvpView {
    void showMoreResult(int page,List list) ;
    void showRefreshResult(int page,List list);
    void showEmpty(int page) ;

}
