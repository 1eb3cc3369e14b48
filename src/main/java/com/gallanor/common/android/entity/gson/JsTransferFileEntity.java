/*
 * Carries five string values of a file transfer: type, category, content, file type and data.
 */
package com.gallanor.common.android.entity.gson;

public class JsTransferFileEntity {

    private String type;
    private String category;
    private String content;
    private String file_type;
    private String data;

    public String getCategory() {
        // Every getter and setter here turns null into an empty string, so callers never get null
        // back, and a field that was never set reads as empty.
        return category == null ? "" : category;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public String getData() {
        return data == null ? "" : data;
    }

    public String getFile_type() {
        return file_type == null ? "" : file_type;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public void setCategory(String category) {
        this.category = category == null ? "" : category;
    }

    public void setContent(String content) {
        this.content = content == null ? "" : content;
    }

    public void setData(String data) {
        // Data is stored as given apart from the null rule, with no decoding.
        this.data = data == null ? "" : data;
    }

    public void setFile_type(String file_type) {
        this.file_type = file_type == null ? "" : file_type;
    }

    public void setType(String type) {
        this.type = type == null ? "" : type;
    }
}
