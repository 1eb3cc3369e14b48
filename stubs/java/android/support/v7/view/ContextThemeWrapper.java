// Stand-in for the support library's ContextThemeWrapper, which the video player (jzvd 6.x) unwraps
// when it looks for a support AppCompatActivity behind a context (see android.support.v7.app).
package android.support.v7.view;

import android.content.Context;
import android.content.ContextWrapper;

public class ContextThemeWrapper extends ContextWrapper {
    public ContextThemeWrapper(Context base) {
        super(base);
    }
}
