/*
 * Holds the fields of a conversion result: a result code and message, a conversion key, a PDF
 * SHA-1, a server address, a destination, a wait value and a cookie. There is no constructor and
 * there are no defaults, so the strings are null and the ints are 0 until set. The getters hand
 * the fields back unchanged.
 */
package com.gallanor.ginger.entity.gson;

public class ConvertPDFEntity {

    private String cookie;
    /**
     * An unset result code reads as 0, so a caller cannot tell "never set" from a real code of 0.
     */
    private int resultcode;
    private String msg;
    private String convertkey; // 转码KEY
    private String pdfsha1;
    private String serverip;
    private String	dest;
    /**
     * No unit or range is enforced here, and it stays 0 until setWait runs.
     */
    private int wait;

    public String getConvertkey() {
        return convertkey;
    }

    public String getCookie() {
        return cookie;
    }

    public String getDest() {
        return dest;
    }

    public String getMsg() {
        return msg;
    }

    public String getPdfsha1() {
        return pdfsha1;
    }

    public int getResultcode() {
        return resultcode;
    }

    public String getServerip() {
        return serverip;
    }

    public int getWait() {
        return wait;
    }

    public void setConvertkey(String convertkey) {
        this.convertkey = convertkey;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    public void setDest(String dest) {
        this.dest = dest;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPdfsha1(String pdfsha1) {
        this.pdfsha1 = pdfsha1;
    }

    public void setResultcode(int resultcode) {
        this.resultcode = resultcode;
    }

    public void setServerip(String serverip) {
        this.serverip = serverip;
    }

    public void setWait(int wait) {
        this.wait = wait;
    }
}
