package com.brirafen.view.view.emojicon.domain;

/**
 * 单个表情
 */
public class TimEmojicon {

    /** A normal emoji goes into the text; a big expression is sent on its own. */
    public enum Type {
        NORMAL, BIG_EXPRESSION
    }
}
