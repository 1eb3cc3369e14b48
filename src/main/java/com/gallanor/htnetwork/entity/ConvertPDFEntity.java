package com.gallanor.htnetwork.entity;

/**
 * State of an office-to-PDF conversion: its result code (0 done, 1 queued, 2 and 4-6 working), the key and cookie to poll with, how long to wait (ms), and when done the PDF's SHA-1 and download URL.
 */
public class ConvertPDFEntity {
    private int resultcode;
    private String convertkey;
    private String cookie;
    private long wait;
    private String pdfsha1;
    private String dest;

    public int getResultcode() {
        return resultcode;
    }

    public String getConvertkey() {
        return convertkey;
    }

    public String getCookie() {
        return cookie;
    }

    public long getWait() {
        return wait;
    }

    public String getPdfsha1() {
        return pdfsha1;
    }

    public String getDest() {
        return dest;
    }
}
