/*
 * Holds MIME type strings for Word, Excel, PowerPoint and PDF files, in both legacy and Office
 * Open XML forms. The legacy Excel constant puts two type names in one string, separated by a
 * space.
 */
package com.gallanor.rn.utils;

public class MimeType {
    public static final String wordMimeType = "application/msword";
    public static final String wordXmlMimeType = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
    public static final String excelMimeType = "application/vnd.ms-excel application/x-excel";
    public static final String excelXmlMimeType = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
    public static final String pptMimeType = "application/vnd.ms-powerpoint";
    public static final String pptXmlMimeType = "application/vnd.openxmlformats-officedocument.presentationml.presentation";
    public static final String pdfMimeType = "application/pdf";
}
