/*
 * Decodes Base64 text with a 128-entry lookup table built once from the alphabet. Each character
 * feeds 6 bits into an int bit buffer, and a byte is written whenever 8 bits are waiting.
 */
package com.mg.common.util;

/**
 * Base64 解码（标准字母表），忽略文本中的换行和空白，可在 Android 之外的 main() 中使用
 */
public class Base64 {

    private static final String ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

    private static final int[] DECODE_TABLE = new int[128];

    static {
        for (int i = 0; i < DECODE_TABLE.length; i++) {
            // -1 marks every character outside the alphabet, so the lookup in decode rejects it.
            DECODE_TABLE[i] = -1;
        }
        for (int i = 0; i < ALPHABET.length(); i++) {
            DECODE_TABLE[ALPHABET.charAt(i)] = i;
        }
    }

    /**
     * 解码 Base64 文本；空白字符被跳过，遇到 '=' 结束
     *
     * @throws IllegalArgumentException 文本中含有 Base64 字母表以外的字符，或长度不完整
     */
    public static byte[] decode(String str) {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream(str.length() * 3 / 4);
        int buffer = 0;
        int bits = 0;
        int count = 0;
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (c == '=') {
                break;
            }
            if (Character.isWhitespace(c)) {
                continue;
            }
            // Characters at or above 128 cannot index the table and are rejected as well.
            int value = c < DECODE_TABLE.length ? DECODE_TABLE[c] : -1;
            if (value < 0) {
                throw new IllegalArgumentException("Illegal base64 character '" + c + "' at " + i);
            }
            // Only the low bits+8 bits of buffer are ever read, so older bits shifted past the top
            // of the int do no harm. Example: two characters of value 16 give buffer 16, then
            // 16<<6|16 = 1040 with 12 bits, which yields byte (1040>>4)&0xFF = 65 with 4 bits left
            // over.
            buffer = (buffer << 6) | value;
            bits += 6;
            count++;
            if (bits >= 8) {
                bits -= 8;
                out.write((buffer >> bits) & 0xFF);
            }
        }
        // One leftover character carries only 6 bits, too few for a byte. Two or three leftovers
        // give one or two bytes, and their unused low bits are dropped.
        if (count % 4 == 1) {
            throw new IllegalArgumentException("Truncated base64 input");
        }
        return out.toByteArray();
    }
}
