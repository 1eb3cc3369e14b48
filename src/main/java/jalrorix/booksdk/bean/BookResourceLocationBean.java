/*
 * One resource-location entry with a sort key, text, and action and browse JSON objects. It plugs
 * into the marquee view, which shows desc as its scrolling text.
 */
package jalrorix.booksdk.bean;

import com.google.gson.JsonObject;
import com.sunfusheng.marqueeview.IMarqueeItem;

public class BookResourceLocationBean implements IMarqueeItem{

    //sort order
    public int sort;
    //描述文本
    public String desc;
    //点击跳转行为
    public JsonObject action;
    //图片URL
    public JsonObject browse;

    @Override
    public CharSequence marqueeMessage() {
        return desc;
    }

}
