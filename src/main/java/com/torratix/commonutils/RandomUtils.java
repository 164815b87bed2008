/*
 * Draws uniform random integers in an inclusive range from one shared Random.
 */
package com.torratix.commonutils;

import java.util.Random;

/**
 * 随机数
 */
public class RandomUtils {

    private static final Random RANDOM = new Random();

    /**
     * 取 [min, max] 之间（含两端）的随机整数
     */
    public static int getRandom(int min, int max) {
        // nextInt needs a positive bound, so max < min throws; for min 3 and max 5 the result is 3
        // + nextInt(3), which is 3, 4 or 5.
        return min + RANDOM.nextInt(max - min + 1);
    }
}
