/*
 * Checks that the image loader shows the placeholder drawable as soon as a load into a view
 * starts, and shows the error drawable once loading a file that does not exist fails. The error
 * result comes later, so the test polls the main looper for it.
 */
package com.gallanor.imageloader;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.gallanor.imageloader.load.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {

    /**
     * Returns the resource id the view's current drawable was made from, or 0 when the view shows
     * nothing, so comparisons need no null check.
     */
    private static int shownResource(ImageView view) {
        Drawable drawable = view.getDrawable();
        return drawable == null ? 0 : shadowOf(drawable).getCreatedFromResId();
    }

    @Test
    public void showsPlaceholderWhileLoadingThenErrorImageWhenTheFileIsMissing() throws Exception {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        ImageView view = new ImageView(activity);
        activity.setContentView(view);

        ImageLoader.forActivity(activity)
                .load(activity.getCacheDir() + "/missing.png")
                .placeholder(android.R.drawable.ic_menu_gallery)
                .error(android.R.drawable.ic_delete)
                .into(view);
        assertEquals(android.R.drawable.ic_menu_gallery, shownResource(view));

        // Polls up to 100 times with a 50 ms sleep, about 5 seconds in all, running queued
        // main-looper work each pass; the sleep lets work off the main thread post its result.
        for (int i = 0; i < 100 && shownResource(view) != android.R.drawable.ic_delete; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(android.R.drawable.ic_delete, shownResource(view));
    }
}
