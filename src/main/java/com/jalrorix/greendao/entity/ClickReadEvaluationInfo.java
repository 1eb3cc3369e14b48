package com.jalrorix.greendao.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class ClickReadEvaluationInfo {
    @Id(autoincrement = true)
    public Long id;
    public int trackId;
    public String userId;
    public String bookId;
    public int pageIndex;
    public float score;//评测成绩
    public String scoreDetail;//评分详情
    public String wordDetail;//单词信息
    public float integrity;//完整度
    public float fluencyOverall;//流利度
    public float accuracy;//发音准确度
    public long time;//发送时间
    public String localPath;//本地路径
    public boolean isFollowLong;//是否跟读长音频
    public int mainTrackId;//父级trackId（跟读长音频点赞需要）
    public int longIndex;//跟读长音频索引标识 从0自增(跟读长音频点赞需要)

    @Generated(hash = 993465557)
    public ClickReadEvaluationInfo(Long id, int trackId, String userId, String bookId, int pageIndex, float score, String scoreDetail, String wordDetail, float integrity, float fluencyOverall, float accuracy,
                                   long time, String localPath, boolean isFollowLong, int mainTrackId, int longIndex) {
        this.id = id;
        this.trackId = trackId;
        this.userId = userId;
        this.bookId = bookId;
        this.pageIndex = pageIndex;
        this.score = score;
        this.scoreDetail = scoreDetail;
        this.wordDetail = wordDetail;
        this.integrity = integrity;
        this.fluencyOverall = fluencyOverall;
        this.accuracy = accuracy;
        this.time = time;
        this.localPath = localPath;
        this.isFollowLong = isFollowLong;
        this.mainTrackId = mainTrackId;
        this.longIndex = longIndex;
    }
    @Generated(hash = 9205854)
    public ClickReadEvaluationInfo() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getTrackId() {
        return trackId;
    }

    public void setTrackId(int trackId) {
        this.trackId = trackId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public String getScoreDetail() {
        return scoreDetail;
    }

    public void setScoreDetail(String scoreDetail) {
        this.scoreDetail = scoreDetail;
    }

    public String getWordDetail() {
        return wordDetail;
    }

    public void setWordDetail(String wordDetail) {
        this.wordDetail = wordDetail;
    }

    public float getIntegrity() {
        return integrity;
    }

    public void setIntegrity(float integrity) {
        this.integrity = integrity;
    }

    public float getFluencyOverall() {
        return fluencyOverall;
    }

    public void setFluencyOverall(float fluencyOverall) {
        this.fluencyOverall = fluencyOverall;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getLocalPath() {
        return this.localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public boolean getIsFollowLong() {
        return this.isFollowLong;
    }

    public void setIsFollowLong(boolean isFollowLong) {
        this.isFollowLong = isFollowLong;
    }

    public boolean isFollowLong() {
        return isFollowLong;
    }

    public void setFollowLong(boolean followLong) {
        isFollowLong = followLong;
    }

    public int getMainTrackId() {
        return this.mainTrackId;
    }

    public void setMainTrackId(int mainTrackId) {
        this.mainTrackId = mainTrackId;
    }

    public int getLongIndex() {
        return this.longIndex;
    }

    public void setLongIndex(int longIndex) {
        this.longIndex = longIndex;
    }

    @Override
    public String toString() {
        return "ClickReadEvaluationInfo{id=" + id + ", trackId=" + trackId + ", userId='" + userId + "', bookId='"
                + bookId + "', pageIndex=" + pageIndex + ", score=" + score + ", scoreDetail='" + scoreDetail
                + "', wordDetail='" + wordDetail + "', integrity=" + integrity + ", fluencyOverall=" + fluencyOverall
                + ", accuracy=" + accuracy + ", time=" + time + "}";
    }
}
