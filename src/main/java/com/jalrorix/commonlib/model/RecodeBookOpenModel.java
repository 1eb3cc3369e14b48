package com.jalrorix.commonlib.model;

/** Report that a book was opened, or closed (is_finish = 1). */
public class RecodeBookOpenModel {
    public String bookid;
    public int is_finish;
}
