package diyi.book.helper;

import android.widget.CompoundButton;

import com.jalrorix.tools.ThinkingAnalyticsHelper;
import com.jalrorix.util.PreferenceUtil;

import java.util.HashMap;

import jalrorix.booksdk.ClickTrackUtil;

public final class ComponentMoreHelper$9 implements CompoundButton.OnCheckedChangeListener {
    final ComponentMoreHelper helper;

    public ComponentMoreHelper$9(ComponentMoreHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onCheckedChanged(CompoundButton bTN, boolean isSuccess) {
        // Focus mode is saved first; updateVoiceState then turns the linked voice switch off and
        // makes it unclickable while the mode is on. This also runs on a programmatic setChecked.
        PreferenceUtil.setBooleanPref(helper.context, "FOCUS_MODE", isSuccess);
        helper.updateVoiceState(isSuccess);
        ClickTrackUtil.getInstance().trackButtonSimple(helper.context, helper.bookId, isSuccess ? "开启专注模式" : "关闭专注模式");
        HashMap<String, Object> params = ThinkingAnalyticsHelper.createMap();
        params.put("button", isSuccess ? "专注模式打开" : "专注模式关闭");
        params.put("page", helper.controller.getEnginTypeName());
        ThinkingAnalyticsHelper.setup();
    }
}
