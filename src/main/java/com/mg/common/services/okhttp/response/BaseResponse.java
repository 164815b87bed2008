/*
 * Generic response envelope holding a result string, a message, a list of T items and a total
 * count.
 */
package com.mg.common.services.okhttp.response;

import java.util.List;

public class BaseResponse<T> {
    public String result;
    public String message;
    public List<T> list;
    public int allcount;

}
