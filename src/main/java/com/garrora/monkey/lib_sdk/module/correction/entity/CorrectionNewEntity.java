/*
 * Holds one correction result as plain mutable data: top-level counters, image and timing values,
 * a RewardInfoDTO, a list of QuestionsDTO entries that each carry their own AnswersDTO list, and a
 * String-keyed map of CorrectQuestionsDTO entries that each carry CorrectAnswersDTO items. Every
 * member is a plain getter or setter with no validation, defaults or derived values. Counters such
 * as correct_num, wrong_num, question_num and correct_rate are stored side by side, and nothing
 * keeps them in agreement. Getters hand back the stored list and map objects themselves, so edits
 * through them change this object. No call order is needed; an unset reference reads as null and
 * an unset number as zero.
 */
package com.garrora.monkey.lib_sdk.module.correction.entity;

import java.util.List;
import java.util.Map;

/**
 * 作业批改新接口批改结果返回结构体
 */
public class CorrectionNewEntity {

    /**
     * id is an int here, while NewHistoryEntity.ListBean keeps its id as a String, so code that
     * compares the two must convert one side.
     */
    private int id;
    private String text;
    /**
     * created_at and updated_at are kept as unparsed strings while deleted_at below is an int;
     * nothing in this class converts or checks any of the three.
     */
    private String created_at;
    private String updated_at;
    private int deleted_at;
    private String distinct_id;
    private int app_id;
    private String img_url;
    private String img_id;
    /**
     * top_title has a getter but no setter in this class, so other classes can read it but cannot
     * assign it through these accessors.
     */
    private String top_title;
    /**
     * img_height and img_width are stored exactly as given; no check ties them to the image at
     * img_url or to rotation_angle.
     */
    private int img_height;
    private int img_width;
    /**
     * start_time is a float, as is end_time declared further down; both are stored as given, with
     * no check that end_time is not below start_time.
     */
    private float start_time;
    /**
     * The counters are independent fields, so setting correct_num to 8 leaves wrong_num,
     * question_num and correct_rate at whatever they held before; a caller that changes one must
     * update the others itself.
     */
    private int correct_num;
    private int shoot;
    private int question_num;
    private int state;
    private String hostname;
    private int rotation_angle;
    private int evaluate;
    private String task_index;
    private float correct_rate;
    /**
     * reward is a String kept apart from the reward_info object below; neither setter touches the
     * other, so the two can disagree.
     */
    private String reward;
    private int wrong_num;
    private String evaluate_new;
    /**
     * addCoin is spelled in camelCase unlike the snake_case fields around it, and its accessors
     * follow that spelling as getAddCoin and setAddCoin.
     */
    private int addCoin;


    public int getAddCoin() {
        return addCoin;
    }

    public void setAddCoin(int addCoin) {
        this.addCoin = addCoin;
    }

    private float end_time;

    private RewardInfoDTO reward_info;

    /**
     * questions and correct_questions are independent collections; no code here links a
     * QuestionsDTO to a map entry, and either may be null until its setter runs.
     */
    private List<QuestionsDTO> questions;
    /**
     * The map keys are plain Strings with no format check; lookups must use the exact key text
     * that was stored.
     */
    private Map<String, CorrectQuestionsDTO> correct_questions;


    public int getId() {
        return id;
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

    public int getDeleted_at() {
        return deleted_at;
    }

    public String getDistinct_id() {
        return distinct_id;
    }

    public int getApp_id() {
        return app_id;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getImg_id() {
        return img_id;
    }

    public String getTop_title() {
        return top_title;
    }

    public int getImg_height() {
        return img_height;
    }

    public int getImg_width() {
        return img_width;
    }

    public float getStart_time() {
        return start_time;
    }

    public int getCorrect_num() {
        return correct_num;
    }

    public int getShoot() {
        return shoot;
    }

    public int getQuestion_num() {
        return question_num;
    }

    public int getState() {
        return state;
    }

    public String getHostname() {
        return hostname;
    }

    public int getRotation_angle() {
        return rotation_angle;
    }

    public int getEvaluate() {
        return evaluate;
    }

    public String getTask_index() {
        return task_index;
    }

    public float getCorrect_rate() {
        return correct_rate;
    }

    public String getReward() {
        return reward;
    }

    public int getWrong_num() {
        return wrong_num;
    }

    public String getEvaluate_new() {
        return evaluate_new;
    }

    public float getEnd_time() {
        return end_time;
    }

    public RewardInfoDTO getReward_info() {
        return reward_info;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through it changes
     * this object; null when never set.
     */
    public List<QuestionsDTO> getQuestions() {
        return questions;
    }

    /**
     * Returns the stored map itself, so changes made through it change this object; null when
     * never set.
     */
    public Map<String, CorrectQuestionsDTO> getCorrect_questions() {
        return correct_questions;
    }

    public void setId(int id) {
        this.id = id;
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

    public void setDeleted_at(int deleted_at) {
        this.deleted_at = deleted_at;
    }

    public void setDistinct_id(String distinct_id) {
        this.distinct_id = distinct_id;
    }

    public void setApp_id(int app_id) {
        this.app_id = app_id;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setImg_id(String img_id) {
        this.img_id = img_id;
    }

    public void setImg_height(int img_height) {
        this.img_height = img_height;
    }

    public void setImg_width(int img_width) {
        this.img_width = img_width;
    }

    public void setStart_time(float start_time) {
        this.start_time = start_time;
    }

    public void setCorrect_num(int correct_num) {
        this.correct_num = correct_num;
    }

    public void setShoot(int shoot) {
        this.shoot = shoot;
    }

    public void setQuestion_num(int question_num) {
        this.question_num = question_num;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setHostname(String hostname) {
        this.hostname = hostname;
    }

    public void setRotation_angle(int rotation_angle) {
        this.rotation_angle = rotation_angle;
    }

    public void setEvaluate(int evaluate) {
        this.evaluate = evaluate;
    }

    public void setTask_index(String task_index) {
        this.task_index = task_index;
    }

    public void setCorrect_rate(float correct_rate) {
        this.correct_rate = correct_rate;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public void setWrong_num(int wrong_num) {
        this.wrong_num = wrong_num;
    }

    public void setEvaluate_new(String evaluate_new) {
        this.evaluate_new = evaluate_new;
    }

    public void setEnd_time(float end_time) {
        this.end_time = end_time;
    }

    public void setReward_info(RewardInfoDTO reward_info) {
        this.reward_info = reward_info;
    }

    /**
     * Stores the given list reference as is; later changes to that list by the caller show up
     * here.
     */
    public void setQuestions(List<QuestionsDTO> questions) {
        this.questions = questions;
    }

    public void setCorrect_questions(Map<String, CorrectQuestionsDTO> correct_questions) {
        this.correct_questions = correct_questions;
    }

    /**
     * Nested static class, so an instance can be built without an outer CorrectionNewEntity; it
     * holds three values of mixed types and one flag.
     */
    public static class RewardInfoDTO {
        /**
         * level : change
         * times : 0
         * title : 批改准确率<99%
         * allright : true
         */

        private String level;
        private int times;
        private String title;
        /**
         * allright is a primitive boolean, so it defaults to false and never holds null even
         * though its accessors use Boolean.
         */
        private boolean allright;

        public String getLevel() {
            return level;
        }

        public int getTimes() {
            return times;
        }

        public String getTitle() {
            return title;
        }

        /**
         * The primitive field is boxed on return, so this result is never null.
         */
        public Boolean isAllright() {
            return allright;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public void setTimes(int times) {
            this.times = times;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * The argument is unboxed into the primitive field, so it must not be null; a null
         * argument throws NullPointerException here.
         */
        public void setAllright(Boolean allright) {
            this.allright = allright;
        }
    }


    // 批改题目
    public static class QuestionsDTO {
        /**
         * Each QuestionsDTO carries its own text and ids plus int codes ans_result,
         * user_change_type, user_has_answer and type, none of which is range checked here.
         */
        private String text;
        private int ans_result;
        private int user_change_type;
        private int user_has_answer;
        private int type;

        /**
         * bbox is a list of boxed Float values, so entries can be null and its length is not fixed
         * by this class; AnswersDTO keeps its own bbox of the same type.
         */
        private List<Float> bbox;
        // 题目拆解ids
        private String correct_question_ids;
        private String item_ans_url;
        private String ques_id;
        /**
         * item_id is a long while ques_id is a String, so the two identifiers are kept in
         * different types and are not cross-checked.
         */
        private long item_id;
        // 批改结果，无批改结果则是空结构体（null）
        private List<AnswersDTO> answers;


        public int getAns_result() {
            return ans_result;
        }

        /**
         * Returns the stored list itself; callers must handle null before iterating.
         */
        public List<AnswersDTO> getAnswers() {
            return answers;
        }

        public List<Float> getBbox() {
            return bbox;
        }

        public String getCorrect_question_ids() {
            return correct_question_ids;
        }

        public String getItem_ans_url() {
            return item_ans_url;
        }

        public long getItem_id() {
            return item_id;
        }

        public String getQues_id() {
            return ques_id;
        }

        public String getText() {
            return text;
        }

        public int getType() {
            return type;
        }

        public int getUser_change_type() {
            return user_change_type;
        }

        public int getUser_has_answer() {
            return user_has_answer;
        }

        public void setAns_result(int ans_result) {
            this.ans_result = ans_result;
        }

        public void setAnswers(List<AnswersDTO> answers) {
            this.answers = answers;
        }

        public void setBbox(List<Float> bbox) {
            this.bbox = bbox;
        }

        public void setCorrect_question_ids(String correct_question_ids) {
            this.correct_question_ids = correct_question_ids;
        }

        public void setItem_ans_url(String item_ans_url) {
            this.item_ans_url = item_ans_url;
        }

        public void setItem_id(long item_id) {
            this.item_id = item_id;
        }

        public void setQues_id(String ques_id) {
            this.ques_id = ques_id;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUser_change_type(int user_change_type) {
            this.user_change_type = user_change_type;
        }

        public void setUser_has_answer(int user_has_answer) {
            this.user_has_answer = user_has_answer;
        }


        /**
         * AnswersDTO holds one answer; result is an int while correct is a String, so an outcome
         * code and a text value sit in separate fields with nothing linking them.
         */
        public static class AnswersDTO {

            private String text;
            private String ans_url;
            //  bbox的数据
            private List<Float> bbox;
            private int result;
            private String correct;
            private String hint_text;
            private String hint_url;
            /**
             * handwritten is a list of boxed Integers, so an entry read back can be null and must
             * be checked before unboxing.
             */
            private List<Integer> handwritten;

            public String getText() {
                return text;
            }

            public String getAns_url() {
                return ans_url;
            }


            public List<Float> getBbox() {
                return bbox;
            }

            public int getResult() {
                return result;
            }

            public String getCorrect() {
                return correct;
            }

            public String getHint_text() {
                return hint_text;
            }

            public String getHint_url() {
                return hint_url;
            }

            public List<Integer> getHandwritten() {
                return handwritten;
            }

            public void setText(String text) {
                this.text = text;
            }

            public void setAns_url(String ans_url) {
                this.ans_url = ans_url;
            }

            public void setBbox(List<Float> bbox) {
                this.bbox = bbox;
            }

            public void setResult(int result) {
                this.result = result;
            }

            public void setCorrect(String correct) {
                this.correct = correct;
            }

            public void setHint_text(String hint_text) {
                this.hint_text = hint_text;
            }

            public void setHint_url(String hint_url) {
                this.hint_url = hint_url;
            }

            public void setHandwritten(List<Integer> handwritten) {
                this.handwritten = handwritten;
            }
        }
    }


    /**
     * CorrectQuestionsDTO is the value type of correct_questions; parent_id and origin_id are
     * longs stored as given, and no code here checks that they refer to existing entries.
     */
    public static class CorrectQuestionsDTO {

        private int type;
        private long parent_id;
        private List<CorrectAnswersDTO> answer;
        private long origin_id;

        public int getType() {
            return type;
        }

        public long getParent_id() {
            return parent_id;
        }

        /**
         * Returns the stored list itself, or null when never set.
         */
        public List<CorrectAnswersDTO> getAnswer() {
            return answer;
        }

        public long getOrigin_id() {
            return origin_id;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setParent_id(long parent_id) {
            this.parent_id = parent_id;
        }

        public void setAnswer(List<CorrectAnswersDTO> answer) {
            this.answer = answer;
        }

        public void setOrigin_id(long origin_id) {
            this.origin_id = origin_id;
        }


        /**
         * CorrectAnswersDTO keeps only text and ans_url, a subset of the fields in AnswersDTO, so
         * entries reached through correct_questions carry no bbox, result or hint values.
         */
        public static class CorrectAnswersDTO {
            /**
             * text : 4
             * ans_url :
             */

            private String text;
            private String ans_url;

            public String getText() {
                return text;
            }

            public String getAns_url() {
                return ans_url;
            }

            public void setText(String text) {
                this.text = text;
            }

            public void setAns_url(String ans_url) {
                this.ans_url = ans_url;
            }
        }
    }

}
