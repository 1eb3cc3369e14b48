package com.jalrorix.commonlib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/** The root of the full-screen web screens: it draws under the status bar (the screen keeps a placeholder view for it). */
public class CustomTopRelativeLayoutV19 extends RelativeLayout {
    public CustomTopRelativeLayoutV19(Context context) {
        super(context);
    }

    public CustomTopRelativeLayoutV19(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFitsSystemWindows(false);
    }
}
