/*
 * Serializable data for a Chinese-character detail page: the characters, book and order context,
 * and a track id. Nested classes carry GIF entries and string-only analytics payloads.
 */
package jalrorix.booksdk.bean;

import com.brirafen.tools.app.ActivityUtil;
import com.jalrorix.util.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChineseBean implements Serializable {

    public String content;
    public float duration;
    public List<String> chineseList = new ArrayList<>();
    public String orderState;
    public String bookId;
    public String bookVersion;
    public int trackId;

    public String getBaseUrl() {
        String baseUrl;
        // test environment uses the test host
        if (Utils.isTestEnvironment(ActivityUtil.application)) {
            baseUrl = "https://m-test.jalrorix.com/textbook-page/#/hanzi-detail";
        } else {
            baseUrl = "https://m.jalrorix.com/textbook-page/#/hanzi-detail";
        }
        return baseUrl;
    }

    /**
     * True only when exactly one character is present. An empty list gives false, just like a list
     * of two or more.
     */
    public boolean isSingle() {
        return chineseList.size() == 1;
    }

    /**
     * Pairs a GIF URL with a duration given as an int, while the outer duration field is a float.
     */
    public static class GifBean {
        public int duration;
        public String url;

        public GifBean(String url, int duration) {
            this.url = url;
            this.duration = duration;
        }
    }

    public static class EnterPageAnalytics {
        public String book_id;
        public String book_version;
        public String order_state;

        public String page;
        public String track_id;
    }

    public static class ChineseDetailAnalytics {
        public String button;
        public String book_id;
        public String book_version;
        public String order_state;
        public String page;
        public String track_id;
    }

    /**
     * Adds the ismore flag, as a string, to the fields inherited from ChineseDetailAnalytics.
     */
    public static class ChineseAnalytics extends ChineseDetailAnalytics {
        public String ismore;
    }

}
