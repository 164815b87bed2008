/*
 * Declares a class whose only member is an empty, parameterless static main.
 */
package com.mg.common.db;

public class DBDemo {
    public static void main() {
    }
}
