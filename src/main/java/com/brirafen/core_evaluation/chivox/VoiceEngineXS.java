/*
 * Holds only string constants that name evaluation types. Each value is cn or en, then a task
 * name, then score, joined by dots.
 */
package com.brirafen.core_evaluation.chivox;

public class VoiceEngineXS {

    private static final String TAG = "VoiceEngineXS";

    /**
     * 普通话词语
     */
    public static final String TYPE_WORD_CN = "cn.word.score";

    /**
     * 普通话句子
     */
    public static final String TYPE_SENT_CN = "cn.sent.score";

    /**
     * 易考
     */
    public static final String TYPE_PRED = "en.pred.score";

    /**
     * 自由说
     */
    public static final String TYPE_NSP = "en.nsp.score";

    /**
     * 音素单词
     */
    public static final String TYPE_WORD_ALPHA = "en.alpha.score";

    /**
     * 英语单词
     */
    public static final String TYPE_SENT_WORD = "en.word.score";

    /**
     * 英文句子
     */
    public static final String TYPE_SENT = "en.sent.score";

    /**
     * Shares the cn prefix with the Chinese word and sentence types above.
     */
    public static final String TYPE_RAW = "cn.raw.score";

}
