package com.mg.common.view.x5webview;

/**
 * 供 JS 调用的方法
 *
 */
public interface WebViewJavaScriptFunction {
	/**
	 * Each call passes a single tag string, so the implementing class tells its JS entry points
	 * apart by that tag alone.
	 */
	void onJsFunctionCalled(String tag);
}
