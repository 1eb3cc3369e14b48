package cn.norvavio.moffice.sdk.api.bean;

/**
 * Kinds of new document: text (WPS), spreadsheet (ET), presentation (WPP).
 */
public enum FileType {
    WPS, ET, WPP
}
