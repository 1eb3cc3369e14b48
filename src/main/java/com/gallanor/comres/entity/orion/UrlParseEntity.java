/*
 * Describes a file to be parsed, built either from a local path or from values already known. The
 * path constructor asks FileUtils for the name, id, extension and size of that path. The other
 * constructor stores the given values and leaves localPath null. Getters and setters turn null
 * strings into empty strings.
 */
package com.gallanor.comres.entity.orion;

import com.gallanor.foundation.file.FileUtils;

/**
 * 解析数据
 */
public class UrlParseEntity {
    //本地路径
    private String localPath;
    //文件名称
    private String fileName;
    //解析key
    private String fileId;
    //文件类型
    private String fileType;
    //大小
    private long fileSize;

    /**
     * Each value is derived from the same path in turn. Nothing here checks that the file exists,
     * so the results depend on what FileUtils returns.
     */
    public UrlParseEntity(String path) {
        this.localPath = path;
        fileName = FileUtils.getFileName(path);
        fileId = FileUtils.getFileId(path);
        fileType = FileUtils.getFileExtension(path);
        fileSize = FileUtils.getFileSize(path);
    }

    /**
     * fileSize arrives as an int and widens to the long field. getLocalPath then returns ""
     * because no path is given.
     */
    public UrlParseEntity(String fileName, String fileId, String fileType, int fileSize) {
        this.fileName = fileName;
        this.fileId = fileId;
        this.fileType = fileType;
        this.fileSize = fileSize;
    }

    public String getFileId() {
        return fileId == null ? "" : fileId;
    }

    public String getFileName() {
        return fileName == null ? "" : fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getFileType() {
        return fileType == null ? "" : fileType;
    }

    public String getLocalPath() {
        return localPath == null ? "" : localPath;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId == null ? "" : fileId;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName == null ? "" : fileName;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType == null ? "" : fileType;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath == null ? "" : localPath;
    }
}
