package com.stkouyu.setting;

/**
 * The recording and scoring settings of one speech-evaluation request (SkEgn / stkouyu SDK): which core scores it
 * ("native" or "cloud", and the core type such as "word.eval"), the recorded audio's format, the reference text and
 * pinyin, and the scoring options. It only carries the values; the engine that reads them is not here.
 */
public class RecordSetting {

    public String coreProvideType;
    public String coreType;
    public String audioType = "wav";
    public int sampleRate = 16000;
    public int channel = 1;
    public String refText;
    public String refPinyin;
    public int output_rawtext;
    public String customized_lexicon;
    public String customized_pron;

    private boolean needSoundIntensity;
    private double slack;
    private boolean needRequestParamsInResult;
    private boolean needWordScoreInParagraph;
    private String dictType;

    public void setNeedSoundIntensity(boolean needSoundIntensity) {
        this.needSoundIntensity = needSoundIntensity;
    }

    public boolean isNeedSoundIntensity() {
        return needSoundIntensity;
    }

    public void setSlack(double slack) {
        this.slack = slack;
    }

    public double getSlack() {
        return slack;
    }

    public void setNeedRequestParamsInResult(boolean needRequestParamsInResult) {
        this.needRequestParamsInResult = needRequestParamsInResult;
    }

    public boolean isNeedRequestParamsInResult() {
        return needRequestParamsInResult;
    }

    public void setNeedWordScoreInParagraph(boolean needWordScoreInParagraph) {
        this.needWordScoreInParagraph = needWordScoreInParagraph;
    }

    public boolean isNeedWordScoreInParagraph() {
        return needWordScoreInParagraph;
    }

    public void setDict_type(String dictType) {
        this.dictType = dictType;
    }

    public String getDict_type() {
        return dictType;
    }
}
