/*
 * Mutable record of one route's attributes, built from an annotated program element: path, group,
 * scheme, host, priority, description, the element itself, and parameter names and index arrays.
 * Callers fill it through setters and read it back through getters, and getFullPath joins group
 * and path.
 */
package com.xiaojinzi.component.bean;

import java.util.ArrayList;
import java.util.List;

import javax.lang.model.element.Element;

public class RouterAnnoBean {

    /**
     * Both parameter lists start empty rather than null and have no setters; their getters return
     * the live list, so callers add names to it directly.
     */
    private List<String> pathParams = new ArrayList<>(1);
    private List<String> queryParams = new ArrayList<>(1);
    private String desc;
    private int[] requiredIndexes;
    private int[] optionalIndexes;
    private String path;
    private String group;
    private String scheme;
    private String host;
    private Element element;
    private int priority;

    public String getDesc() {
        return desc;
    }

    public String getGroup() {
        return group;
    }

    public int[] getOptionalIndexes() {
        return optionalIndexes;
    }

    public List<String> getQueryParams() {
        return queryParams;
    }

    public int[] getRequiredIndexes() {
        return requiredIndexes;
    }

    public List<String> getPathParams() {
        return pathParams;
    }

    public String getPath() {
        return path;
    }

    public Element getElement() {
        return element;
    }

    public String getHost() {
        return host;
    }

    public String getScheme() {
        return scheme;
    }

    public int getPriority() {
        return priority;
    }

    /**
     * Plain concatenation with no separator: group "user" and path "/info" give "user/info", and a
     * group or path never set appears as the text "null".
     */
    public String getFullPath() {
        return group + path;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public void setOptionalIndexes(int[] optionalIndexes) {
        this.optionalIndexes = optionalIndexes;
    }

    public void setRequiredIndexes(int[] requiredIndexes) {
        this.requiredIndexes = requiredIndexes;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setElement(Element element) {
        this.element = element;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

}
