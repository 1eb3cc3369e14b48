/*
 * Holds an open command: a command name, a path, a JSON object of parameters and a needloginalert
 * value stored as a string, each with a getter and setter.
 */
package diyi.book.bean;

import com.google.gson.JsonObject;

public class CMDFlutterOpen {

    private String command;
    private String path;
    /**
     * The parameters stay an untyped JsonObject, so any keys pass through without a fixed schema.
     */
    private JsonObject params;
    private String needloginalert;

    public String getCommand() {
        return command;
    }

    public String getPath() {
        return path;
    }

    public String getNeedloginalert() {
        return needloginalert;
    }

    public JsonObject getParams() {
        return params;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public void setNeedloginalert(String needloginalert) {
        this.needloginalert = needloginalert;
    }

    public void setParams(JsonObject params) {
        this.params = params;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
