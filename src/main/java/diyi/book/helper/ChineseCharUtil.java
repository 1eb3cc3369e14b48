/*
 * Tests whether a string is exactly one Chinese ideograph by matching the whole string against a
 * single character range.
 */
package diyi.book.helper;

import android.text.TextUtils;

import com.jalrorix.tools.MaxHashMap;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jalrorix.booksdk.bean.ChineseBean;

/**
 * 中文工具类
 */

public final class ChineseCharUtil {

    public static MaxHashMap<String, ChineseBean.GifBean> gifCache = new MaxHashMap<>(200);
    /**
     * 检查单个中文字符
     */
    public static boolean isChineseChar(String str) {
        // Null or empty input returns false before any pattern is compiled.
        if (TextUtils.isEmpty(str)) return false;
        Pattern chinese = Pattern.compile("[\u4e00-\u9fa5]");
        Matcher matcher = chinese.matcher(str);
        // matches() needs the entire string to fit the one-character class, so any string of two
        // or more characters returns false.
        return matcher.matches();
    }

}
