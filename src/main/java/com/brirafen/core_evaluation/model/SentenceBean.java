/*
 * Serializable holder for one sentence's evaluation: overall, fluency, integrity and rhythm
 * scores, per-word results, the engine label, an audio path and a file to upload. Setters store
 * values without checks, so unset scores read as 0 and unset references as null.
 */
package com.brirafen.core_evaluation.model;

import java.io.File;
import java.io.Serializable;
import java.util.List;

public class SentenceBean implements Serializable {
    public String content;
    private String engine_used;
    private int fluency;
    private int integrity;
    private String mp3Path;
    private int overall;
    private int position;
    private int rhythm;
    private File uploadFile;
    /**
     * Per-word results; for Java serialization of this bean both the list and each WordBean in it
     * must be serializable, or writing fails with NotSerializableException.
     */
    private List<WordBean> words;
    /**
     * Public and false by default; like content it is read and written directly rather than
     * through accessors.
     */
    public boolean isExpertMode = false;

    public SentenceBean() {
    }

    public String getEngine_used() {
        return this.engine_used;
    }

    public int getFluency() {
        return this.fluency;
    }

    public int getIntegrity() {
        return this.integrity;
    }

    public String getMp3Path() {
        return this.mp3Path;
    }

    public int getOverall() {
        return this.overall;
    }

    public int getPosition() {
        return this.position;
    }

    public int getRhythm() {
        return this.rhythm;
    }

    public File getUploadFile() {
        return this.uploadFile;
    }

    public List<WordBean> getWords() {
        return this.words;
    }

    public void setEngine_used(String engineUsed) {
        this.engine_used = engineUsed;
    }

    public void setFluency(int fluency) {
        this.fluency = fluency;
    }

    public void setIntegrity(int integrity) {
        this.integrity = integrity;
    }

    public void setMp3Path(String mp3Path) {
        this.mp3Path = mp3Path;
    }

    public void setOverall(int overall) {
        this.overall = overall;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setRhythm(int rhythm) {
        this.rhythm = rhythm;
    }

    public void setUploadFile(File uploadFile) {
        this.uploadFile = uploadFile;
    }

    public void setWords(List<WordBean> words) {
        this.words = words;
    }
}
