/*
 * Every bean in this package inherits result and message from here, so success is checked the same
 * way on each.
 */
package com.torratix.greendao;

/**
 * Common reply shape of the game server: result is "1" on success, any other value is a failure
 * whose text is in message. Beans read with Gson extend this to carry their own fields as well.
 */
public class BaseResultBean extends BaseBean {
    public String result;//结果: "1" 成功
    public String message;//提示信息
}
