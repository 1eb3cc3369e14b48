/*
 * Maps file names to DocType values by their lower-cased extension, and finds a free file path by
 * adding a counter in parentheses until no existing file matches. The path helpers chain together:
 * the full-path overload splits off the parent, the two-argument overload splits the name at its
 * last dot, and the three-argument overload probes the file system. Extension checks are suffix
 * tests, so only the text after the final dot matters.
 */
package com.gallanor.common_config.file;

import com.gallanor.comres.type.DocType;

import java.io.File;

/**
 * 各种文件相关的工具 方法
 */
public class DocFileUtils {
    /**
     * 获取实际文件路径，如果文件已存在，添加序号作为后缀
     * @param fullName 包含文件名的文件全路径
     * @return 实际文件路径
     */
    public static String getActualFilePath(String fullName) {
        // A bare name such as "a.pdf" has a null parent, and File(String, String) then resolves
        // the child alone, so the returned path stays relative.
        File oldFile = new File(fullName);

        return getActualFilePath(oldFile.getParent(), oldFile.getName());
    }

    public static DocType getFileType(String fullName){
        // Lower-casing makes the match case-insensitive, so "Scan.JPG" yields IMAGE; a null name
        // throws here.
        fullName = fullName.toLowerCase();

        if (fullName.endsWith(".doc") || fullName.endsWith(".docx")) {
            return DocType.DOCUMENT_DOC;
        } else if (fullName.endsWith(".xls") || fullName.endsWith(".xlsx")) {
            return DocType.DOCUMENT_XLS;
        } else if (fullName.endsWith(".ppt") || fullName.endsWith(".pptx")) {
            return DocType.DOCUMENT_PPT;
        } else if (fullName.endsWith(".pdf") || fullName.endsWith(".pdfx")) {
            return DocType.DOCUMENT_PDF;
        } else if (fullName.endsWith(".jpg") || fullName.endsWith(".jpeg") || fullName.endsWith(".png") || fullName.endsWith(".bmp")
                || fullName.endsWith(".heif") || fullName.endsWith(".heic")) {
            return DocType.IMAGE;
        }
        return DocType.UNSUPPORTED;
    }

    /**
     * Same mapping as getFileType, except that each image extension gets its own DocType instead
     * of the shared IMAGE.
     */
    public static DocType getFileType1(String fullName){
        fullName = fullName.toLowerCase();

        if (fullName.endsWith(".doc") || fullName.endsWith(".docx")) {
            return DocType.DOCUMENT_DOC;
        } else if (fullName.endsWith(".xls") || fullName.endsWith(".xlsx")) {
            return DocType.DOCUMENT_XLS;
        } else if (fullName.endsWith(".ppt") || fullName.endsWith(".pptx")) {
            return DocType.DOCUMENT_PPT;
        } else if (fullName.endsWith(".pdf") || fullName.endsWith(".pdfx")) {
            return DocType.DOCUMENT_PDF;
        } else if (fullName.endsWith(".jpg") || fullName.endsWith(".jpeg")) {
            return DocType.IMAGE_JPEG;
        } else if (fullName.endsWith(".png")) {
            return DocType.IMAGE_PNG;
        } else if (fullName.endsWith(".bmp")) {
            return DocType.IMAGE_BMP;
        } else if (fullName.endsWith(".heif")) {
            return DocType.IMAGE_HEIF;
        } else if (fullName.endsWith(".heic")) {
            return DocType.IMAGE_HEIC;
        }
        return DocType.UNSUPPORTED;
    }

    /**
     * Recognises only JPEG, PNG and BMP; HEIF, HEIC and every other name return null rather than
     * UNSUPPORTED, so callers must check for null.
     */
    public static DocType getImageType(String fullName){
        fullName = fullName.toLowerCase();

        if (fullName.endsWith(".jpg") || fullName.endsWith(".jpeg")) {
            return DocType.IMAGE_JPEG;
        } else if (fullName.endsWith(".png")) {
            return DocType.IMAGE_PNG;
        } else if (fullName.endsWith(".bmp")) {
            return DocType.IMAGE_BMP;
        }
        return null;
    }

    /**
     *
     * @param parentPath 文件夹路径
     * @param fileName 文件全名
     * @return 实际文件全名
     */
    public static String getActualFilePath(String parentPath, String fileName){

        // The name is split at its last dot, so "a.tar.gz" becomes the base "a.tar" and the
        // extension "gz".
        return getActualFilePath(parentPath,getFileNameWithoutType(fileName),getFileTypeString(fileName));
    }

    /**
     *
     * @param parentPath 文件夹路径
     * @param fileName  文件名
     * @param fileType  文件扩展名
     * @return 实际文件路径
     */
    public static String getActualFilePath(String parentPath, String fileName, String fileType){

        File file = new File(parentPath,fileName+"."+fileType);
        int name_append=1;

        // Candidates are probed in order: with "scan" and "pdf", if scan.pdf exists it tries
        // scan(1).pdf, then scan(2).pdf, and returns the first that does not exist.
        while(file.exists()){

            file = new File(parentPath,fileName+"("+name_append+")"+"."+fileType);

            name_append++;
        }
        return file.getPath();
    }

    public static String getFileNameWithoutType(String fileName) {
        // The name must contain a dot; otherwise lastIndexOf gives -1 and substring(0, -1) throws
        // StringIndexOutOfBoundsException.
        return fileName.substring(0, fileName.lastIndexOf("."));
    }

    public static String getFileTypeString(String fileName) {
        // Without a dot, lastIndexOf gives -1 and the whole name comes back; "photo." yields an
        // empty string.
        return fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length());
    }
}
