/*
 * Holds the settings of one print job as plain fields, filled in one of two ways. The constructor
 * taking a PrintJobMiPrintEntity copies each value across and marks the job as local. The
 * constructor taking a DeviceLog parses its value as a JSON array of property objects keyed by
 * "piid" and maps each known id onto a field. Callers then read the result through getters or
 * change it through setters, and no method checks the fields or ties them to one another.
 */
package com.gallanor.miotservice.entity;

import com.gallanor.comres.iot.miot.PrintJobMiPrintEntity;
import com.gallanor.log.LogUtils;
import com.lanvirel.common.devicelog.DeviceLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FinishedJob {
    /**
     * Property ids matched against the "piid" of each entry in a DeviceLog value; an id with no
     * constant here, such as 7, matches no case in the parser and is skipped.
     */
    private static final int PROPETY_JOB_URL = 1;
    private static final int PROPETY_DOCUMENT_FORMAT = 2;
    private static final int PROPETY_PRINT_QUALITY = 3;
    private static final int PROPETY_DOCUMENT_NAME = 4;
    private static final int PROPETY_HASH_VALUE = 5;
    private static final int PROPETY_CHANNEL = 6;
    private static final int PROPETY_USER_ACCOUNT = 8;
    private static final int PROPETY_PAGE_RANGES = 9;
    private static final int PROPETY_COPIES = 10;
    private static final int PROPETY_FIZE_SIZE = 11;
    private static final int PROPETY_HASH_METHOD = 12;
    private static final int PROPETY_MEDIA_SIZE = 13;
    private static final int PROPETY_LINKAGE_TYPE = 14;
    private static final int PROPETY_JOB_TYPE = 15;
    private static final int PROPETY_MEDIA_TYPE = 16;
    private static final int PROPETY_ORDER = 17;
    private static final int PROPETY_ORIENTATION = 18;
    private static final int PROPETY_SCALE = 19;
    private static final int PROPETY_COLLATE = 20;
    private static final int PROPETY_ROTATION = 21;
    /**
     * The job state id sits apart from the others at 48, and it is the only id whose value lands
     * in jobState.
     */
    private static final int PROPETY_JOB_STATE = 48;

    /**
     * Starts at -1 when built from an entity. It is 0 when built with no arguments or from a
     * DeviceLog that lacks piid 48, so 0 can stand either for a reported state or for an absent
     * one.
     */
    private int jobState;
    private String jobUrl;
    private String pageRanges;
    private int printQuality;
    private int copies;
    private int documentFormat;
    private String documentName;
    private int fileSize;
    private int hashMethod;
    private int mediaSize;
    private int order;
    private int scale;
    private int collate;
    private int channel;
    private String userAccount;
    private int linkageType;
    private int jobType;
    private int mediaType;
    private int orientation;
    private int ratation;
    private String hashValue;
    /**
     * True only after the entity constructor or setLocal(true); the no-argument and DeviceLog
     * constructors leave it false.
     */
    private boolean isLocal;
    /**
     * Copied from the entity; the DeviceLog constructor never assigns it, so a parsed job keeps 0
     * until setCreateTime is called.
     */
    private long createTime;

    /**
     * Leaves every field at its Java default: numbers 0, strings null, isLocal false.
     */
    public FinishedJob(){
    }
    /**
     * Copies the entity's values field by field, except that jobState is not read from the entity
     * but set to -1, and isLocal is forced to true.
     */
    public FinishedJob(PrintJobMiPrintEntity jobEntity){
        jobState = -1;
        jobUrl = jobEntity.getJob_url();
        pageRanges = jobEntity.getPage_ranges();
        printQuality = jobEntity.getPrint_quality();
        copies = jobEntity.getCopies();
        documentFormat = jobEntity.getDocument_format();
        documentName = jobEntity.getDocument_name();
        fileSize = jobEntity.getFile_size();
        hashMethod = jobEntity.getHash_method();
        mediaSize = jobEntity.getMedia_size();
        order = jobEntity.getOrder();
        scale = jobEntity.getScale();
        collate = jobEntity.getCollate();
        channel = jobEntity.getChannel();
        userAccount = jobEntity.getUser_account();
        linkageType = jobEntity.getLinkage_type();
        jobType = jobEntity.getJob_type();
        mediaType = jobEntity.getMedia_type();
        orientation = jobEntity.getOrientation();
        ratation = jobEntity.getRotation();
        hashValue = jobEntity.getHash_value();

        isLocal = true;
        createTime = jobEntity.getCreateTime();
    }
    /**
     * Reads value.getValue() as a JSON array. For example,
     * [{"piid":10,"value":2},{"piid":48,"value":3}] yields copies 2 and jobState 3, with every
     * other field left at its default and isLocal false.
     */
    public FinishedJob(DeviceLog value){
        try {
            JSONArray array = new JSONArray(value.getValue());
            // Entries are applied in array order, so when a piid repeats, the last entry's value
            // wins.
            for (int i = 0; i < array.length(); i++){
                JSONObject obj = array.getJSONObject(i);
                // getInt throws JSONException when "piid" is missing or cannot be read as an int.
                // The same holds for "value" in every case that calls getInt, and getString throws
                // when "value" is missing.
                switch (obj.getInt("piid")){
                    case PROPETY_JOB_URL:
                        jobUrl = obj.getString("value");
                        break;
                    case PROPETY_DOCUMENT_FORMAT:
                        documentFormat = obj.getInt("value");
                        break;
                    case PROPETY_PRINT_QUALITY:
                        printQuality = obj.getInt("value");
                        break;
                    case PROPETY_DOCUMENT_NAME:
                        documentName = obj.getString("value");
                        break;
                    case PROPETY_HASH_VALUE:
                        hashValue= obj.getString("value");
                        break;
                    case PROPETY_CHANNEL:
                        channel= obj.getInt("value");
                        break;
                    case PROPETY_USER_ACCOUNT:
                        userAccount= obj.getString("value");
                        break;
                    case PROPETY_PAGE_RANGES:
                        pageRanges= obj.getString("value");
                        break;
                    case PROPETY_COPIES:
                        copies= obj.getInt("value");
                        break;
                    case PROPETY_FIZE_SIZE:
                        fileSize= obj.getInt("value");
                        break;
                    case PROPETY_HASH_METHOD:
                        hashMethod= obj.getInt("value");
                        break;
                    case PROPETY_MEDIA_SIZE:
                        mediaSize= obj.getInt("value");
                        break;
                    case PROPETY_LINKAGE_TYPE:
                        linkageType= obj.getInt("value");
                        break;
                    case PROPETY_JOB_TYPE:
                        jobType= obj.getInt("value");
                        break;
                    case PROPETY_MEDIA_TYPE:
                        mediaType= obj.getInt("value");
                        break;
                    case PROPETY_ORDER:
                        order= obj.getInt("value");
                        break;
                    case PROPETY_ORIENTATION:
                        orientation= obj.getInt("value");
                        break;
                    case PROPETY_SCALE:
                        scale= obj.getInt("value");
                        break;
                    case PROPETY_COLLATE:
                        collate= obj.getInt("value");
                        break;
                    case PROPETY_ROTATION:
                        ratation= obj.getInt("value");
                        break;
                    case PROPETY_JOB_STATE:
                        jobState = obj.getInt("value");
                        break;
                }
            }
        } catch (JSONException e) {
            // A failure stops parsing at that entry. Fields set by earlier entries keep their
            // values, later entries are never read, and the object is still constructed because
            // the error is logged instead of passed on.
            LogUtils.e("e = " + e.getMessage());
            e.printStackTrace();
        }
    }


    public int getChannel() {
        return channel;
    }

    public int getCollate() {
        return collate;
    }

    public int getCopies() {
        return copies;
    }

    /**
     * Returns 0 for a job built from a DeviceLog or with no arguments, since only the entity
     * constructor and setCreateTime assign this field.
     */
    public long getCreateTime() {
        return createTime;
    }

    public int getDocumentFormat() {
        return documentFormat;
    }

    public String getDocumentName() {
        return documentName;
    }

    public int getFileSize() {
        return fileSize;
    }

    public int getHashMethod() {
        return hashMethod;
    }

    public String getHashValue() {
        return hashValue;
    }

    public int getJobState() {
        return jobState;
    }

    public int getJobType() {
        return jobType;
    }

    public String getJobUrl() {
        return jobUrl;
    }

    public int getLinkageType() {
        return linkageType;
    }

    public int getMediaSize() {
        return mediaSize;
    }

    public int getMediaType() {
        return mediaType;
    }

    public int getOrder() {
        return order;
    }

    public int getOrientation() {
        return orientation;
    }

    public String getPageRanges() {
        return pageRanges;
    }

    public int getPrintQuality() {
        return printQuality;
    }

    /**
     * Returns the value taken from the entity's getRotation or from the entry with piid 21.
     */
    public int getRatation() {
        return ratation;
    }

    public int getScale() {
        return scale;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public boolean isLocal() {
        return isLocal;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setCollate(int collate) {
        this.collate = collate;
    }

    public void setCopies(int copies) {
        this.copies = copies;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDocumentFormat(int documentFormat) {
        this.documentFormat = documentFormat;
    }

    public void setDocumentName(String documentName) {
        this.documentName = documentName;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public void setHashMethod(int hashMethod) {
        this.hashMethod = hashMethod;
    }

    public void setHashValue(String hashValue) {
        this.hashValue = hashValue;
    }

    /**
     * Only this setter can replace the -1 that the entity constructor puts in jobState.
     */
    public void setJobState(int jobState) {
        this.jobState = jobState;
    }

    public void setJobType(int jobType) {
        this.jobType = jobType;
    }

    public void setJobUrl(String jobUrl) {
        this.jobUrl = jobUrl;
    }

    public void setLinkageType(int linkageType) {
        this.linkageType = linkageType;
    }

    /**
     * A job built from a DeviceLog starts with the flag false, so calling this with true is the
     * only way it reports as local.
     */
    public void setLocal(boolean local) {
        isLocal = local;
    }

    public void setMediaSize(int mediaSize) {
        this.mediaSize = mediaSize;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setPageRanges(String pageRanges) {
        this.pageRanges = pageRanges;
    }

    public void setPrintQuality(int printQuality) {
        this.printQuality = printQuality;
    }

    public void setRatation(int ratation) {
        this.ratation = ratation;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    @Override
    public String toString() {
        // The text covers every field except isLocal and createTime, so two jobs that differ only
        // in origin or creation time print the same.
        return "FinishedJob{" +
                "jobState=" + jobState +
                ", jobUrl='" + jobUrl + '\'' +
                ", pageRanges='" + pageRanges + '\'' +
                ", printQuality=" + printQuality +
                ", copies=" + copies +
                ", documentFormat=" + documentFormat +
                ", documentName='" + documentName + '\'' +
                ", fileSize=" + fileSize +
                ", hashMethod=" + hashMethod +
                ", mediaSize=" + mediaSize +
                ", order=" + order +
                ", scale=" + scale +
                ", collate=" + collate +
                ", channel=" + channel +
                ", userAccount='" + userAccount + '\'' +
                ", linkageType=" + linkageType +
                ", jobType=" + jobType +
                ", mediaType=" + mediaType +
                ", orientation=" + orientation +
                ", ratation=" + ratation +
                ", hashValue='" + hashValue + '\'' +
                '}';
    }



}
