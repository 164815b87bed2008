/*
 * Holds the mutable options that LoggerPrinter reads on every print: caller-line count,
 * thread-name flag, log level and output LogTool. They start at one caller line, no thread name,
 * FULL level and the Android log target, and reset restores exactly these. The fields are plain
 * and not synchronized, so changes are meant to be made before logging starts.
 */
package com.torratix.commonutils.logger;

/**
 * Printer settings: how many caller stack lines to print, whether to print the thread name, the
 * log level and the output target. The setters return this so calls can be chained.
 */
public final class Settings {

    private int methodCount = 1;
    private boolean showThreadInfo = false;
    private LogLevel logLevel = LogLevel.FULL;
    private LogTool logTool;

    public Settings showThreadInfo(boolean show) {
        showThreadInfo = show;
        return this;
    }

    public Settings methodCount(int methodCount) {
        // A negative count is stored as 0, which turns caller lines off.
        this.methodCount = methodCount < 0 ? 0 : methodCount;
        return this;
    }

    public Settings logLevel(LogLevel logLevel) {
        this.logLevel = logLevel;
        return this;
    }

    public Settings logTool(LogTool logTool) {
        this.logTool = logTool;
        return this;
    }

    public int getMethodCount() {
        return methodCount;
    }

    public boolean isShowThreadInfo() {
        return showThreadInfo;
    }

    public LogLevel getLogLevel() {
        return logLevel;
    }

    /**
     * The output target, android.util.Log unless another one was set.
     */
    public LogTool getLogTool() {
        // The tool is created lazily, so after reset nulls it, the next call builds a new
        // AndroidLogTool.
        if (logTool == null) {
            logTool = new AndroidLogTool();
        }
        return logTool;
    }

    public void reset() {
        methodCount = 1;
        showThreadInfo = false;
        logLevel = LogLevel.FULL;
        logTool = null;
    }
}
