/*
 * Gives a fallback for null or empty strings and checks a string against a mainland mobile-number
 * pattern.
 */
package com.torratix.commonutils;

import java.util.regex.Pattern;

/**
 * 字符串工具
 */
public class StringUtils {

    /**
     * 中国大陆手机号：1 开头，第二位 3-9，共 11 位数字
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * value 为 null 或空串时返回 defaultValue，否则返回 value
     */
    public static String getString(String value, String defaultValue) {
        return value == null || value.length() == 0 ? defaultValue : value;
    }

    /**
     * 是否为手机号
     */
    public static boolean isMobile(String mobile) {
        // matches() needs the whole input to fit the pattern, so surrounding spaces or a +86
        // prefix fail, and null returns false.
        return mobile != null && MOBILE.matcher(mobile).matches();
    }
}
