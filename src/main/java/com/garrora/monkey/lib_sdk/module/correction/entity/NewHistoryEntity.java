/*
 * Holds one page of history results: page_size, a page_last_id string and a list of ListBean rows,
 * each a flat set of values such as image size, counts and timestamps. All members are plain
 * getters and setters with no checks; the list may be null until set, and getList returns the
 * stored list itself. ListBean mirrors many fields of CorrectionNewEntity but with different types
 * in places: id is a String, start_time and end_time are ints, and questions is one String rather
 * than a list. Moving values between the two classes therefore needs conversion.
 */
package com.garrora.monkey.lib_sdk.module.correction.entity;

import java.util.List;

public class NewHistoryEntity {

    /**
     * page_size and page_last_id are stored as given; nothing here ties page_size to the actual
     * length of list.
     */
    private int page_size;
    private String page_last_id;
    private List<ListBean> list;

    public int getPage_size() {
        return page_size;
    }

    public String getPage_last_id() {
        return page_last_id;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    public void setPage_last_id(String page_last_id) {
        this.page_last_id = page_last_id;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * ListBean has no nested objects; every field is a String or an int, so it can be filled or
     * copied field by field.
     */
    public static class ListBean {

        private String id;
        private String task_index;
        private String img_id;
        private String img_url;
        private int img_height;
        private int img_width;
        private String text;
        private String created_at;
        private String updated_at;
        /**
         * correct_num, question_num and wrong_num are independent ints; nothing keeps their sum or
         * ratio consistent.
         */
        private int correct_num;
        private int question_num;
        private int state;
        private int wrong_num;
        private String reward;
        private int app_id;
        private String distinct_id;
        private int rotation_angle;
        /**
         * start_time and end_time are ints here, so a value with a fractional part cannot be held,
         * unlike the float fields with the same names in CorrectionNewEntity.
         */
        private int start_time;
        private int end_time;
        /**
         * questions is a single String, not a list of question objects; this class does not parse
         * any structure inside it.
         */
        private String questions;

        public String getId() {
            return id;
        }

        public String getTask_index() {
            return task_index;
        }

        public String getImg_id() {
            return img_id;
        }

        public String getImg_url() {
            return img_url;
        }

        public int getImg_height() {
            return img_height;
        }

        public int getImg_width() {
            return img_width;
        }

        public String getText() {
            return text;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public int getCorrect_num() {
            return correct_num;
        }

        public int getQuestion_num() {
            return question_num;
        }

        public int getState() {
            return state;
        }

        public int getWrong_num() {
            return wrong_num;
        }

        public String getReward() {
            return reward;
        }

        public int getApp_id() {
            return app_id;
        }

        public String getDistinct_id() {
            return distinct_id;
        }

        public int getRotation_angle() {
            return rotation_angle;
        }

        public int getStart_time() {
            return start_time;
        }

        public int getEnd_time() {
            return end_time;
        }

        public String getQuestions() {
            return questions;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setTask_index(String task_index) {
            this.task_index = task_index;
        }

        public void setImg_id(String img_id) {
            this.img_id = img_id;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public void setImg_height(int img_height) {
            this.img_height = img_height;
        }

        public void setImg_width(int img_width) {
            this.img_width = img_width;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public void setCorrect_num(int correct_num) {
            this.correct_num = correct_num;
        }

        public void setQuestion_num(int question_num) {
            this.question_num = question_num;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setWrong_num(int wrong_num) {
            this.wrong_num = wrong_num;
        }

        public void setReward(String reward) {
            this.reward = reward;
        }

        public void setApp_id(int app_id) {
            this.app_id = app_id;
        }

        public void setDistinct_id(String distinct_id) {
            this.distinct_id = distinct_id;
        }

        public void setRotation_angle(int rotation_angle) {
            this.rotation_angle = rotation_angle;
        }

        public void setStart_time(int start_time) {
            this.start_time = start_time;
        }

        public void setEnd_time(int end_time) {
            this.end_time = end_time;
        }

        public void setQuestions(String questions) {
            this.questions = questions;
        }
    }
}
