package com.brirafen.core_evaluation.bean;

import java.util.List;

/**
 * One speech-evaluation result: the overall and partial scores, the recording and the per-word
 * details.
 */
public class EvalResult {
    public float score;
    public float integrity;
    public float fluency;
    public float pron;
    /** "success", "exception" … */
    public String result_type;
    public String type;
    public String content;
    public String enginetype;
    public String localpath;
    public String audiopath;
    /** The recording's path and length (seconds) as the page's audio player reads them. */
    public String flutter_localpath;
    public double audio_duration;
    public boolean isRaw;
    public List<Detail> detail;
    /** Which exercise of the page this result answers (set by the record container). */
    public int exerciseIndex;

    public static class Detail {
        public String word;
        public String chWord;
        public String score;
    }
}
