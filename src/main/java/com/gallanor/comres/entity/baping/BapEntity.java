/*
 * Describes one operational entry, with a title, redirect targets, a display time window, a daily
 * play count and an image checksum. Gson fills it from JSON through @SerializedName, which maps
 * snake_case keys onto these fields. A few fields have no annotation and are described as local
 * state, such as a local path, a load flag and today's play count; Gson matches those by their
 * field names. String getters and setters turn null into "", but toString prints the raw fields.
 * Two inner classes model the nested extra_data object and a numeric-keyed area map.
 */
package com.gallanor.comres.entity.baping;

import com.google.gson.annotations.SerializedName;

public class BapEntity {
    /**应用运营-背屏头对象Id*/
    @SerializedName(value = "id")
    private String id;

    /**应用运营-背屏头投放的app版本号。*/
    @SerializedName(value = "app_version")
    private String appVersion;

    /**应用运营-背屏广告投放的app区域，可用逗号隔开*/
    @SerializedName(value = "app_area")
    private String appArea;

    /**应用运营-创建时间*/
    @SerializedName(value = "create_time")
    private int createTime;

    /**应用所属区域*/
    @SerializedName(value = "user_area")
    private Object userArea;

    /**应用运营-用户心得*/
    @SerializedName(value = "user_profile")
    private Object userProfile;

    /**应用运营-扩展字段，预留*/
    @SerializedName(value = "extra_data")
    private ExtraDataEntity extraData;

    /**应用运营-背屏头Android端跳转信息，当时redirect_type为2时有值。*/
    @SerializedName(value = "and_redirect_info")
    private String androidRedirectInfo;

    /**应用运营-背屏头iOS端跳转信息，当时redirect_type为3时有值。*/
    @SerializedName(value = "ios_redirect_info")
    private String iOSRedirectInfo;

    /**应用运营-状态*/
    @SerializedName(value = "status")
    private int status;

    /**应用运营-裁切下的本地图片路径*/
    private String localPath;

    /**
     * 应用运营-1.应用运营（建议放App首页顶部）
     * */
    @SerializedName(value = "ttype")
    private int ttype;

    /**应用运营-跳转类型，可用值：0代表不跳转, 2.Android, 3.iOS, 4.H5*/
    @SerializedName(value = "redirect_type")
    private int redirectType;

    /**
     * 背屏头名称，不一定是标题
     */
    @SerializedName(value = "title")
    private String title;
    /**
     * 移动端：0表示iPhone，1表示iPad，2表示Android
     */
    @SerializedName(value = "mobile_platform")
    private int mobilePlatform;

    /**
     * Untyped like userArea. The shown code reads it only in toString.
     */
    @SerializedName(value = "device")
    private Object device;

    /**
     * The value is kept as the JSON number; this code does not interpret its unit.
     */
    @SerializedName(value = "work_end_time")
    private long workEndTime;

    @SerializedName(value = "work_start_time")
    private long workStartTime;

    /**
     * 一天中循环播放总次数
     */
    @SerializedName(value = "work_times_per_day")
    private int workTimesPerDay;

    /**
     * An int, unlike the long start and end times above.
     */
    @SerializedName(value = "update_time")
    private int updateTime;

    @SerializedName(value = "activity_url")
    private String activityUrl;
    /**
     * 背景色
     */
    @SerializedName(value = "background_color")
    private String backgroundColor;

    /**
     * 是否下载完整标志。
     */
    private boolean loadCompleted;
    /**
     * 当前时间
     */
    private long calendarTime;
    /**
     * 当天被轮播过的次数。
     */
    private int dayPlayCount;

    public String getActivityUrl() {
        return activityUrl == null ? "" : activityUrl;
    }

    public String getAndroidRedirectInfo() {
        return androidRedirectInfo == null ? "" : androidRedirectInfo;
    }

    public String getAppArea() {
        return appArea == null ? "" : appArea;
    }

    public String getAppVersion() {
        return appVersion == null ? "" : appVersion;
    }

    public String getBackgroundColor() {
        return backgroundColor == null ? "" : backgroundColor;
    }

    public long getCalendarTime() {
        return calendarTime;
    }

    public int getCreateTime() {
        return createTime;
    }

    public int getDayPlayCount() {
        return dayPlayCount;
    }

    public ExtraDataEntity getExtraData() {
        return extraData;
    }

    public String getId() {
        return id == null ?"" : id;
    }

    public String getLocalPath() {
        return localPath == null ? "" : localPath;
    }

    /**
     * Reads through extraData without a null check, so extraData must be set first. When it is, a
     * missing md5 comes back as "" through ExtraDataEntity.getMd5.
     */
    public String getMd5() {
        return extraData.getMd5();
    }

    public int getMobilePlatform() {
        return mobilePlatform;
    }

    public int getRedirectType() {
        return redirectType;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public int getTtype() {
        return ttype;
    }

    public int getUpdateTime() {
        return updateTime;
    }

    public long getWorkEndTime() {
        return workEndTime;
    }

    public long getWorkStartTime() {
        return workStartTime;
    }

    public int getWorkTimesPerDay() {
        return workTimesPerDay;
    }

    public String getiOSRedirectInfo() {
        return iOSRedirectInfo == null ? "" : iOSRedirectInfo;
    }

    public boolean isLoadCompleted() {
        return loadCompleted;
    }

    public void setActivityUrl(String activityUrl) {
        this.activityUrl = activityUrl == null ? "" : activityUrl;
    }

    public void setAndroidRedirectInfo(String androidRedirectInfo) {
        this.androidRedirectInfo = androidRedirectInfo == null ? "" : androidRedirectInfo;
    }

    public void setAppArea(String appArea) {
        this.appArea = appArea == null ? "" : appArea;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion == null ? "" : appVersion;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor == null ? "" : backgroundColor;
    }

    public void setCalendarTime(long calendarTime) {
        this.calendarTime = calendarTime;
    }

    public void setCreateTime(int createTime) {
        this.createTime = createTime;
    }

    public void setDayPlayCount(int dayPlayCount) {
        this.dayPlayCount = dayPlayCount;
    }

    /**
     * Stores the reference as given, including null.
     */
    public void setExtraData(ExtraDataEntity extraData) {
        this.extraData = extraData;
    }

    public void setId(String id) {
        this.id = id == null ? "" : id;
    }

    public void setLoadCompleted(boolean loadCompleted) {
        this.loadCompleted = loadCompleted;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath == null ? "" : localPath;
    }

    public void setMobilePlatform(int mobilePlatform) {
        this.mobilePlatform = mobilePlatform;
    }

    public void setRedirectType(int redirectType) {
        this.redirectType = redirectType;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title == null ? "" : title;
    }

    public void setTtype(int ttype) {
        this.ttype = ttype;
    }

    public void setUpdateTime(int updateTime) {
        this.updateTime = updateTime;
    }

    public void setWorkEndTime(long workEndTime) {
        this.workEndTime = workEndTime;
    }

    public void setWorkStartTime(long workStartTime) {
        this.workStartTime = workStartTime;
    }

    public void setWorkTimesPerDay(int workTimesPerDay) {
        this.workTimesPerDay = workTimesPerDay;
    }

    public void setiOSRedirectInfo(String iOSRedirectInfo) {
        this.iOSRedirectInfo = iOSRedirectInfo == null ? "" : iOSRedirectInfo;
    }

    @Override
    public String toString() {
        // Unlike the getters, this prints null fields as "null" and includes device, userArea and
        // userProfile, which have no getters here.
        return "BapEntity{"
                + "activityUrl='" + activityUrl + '\'' + ", appArea='" + appArea + '\'' + ", appVersion='"
                + appVersion + '\'' + ", backgroundColor='" + backgroundColor + '\'' + ", createTime=" + createTime
                + ", device=" + device + ", id='" + id + '\'' + ", mobilePlatform=" + mobilePlatform
                + ", androidRedirectInfo='" + androidRedirectInfo + '\'' + ", iOSRedirectInfo='" + iOSRedirectInfo
                + '\'' + ", redirectType=" + redirectType + ", status=" + status + ", title='" + title + '\''
                + ", ttype=" + ttype + ", updateTime=" + updateTime + ", userArea=" + userArea + ", userProfile="
                + userProfile + ", workEndTime=" + workEndTime + ", workStartTime=" + workStartTime
                + ", workTimesPerDay=" + workTimesPerDay + ", extraData=" + extraData + ", localPath='" + localPath
                + '\'' + ", loadCompleted=" + loadCompleted + ", calendarTime=" + calendarTime + ", dayPlayCount="
                + dayPlayCount + '}';
    }

    /**
     * Maps the nested extra_data object. It is declared as an inner class rather than a static
     * nested class, so creating it with new needs an enclosing BapEntity instance.
     */
    public class ExtraDataEntity {
        @SerializedName("md5")
        private String md5;

        public String getMd5() {
            return md5 == null ? "" : md5;
        }

        public void setMd5(String md5) {
            this.md5 = md5 == null ? "" : md5;
        }

        @Override
        public String toString() {
            return "ExtraDataEntity{" + "md5='" + md5 + '\'' + '}';
        }
    }

    /**
     * Maps a JSON object whose keys are the strings "1" to "4" onto named int fields. A missing
     * key leaves its field at 0.
     */
    public class AppAreaEntity {
        /**应用运营-首页建议值设置为1*/
        @SerializedName(value = "1")
        private int home;

        /**应用运营-我的建议值设置为2*/
        @SerializedName(value = "2")
        private int userCenter;

        /**应用运营-打印建议值设置为3*/
        @SerializedName(value = "3")
        private int documentPrint;

        /**应用运营-图片打印建议值设置为4*/
        @SerializedName(value = "4")
        private int photoPrint;

        public int getDocumentPrint() {
            return documentPrint;
        }

        public int getHome() {
            return home;
        }

        public int getPhotoPrint() {
            return photoPrint;
        }

        public int getUserCenter() {
            return userCenter;
        }

        public void setDocumentPrint(int documentPrint) {
            this.documentPrint = documentPrint;
        }

        public void setHome(int home) {
            this.home = home;
        }

        public void setPhotoPrint(int photoPrint) {
            this.photoPrint = photoPrint;
        }

        public void setUserCenter(int userCenter) {
            this.userCenter = userCenter;
        }

        @Override
        public String toString() {
            // Prints all four area values, including any left at 0 by a missing key.
            return "AppAreaEntity{" + "home=" + home + ", userCenter=" + userCenter + ", documentPrint=" + documentPrint + ", photoPrint=" + photoPrint + '}';
        }
    }
}
