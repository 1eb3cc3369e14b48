/*
 * Collects the file paths produced while processing one scan (source, enhanced and trimmed)
 * together with the four-point border data. Path getters and setters turn null into an empty
 * string, so readers never get a null path. The borders array has no such guard and stays null
 * until setBorders runs.
 */
package com.gallanor.comres.entity;

public class ScannerResultEntity {
    // 源文件路径
    private String srcPath;
    // 增强后的文件路径
    private String enhancePath;
    // 裁边之后的文件路径
    private String trimPath;
    // 四点信息
    private int[] borders;

    public ScannerResultEntity(String srcPath) {
        this.srcPath = srcPath;
    }

    /**
     * Returns the stored array itself, so changes made by the caller show up in this object.
     */
    public int[] getBorders() {
        return borders;
    }

    public String getEnhancePath() {
        return enhancePath == null ? "" : enhancePath;
    }

    public String getSrcPath() {
        return srcPath == null ? "" : srcPath;
    }

    public String getTrimPath() {
        return trimPath == null ? "" : trimPath;
    }

    public void setBorders(int[] borders) {
        this.borders = borders;
    }

    public void setEnhancePath(String enhancePath) {
        this.enhancePath = enhancePath == null ? "" : enhancePath;
    }

    public void setSrcPath(String srcPath) {
        this.srcPath = srcPath == null ? "" : srcPath;
    }

    public void setTrimPath(String trimPath) {
        this.trimPath = trimPath == null ? "" : trimPath;
    }
}
