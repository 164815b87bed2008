package com.torratix.commonutils.logger;

/**
 * Output target for log lines, one method per priority from verbose up to wtf. Each method gets a
 * tag and an already built message, so formatting happens before these calls.
 */
public interface LogTool {

    /**
     * logVerbose
     *
     * @param tag TAG
     * @param msg Content
     */
    void v(String tag, String msg);

    /**
     * logDebug
     *
     * @param tag TAG
     * @param msg Content
     */
    void d(String tag, String msg);

    /**
     * logInfo
     *
     * @param tag TAG
     * @param msg Content
     */
    void i(String tag, String msg);

    /**
     * logWarn
     *
     * @param tag TAG
     * @param msg Content
     */
    void w(String tag, String msg);

    /**
     * logError
     *
     * @param tag TAG
     * @param msg Content
     */
    void e(String tag, String msg);

    /**
     * logWhatTheFuck
     *
     * @param tag TAG
     * @param msg Content
     */
    void wtf(String tag, String msg);
}
