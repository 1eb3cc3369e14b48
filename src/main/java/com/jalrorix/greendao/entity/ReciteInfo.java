/*
 * Describes one recitation result for a book page and section, with an upload status and a list of
 * per-track evaluations that each carry word-level scores. EvalInfo holds one track's audio,
 * scores and text, and owns a list of DyWordBean word scores. EvalInfoConverter is a greenDAO
 * PropertyConverter that turns the whole track_info list into a Gson JSON string for a database
 * column, and back again.
 */
package com.jalrorix.greendao.entity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.greenrobot.greendao.converter.PropertyConverter;

public class ReciteInfo {
    /**
     * The two status codes named here; status is a plain int, so nothing stops other values from
     * being stored.
     */
    public static final int UPLOAD_SUCCESS = 1;
    public static final int UPLOAD_FAILURE = 2;

    public Long id;
    public String bookid;
    public int page_id;
    public int section_id;
    public int interaction_id;
    public int interaction_eval_id;
    public int score;
    public String user_id;
    public long eval_timestamp;
    public int status; //1：已上传 2：待上传
    /**
     * EvalInfoConverter below maps this exact type, ArrayList<EvalInfo>, to and from a JSON
     * string.
     */
    public ArrayList<EvalInfo> track_info;

    public ReciteInfo(Long id, String bookid, int page_id, int section_id, int interaction_id,
                      int interaction_eval_id, int score, String user_id, long eval_timestamp,
                      int status, ArrayList<EvalInfo> track_info) {
        this.id = id;
        this.bookid = bookid;
        this.page_id = page_id;
        this.section_id = section_id;
        this.interaction_id = interaction_id;
        this.interaction_eval_id = interaction_eval_id;
        this.score = score;
        this.user_id = user_id;
        this.eval_timestamp = eval_timestamp;
        this.status = status;
        this.track_info = track_info;
    }

    public ReciteInfo() {
    }

    public String getBookid() {
        return bookid;
    }

    public long getEval_timestamp() {
        return eval_timestamp;
    }

    public Long getId() {
        return id;
    }

    public int getInteraction_eval_id() {
        return interaction_eval_id;
    }

    public int getInteraction_id() {
        return interaction_id;
    }

    public int getPage_id() {
        return page_id;
    }

    public int getScore() {
        return score;
    }

    public int getSection_id() {
        return section_id;
    }

    public int getStatus() {
        return status;
    }

    public ArrayList<EvalInfo> getTrack_info() {
        return track_info;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setBookid(String bookid) {
        this.bookid = bookid;
    }

    public void setEval_timestamp(long eval_timestamp) {
        this.eval_timestamp = eval_timestamp;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setInteraction_eval_id(int interaction_eval_id) {
        this.interaction_eval_id = interaction_eval_id;
    }

    public void setInteraction_id(int interaction_id) {
        this.interaction_id = interaction_id;
    }

    public void setPage_id(int page_id) {
        this.page_id = page_id;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setSection_id(int section_id) {
        this.section_id = section_id;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTrack_info(ArrayList<EvalInfo> track_info) {
        this.track_info = track_info;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    /**
     * A single word with its integer score; Gson fills it through the no-argument constructor,
     * using the field names word and score as keys.
     */
    public static class DyWordBean {

        public String word;
        public int score;

        public DyWordBean() {
        }

        public DyWordBean(String word, int score) {
            this.word = word;
            this.score = score;
        }

        public int getScore() {
            return score;
        }

        public String getWord() {
            return word;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public void setWord(String word) {
            this.word = word;
        }
    }

    /**
     * Scores for one recited track, plus its audio URL, text and word details. It has no explicit
     * constructor, so it gets the default one, which Gson uses when it reads the JSON list back.
     */
    public static class EvalInfo {
        public String audio_url;
        public int fluency;
        public int integrity;
        public int pron;
        public int score;
        public int track_id;
        public String track_text;
        /**
         * Not transient, so Gson writes it into the JSON string with the other fields and restores
         * whatever value was saved.
         */
        public boolean isPlaying;
        public ArrayList<DyWordBean> detail;

        public String getAudio_url() {
            return audio_url;
        }

        public ArrayList<DyWordBean> getDetail() {
            return detail;
        }

        public int getFluency() {
            return fluency;
        }

        public int getIntegrity() {
            return integrity;
        }

        public int getPron() {
            return pron;
        }

        public int getScore() {
            return score;
        }

        public int getTrack_id() {
            return track_id;
        }

        public String getTrack_text() {
            return track_text;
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

        /**
         * Named setPlaying, with getter isPlaying, following the boolean bean style rather than
         * the field name.
         */
        public void setPlaying(boolean playing) {
            isPlaying = playing;
        }

        public void setPron(int pron) {
            this.pron = pron;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public void setTrack_id(int track_id) {
            this.track_id = track_id;
        }

        public void setTrack_text(String track_text) {
            this.track_text = track_text;
        }
    }

    /**
     * Both directions map null to null, so an entity with no track list keeps a null column and
     * reads back as null, not as an empty list.
     */
    public static class EvalInfoConverter implements PropertyConverter<ArrayList<EvalInfo>, String> {
        @Override
        public ArrayList<EvalInfo> convertToEntityProperty(String databaseValue) {
            if (databaseValue == null) {
                return null;
            }
            // The anonymous TypeToken subclass keeps the generic argument EvalInfo at runtime;
            // with a raw ArrayList, Gson would build maps instead of EvalInfo objects.
            Type listType = new TypeToken<ArrayList<EvalInfo>>() {
            }.getType();
            // A fresh Gson is built on each call; malformed JSON makes fromJson throw, and nothing
            // here catches it.
            return new Gson().fromJson(databaseValue, listType);
        }

        @Override
        public String convertToDatabaseValue(ArrayList<EvalInfo> entityProperty) {
            if (entityProperty == null) {
                return null;
            } else {
                // Field names become JSON keys unchanged, so one track with score 80 and track_id
                // 3 gives a JSON array holding an object with "score":80 and "track_id":3.
                // Renaming a field stops strings that were already saved from reading back into
                // it.
                return new Gson().toJson(entityProperty);
            }
        }
    }
}
