/*
 * Holds three nullable integers read from JSON keys a-align-completion, m-align-completion and
 * sa-align-completion through Gson, with plain accessors and a debug string.
 */
package com.gallanor.comres.iot.result;

import com.google.gson.annotations.SerializedName;

public class AlignmentCompletionEntity {

    /**
     * The type is boxed Integer, so a key missing from the JSON leaves the field null rather than
     * 0, and callers must check for null before unboxing.
     */
    @SerializedName("a-align-completion")
    private Integer aaligncompletion;
    @SerializedName("m-align-completion")
    private Integer maligncompletion;
    @SerializedName("sa-align-completion")
    private Integer saaligncompletion;

    public Integer getAaligncompletion() {
        return aaligncompletion;
    }

    public Integer getMaligncompletion() {
        return maligncompletion;
    }

    public Integer getSaaligncompletion() {
        return saaligncompletion;
    }

    public void setAaligncompletion(Integer aaligncompletion) {
        this.aaligncompletion = aaligncompletion;
    }

    public void setMaligncompletion(Integer maligncompletion) {
        this.maligncompletion = maligncompletion;
    }

    public void setSaaligncompletion(Integer saaligncompletion) {
        this.saaligncompletion = saaligncompletion;
    }

    @Override
    public String toString() {
        // Prints the fields in the order m, sa, a, which differs from the order they are declared.
        return "AlignmentCompletionEntity{" +
                "maligncompletion=" + maligncompletion +
                ", saaligncompletion=" + saaligncompletion +
                ", aaligncompletion=" + aaligncompletion +
                '}';
    }
}
