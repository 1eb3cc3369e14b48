/*
 * Records one answer a user gave in practice: the book and paper it belongs to, the page and
 * analysis node, the expected answer id, the chosen answer ids as one string, a correctness flag
 * and a timestamp. All fields are public and are also reached through paired getters and setters,
 * so both paths read and write the same state.
 */
package com.jalrorix.greendao.entity;

public class PracticeReportInfo {
    public String bookid;
    public String paper_key;
    /**
     * Boxed so it can be null before the record has an id, unlike the int fields, which default to
     * 0.
     */
    public Long id;
    public int page_id;
    public int analysis_node_id;
    public int target_answer_id;
    /**
     * Several chosen answers share one String, so any separator or format is up to the code that
     * builds and reads it.
     */
    public String choose_answer_ids;
    /**
     * An int rather than a boolean; nothing here limits which values it takes.
     */
    public int is_correct;
    public String user_id;
    public long report_timestamp;

    /**
     * id comes first and report_timestamp last; page_id, analysis_node_id and target_answer_id are
     * adjacent ints, so swapping two of them still compiles and goes unnoticed.
     */
    public PracticeReportInfo(Long id, String bookid, String paper_key, int page_id, int analysis_node_id,
                              int target_answer_id, String choose_answer_ids, int is_correct, String user_id,
                              long report_timestamp) {
        this.id = id;
        this.bookid = bookid;
        this.paper_key = paper_key;
        this.page_id = page_id;
        this.analysis_node_id = analysis_node_id;
        this.target_answer_id = target_answer_id;
        this.choose_answer_ids = choose_answer_ids;
        this.is_correct = is_correct;
        this.user_id = user_id;
        this.report_timestamp = report_timestamp;
    }

    public PracticeReportInfo() {
    }

    public int getAnalysis_node_id() {
        return analysis_node_id;
    }

    public String getBookid() {
        return bookid;
    }

    public String getChoose_answer_ids() {
        return choose_answer_ids;
    }

    public Long getId() {
        return id;
    }

    public int getIs_correct() {
        return is_correct;
    }

    public int getPage_id() {
        return page_id;
    }

    public String getPaper_key() {
        return paper_key;
    }

    public long getReport_timestamp() {
        return report_timestamp;
    }

    public int getTarget_answer_id() {
        return target_answer_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setAnalysis_node_id(int analysis_node_id) {
        this.analysis_node_id = analysis_node_id;
    }

    public void setBookid(String bookid) {
        this.bookid = bookid;
    }

    public void setChoose_answer_ids(String choose_answer_ids) {
        this.choose_answer_ids = choose_answer_ids;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIs_correct(int is_correct) {
        this.is_correct = is_correct;
    }

    public void setPage_id(int page_id) {
        this.page_id = page_id;
    }

    public void setPaper_key(String paper_key) {
        this.paper_key = paper_key;
    }

    public void setReport_timestamp(long report_timestamp) {
        this.report_timestamp = report_timestamp;
    }

    public void setTarget_answer_id(int target_answer_id) {
        this.target_answer_id = target_answer_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
