/*
 * Carries one recitation evaluation: the book, section, page and track it belongs to, the score,
 * the evaluation time, and a list of raw evaluation entries. Each field has a plain getter and
 * setter. The fields are snake_case and have no SerializedName, so Gson's default mapping uses
 * these names unchanged as JSON keys.
 */
package diyi.book.bean;

import com.google.gson.JsonObject;

import java.util.List;

public class BookRecitePostInfo {
    public String bookid;
    public String section_id;
    /**
     * Each entry stays an untyped Gson JsonObject, so its contents are neither checked nor parsed
     * here.
     */
    public List<JsonObject> eval_info;
    public int track_id;
    public long eval_timestamp;
    public int score;
    public int page_id;

    public String getBookid() {
        return bookid;
    }

    public List<JsonObject> getEval_info() {
        return eval_info;
    }

    public long getEval_timestamp() {
        return eval_timestamp;
    }

    public int getPage_id() {
        return page_id;
    }

    public int getScore() {
        return score;
    }

    public String getSection_id() {
        return section_id;
    }

    public int getTrack_id() {
        return track_id;
    }

    public void setBookid(String bookid) {
        this.bookid = bookid;
    }

    public void setEval_info(List<JsonObject> eval_info) {
        this.eval_info = eval_info;
    }

    public void setEval_timestamp(long eval_timestamp) {
        this.eval_timestamp = eval_timestamp;
    }

    public void setPage_id(int page_id) {
        this.page_id = page_id;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setSection_id(String section_id) {
        this.section_id = section_id;
    }

    public void setTrack_id(int track_id) {
        this.track_id = track_id;
    }
}
