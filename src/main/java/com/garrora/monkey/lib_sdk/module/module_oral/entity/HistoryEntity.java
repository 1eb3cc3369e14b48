/*
 * Holds one history record: an id, a day string, a thumbnail string, image and question counts, a
 * title and a time value. It is a plain holder with getters, some setters and a toString, and no
 * logic.
 */
package com.garrora.monkey.lib_sdk.module.module_oral.entity;

/**
 * 用途：  口算总结果实体
 */
public class HistoryEntity {
    private String day_at;
    private long id;
    private int question_img_correct_nums;
    private int question_img_nums;
    private String thumb_img;

    /**
     * These four fields have getters but no setters in this class, so code here can only read
     * them; they stay 0 or null unless another path fills them.
     */
    private int question_nums ;
    private String title;
    private int time_cost;
    private int wrong_nums ;

    public String getDayAt() {
        return day_at;
    }

    public long getId() {
        return id;
    }

    public int getQuestionImgCorrectNums() {
        return question_img_correct_nums;
    }

    public int getQuestionImgNums() {
        return question_img_nums;
    }

    public int getQuestionNums() {
        return question_nums;
    }

    public String getThumbImg() {
        return thumb_img;
    }

    public int getTimeCost() {
        return time_cost;
    }

    public String getTitle() {
        return title;
    }

    public int getWrongNums() {
        return wrong_nums;
    }

    public void setDayAt(String day_at) {
        this.day_at = day_at;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setQuestionImgCorrectNums(int question_img_correct_nums) {
        this.question_img_correct_nums = question_img_correct_nums;
    }

    public void setQuestionImgNums(int questionImgNums) {
        this.question_img_nums = questionImgNums;
    }

    public void setThumbImg(String thumb_img) {
        this.thumb_img = thumb_img;
    }


    /**
     * Prints only id, thumbnail, the two image counts and day, under the label
     * CorrectionHistoryEntity; question_nums, title, time_cost and wrong_nums never appear in log
     * output.
     */
    @Override
    public String toString() {
        return "CorrectionHistoryEntity{" +
                "id=" + id +
                ", thumb_img='" + thumb_img + '\'' +
                ", question_img_nums=" + question_img_nums +
                ", question_img_correct_nums=" + question_img_correct_nums +
                ", day_at='" + day_at + '\'' +
                '}';
    }
}
