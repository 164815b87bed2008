/*
 * Logging contract in which t returns a Printer, so a level call can chain after choosing a tag
 * and method count; init and getSettings both yield Settings.
 */
package com.torratix.commonutils.logger;

 public interface Printer {
     Printer t(String tag, int methodCount);

     Settings getSettings();

     void d(String tag, Object... object);

     void e(String tag, Object... args);

     void e(Throwable tr, String message, Object... args);

     void w(String tag, Object... args);

     void i(String tag, Object... args);

     void v(String tag, Object... args);

     void wtf(String tag, Object... args);

     void json(String json);

     void xml(String xml);

     void clear();

     Settings init(String tag);
}
