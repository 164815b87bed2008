/*
 * Small list helpers that accept null.
 */
package com.torratix.commonutils;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表工具
 */
public class ListUtils {

    /**
     * 列表为 null 或没有元素
     */
    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * 把以英文逗号分隔的多个图片地址拆成列表（去掉首尾空白，跳过空项）
     *
     * @return 地址列表；urls 为 null 或不含任何地址时返回 null
     */
    public static List<String> getListUrls(String urls) {
        if (urls == null) {
            return null;
        }
        List<String> list = new ArrayList<>();
        // split drops trailing empty pieces and trim removes blanks, e.g. " a.jpg, ,b.jpg," gives
        // [a.jpg, b.jpg].
        for (String url : urls.split(",")) {
            String trimmed = url.trim();
            if (trimmed.length() > 0) {
                list.add(trimmed);
            }
        }
        // Input holding only commas or spaces also returns null rather than an empty list, so
        // callers check for null.
        return list.isEmpty() ? null : list;
    }
}
