/*
 * Listener for one page of results plus a total count, or notice that a page is empty.
 */
package com.mg.werewolfandroid.module.base;

import java.util.List;

public interface OnListAllCountFinishListener extends BaseListener{
    void onSuccess(int page,int count,List result);
void onEmpty(int page);

}
