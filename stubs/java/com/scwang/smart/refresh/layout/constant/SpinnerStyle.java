// Stand-in for SmartRefreshLayout 2.x (io.github.scwang90:refresh-layout-kernel): the served AAR is
// built against the old support library, which does not load beside AndroidX here.
package com.scwang.smart.refresh.layout.constant;

/** How a header moves while the content is pulled. */
public class SpinnerStyle {
    public static final SpinnerStyle Translate = new SpinnerStyle();
    public static final SpinnerStyle Scale = new SpinnerStyle();
    public static final SpinnerStyle FixedBehind = new SpinnerStyle();
    public static final SpinnerStyle FixedFront = new SpinnerStyle();
    public static final SpinnerStyle MatchLayout = new SpinnerStyle();
}
