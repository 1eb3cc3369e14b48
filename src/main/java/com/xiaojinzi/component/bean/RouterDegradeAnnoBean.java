/*
 * Holds the priority and annotated program element for one degrade entry; priority is 0 and
 * element is null until set.
 */
package com.xiaojinzi.component.bean;

import javax.lang.model.element.Element;

public class RouterDegradeAnnoBean {

    private int priority;
    private Element element;

    public int getPriority() {
        return priority;
    }

    public Element getElement() {
        return element;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setElement(Element element) {
        this.element = element;
    }

}
