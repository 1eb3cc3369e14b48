/*
 * Pairs a file description with its print settings so both travel as one object; the fields hold
 * the references they are given.
 */
package com.gallanor.ginger.common.entity;

public class PrintInfoEntity {
    private FileInfoEntity fileInfo;
    private PrintEntity printEntity;

    /**
     * Either argument may be null, and the matching getter then returns null.
     */
    public PrintInfoEntity(FileInfoEntity fileInfo, PrintEntity printEntity) {
        this.fileInfo = fileInfo;
        this.printEntity = printEntity;
    }

    public PrintInfoEntity(String path, String title, PrintEntity printEntity) {
        this.fileInfo = new FileInfoEntity(path, title, title);
        this.printEntity = printEntity;
    }

    /**
     * Building the FileInfoEntity reads the size of filePath from disk inside this constructor.
     */
    public PrintInfoEntity(String path, String title, String filePath, PrintEntity printEntity) {
        this.fileInfo = new FileInfoEntity(path, title, filePath);
        this.printEntity = printEntity;
    }

    public FileInfoEntity getFileInfo() {
        return fileInfo;
    }

    public PrintEntity getPrintEntity() {
        return printEntity;
    }

    public void setFileInfo(FileInfoEntity fileInfo) {
        this.fileInfo = fileInfo;
    }

    public void setPrintEntity(PrintEntity printEntity) {
        this.printEntity = printEntity;
    }
}
