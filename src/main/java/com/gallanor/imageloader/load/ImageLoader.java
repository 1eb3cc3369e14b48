/*
 * Static entry points that each wrap the given owner in a new ImgRequestManager; nothing is
 * cached, so every call returns a fresh manager.
 */
package com.gallanor.imageloader.load;

import android.app.Application;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.gallanor.imageloader.manager.ImgRequestManager;

public class ImageLoader {

    public static ImgRequestManager forApplication(Application application) {
        return new ImgRequestManager(application);
    }

    public static ImgRequestManager forContext(Context context) {
        return new ImgRequestManager(context);
    }

    /**
     * Same as forContext: the context goes straight to a new manager.
     */
    public static ImgRequestManager with(Context context) {
        return forContext(context);
    }

    public static ImgRequestManager forView(View view) {
        return new ImgRequestManager(view);
    }

    public static ImgRequestManager forFragment(Fragment fragment) {
        return new ImgRequestManager(fragment);
    }

    /**
     * Takes a FragmentActivity, so plain Activity subclasses are not accepted here.
     */
    public static ImgRequestManager forActivity(FragmentActivity activity) {
        return new ImgRequestManager(activity);
    }

}
