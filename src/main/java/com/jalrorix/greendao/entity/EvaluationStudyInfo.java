package com.jalrorix.greendao.entity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;
import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * 用于记录口语评测的数据库实体类
 */
@Entity(nameInDb = "study_book_evaluation")
public class EvaluationStudyInfo {
    @Id(autoincrement = true)
    private int id;
    private long nb_user_id;
    //书的ID
    private String bookid;
    //指定页数的ID
    private int page_id;
    //评测整体总分
    private int total_score;
    //评测时间戳
    private long eval_timestamp;
    //备注
    private String remark;
    //创建时间
    private String create_time;
    //修改的时间
    private String update_time;
    //操作点id
    private int control_id;
    //评测参数
    @Convert(converter = JsonObjectConverter.class, columnType = String.class)
    private JsonObject eval_info;
    @Transient
    public int content_id;

    @Generated(hash = 1130898136)
    public EvaluationStudyInfo(int id, long nb_user_id, String bookid, int page_id,
            int total_score, long eval_timestamp, String remark, String create_time,
            String update_time, int control_id, JsonObject eval_info) {
        this.id = id;
        this.nb_user_id = nb_user_id;
        this.bookid = bookid;
        this.page_id = page_id;
        this.total_score = total_score;
        this.eval_timestamp = eval_timestamp;
        this.remark = remark;
        this.create_time = create_time;
        this.update_time = update_time;
        this.control_id = control_id;
        this.eval_info = eval_info;
    }

    @Generated(hash = 1623779078)
    public EvaluationStudyInfo() {
    }

    public String getBookid() {
        return this.bookid;
    }

    public int getControl_id() {
        return this.control_id;
    }

    public String getCreate_time() {
        return this.create_time;
    }

    public JsonObject getEval_info() {
        return this.eval_info;
    }

    public long getEval_timestamp() {
        return this.eval_timestamp;
    }

    public int getId() {
        return this.id;
    }

    public long getNb_user_id() {
        return this.nb_user_id;
    }

    public int getPage_id() {
        return this.page_id;
    }

    public String getRemark() {
        return this.remark;
    }

    public int getTotal_score() {
        return this.total_score;
    }

    public String getUpdate_time() {
        return this.update_time;
    }

    public void setBookid(String bookid) {
        this.bookid = bookid;
    }

    public void setControl_id(int control_id) {
        this.control_id = control_id;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setEval_info(JsonObject eval_info) {
        this.eval_info = eval_info;
    }

    public void setEval_timestamp(long eval_timestamp) {
        this.eval_timestamp = eval_timestamp;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNb_user_id(long nb_user_id) {
        this.nb_user_id = nb_user_id;
    }

    public void setPage_id(int page_id) {
        this.page_id = page_id;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTotal_score(int total_score) {
        this.total_score = total_score;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public static class JsonObjectConverter implements PropertyConverter<JsonObject, String> {

        @Override
        public JsonObject convertToEntityProperty(String databaseValue) {
            if (databaseValue == null) {
                return null;
            } else {
                return new Gson().fromJson(databaseValue, JsonObject.class);
            }
        }

        @Override
        public String convertToDatabaseValue(JsonObject entityProperty) {
            if (entityProperty == null) {
                return null;
            } else {
                return new Gson().toJson(entityProperty);
            }
        }
    }
}
