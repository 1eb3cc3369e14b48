/*
 * Carries three public fields and no methods: an int left_print_num and two PDF path strings;
 * being Serializable, an instance can travel whole through Java serialization.
 */
package com.garrora.monkey.lib_sdk.module.correction.entity;

import java.io.Serializable;

/**
 * 练习试卷信息
 */
public class ExerciseInfoEntity implements Serializable {


    /**
     * pdf_url : /question/photo-correction/pdf/2209191531/qqrmiiguXBl4.pdf
     * answer_pdf_url : /question/photo-correction/pdf/2209191534/gnLf48VR6IkP.pdf
     * left_print_num : 1
     */
    public int left_print_num;
    public String pdf_url;
    public String answer_pdf_url;


}
