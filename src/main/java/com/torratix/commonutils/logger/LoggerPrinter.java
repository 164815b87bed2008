/*
 * Formats log calls into lines and sends them, one write per line or chunk, to the LogTool that
 * Settings supplies. Every public method funnels into print. print takes the tag from the explicit
 * call tag, then a one-shot tag set by t, then the instance tag from init. It may add the thread
 * name and caller stack lines, then splits the text on newlines and into CHUNK_SIZE pieces. json
 * and xml pretty-print their input first, and clear restores the default tag and settings. print
 * is synchronized, so lines of two messages from this printer never interleave.
 */
package com.torratix.commonutils.logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

/**
 * Printer used by Logger. A call with only the first argument logs it as the message under the
 * current tag; a call with more arguments logs them, joined by spaces, under the first argument as
 * tag. Optional header lines name the thread and the calling methods.
 */
final class LoggerPrinter implements Printer {

    private static final String DEFAULT_TAG = "werewolf";

    /**
     * android.util.Log drops text beyond about 4000 bytes per line, so longer messages are split.
     */
    private static final int CHUNK_SIZE = 4000;

    private static final int JSON_INDENT = 2;

    /**
     * These values match android.util.Log's VERBOSE through ASSERT, but only write interprets them
     * here.
     */
    private static final int V = 2, D = 3, I = 4, W = 5, E = 6, WTF = 7;

    /**
     * This instance-wide tag is set by init and restored by clear. It is used when a call has
     * neither a call tag nor a one-shot tag.
     */
    private String tag = DEFAULT_TAG;

    /**
     * One-shot tag and method count set by t(), used by the next log call of the same thread.
     */
    private final ThreadLocal<String> localTag = new ThreadLocal<>();
    private final ThreadLocal<Integer> localMethodCount = new ThreadLocal<>();

    private final Settings settings = new Settings();

    @Override
    public Printer t(String tag, int methodCount) {
        // A null tag leaves any pending one-shot tag in place, while the method count is always
        // replaced. Both are consumed by the very next print on this thread.
        if (tag != null) {
            localTag.set(tag);
        }
        localMethodCount.set(methodCount);
        // Returning this lets a log call be chained, as in t("NET", 2).d("sent").
        return this;
    }

    @Override
    public Settings getSettings() {
        return settings;
    }

    @Override
    public void d(String tag, Object... object) {
        log(D, tag, object);
    }

    @Override
    public void e(String tag, Object... args) {
        log(E, tag, args);
    }

    @Override
    public void e(Throwable tr, String message, Object... args) {
        // Message and args are joined with spaces. For e(tr, "load", 3) with tr set, the text is
        // "load 3 : " followed by the printed stack trace.
        String text = createMessage(message, args);
        if (tr != null) {
            StringWriter sw = new StringWriter();
            tr.printStackTrace(new java.io.PrintWriter(sw));
            text = (text == null ? "" : text + " : ") + sw.toString();
        }
        // With a null tag, print falls back to the one-shot or instance tag, and each line of the
        // stack trace becomes its own log line.
        print(E, null, text == null ? "No message/exception is set" : text);
    }

    @Override
    public void w(String tag, Object... args) {
        log(W, tag, args);
    }

    @Override
    public void i(String tag, Object... args) {
        log(I, tag, args);
    }

    @Override
    public void v(String tag, Object... args) {
        log(V, tag, args);
    }

    @Override
    public void wtf(String tag, Object... args) {
        log(WTF, tag, args);
    }

    @Override
    public void json(String json) {
        // Empty or whitespace-only input logs a notice at debug level instead of throwing.
        if (json == null || json.trim().length() == 0) {
            print(D, null, "Empty/Null json content");
            return;
        }
        try {
            String trimmed = json.trim();
            // Only the first non-blank character picks object or array. Anything else is reported
            // as invalid without being parsed.
            if (trimmed.startsWith("{")) {
                print(D, null, new JSONObject(trimmed).toString(JSON_INDENT));
                return;
            }
            if (trimmed.startsWith("[")) {
                print(D, null, new JSONArray(trimmed).toString(JSON_INDENT));
                return;
            }
            print(E, null, "Invalid Json");
        } catch (JSONException e) {
            print(E, null, e.getCause() == null ? e.getMessage() : e.getCause().getMessage() + "\n" + json);
        }
    }

    @Override
    public void xml(String xml) {
        if (xml == null || xml.trim().length() == 0) {
            print(D, null, "Empty/Null xml content");
            return;
        }
        try {
            Source xmlInput = new StreamSource(new StringReader(xml));
            StreamResult xmlOutput = new StreamResult(new StringWriter());
            // A transformer with no stylesheet copies the input as it is, and the two output
            // properties add line breaks and a two-space indent.
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
            transformer.transform(xmlInput, xmlOutput);
            // replaceFirst breaks the line after the first '>', which ends the XML declaration
            // when the transformer writes one, so the root element starts on its own line.
            print(D, null, xmlOutput.getWriter().toString().replaceFirst(">", ">\n"));
        } catch (TransformerException e) {
            print(E, null, (e.getCause() == null ? e.getMessage() : e.getCause().getMessage()) + "\n" + xml);
        }
    }

    @Override
    public void clear() {
        // Only the instance tag and the settings reset. One-shot values stay with their thread
        // until its next print.
        tag = DEFAULT_TAG;
        settings.reset();
    }

    @Override
    public Settings init(String tag) {
        // A blank tag is rejected. On success the settings are returned for chaining, as in
        // init("App").methodCount(2).
        if (tag == null || tag.trim().length() == 0) {
            throw new IllegalArgumentException("tag may not be null or empty");
        }
        this.tag = tag;
        return settings;
    }

    private void log(int priority, String first, Object... args) {
        // With no extra args, the first string is the message. Otherwise it is the tag and the
        // args form the message, so v("NET", "sent", 3) logs "sent 3" under NET.
        if (args == null || args.length == 0) {
            print(priority, null, first);
        } else {
            print(priority, first, createMessage(null, args));
        }
    }

    private static String createMessage(String message, Object... args) {
        if (args == null || args.length == 0) {
            return message;
        }
        StringBuilder sb = new StringBuilder();
        if (message != null) {
            sb.append(message);
        }
        for (Object arg : args) {
            // Spaces go only between pieces, so a null message with args 1 and null yields "1
            // null".
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(String.valueOf(arg));
        }
        return sb.toString();
    }

    private synchronized void print(int priority, String callTag, String message) {
        String oneShotTag = localTag.get();
        Integer oneShotCount = localMethodCount.get();
        // One-shot values are removed before the level check, so a suppressed call still consumes
        // them and they never leak into a later call.
        localTag.remove();
        localMethodCount.remove();

        // Only LogLevel.NONE is checked; any other level prints every priority.
        if (settings.getLogLevel() == LogLevel.NONE) {
            return;
        }
        String finalTag = callTag != null ? callTag : (oneShotTag != null ? oneShotTag : tag);
        // A one-shot count, including 0, overrides the settings count for this call only.
        int methodCount = oneShotCount != null ? oneShotCount : settings.getMethodCount();

        if (settings.isShowThreadInfo()) {
            write(priority, finalTag, "Thread: " + Thread.currentThread().getName());
        }
        if (methodCount > 0) {
            StackTraceElement[] trace = Thread.currentThread().getStackTrace();
            // callerIndex skips getStackTrace and every logger frame, so trace[offset] is the
            // first method outside this package. The loop also stops when frames run out.
            int offset = callerIndex(trace);
            for (int i = 0; i < methodCount && offset + i < trace.length; i++) {
                StackTraceElement element = trace[offset + i];
                write(priority, finalTag, "at " + element.getClassName() + "." + element.getMethodName()
                        + " (" + element.getFileName() + ":" + element.getLineNumber() + ")");
            }
        }
        String text = message == null ? "null" : message;
        // split drops trailing empty strings, so "a\n\n" prints one line. Blank lines in the
        // middle are kept, and an empty message prints one empty line.
        for (String line : text.split("\n")) {
            // An empty line would skip the chunk loop entirely, so it is written directly to keep
            // the blank line.
            if (line.length() == 0) {
                write(priority, finalTag, line);
                continue;
            }
            // Chunks count characters. A 9000-character line is written as pieces of 4000, 4000
            // and 1000.
            for (int start = 0; start < line.length(); start += CHUNK_SIZE) {
                write(priority, finalTag, line.substring(start, Math.min(line.length(), start + CHUNK_SIZE)));
            }
        }
    }

    /**
     * Index of the first stack frame outside this logger package, i.e. the caller of Logger.
     */
    private static int callerIndex(StackTraceElement[] trace) {
        // The trailing dot stops a sibling package whose name only starts the same way from
        // matching.
        String pkg = LoggerPrinter.class.getPackage().getName() + ".";
        boolean inLogger = false;
        // Frames before the first logger frame, such as Thread.getStackTrace, are passed over. The
        // first non-logger frame after a logger frame is the caller.
        for (int i = 0; i < trace.length; i++) {
            boolean isLogger = trace[i].getClassName().startsWith(pkg);
            if (isLogger) {
                inLogger = true;
            } else if (inLogger) {
                return i;
            }
        }
        // When no caller is found, the result is trace.length, which makes the caller-line loop
        // print nothing.
        return trace.length;
    }

    private void write(int priority, String tag, String chunk) {
        // The tool is fetched on every write, so a logTool change in Settings takes effect on the
        // next line.
        LogTool logTool = settings.getLogTool();
        switch (priority) {
            case V:
                logTool.v(tag, chunk);
                break;
            case I:
                logTool.i(tag, chunk);
                break;
            case W:
                logTool.w(tag, chunk);
                break;
            case E:
                logTool.e(tag, chunk);
                break;
            case WTF:
                logTool.wtf(tag, chunk);
                break;
            case D:
            // D and any unknown priority both go to debug.
            default:
                logTool.d(tag, chunk);
                break;
        }
    }
}
