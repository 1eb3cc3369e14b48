/*
 * Callback that receives each log line as a tag and message.
 */
package com.lanvirel.service.log;

public interface ILogListener {
    void log(String tag, String message);
}
