// Stand-in for the Component router's request (runtime not served): where to go (c) and from
// which context.
package com.xiaojinzi.component.impl;

import android.content.Context;
import android.net.Uri;

public final class RouterRequest {
    public final Context context;
    public final Uri c;

    public RouterRequest(Context context, Uri uri) {
        this.context = context;
        this.c = uri;
    }
}
