/*
 * Holds one speaking-evaluation result per row in the greenDAO table study_evaluation. The row
 * records the book, page and user, the summary track and control ids, the total score, the
 * timestamp and an upload status. The per-track results in eval_info are stored in one text column
 * as a JSON array by EvalInfoConverter. EvalInfo and DyWordBean are not tables, only the shapes
 * Gson reads and writes inside that JSON. The fields sort and eval_kind are @Transient, so they
 * live only in memory and never reach the database.
 */
package com.jalrorix.greendao.entity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;
import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * 用于记录口语评测的数据库实体类
 */
@Entity(nameInDb = "study_evaluation")
public class EvaluationInfo {
    /**
     * With autoincrement the key comes from SQLite AUTOINCREMENT, so ids of deleted rows are not
     * reused. Insert with id null to get a new key.
     */
    @Id(autoincrement = true)
    public Long id;
    //书的ID
    public String bookid;
    //指定页数的ID
    public int page_id;
    //汇总的跟读track_id，不用则存为空串或null
    public String track_id;
    //汇总朗读的track_ids，不用则存为空串或null
    public String track_ids;
    //跟读 control_id
    public String follow_control_id;
    //朗读 control_id
    public String score_control_id;
    //汇总的总分
    public int total_score;
    //当前登录的userId
    public String user_id;
    //评测时间戳
    public long eval_timestamp;
    //状态
    public int status;
    //评测参数
    @Convert(converter = EvalInfoConverter.class,columnType = String.class)
    public ArrayList<EvalInfo> eval_info;

    //排序，0默认跟读，1默认朗读，展示跟读、朗读排序
    @Transient
    public int sort;
    //评测类型，0跟读，1跟读+朗读
    @Transient
    public int eval_kind;

    /**
     * Takes only the twelve persisted columns, so sort and eval_kind stay 0 after an entity is
     * built here. Callers must set them after loading.
     */
    public        EvaluationInfo(
    Long id,
    String bookid,
    int page_id,
    String track_id,
    String track_ids,
    String follow_control_id,
    String score_control_id,
    int total_score,
    String user_id,
    long eval_timestamp,
            int status,
    ArrayList<EvalInfo> eval_info) {
        this.id = id;
        this.bookid = bookid;
        this.page_id = page_id;
        this.track_id = track_id;
        this.track_ids = track_ids;
        this.follow_control_id = follow_control_id;
        this.score_control_id = score_control_id;
        this.total_score = total_score;
        this.user_id = user_id;
        this.eval_timestamp = eval_timestamp;
        this.status = status;
        this.eval_info = eval_info;
    }

    /**
     * eval_info starts as null here, not as an empty list, so callers must check it before
     * iterating.
     */
    public       EvaluationInfo(){

    }

    public String getBookid() {
        return this.bookid;
    }

    /**
     * Returns the field's own list, so any change to it is persisted only when the entity is saved
     * again.
     */
    public ArrayList<EvalInfo> getEval_info() {
        return this.eval_info;
    }

    public long getEval_timestamp() {
        return this.eval_timestamp;
    }

    public String getFollow_control_id() {
        return this.follow_control_id;
    }

    public Long getId() {
        return this.id;
    }

    public int getPage_id() {
        return this.page_id;
    }

    public String getScore_control_id() {
        return this.score_control_id;
    }

    public int getStatus() {
        return this.status;
    }

    public int getTotal_score() {
        return this.total_score;
    }

    public String getTrack_id() {
        return this.track_id;
    }

    public String getTrack_ids() {
        return this.track_ids;
    }

    public String getUser_id() {
        return this.user_id;
    }

    public void setBookid(String bookid) {
        this.bookid = bookid;
    }

    public void setEval_info(ArrayList<EvalInfo> eval_info) {
        this.eval_info = eval_info;
    }

    public void setEval_timestamp(long eval_timestamp) {
        this.eval_timestamp = eval_timestamp;
    }

    public void setFollow_control_id(String follow_control_id) {
        this.follow_control_id = follow_control_id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setPage_id(int page_id) {
        this.page_id = page_id;
    }

    public void setScore_control_id(String score_control_id) {
        this.score_control_id = score_control_id;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotal_score(int total_score) {
        this.total_score = total_score;
    }

    public void setTrack_id(String track_id) {
        this.track_id = track_id;
    }

    public void setTrack_ids(String track_ids) {
        this.track_ids = track_ids;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }



    /**
     * Maps a null list to SQL NULL and back, so a row without results loads with eval_info null.
     * Each call builds a new Gson instance.
     */
    public static class EvalInfoConverter implements PropertyConverter<ArrayList<EvalInfo>, String> {

        @Override
        public String convertToDatabaseValue(ArrayList<EvalInfo> entityProperty) {
            if (entityProperty == null) {
                return null;
            } else {
                return new Gson().toJson(entityProperty);
            }
        }

        @Override
        public ArrayList<EvalInfo> convertToEntityProperty(String databaseValue) {
            if (databaseValue == null) {
                return null;
            } else {
                // The TypeToken keeps the element type, so Gson builds EvalInfo objects with
                // DyWordBean lists rather than generic maps.
                Type listType = new TypeToken<ArrayList<EvalInfo>>() {}.getType();
                // Gson matches JSON keys to field names such as track_id and score. A field absent
                // from the JSON keeps its default value, 0 or null.
                return new Gson().fromJson(databaseValue, listType);
            }
        }
    }

    /**
     * One evaluated track: its text, recording url and scores, with per-word scores in detail.
     */
    public static class EvalInfo{
        public String track_id;
        public String track_text;
        public int score;
        public int integrity;
        public int pron;
        public int fluency;
        public String audio_url;
        public ArrayList<DyWordBean> detail;
        /**
         * The Java transient modifier is what makes Gson skip this field, so it is never written
         * into the JSON column. It is always false on load.
         */
        @Transient
        public transient boolean isPlaying;//在列表中播放录音的状态，不用存
        /**
         * This field carries only greenDAO's annotation and is not transient, so Gson still writes
         * and reads it inside the eval_info JSON.
         */
        @Transient
        public int is_split;

        public String getAudio_url() {
            return this.audio_url;
        }

        public ArrayList<DyWordBean> getDetail() {
            return this.detail;
        }

        public int getFluency() {
            return this.fluency;
        }

        public int getIntegrity() {
            return this.integrity;
        }

        public int getPron() {
            return this.pron;
        }

        public int getScore() {
            return this.score;
        }

        public String getTrack_id() {
            return this.track_id;
        }

        public String getTrack_text() {
            return this.track_text;
        }

        public boolean isPlaying() {
            return isPlaying;
        }

        public void setAudio_url(String audio_url) {
            this.audio_url = audio_url;
        }

        public void setDetail(ArrayList<DyWordBean> detail) {
            this.detail = detail;
        }

        public void setFluency(int fluency) {
            this.fluency = fluency;
        }

        public void setIntegrity(int integrity) {
            this.integrity = integrity;
        }

        public void setPlaying(boolean playing) {
            isPlaying = playing;
        }

        public void setPron(int pron) {
            this.pron = pron;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public void setTrack_id(String track_id) {
            this.track_id = track_id;
        }

        public void setTrack_text(String track_text) {
            this.track_text = track_text;
        }


    }

    /**
     * One word of the track with its score, stored as an element of EvalInfo.detail.
     */
    public static class DyWordBean{
        public String word;
        public int score;

        /**
         * Gson uses this no-arg constructor when it rebuilds words from the stored JSON.
         */
        public DyWordBean() {
        }

        public DyWordBean(String word, int score) {
            this.word = word;
            this.score = score;
        }

        public int getScore() {
            return this.score;
        }

        public String getWord() {
            return this.word;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public void setWord(String word) {
            this.word = word;
        }
    }

    // 本地做的上传,为0是未上传,为1是上传成功,为2是上传失败
    public static final int UPLOAD_SUCCESS = 1;
    /**
     * status is an int that defaults to 0, so a new entity counts as not uploaded until one of
     * these values is set.
     */
    public static final int UPLOAD_FAILURE = 2;
}
