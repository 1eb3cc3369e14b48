/*
 * Mutable record for one scanned file: name, path, a creation time kept as text, a separate long
 * timestamp, its DocType, an int origin code, a fileMd5 string, a selection flag and a size.
 * Values are stored exactly as given, with no null handling, so any getter for a reference field
 * may return null. The two full constructors differ only in currentTimeMillis.
 */
package com.gallanor.module_doc.entity;

import com.gallanor.comres.type.DocType;

public class ScannedFileInfoEntity {

    // File name
    private String fileName;

    // File path
    private String filePath;

    // File create time
    private String createTime;

    /**
     * Kept apart from the text createTime. It stays 0 when the no-argument or eight-argument
     * constructor is used.
     */
    private long currentTimeMillis;

    // File type
    private DocType fileType;

    //文件来源
    private int originate;

    private String fileMd5;

    /**
     * Selection flag that callers flip through setChecked. It starts false with the no-argument
     * constructor.
     */
    private boolean checked;

    private long fileSize;

    /**
     * Leaves every reference field null, the numbers 0 and checked false until setters run.
     */
    public ScannedFileInfoEntity(){

    }

    public ScannedFileInfoEntity(String fileName, String filePath, String createTime, DocType fileType, int originate, String fileMd5, boolean checked, long fileSize) {
        this.fileName = fileName;
        this.filePath = filePath;
        this.createTime = createTime;
        this.fileType = fileType;
        this.originate = originate;
        this.fileMd5 = fileMd5;
        this.checked = checked;
        this.fileSize = fileSize;
    }

    /**
     * Same as the eight-argument form, plus the timestamp. Pass it explicitly when ordering or
     * comparing by time matters, since the other form leaves it 0.
     */
    public ScannedFileInfoEntity(String fileName, String filePath, String createTime, DocType fileType, int originate, String fileMd5, boolean checked, long fileSize, long currentTimeMillis) {
        this.fileName = fileName;
        this.filePath = filePath;
        this.createTime = createTime;
        this.fileType = fileType;
        this.originate = originate;
        this.fileMd5 = fileMd5;
        this.checked = checked;
        this.fileSize = fileSize;
        this.currentTimeMillis = currentTimeMillis;
    }

    public String getCreateTime() {

        return createTime;
    }

    public long getCurrentTimeMillis() {
        return currentTimeMillis;
    }

    public String getFileMd5() {
        return fileMd5;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public long getFileSize() {
        return fileSize;
    }

    public DocType getFileType() {
        return fileType;
    }

    public int getOriginate() {
        return originate;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCurrentTimeMillis(long currentTimeMillis) {
        this.currentTimeMillis = currentTimeMillis;
    }

    public void setFileMd5(String fileMd5) {
        this.fileMd5 = fileMd5;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setFileType(DocType fileType) {
        this.fileType = fileType;
    }

    public void setOriginate(int originate) {
        this.originate = originate;
    }

    @Override
    public String toString() {
        // Includes every field. Null strings print literally, so a null fileName shows as
        // fileName='null'.
        return "ScannedFileInfoEntity{" + "fileName='" + fileName + '\'' + ", filePath='" + filePath + '\'' + ", createTime='" + createTime + '\'' + ", currentTimeMillis=" + currentTimeMillis + ", fileType=" + fileType + ", originate=" + originate + ", fileMd5='" + fileMd5 + '\'' + ", checked=" + checked + ", fileSize=" + fileSize + '}';
    }
}
