/*
 * View for paged lists that get a total count along with each refreshed or appended page.
 */
package com.mg.werewolfandroid.module.base;

import java.util.List;

public interface ListAllCountMvpView extends MvpView {
    void showMoreResult(int page,int count,List list) ;
    void showRefreshResult(int page,int count,List list);
    void showEmpty(int page) ;

}
