package com.torratix.greendao;

/**
 * @用法: 签到结果. The reply carries only result and message; callers mark the entry as signed in
 * when result is "1".
 */
public class MSigninResultBean extends BaseResultBean {
}
