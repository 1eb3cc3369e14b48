package diyi.book.helper;

import android.widget.CompoundButton;

import com.jalrorix.util.PreferenceUtil;

import jalrorix.booksdk.ClickTrackUtil;

public final class ComponentMoreHelper$15 implements CompoundButton.OnCheckedChangeListener {
    final ComponentMoreHelper helper;

    public ComponentMoreHelper$15(ComponentMoreHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onCheckedChanged(CompoundButton bTN, boolean isSuccess) {
        // CLICK_AREA is saved before the controller shows or hides the click-read areas. No click
        // sound or EventStat entry is made here.
        PreferenceUtil.setBooleanPref(helper.context, "CLICK_AREA", isSuccess);
        helper.controller.setShowClickReadArea(isSuccess);
        ClickTrackUtil.getInstance().trackButtonSimple(helper.context, helper.bookId, isSuccess ? "打开点读标记" : "关闭点读标记");
    }
}
