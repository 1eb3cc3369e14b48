package com.brirafen.core_evaluation.bean;

/** What a page asks the evaluation engine for: the text, its type and core type, the engine and the user. */
public class AudioEvaluationBean {
    public String coreType;
    public String type;
    public String content;
    public String enginetype;
    public String userid;
    /** 2: a word exercise, scored as "word". */
    public int businessType;
}
