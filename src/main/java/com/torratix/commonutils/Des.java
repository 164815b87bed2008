/*
 * Builds one DES key in the constructor and creates a fresh Cipher for every encrypt or decrypt
 * call, so calls share no cipher state. Any failure in the key or cipher work is thrown to the
 * caller as a checked Exception.
 */
package com.torratix.commonutils;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES 加解密（DES/ECB/PKCS5Padding），密钥取自给定字符串的字节（前 8 个字节）
 */
public class Des {

    private static final String ALGORITHM = "DES";
    private static final String TRANSFORMATION = "DES/ECB/PKCS5Padding";

    private final Key key;

    public Des(String strKey) throws Exception {
        // DESKeySpec throws InvalidKeyException when the UTF-8 bytes are fewer than 8; a non-ASCII
        // character takes more than one of those bytes.
        DESKeySpec keySpec = new DESKeySpec(strKey.getBytes("utf-8"));
        key = SecretKeyFactory.getInstance(ALGORITHM).generateSecret(keySpec);
    }

    /**
     * 加密
     */
    public byte[] encrypt(byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, key);
        // Output is padded to the next multiple of 8 bytes, e.g. 5 input bytes give 8 and exactly
        // 8 give 16.
        return cipher.doFinal(data);
    }

    /**
     * 解密
     */
    public byte[] decrypt(byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, key);
        // Throws when the data was not encrypted with this key or its length is not a multiple of
        // 8.
        return cipher.doFinal(data);
    }
}
