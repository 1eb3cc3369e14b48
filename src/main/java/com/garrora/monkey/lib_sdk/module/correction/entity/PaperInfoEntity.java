/*
 * Holds the same three public fields as ExerciseInfoEntity, with no methods, and is Serializable
 * so it can be stored or passed as one object.
 */
package com.garrora.monkey.lib_sdk.module.correction.entity;

import java.io.Serializable;

/**
 * 打印试卷地址信息
 */
public class PaperInfoEntity implements Serializable {


    /**
     * pdf_url : /question/photo-correction/pdf/2209191531/qqrmiiguXBl4.pdf
     * answer_pdf_url : /question/photo-correction/pdf/2209191534/gnLf48VR6IkP.pdf
     * left_print_num : 1
     */
    public int left_print_num;
    public String pdf_url;

    public String answer_pdf_url;


}
