/*
 * Tests whether a string is null or has length zero.
 */
package com.torratix.commonutils;

/**
 * 文本判断
 */
public class TextUtil {

    /**
     * 为 null 或空串（不做 trim，只有空格的文本不算空）
     */
    public static boolean isNull(String text) {
        return text == null || text.length() == 0;
    }
}
