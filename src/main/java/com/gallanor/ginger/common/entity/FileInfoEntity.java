/*
 * Holds a file's display title and two paths, and derives a file name, a size in kilobytes and an
 * extension from them as they are set. The constructor calls setPath before setFilePath, so the
 * name comes from path, while size and extension come from filePath, read from disk at that
 * moment.
 */
package com.gallanor.ginger.common.entity;

import java.io.File;

public class FileInfoEntity {
    private String fileName;
    private int fileSize;
    private String fileExtension;
    private String title;
    private String path;
    private String filePath;

    public FileInfoEntity(String path, String title, String filePath) {
        setPath(path);
        setTitle(title);
        setFilePath(filePath);
    }

    public String getFileName() {
        return fileName == null ? "" : fileName;
    }

    public int getFileSize() {
        return fileSize;
    }

    public String getFileExtension() {
        return fileExtension == null ? "" : fileExtension;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getPath() {
        return path == null ? "" : path;
    }

    public String getFilePath() {
        return filePath == null ? "" : filePath;
    }

    public void setTitle(String title) {
        if (title == null) {
            title = "";
        }
        this.title = title;
    }

    public void setPath(String path) {
        if (path == null) {
            path = "";
        }
        this.path = path;
        if (path != "") {
            // Keeps the text after the last slash, so "docs/a/photo.jpg" gives "photo.jpg"; with
            // no slash, lastIndexOf gives -1 and the whole path is kept.
            fileName = path.substring(path.lastIndexOf("/") + 1);
        }
    }

    public void setFilePath(String filePath) {
        if (filePath == null) {
            filePath = "";
        }
        this.filePath = filePath;
        if (filePath != "") {
            File file = new File(this.filePath);
            //变kb
            fileSize = (int) (file.length() / 1024);
            // With no dot, lastIndexOf gives -1 and the whole path becomes the extension.
            fileExtension = filePath.substring(filePath.lastIndexOf(".") + 1);
        }
    }
}
