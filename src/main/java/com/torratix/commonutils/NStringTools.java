/*
 * Holds two string helpers that both accept null. The first splits on a literal separator and
 * drops empty pieces, returning an empty list for null. The second reads width and height from a
 * WxH pattern in the file name of an image URL, returning null when none is found.
 */
package com.torratix.commonutils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串拆分与解析
 */
public class NStringTools {

    /**
     * 图片地址文件名中的尺寸，如 xxx_400x300.jpg
     */
    private static final Pattern IMAGE_SIZE = Pattern.compile("(\\d+)[xX](\\d+)");

    /**
     * 按分隔符原样（非正则）拆分字符串，跳过空项
     *
     * @return 拆分结果；str 为 null 或空时返回空列表
     */
    public static List<String> nSplit(String str, String separator) {
        List<String> list = new ArrayList<>();
        if (str == null || str.length() == 0) {
            return list;
        }
        int start = 0;
        int index;
        // separator must not be empty: with "" indexOf returns start every time and the loop never
        // advances.
        while ((index = str.indexOf(separator, start)) >= 0) {
            // e.g. "a,,b" with "," adds a, skips the empty piece between the commas, and leaves b
            // for the tail.
            String item = str.substring(start, index);
            if (item.length() > 0) {
                list.add(item);
            }
            start = index + separator.length();
        }
        // Adds the text after the last separator, or the whole string when the separator never
        // occurs.
        String last = str.substring(start);
        if (last.length() > 0) {
            list.add(last);
        }
        return list;
    }

    /**
     * 从图片地址的文件名中读取宽高，如 http://host/pic/abc_400x300.jpg 得到 [400, 300]
     *
     * @return [宽, 高]；文件名中没有尺寸或宽高为 0 时返回 null
     */
    public static List<Integer> getImageAttrFromUrl(String url) {
        if (url == null) {
            return null;
        }
        String name = url;
        // The query is cut off first so that sizes in query values are ignored, e.g.
        // abc.jpg?s=10x10 has none.
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        name = name.substring(name.lastIndexOf('/') + 1);
        Matcher matcher = IMAGE_SIZE.matcher(name);
        Integer width = null;
        Integer height = null;
        // With several matches the last one wins, e.g. 2x2_400x300.jpg gives [400, 300].
        while (matcher.find()) {
            try {
                width = Integer.valueOf(matcher.group(1));
                height = Integer.valueOf(matcher.group(2));
            } catch (NumberFormatException e) {
                width = null;
                height = null;
            }
        }
        if (width == null || height == null || width <= 0 || height <= 0) {
            return null;
        }
        List<Integer> attr = new ArrayList<>();
        attr.add(width);
        attr.add(height);
        return attr;
    }
}
