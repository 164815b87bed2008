/*
 * Standalone check that joins a multi-line Base64 text, decodes it to bytes, decrypts them with a
 * Des instance built from a fixed key string, and prints the encoded input followed by the UTF-8
 * text of the decrypted bytes.
 */
package com.mg.common.services.okhttp;

import com.mg.common.util.Base64;
import com.torratix.commonutils.Des;

public class ParamsTest {
    public static void main(String[] args) throws Exception {
        StringBuffer param = new StringBuffer();
        param.append("4WY92jT/vRu/I5s06vuJF/qk+YQWxxVNFlkfVLBCdsb/iID4640o4660WgLuT40TawwUWOxBjbMe\n");
        param.append("I2ncAHf8IBWsh7CG7+D4L01CGJ+4iX9jscsRY2Uf8ZY91TgAVXfrC6Ym0uRSN+lEIvB/8hWFo02e\n");
        param.append("+645P/dQ6CbVyk6WW2uopS81vX4LgwfcAN89zMyOcIqXYffqXw8anp3E7djXgXT7FbDa10aADEpO\n");
        param.append("K1N25ycWz3x/lZkPIGa19p3cxEhu\n");

        // The embedded newlines are part of the text passed to the decoder.
        byte[] over = Base64.decode(param.toString());

        Des des = new Des("DES_KEY_PLACEHOLDER");
        String dejson = new String(des.decrypt(over), "utf-8");

        System.out.println(param);
        System.out.println(dejson);
    }
}
