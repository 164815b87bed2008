package com.mg.common.services.okhttp.response;

/**
 * 结果集封装
 */
public class ResultData {

}
