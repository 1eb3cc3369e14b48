/*
 * Carries a transfer request as five strings: type, file type, category, data and content. Every
 * getter turns null into "", so even a field that was never set reads as an empty string and never
 * as null.
 */
package com.gallanor.ginger.entity.gson;

public class JsTransferFileEntity {

    private String type;
    private String file_type;
    private String category;
    private String data;
    private String content;

    public String getCategory() {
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

    /**
     * The setters also store "" for a null argument, so the field and its getter agree after any
     * set.
     */
    public void setCategory(String category) {
        this.category = category == null ? "" : category;
    }

    public void setContent(String content) {
        this.content = content == null ? "" : content;
    }

    public void setData(String data) {
        this.data = data == null ? "" : data;
    }

    public void setFile_type(String file_type) {
        this.file_type = file_type == null ? "" : file_type;
    }

    public void setType(String type) {
        this.type = type == null ? "" : type;
    }
}
