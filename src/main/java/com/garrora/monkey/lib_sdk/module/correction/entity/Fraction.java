/*
 * Splits text into pieces of the form prefix{numerator|denominator}. parseContent cuts its input
 * after each brace match, so each piece keeps the text before its fraction as prefix, and any tail
 * after the last match becomes a final piece. Each constructor call runs parse on its piece to
 * fill the three parts. Null or empty input leaves every part empty, and any exception is printed
 * and swallowed.
 */
package com.garrora.monkey.lib_sdk.module.correction.entity;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 分数对象，格式为 前缀{分子|分母}
 */
public class Fraction {


    private String prefix = "";

    private String numerator = "";

    private String denominator = "";

    private String content = "";

    /**
     * content is set before parse, so it keeps the input even if parse throws; for null or empty
     * input every field stays an empty string.
     */
    public Fraction(String content) {
        try {
            if (!TextUtils.isEmpty(content)){
                this.content = content;
                parse(content);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the first {, then the first | and } after it, and without them the whole text stays in
     * prefix. Example: "ab{1|2}" gives "ab", "1", "2".
     */
    private void parse(String text) {
        this.prefix = text;
        int index1 = text.indexOf("{");
        int index2 = text.indexOf("|", index1 + 1);
        int index3 = text.indexOf("}", index2 + 1);
        // index2 and index3 are each searched only after the earlier marker, so "a|b{c}" has no |
        // after its { and stays whole in prefix.
        if (index1 >= 0 && index2 > index1 && index3 > index2) {
            // 1,有{}
            if (index1 == 0) {
                // 1.1 {开头的需要处理下
                this.prefix = "";
            } else {
                this.prefix = text.substring(0, index1);
            }
            if (index2 == index1 + 1) {
                this.numerator = "";
            } else {
                this.numerator = text.substring(index1 + 1, index2);
            }

            if (index3 == index2 + 1) {
                this.denominator = "";
            } else {
                this.denominator = text.substring(index2 + 1, index3);
            }
        }
    }


    public static ArrayList<Fraction> parseContent(String content) {
        ArrayList<Fraction> list = new ArrayList<>();
        try {
            // Lazy .+? needs at least one character on each side of |, so "{|2}" is not matched;
            // it falls into the tail piece, where parse still splits it into an empty numerator
            // and denominator "2".
            Pattern p = Pattern.compile("\\{.+?\\|.+?\\}");

            Matcher m = p.matcher(content);
            int startIndex = 0;
            while (m.find()) {
                String result = content.substring(startIndex, m.end());
                list.add(new Fraction(result));
                startIndex = m.end();
            }
            // Text after the last match becomes its own piece: "x{1|2}y" yields "x{1|2}" and "y",
            // and "y" gets prefix "y" with empty numerator and denominator.
            if (startIndex < content.length()) {
                String result = content.substring(startIndex);
                list.add(new Fraction(result));
            }
        } catch (Exception e) {
            // A null content makes matcher throw NullPointerException; the catch then adds one
            // Fraction built from null, whose fields are all empty strings.
            e.printStackTrace();
            list.add(new Fraction(content));
        }
        return list;
    }


    public String getPrefix() {
        return prefix;
    }

    public String getNumerator() {
        return numerator;
    }

    public String getDenominator() {
        return denominator;
    }

    public String getContent() {
        return content;
    }
}
