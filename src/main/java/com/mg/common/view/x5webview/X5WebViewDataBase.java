/*
 * An empty public class with no fields or methods.
 */
package com.mg.common.view.x5webview;

public class X5WebViewDataBase {

}
