package diyi.book.helper;

import android.widget.CompoundButton;

import com.jalrorix.tools.ThinkingAnalyticsHelper;
import com.jalrorix.util.PreferenceUtil;

import java.util.HashMap;

import jalrorix.booksdk.ClickTrackUtil;
import jalrorix.booksdk.ClickSoundPlayer;

public final class ComponentMoreHelper$4 implements CompoundButton.OnCheckedChangeListener {
    final ComponentMoreHelper helper;

    public ComponentMoreHelper$4(ComponentMoreHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onCheckedChanged(CompoundButton bTN, boolean isSuccess) {

        // Android also calls this listener on a programmatic setChecked. Restoring the saved state
        // while it is attached therefore plays the sound and shows the toast too. EYE_SHIELD_MODE
        // holds the saved state.
        ClickSoundPlayer.getInstance().playClickIfEnabled("1_按钮点击、开关音效.mp3");
        PreferenceUtil.setBooleanPref(helper.context, "EYE_SHIELD_MODE", isSuccess);
        helper.controller.setEyeShieldMode(isSuccess);
        helper.controller.showToast2(isSuccess ? "已切换护眼模式" : "已关闭护眼模式");
        ClickTrackUtil.getInstance().trackButtonSimple(helper.context, helper.bookId, isSuccess ? "开启护眼" : "关闭护眼");
        HashMap<String, Object> params = ThinkingAnalyticsHelper.createMap();
        params.put("button", isSuccess ? "护眼模式打开" : "护眼模式关闭");
        params.put("page", helper.controller.getEnginTypeName());
        ThinkingAnalyticsHelper.setup();
    }
}
