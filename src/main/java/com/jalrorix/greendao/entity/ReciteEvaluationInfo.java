/*
 * Holds one scored recitation attempt: the track, user, book, page and section it came from, an
 * overall score with three float sub-scores, two detail strings, a local file path and a time.
 * There is no logic beyond plain access, so every field can be set directly or through its setter,
 * and toString dumps all fourteen values.
 */
package com.jalrorix.greendao.entity;

public class ReciteEvaluationInfo {
    /**
     * Boxed Long so it can stay null until an id is assigned; every other numeric field is
     * primitive and defaults to 0.
     */
    public Long id;
    public int trackId;
    public String userId;
    public String bookId;
    public int pageIndex;
    public String sectionId;
    public float score;
    /**
     * Both detail values are held as plain strings; nothing here parses or checks their structure.
     */
    public String scoreDetail;
    public String wordDetail;
    public float integrity;
    public float fluencyOverall;
    public float accuracy;
    public String localpath;
    public long time;

    /**
     * The last two parameters are time and then localpath, the reverse of the field order; because
     * one is a long and the other a String, swapping them fails to compile. The floats integrity,
     * fluencyOverall and accuracy sit side by side, though, so swapping two of them compiles and
     * goes unnoticed.
     */
    public ReciteEvaluationInfo(Long id, int trackId, String userId, String bookId, int pageIndex, String sectionId,
                                float score, String scoreDetail, String wordDetail, float integrity,
                                float fluencyOverall, float accuracy, long time, String localpath) {
        this.id = id;
        this.trackId = trackId;
        this.userId = userId;
        this.bookId = bookId;
        this.pageIndex = pageIndex;
        this.sectionId = sectionId;
        this.score = score;
        this.scoreDetail = scoreDetail;
        this.wordDetail = wordDetail;
        this.integrity = integrity;
        this.fluencyOverall = fluencyOverall;
        this.accuracy = accuracy;
        this.time = time;
        this.localpath = localpath;
    }

    public ReciteEvaluationInfo() {
    }

    public float getAccuracy() {
        return accuracy;
    }

    public String getBookId() {
        return bookId;
    }

    public float getFluencyOverall() {
        return fluencyOverall;
    }

    public Long getId() {
        return id;
    }

    public float getIntegrity() {
        return integrity;
    }

    public String getLocalpath() {
        return localpath;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public float getScore() {
        return score;
    }

    public String getScoreDetail() {
        return scoreDetail;
    }

    public String getSectionId() {
        return sectionId;
    }

    public long getTime() {
        return time;
    }

    public int getTrackId() {
        return trackId;
    }

    public String getUserId() {
        return userId;
    }

    public String getWordDetail() {
        return wordDetail;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setFluencyOverall(float fluencyOverall) {
        this.fluencyOverall = fluencyOverall;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIntegrity(float integrity) {
        this.integrity = integrity;
    }

    public void setLocalpath(String localpath) {
        this.localpath = localpath;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public void setScoreDetail(String scoreDetail) {
        this.scoreDetail = scoreDetail;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTrackId(int trackId) {
        this.trackId = trackId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWordDetail(String wordDetail) {
        this.wordDetail = wordDetail;
    }

    @Override
    public String toString() {
        // sectionId and localpath are printed without quotes, unlike the other strings, and a null
        // in any String field prints as null.
        return "ReciteEvaluationInfo{" +
                "id=" + id +
                ", trackId=" + trackId +
                ", userId='" + userId + '\'' +
                ", bookId='" + bookId + '\'' +
                ", pageIndex=" + pageIndex +
                ", sectionId=" + sectionId +
                ", score=" + score +
                ", scoreDetail='" + scoreDetail + '\'' +
                ", wordDetail='" + wordDetail + '\'' +
                ", integrity=" + integrity +
                ", fluencyOverall=" + fluencyOverall +
                ", accuracy=" + accuracy +
                ", time=" + time +
                ", localpath=" + localpath +
                '}';
    }
}
