/*
 * Both methods pass their first argument through unchanged. With no extra arguments it is the
 * message, and with extras it becomes the tag. Logger lives in LoggerPrinter's package, so its
 * frames are skipped when caller lines are printed.
 */
package com.torratix.commonutils.logger;

/**
 * Static logging entry point on top of a Printer. Logger.d("text") logs text under the default
 * tag; Logger.d("TAG", a, b) logs "a b" under TAG.
 */
public final class Logger {

    private static final Printer printer = new LoggerPrinter();

    private Logger() {
    }

    public static void d(String message, Object... args) {
        printer.d(message, args);
    }

    public static void i(String message, Object... args) {
        printer.i(message, args);
    }
}
