/*
 * Plain holder for one guide entry: a numeric index, a title, and content kept as a CharSequence,
 * which allows styled text. getTitle and setTitle turn a null title into an empty string, while
 * content is stored and returned unchanged.
 */
package com.gallanor.module_doc.entity;

public class SafGuideEntity {

    private int index;

    private String title;

    private CharSequence content;

    public SafGuideEntity(int index, String title, CharSequence content) {
        this.index = index;
        this.title = title;
        this.content = content;
    }

    public CharSequence getContent() {
        return content;
    }

    public int getIndex() {
        return index;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setContent(CharSequence content) {
        this.content = content;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setTitle(String title) {
        this.title = title == null ? "" : title;
    }
}
