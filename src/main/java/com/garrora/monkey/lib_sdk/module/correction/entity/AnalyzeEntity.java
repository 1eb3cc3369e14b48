/*
 * Plain data holder for one analysed wrong question: an explanation image URL, a title, crop
 * coordinates as integers, a list of AnalyseDetailEntity error details, the question text, similar
 * questions and three integer fields. Each field is read and written through a getter and setter
 * with no checks, and lists are kept as the same references the caller passes in.
 */
package com.garrora.monkey.lib_sdk.module.correction.entity;

import java.util.List;

public class AnalyzeEntity {
    /**
     * 解析图片url
     */
    private String explain_url;
    /**
     * 错题标签
     */
    private String wrong_title;
    /**
     * 切图坐标位置
     */
    private List<Integer> position;
    /**
     * 错误详情
     */
    private List<AnalyseDetailEntity> wrong_detail;
    /**
     * No range is enforced on these three ints, and any that is never set reports 0.
     */
    private int similar_req_tag;
    private int similar_req;
    private int book_unit_id;
    /**
     * 题目
     */
    private String question;
    /**
     * 相似题
     */
    private List<String> similar_q;

    public int getBook_unit_id() {
        return book_unit_id;
    }

    public String getExplain_url() {
        return explain_url;
    }

    public List<Integer> getPosition() {
        return position;
    }

    public String getQuestion() {
        return question;
    }

    public List<String> getSimilar_q() {
        return similar_q;
    }

    public int getSimilar_req() {
        return similar_req;
    }

    public int getSimilar_req_tag() {
        return similar_req_tag;
    }

    public List<AnalyseDetailEntity> getWrong_detail() {
        return wrong_detail;
    }

    public String getWrong_title() {
        return wrong_title;
    }

    public void setBook_unit_id(int book_unit_id) {
        this.book_unit_id = book_unit_id;
    }

    public void setExplain_url(String explain_url) {
        this.explain_url = explain_url;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show through getPosition.
     */
    public void setPosition(List<Integer> position) {
        this.position = position;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setSimilar_q(List<String> similar_q) {
        this.similar_q = similar_q;
    }

    public void setSimilar_req(int similar_req) {
        this.similar_req = similar_req;
    }

    public void setSimilar_req_tag(int similar_req_tag) {
        this.similar_req_tag = similar_req_tag;
    }

    public void setWrong_detail(List<AnalyseDetailEntity> wrong_detail) {
        this.wrong_detail = wrong_detail;
    }

    public void setWrong_title(String wrong_title) {
        this.wrong_title = wrong_title;
    }

    /**
     * Prints every field except question; lists print through their own toString, so wrong_detail
     * shows whatever AnalyseDetailEntity.toString gives.
     */
    @Override
    public String toString() {
        return "AnalyzeEntity{" +
                "explain_url='" + explain_url + '\'' +
                ", wrong_title='" + wrong_title + '\'' +
                ", position=" + position +
                ", wrong_detail=" + wrong_detail +
                ", similar_req_tag=" + similar_req_tag +
                ", similar_req=" + similar_req +
                ", book_unit_id=" + book_unit_id +
                ", similar_q=" + similar_q +
                '}';
    }
}
