/*
 * Fragment base that starts this app's activities by class name, either through the host activity
 * or, with a request code, through the fragment itself so the result comes back to it.
 */
package com.gallanor.ginger.common.common;

import android.content.Intent;

import com.gallanor.common.CommonFragment;

public class HTBaseFragment extends CommonFragment {

    public static int defaultRequestCode = 10000;

    public void startNamedActivity(Intent intent, String className) {
        // Unlike startActivityForResult below, this needs a non-null intent.
        intent.setClassName(getHostActivity().getPackageName(), className);
        getHostActivity().startActivity(intent);
    }

    public void startActivityForResult(Intent intent, String fullClassPath, int requestCode) {
        Intent t = intent == null ? new Intent() : intent;
        t.setClassName(getHostActivity().getPackageName(), fullClassPath);
        startActivityForResult(t, requestCode);
    }
}
