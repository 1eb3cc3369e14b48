/*
 * Holds one resource entry: a description, two image URLs, JSON action and browse objects, and a
 * sort number. As a marquee item, it scrolls desc.
 */
package diyi.book.bean;

import com.google.gson.JsonObject;
import com.sunfusheng.marqueeview.IMarqueeItem;

public class DyBookResourceLocationBean implements IMarqueeItem {
    public String desc;
    public String img_url;
    public String pad_img_url;
    public JsonObject action;
    public JsonObject browse;
    public int sort;

    @Override
    public CharSequence marqueeMessage() {
        return desc;
    }
}
