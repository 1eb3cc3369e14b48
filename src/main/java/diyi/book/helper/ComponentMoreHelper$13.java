package diyi.book.helper;

import android.widget.CompoundButton;

import com.brirafen.tools.utils.LOG;
import com.jalrorix.tools.ThinkingAnalyticsHelper;
import com.jalrorix.util.PreferenceUtil;

import java.util.HashMap;

import jalrorix.booksdk.ClickTrackUtil;

public final class ComponentMoreHelper$13 implements CompoundButton.OnCheckedChangeListener {
    final ComponentMoreHelper helper;

    public ComponentMoreHelper$13(ComponentMoreHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onCheckedChanged(CompoundButton bTN, boolean isSuccess) {
        // The controller's translate flag is set before CLICK_TRANSLATE is saved. No click sound
        // is played, and this also runs when the switch is changed from code.
        helper.controller.setTranslateFlag(isSuccess);
        PreferenceUtil.setBooleanPref(helper.context, "CLICK_TRANSLATE", isSuccess);
        LOG.d("ComponentMoreHelper", "翻译 = " + isSuccess);
        ClickTrackUtil.getInstance().trackButtonSimple(helper.context, helper.bookId, isSuccess ? "打开翻译" : "关闭翻译");
        HashMap<String, Object> params = ThinkingAnalyticsHelper.createMap();
        params.put("button", isSuccess ? "翻译开启" : "翻译关闭");
        params.put("page", helper.controller.getEnginTypeName());
        ThinkingAnalyticsHelper.setup();
    }
}
