/*
 * Event addressed to a destination view name, carrying a message string, the message's name and an
 * optional payload object.
 */
package com.jalrorix.commonlib.event;

public class MessageEvent {
    public String destViewName;//目标对象
    public String message;//消息
    public String messageName;//消息名字呀
    public Object msgObj;//消息对象

    public MessageEvent(String destViewName, String message, String messageName) {
        // Delegates to the four-argument constructor with a null msgObj.
        this(destViewName, message, messageName, null);
    }

    public MessageEvent(String destViewName, String message, String messageName, Object msgObj) {
        this.destViewName = destViewName;
        this.message = message;
        this.messageName = messageName;
        this.msgObj = msgObj;
    }

    @Override
    public String toString() {
        // msgObj prints through its own toString, or as null when absent.
        return "MessageEvent{" +
                "destViewName='" + destViewName + '\'' +
                ", message='" + message + '\'' +
                ", messageName='" + messageName + '\'' +
                ", msgObj=" + msgObj +
                '}';
    }
}
