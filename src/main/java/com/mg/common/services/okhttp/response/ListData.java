/*
 * Paged response holder with page counters and sizes, plus two separate lists of T.
 */
package com.mg.common.services.okhttp.response;

import java.util.List;

public class ListData<T> {
    public int page;
    public int pagesize;
    public int pages;
    public int rows;
    public List<T> data;
    public List<T> list;
}
