package jalrorix.booksdk.bean;

import androidx.annotation.Keep;

import java.util.List;

/**
 * What is reported of a recitation: for each recited track, its text, its evaluation (score,
 * fluency, integrity, pronunciation and the score of each word) and its recording.
 */
@Keep
public class RecitePostInfo {

    @Keep
    public static class ReciteTrackInfo {
        public String track_id;
        public String track_text;
        public ReciteTrackInfoGet result;
        public String localPath;
        public String netUrl;
    }

    @Keep
    public static class ReciteTrackInfoGet {
        public float score;
        public float fluency;
        public float integrity;
        public float pron;
        public List<Detail> detail;
    }

    @Keep
    public static class Detail {
        public String word;
        public String score;
    }
}
