/*
 * Builds collision-free file paths by splitting a name at its last dot and probing the file system
 * for the first unused "base(n).ext" variant, and maps path suffixes to a DocType.
 * getUniqueFilePath and getUniqueFilePathInDir both end in findAvailableFile, so all three share
 * the same numbering scheme.
 */
package com.gallanor.module_doc.utils;

import com.gallanor.comres.type.DocType;

import java.io.File;

public class DocFileUtils {

    /**
     * 根据文件所在的目录获取该目录下可用的唯一文件路径。
     *
     * @param fullFilePath 文件绝对路径
     */
    public static String getUniqueFilePath(String fullFilePath) {
        File file = new File(fullFilePath);
        // getParent is null for a bare name with no directory, and File(null, child) then builds
        // the path from the name alone.
        String dirName = file.getParent();
        String fileName = file.getName();
        return getUniqueFilePathInDir(dirName, fileName);
    }

    /**
     * 获取某个目录下的唯一文件绝对路径
     *
     * @param dirPath  目录地址
     * @param fileName 文件名
     */
    public static String getUniqueFilePathInDir(String dirPath, String fileName) {
        String baseName = stripExtension(fileName);
        String ext = getExtension(fileName);
        return findAvailableFile(dirPath, baseName, ext);
    }

    /**
     * 找出可用的文件地址
     *
     * @param dirName  目录地址
     * @param baseName 文件名不带扩展名，如果存在重复文件名则会自动增加小括号
     * @param ext      文件扩展名，不带 "."
     * @return 可用的文件路径
     */
    public static String findAvailableFile(String dirName, String baseName, String ext) {
        File pathname = new File(dirName, baseName + "." + ext);
        int pos = 1;
        // Probes upward from 1. If "scan.pdf" and "scan(1).pdf" exist, the loop returns
        // "scan(2).pdf"; the number is appended to the whole base name, so a base of "scan(1)"
        // yields "scan(1)(1).pdf".
        while (pathname.exists()) {
            pathname = new File(dirName, baseName + "(" + pos++ + ")." + ext);
        }
        return pathname.getPath();
    }

    /**
     * 移除字符串的扩展名部分
     * 1. "1234.txt" 会被转换成 "1234" 。
     * 2. "this." 这种会被转换成 "this" 。
     *
     * @param fileName 文件名
     */
    public static String stripExtension(String fileName) {
        // The name must contain a dot; with none, lastIndexOf gives -1 and substring throws. Only
        // the last dot splits, so "a.tar.gz" gives "a.tar".
        return fileName.substring(0, fileName.lastIndexOf("."));
    }

    public static DocType getDocType(String path) {
        // Lower-casing first lets "Report.PDF" match the lower-case suffixes below.
        path = path.toLowerCase();

        if (path.endsWith(".doc") || path.endsWith(".docx")) {
            return DocType.DOCUMENT_DOC;
        } else if (path.endsWith(".xls") || path.endsWith(".xlsx")) {
            return DocType.DOCUMENT_XLS;
        } else if (path.endsWith(".ppt") || path.endsWith(".pptx")) {
            return DocType.DOCUMENT_PPT;
        } else if (path.endsWith(".pdf") || path.endsWith(".pdfx")) {
            return DocType.DOCUMENT_PDF;
        } else if (path.endsWith(".jpg") || path.endsWith(".jpeg") || path.endsWith(".png") || path.endsWith(".bmp")) {
            return DocType.IMAGE;
        }

        return DocType.UNSUPPORTED;
    }


    /**
     * 获取扩展后缀名
     *
     * @param fileName 文件名
     */
    public static String getExtension(String fileName) {
        // Without a dot, lastIndexOf is -1, so the start index becomes 0 and the whole name comes
        // back as the extension.
        return fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length());
    }

}
