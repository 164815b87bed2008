/*
 * Callbacks that every result listener shares: a failure message and a loading message.
 */
package com.mg.werewolfandroid.module.base;

public interface BaseListener {
    void onFailed(String msg);
    void onLoading(String msg);
}
