/*
 * Holds shared timeout and response-cache settings for the HTTP client. A main method builds
 * sample parameters through MapParamsProxy, then Base64-decodes a fixed payload and Des-decrypts
 * it to print the plaintext.
 */
package com.mg.common.services.okhttp;

import com.mg.common.util.Base64;
import com.torratix.commonutils.Des;

/**
 * okhttp 网络请求公共部分
 */
public class OKConfig {
    /**
     * The timeouts are in milliseconds: 30 * 1000 = 30000, which is 30 seconds each.
     */
    public static final int HTTP_CONNECT_TIMEOUT = 30 * 1000;
    public static final int HTTP_READ_TIMEOUT = 30 * 1000;
    public static final int HTTP_WRIGHT_TIMEOUT = 30 * 1000;

    public static final String RESPONSE_CACHE = "httpCache";//设置缓存目录
    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes.
     */
    public static final int RESPONSE_CACHE_SIZE = 10 * 1024 * 1024;//设置缓存大小


    public static void main(String arg[]) {
        try {

            MapParamsProxy.Builder()
                    .addParam("roomname", "123")
                    .addParam("rtmpurl", "1234")
                    .builder();

            String test = "1ACXXl24%2FhDiAR3by8thzPts%2FSSQ1fqx8010nNycgZfWKxSndXWSvGQN8yb7woHecaiE%2FpsSHvmn%0ALw%2FNYPPd8VlrFq0zY33WyCJ9x7hCnME%3D%0A";

            // This reverses the request encoding: Base64-decode first, then Des-decrypt, then read
            // the result as UTF-8 text.
            byte[] over = Base64.decode(test);

            Des des = new Des("werewolf");
            String dejson = new String(des.decrypt(over), "utf-8");
            System.out.println("加密前的字符：" + dejson);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
