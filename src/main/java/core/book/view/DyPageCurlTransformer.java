/*
 * Pins the outgoing and incoming ViewPager2 pages in place and passes each one a curl direction
 * and a progress value from 1 down toward 0. Every other page is hidden and reset.
 */
package core.book.view;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import core.book.curl.PageCurlState;

public class DyPageCurlTransformer implements ViewPager2.PageTransformer {
    @Override
    public void transformPage(@NonNull View page, float position) {
        float pageWidth = page.getWidth();
        if (position <= 0 && position > -1) {//自己消失
            page.setVisibility(View.VISIBLE);
            // Translating by -position times the width cancels ViewPager2's own sliding, so the
            // page stays still and only the curl changes. For example, at -0.25 the progress is
            // 0.75.
            page.setTranslationX(-position * pageWidth);
            // Every page must be a curl page (PageCurlState).
            PageCurlState pageCurlLayout = (PageCurlState) page;
            pageCurlLayout.setState(true, position + 1);
        } else if (position > 0 && position < 1) {
            page.setVisibility(View.VISIBLE);
            page.setTranslationX(-position * pageWidth);
            PageCurlState pageCurlLayout = (PageCurlState) page;
            pageCurlLayout.setState(false, 1.0f - position);
        }else {
            // Off-screen pages are reset to an uncurled state with no offset, ready to enter
            // again.
            page.setVisibility(View.INVISIBLE);
            PageCurlState pageCurlLayout = (PageCurlState) page;
            pageCurlLayout.setState(true, 1);
            page.setTranslationX(0);
        }
    }
}
