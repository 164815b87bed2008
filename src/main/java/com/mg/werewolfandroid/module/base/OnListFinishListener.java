/*
 * Listener for one page of list results, or notice that the page came back empty.
 */
package com.mg.werewolfandroid.module.base;

import java.util.List;

public interface OnListFinishListener extends BaseListener{
    void onSuccess(int page,List result);
void onEmpty(int page);

}
