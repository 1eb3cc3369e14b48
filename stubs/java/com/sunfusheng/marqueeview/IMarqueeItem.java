// Stand-in for MarqueeView's IMarqueeItem (com.sunfusheng:marqueeview, not served): an item that
// supplies the text a marquee scrolls.
package com.sunfusheng.marqueeview;

public interface IMarqueeItem {
    CharSequence marqueeMessage();
}
