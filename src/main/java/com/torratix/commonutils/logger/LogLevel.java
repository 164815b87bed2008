package com.torratix.commonutils.logger;

/**
 * Only two settings exist: everything is printed or nothing is. There is no filtering by priority.
 */
public enum LogLevel {
    /**
     * Prints all logs
     */
    FULL,

    /**
     * No log will be printed
     */
    NONE
}
