/*
 * Holds a scored phrase recording: the audio URL plus overall, integrity, pronunciation and
 * fluency scores. The details list carries a score for each character.
 */
package jalrorix.booksdk.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChiShengPhrasesResult {

    public String audioUrl;
    public ResultBean result;

    public static class ResultBean {

        public float integrity;//语音完整度
        public float pron;//发音准确度
        public float overall;//总分

        public Fluency fluency;//流利度
        public List<DetailsBean> details;

    }

    public static class Fluency {

        public float pause;//停顿
        public float speed;//语速
        public float overall;//流利度总分

    }

    public static class DetailsBean {

        /**
         * The JSON key is char, which is a Java keyword, so it is mapped onto the field word.
         */
        @SerializedName("char")
        public String word;
        public float score;
        public String text;

    }

}
