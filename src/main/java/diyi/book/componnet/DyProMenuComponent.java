/*
 * Bottom-menu variant that inflates its own pro layout and restyles itself once the book's magic
 * info arrives. After the parent handles the response, the tab background drawable is picked by
 * device class. It is then replaced by a remote image from the book's background style when one is
 * set and tabBg is an ImageView. Paid books also get the simple drawable set for the default,
 * pressed and disabled states of the print and answer tabs.
 */
package diyi.book.componnet;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.brirafen.tools.extension.DensityUtils;
import com.brirafen.tools.utils.Logger;
import com.jalrorix.tools.ImageLoader;
import com.jalrorix.tools.StringUtil;

import diyi.book.R;
import diyi.book.controller.DyBaseClickReadController;

import jalrorix.booksdk.bean.BookMagicInfo;
import jalrorix.booksdk.helper.TabletUtil;

/**
 * Most behaviour is inherited; attach only adds a log line and initView only delegates.
 */
public final class DyProMenuComponent extends DyBottomMenuComponent {
    @Override
    public final void attach(@NonNull DyBaseClickReadController delegate) {
        super.attach(delegate);
        Logger.d("MenuComponent", "attach");
    }

    public DyProMenuComponent(Context context) {
        super(context);
    }


    @Override
    public final int getLayoutId() {
        return R.layout.dy_exe_click_new_component_menu_pro;
    }


    @Override
    public final void initView(View component) {
        super.initView(component);
    }


    @Override
    public final void onRequestBookMagicSuccess(BookMagicInfo bookMagicInfo) {
        super.onRequestBookMagicSuccess(bookMagicInfo);
        // The pad check wins over the tablet check; a device that is neither keeps whatever
        // background it already had.
        boolean isTablet = TabletUtil.isTablet(mContext);
        if (DensityUtils.isPad(mContext)) {
            tabBg.setBackground(ContextCompat.getDrawable(mContext, R.drawable.click_new_tab_bg_v2_pad));
        } else if (isTablet) {
            tabBg.setBackground(ContextCompat.getDrawable(mContext, R.drawable.click_new_tab_bg_v2_full));
        }
        if (tabBg != null && mController != null && mController.newBook != null && mController.newBook.data != null
                && mController.newBook.data.bookBgStyle != null) {
            // The pad image field is used on pads and the regular field otherwise; an empty URL
            // leaves the drawable chosen above in place.
            String imgUrl = "";
            if (DensityUtils.isPad(mContext)) {
                imgUrl = mController.newBook.data.bookBgStyle.book_bottom_image_ipad;
            } else imgUrl = mController.newBook.data.bookBgStyle.book_bottom_image;
            if (!StringUtil.isEmpty(imgUrl) && tabBg instanceof ImageView) {
                ImageLoader.loadBackground(mContext, imgUrl, (ImageView) tabBg);
            }
        }
        // Only non-free books switch drawables; free books keep the drawables they already have.
        if (mController != null && mController.newBook != null && !mController.newBook.isFree()) { //付费书 tab换一下图片
            if (tabDayin != null) {
                tabDayin.setDefaultBg(R.drawable.click_new_tab_even_dayin_normal_simple);
                tabDayin.setPressBg(R.drawable.click_new_tab_even_dayin_press_simple);
                tabDayin.setDisableBg(R.drawable.click_new_tab_event_dayin_disable_simple);
            }
            if (tabAnswer != null) {
                tabAnswer.setDefaultBg(R.drawable.click_new_tab_answer_normal_dy_simple);
                tabAnswer.setPressBg(R.drawable.click_new_tab_answer_press_dy_simple);
                tabAnswer.setDisableBg(R.drawable.click_new_tab_answer_dis_dy_simple);
            }
        }
    }

}
