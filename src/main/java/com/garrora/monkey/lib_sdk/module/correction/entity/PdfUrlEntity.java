/*
 * Holds only the two public PDF path fields, without a print count.
 */
package com.garrora.monkey.lib_sdk.module.correction.entity;

import java.io.Serializable;

public class PdfUrlEntity implements Serializable {

    public String pdf_url;

    public String answer_pdf_url;
}
