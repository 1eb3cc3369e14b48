package diyi.book.helper;

import android.widget.CompoundButton;

import com.brirafen.tools.utils.LOG;
import com.jalrorix.tools.ThinkingAnalyticsHelper;
import com.jalrorix.util.PreferenceUtil;

import java.util.HashMap;

import jalrorix.booksdk.ClickTrackUtil;

public final class ComponentMoreHelper$11 implements CompoundButton.OnCheckedChangeListener {
    final ComponentMoreHelper helper;

    public ComponentMoreHelper$11(ComponentMoreHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onCheckedChanged(CompoundButton bTN, boolean isSuccess) {
        // CLICK_VOICE is saved and tracked only while voiceSwitch is unchecked. It is the same
        // preference updateVoiceState reads, which defaults to true.
        if (!helper.voiceSwitch.isChecked()) {
            PreferenceUtil.setBooleanPref(helper.context, "CLICK_VOICE", isSuccess);
            LOG.d("ComponentMoreHelper", "音效 = " + isSuccess);
            ClickTrackUtil.getInstance().trackButtonSimple(helper.context, helper.bookId, isSuccess ? "打开音效" : "关闭音效");
            HashMap<String, Object> params = ThinkingAnalyticsHelper.createMap();
            params.put("button", isSuccess ? "音效打开" : "音效关闭");
            params.put("page", helper.controller.getEnginTypeName());
            ThinkingAnalyticsHelper.setup();
        }
    }
}
