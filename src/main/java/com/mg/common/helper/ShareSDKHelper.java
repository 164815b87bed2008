/*
 * Declares a public class with no members.
 */
package com.mg.common.helper;

public class ShareSDKHelper {

}
