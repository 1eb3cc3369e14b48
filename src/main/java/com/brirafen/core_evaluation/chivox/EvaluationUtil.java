/*
 * Prepares text for evaluation. It turns numbered pinyin such as ni3 into tone-marked syllables
 * using rawMap, maps IPA phonetic symbols to phoneme codes using alphaMap, strips punctuation and
 * length marks, checks whether input looks like pinyin or a slash-wrapped transcription, and
 * caches a screen aspect-ratio check. alphaMap and rawMap are filled once in the static block and
 * only read afterwards. sourceMap is shared static state: updateSourceMap clears and rebuilds it,
 * and getSourceMap returns it, so the update must come first. A caller of convertAlpha usually
 * passes the tokens returned by replaceAlpha, so that length marks and slashes are already
 * removed.
 */
package com.brirafen.core_evaluation.chivox;

import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.Display;
import android.view.WindowManager;

import java.util.LinkedHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EvaluationUtil {

    /**
     * The pattern removes slashes, colons, tabs and the length mark ː; its empty last alternative
     * only matches zero characters, so replacing it with "" changes nothing.
     */
    private static final String SINGLE_ALPHA_REGEX = "/|:|\t|ː|";// 考虑时长符号
    /**
     * Used with matches(), so the whole string must start and end with a slash and have at least
     * one character between: "/kæt/" passes, "kæt" and "//" do not.
     */
    private static final String ALPHA_REGEX = "/.+?/";
    /**
     * Covers ASCII and full-width punctuation but not the space, so after stripping, words can
     * still be split on spaces.
     */
    private static final String SYMBOLS_REGEX = "[`!@#$%^&*()+=|{}';',.<>?！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
    private static final Pattern ALPHA_PATTERN = Pattern.compile(ALPHA_REGEX);
    private static final Pattern COMPILE_SYMBOLS = Pattern.compile(SYMBOLS_REGEX);
    private static final Pattern SINGLE_ALPHA_SYMBOLS = Pattern.compile(SINGLE_ALPHA_REGEX);
    /**
     * Differs from SINGLE_ALPHA_SYMBOLS only in keeping tab characters.
     */
    private static final Pattern SINGLE_ALPHA_SYMBOLS2 = Pattern.compile("/|ː|:|");// 单词匹配的时候，不匹配 时长
    /**
     * This flag and the next one cache the result of isAllScreenDevice after its first call.
     */
    private static volatile boolean mHasCheckAllScreen;
    private static volatile boolean mIsAllScreenDevice;
    /**
     * 本次单词的 字母对应的数组
     */
    private static ArrayMap<String, String> sourceMap = new ArrayMap<>();
    /**
     * Keys are IPA symbols, including two-character diphthongs and affricates such as "eɪ" and
     * "tʃ". Values are phoneme codes, and several keys share a code: "ɛə" and "eə" both give "ar",
     * "m" and "mb" both give "m".
     */
    private static ArrayMap<String, String> alphaMap = new ArrayMap<>();
    /**
     * Insertion order matters because the conversions stop at the first contained key. Toned keys
     * such as "ve1" are listed before bare "ve", and finals such as "ang2" before the single vowel
     * "a2", so the longer pattern wins.
     */
    private static LinkedHashMap<String, String> rawMap;


    static {
        alphaMap.put("ɪ", "ih");
        alphaMap.put("ə", "ax");
        alphaMap.put("ɒ", "oo");
        alphaMap.put("ʊ", "uh");
        alphaMap.put("ʌ", "ah");
        alphaMap.put("e", "eh");
        alphaMap.put("æ", "ae");
        alphaMap.put("i", "iy");
        alphaMap.put("ɜ", "er");
        alphaMap.put("ɔ", "ao");
        alphaMap.put("u", "uw");
        alphaMap.put("ɑ", "aa");
        alphaMap.put("eɪ", "ey");
        alphaMap.put("aɪ", "ay");
        alphaMap.put("ɔɪ", "oy");
        alphaMap.put("aʊ", "aw");
        alphaMap.put("əʊ", "ow");
        alphaMap.put("ɪə", "ir");
        alphaMap.put("ɛə", "ar");
        alphaMap.put("eə", "ar");
        alphaMap.put("ʊə", "ur");
        alphaMap.put("p", "p");
        alphaMap.put("b", "b");
        alphaMap.put("t", "t");
        alphaMap.put("d", "d");

        alphaMap.put("k", "k");
        alphaMap.put("g", "g");
        alphaMap.put("f", "f");
        alphaMap.put("v", "v");
        alphaMap.put("θ", "th");
        alphaMap.put("ð", "dh");
        alphaMap.put("s", "s");
        alphaMap.put("z", "z");
        alphaMap.put("ʃ", "sh");

        alphaMap.put("ʒ", "zh");
        alphaMap.put("tʃ", "ch");
        alphaMap.put("dʒ", "jh");
        alphaMap.put("h", "hh");
        alphaMap.put("m", "m");
        alphaMap.put("mb", "m");
        alphaMap.put("n", "n");
        alphaMap.put("nb", "nb");
        alphaMap.put("ŋ", "ng");
        alphaMap.put("l", "l");
        alphaMap.put("r", "r");
        alphaMap.put("j", "y");
        alphaMap.put("w", "w");
        alphaMap.put("dr", "dr");
        alphaMap.put("dz", "dz");
        alphaMap.put("tr", "tr");
        alphaMap.put("ts", "ts");

        // Keys are pinyin finals with an optional tone digit, where v stands for ü; values are the
        // tone-marked spelling.
        rawMap = new LinkedHashMap<>();
        rawMap.put("ang1", "āng");
        rawMap.put("ang2", "áng");
        rawMap.put("ang3", "ǎng");
        rawMap.put("ang4", "àng");
        rawMap.put("eng1", "ēng");
        rawMap.put("eng2", "éng");
        rawMap.put("eng3", "ěng");
        rawMap.put("eng4", "èng");
        rawMap.put("ing1", "īng");
        rawMap.put("ing2", "íng");
        rawMap.put("ing3", "ǐng");
        rawMap.put("ing4", "ìng");
        rawMap.put("ong1", "ōng");
        rawMap.put("ong2", "óng");
        rawMap.put("ong3", "ǒng");
        rawMap.put("ong4", "òng");
        rawMap.put("ai1", "āi");
        rawMap.put("ai2", "ái");
        rawMap.put("ai3", "ǎi");
        rawMap.put("ai4", "ài");
        rawMap.put("ei1", "ēi");
        rawMap.put("ei2", "éi");
        rawMap.put("ei3", "ěi");
        rawMap.put("ei4", "èi");
        rawMap.put("ui1", "uī");
        rawMap.put("ui2", "uí");
        rawMap.put("ui3", "uǐ");
        rawMap.put("ui4", "uì");
        rawMap.put("ao1", "āo");
        rawMap.put("ao2", "áo");
        rawMap.put("ao3", "ǎo");
        rawMap.put("ao4", "ào");
        rawMap.put("ou1", "ōu");
        rawMap.put("ou2", "óu");
        rawMap.put("ou3", "ǒu");
        rawMap.put("ou4", "òu");
        rawMap.put("iu1", "iū");
        rawMap.put("iu2", "iú");
        rawMap.put("iu3", "iǔ");
        rawMap.put("iu4", "iù");
        rawMap.put("ie1", "iē");
        rawMap.put("ie2", "ié");
        rawMap.put("ie3", "iě");
        rawMap.put("ie4", "iè");
        rawMap.put("ve1", "üē");
        rawMap.put("ve2", "üé");
        rawMap.put("ve3", "üě");
        rawMap.put("ve4", "üè");
        rawMap.put("ve", "üe");
        rawMap.put("er1", "ēr");
        rawMap.put("er2", "ér");
        rawMap.put("er3", "ěr");
        rawMap.put("er4", "èr");
        rawMap.put("an1", "ān");
        rawMap.put("an2", "án");
        rawMap.put("an3", "ǎn");
        rawMap.put("an4", "àn");
        rawMap.put("en1", "ēn");
        rawMap.put("en2", "én");
        rawMap.put("en3", "ěn");

        rawMap.put("en4", "èn");
        rawMap.put("in1", "īn");
        rawMap.put("in2", "ín");
        rawMap.put("in3", "ǐn");
        rawMap.put("in4", "ìn");
        rawMap.put("un1", "ūn");
        rawMap.put("un2", "ún");
        rawMap.put("un3", "ǔn");
        rawMap.put("un4", "ùn");
        rawMap.put("vn1", "ǖn");
        rawMap.put("vn2", "ǘn");
        rawMap.put("vn3", "ǚn");
        rawMap.put("vn4", "ǜn");
        rawMap.put("vn", "ün");

        rawMap.put("a1", "ā");
        rawMap.put("a2", "á");
        rawMap.put("a3", "ǎ");
        rawMap.put("a4", "à");
        rawMap.put("o1", "ō");
        rawMap.put("o2", "ó");
        rawMap.put("o3", "ǒ");
        rawMap.put("o4", "ò");
        rawMap.put("e1", "ē");
        rawMap.put("e2", "é");
        rawMap.put("e3", "ě");
        rawMap.put("e4", "è");
        rawMap.put("i1", "ī");
        rawMap.put("i2", "í");
        rawMap.put("i3", "ǐ");
        rawMap.put("i4", "ì");
        rawMap.put("u1", "ū");
        rawMap.put("u2", "ú");
        rawMap.put("u3", "ǔ");
        rawMap.put("u4", "ù");
        rawMap.put("v1", "ǖ");
        rawMap.put("v2", "ǘ");
        rawMap.put("v3", "ǚ");
        rawMap.put("v4", "ǜ");
        rawMap.put("v", "ü");
    }


    /**
     * Splits on single spaces and converts each syllable using the first rawMap key it contains.
     * All copies of that key are replaced, but no second key is tried. For "ni3 hao3", "ni3" first
     * matches "i3" and becomes "nǐ", and "hao3" matches "ao3" and becomes "hǎo", giving "nǐ hǎo".
     * An empty string returns "", and a null argument throws.
     */
    public static String convertRaw(String raw) {
        String[] spilt = raw.split(" ");
        String replace;
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < spilt.length; i++) {
            String s = spilt[i];
            for (String key : rawMap.keySet()) {
                if (s.contains(key)) {
                    replace = s.replace(key, rawMap.get(key));
                    s = replace;
                    break;
                }
            }
            // Puts one space between tokens and none at the start; empty tokens from doubled
            // spaces are kept, so the original spacing survives.
            if (i != 0) {
                builder.append(" ");
                builder.append(s);
            } else {
                builder.append(s);
            }
        }
        return builder.toString();
    }

    /**
     * Treats the whole string as one unit, so only the earliest matching key in rawMap order is
     * replaced. "ni3 hao3" finds "ao3" before "i3" and returns "ni3 hǎo".
     */
    public static String convertRawWord(String raw) {
        String str = raw;
        String replace;
        for (String key : rawMap.keySet()) {
            if (str.contains(key)) {
                replace = str.replace(key, rawMap.get(key));
                str = replace;
                break;
            }
        }
        return str;

    }


    /**
     * Orientation does not matter because the longer side is always divided by the shorter.
     * 1080×2160 gives 2.0, which returns true; 1080×1920 gives about 1.78, which returns false.
     */
    public static boolean isAllScreenDevice(Context context) {
        if (mHasCheckAllScreen) {
            return mIsAllScreenDevice;
        }
        // The flag is set before measuring, so a false result, including the case where no
        // WindowManager is available, is also cached and never rechecked.
        mHasCheckAllScreen = true;
        mIsAllScreenDevice = false;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            Display display = windowManager.getDefaultDisplay();
            Point point = new Point();
            display.getRealSize(point);
            float width, height;
            if (point.x < point.y) {
                width = point.x;
                height = point.y;
            } else {
                width = point.y;
                height = point.x;
            }
            if (height / width >= 1.97f) {
                mIsAllScreenDevice = true;
            }
        }
        return mIsAllScreenDevice;
    }


    public static boolean isAlpha(String alphaStr) {
        return ALPHA_PATTERN.matcher(alphaStr).matches();
    }


    /**
     * Spaces are removed first, so "ni3 hao3" is tested as "ni3hao3" and passes. The first
     * character must be a lowercase letter or a listed tone-marked letter, so "Ni3" and "3ni"
     * fail; later characters may also be digits, newlines or the listed punctuation. The pattern
     * is compiled again on every call.
     */
    public static boolean isRaw(String raw) {
        raw = raw.replace(" ", "");
        Pattern patternCharacter = Pattern.compile("^[a-zāáǎàōóǒòēéěèńň\ue7c8īíǐìūúǔùǖǘǚǜü][a-z0-9āáǎàōóǒòēéěèńň\ue7c8īíǐìūúǔùǖǘǚǜü\n!！;,.?？；：。，、:]*$");
        Matcher characterMatcher = patternCharacter.matcher(raw);
        return characterMatcher.matches();
    }

    /**
     * 过滤 符号
     */
    public static String[] replaceSymbols(String str) {
        // Trailing empty strings are dropped by split, so "Hello, world!" returns ["Hello",
        // "world"].
        Matcher m = COMPILE_SYMBOLS.matcher(str);
        str = m.replaceAll(""); //过滤特殊字符
        return str.split(" ");
    }

    /**
     * 重建 sourceMap：以评测音素为键，记录其对应的原音标写法
     */
    public static void updateSourceMap(String src) {
        String[] split = replaceSymbols(src);
        // Cleared on every call, so the map describes only the latest src; if two tokens reduce to
        // the same phoneme, the later token replaces the earlier one.
        sourceMap.clear();
        for (String s : split) {
            // Slashes and length marks are removed only for the lookup; the stored value keeps
            // them. "/k æ t/" gives {k → "/k", ae → "æ", t → "t/"}, and "iː" gives iy → "iː".
            String replace = SINGLE_ALPHA_SYMBOLS2.matcher(s).replaceAll("");
            // A token that is not exactly one alphaMap key, such as a whole word like "kæt", adds
            // nothing.
            for (String key : alphaMap.keySet()) {
                if (TextUtils.equals(replace, key)) {
                    sourceMap.put(alphaMap.get(replace), s);
                    break;
                }
            }
        }
    }

    /**
     * 将音标数组转成英文评测需要的音素字符串，以空格分隔
     */
    public String convertAlpha(String[] array) {
        // Tokens missing from alphaMap are skipped without notice, and a space goes only between
        // emitted codes. ["k", "æ", "t"] gives "k ae t", ["k", "x", "t"] gives "k t", and a token
        // that still has a length mark, such as "iː", is skipped.
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < array.length; i++) {
            String s = array[i];
            if (alphaMap.containsKey(s)) {
                String charAlpha = alphaMap.get(s);
                if (builder.length() != 0) {
                    builder.append(" ");
                    builder.append(charAlpha);
                } else {
                    builder.append(charAlpha);
                }
            }
        }
        return builder.toString();

    }


    /**
     * 过滤 符号和单个字母 的 长度写法
     */
    public String[] replaceAlpha(String engCn) {
        // Punctuation is removed first, then slashes, colons, tabs and ː, then the result is split
        // on spaces. "/k æ t/" becomes ["k", "æ", "t"], ready for convertAlpha.
        Matcher m = COMPILE_SYMBOLS.matcher(engCn);
        engCn = m.replaceAll(""); //过滤特殊字符
        Matcher matcher = SINGLE_ALPHA_SYMBOLS.matcher(engCn);
        String str = matcher.replaceAll(""); //过滤特殊字符
        return str.split(" ");
    }


    /**
     * Returns the static map itself rather than a copy, so the next updateSourceMap call clears
     * and refills what callers already hold.
     */
    public ArrayMap<String, String> getSourceMap() {
        return sourceMap;
    }
}
