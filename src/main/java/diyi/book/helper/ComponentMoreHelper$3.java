package diyi.book.helper;

import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.jalrorix.tools.ThinkingAnalyticsHelper;
import com.jalrorix.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.HashMap;

import jalrorix.booksdk.ClickTrackUtil;
import jalrorix.booksdk.ClickSoundPlayer;

/**
 * Speed slider listener. The left value runs from 0 to 100 and maps linearly to a speed from 0.5
 * to 1.5; five step markers show how far the slider has moved.
 */
public final class ComponentMoreHelper$3 implements OnRangeChangedListener {
    final ComponentMoreHelper helper;
    final int activeRes;
    final int inactiveRes;

    /**
     * i and i2 are the drawable ids for a lit step marker and an unlit one.
     */
    public ComponentMoreHelper$3(ComponentMoreHelper helper, int i, int i2) {
        this.helper = helper;
        this.activeRes = i;
        this.inactiveRes = i2;
    }

    @Override
    public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
        // Speed follows the thumb live while dragging. For example, a left value of 40 gives 0.5 +
        // 40 / 100 = 0.9.
        helper.controller.setSpeed(0.5f + ((1.0f * leftValue) / 100.0f));
        ArrayList<Integer> drawables = new ArrayList<>();
        // One more marker is lit for each quarter reached: 0 up to 25 lights one, 25 up to 50
        // lights two, and only exactly 100 lights all five. A value outside 0 to 100 leaves the
        // markers unchanged.
        if (leftValue >= 0.0f && leftValue < 25.0f) {
            drawables.clear();
            drawables.add(Integer.valueOf(this.activeRes));
            drawables.add(Integer.valueOf(this.inactiveRes));
            drawables.add(Integer.valueOf(this.inactiveRes));
            drawables.add(Integer.valueOf(this.inactiveRes));
            drawables.add(Integer.valueOf(this.inactiveRes));
            helper.speedSeekBar.setStepsDrawable(drawables);
        } else if (leftValue >= 25.0f && leftValue < 50.0f) {
            drawables.clear();
            drawables.add(Integer.valueOf(this.activeRes));
            drawables.add(Integer.valueOf(this.activeRes));
            drawables.add(Integer.valueOf(this.inactiveRes));
            drawables.add(Integer.valueOf(this.inactiveRes));
            drawables.add(Integer.valueOf(this.inactiveRes));
            helper.speedSeekBar.setStepsDrawable(drawables);
        } else if (leftValue >= 50.0f && leftValue < 75.0f) {
            drawables.clear();
            drawables.add(Integer.valueOf(this.activeRes));
            drawables.add(Integer.valueOf(this.activeRes));
            drawables.add(Integer.valueOf(this.activeRes));
            drawables.add(Integer.valueOf(this.inactiveRes));
            drawables.add(Integer.valueOf(this.inactiveRes));
            helper.speedSeekBar.setStepsDrawable(drawables);
        } else if (leftValue >= 75.0f && leftValue < 100.0f) {
            drawables.clear();
            drawables.add(Integer.valueOf(this.activeRes));
            drawables.add(Integer.valueOf(this.activeRes));
            drawables.add(Integer.valueOf(this.activeRes));
            drawables.add(Integer.valueOf(this.activeRes));
            drawables.add(Integer.valueOf(this.inactiveRes));
            helper.speedSeekBar.setStepsDrawable(drawables);
        } else if (leftValue == 100.0f) {
            drawables.clear();
            drawables.add(Integer.valueOf(this.activeRes));
            drawables.add(Integer.valueOf(this.activeRes));
            drawables.add(Integer.valueOf(this.activeRes));
            drawables.add(Integer.valueOf(this.activeRes));
            drawables.add(Integer.valueOf(this.activeRes));
            helper.speedSeekBar.setStepsDrawable(drawables);
        }
    }

    @Override
    public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
    }

    @Override
    public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
        ClickSoundPlayer.getInstance().playClickIfEnabled("9_播放速度调整滑动音效.mp3");
        // On release the speed snaps to the nearest of 0.5, 0.75, 1.0, 1.25 and 1.5, with the
        // midpoints as cut-offs. So 0.9 snaps to 1.0, and anything from 1.375 up becomes 1.5. The
        // snapped value is saved under DY_SET_SPEED.
        if (helper.controller.getSpeed() < 0.625d) {
            helper.controller.setSpeed(0.5f);
            PreferenceUtil.setFloatPref(helper.context, "DY_SET_SPEED", 0.5f);
            HashMap<String, Object> params = ThinkingAnalyticsHelper.createMap();
            params.put("button", "更多－倍速0.5");
            params.put("page", "魔法课本");
            ThinkingAnalyticsHelper.setup();
        } else if (helper.controller.getSpeed() < 0.875d) {
            helper.controller.setSpeed(0.75f);
            PreferenceUtil.setFloatPref(helper.context, "DY_SET_SPEED", 0.75f);
            HashMap<String, Object> params = ThinkingAnalyticsHelper.createMap();
            params.put("button", "更多－倍速0.75");
            params.put("page", "魔法课本");
            ThinkingAnalyticsHelper.setup();
        } else if (helper.controller.getSpeed() < 1.125d) {
            helper.controller.setSpeed(1.0f);
            PreferenceUtil.setFloatPref(helper.context, "DY_SET_SPEED", 1.0f);
            HashMap<String, Object> params = ThinkingAnalyticsHelper.createMap();
            params.put("button", "更多－倍速1.0");
            params.put("page", "魔法课本");
            ThinkingAnalyticsHelper.setup();
        } else if (helper.controller.getSpeed() < 1.375d) {
            helper.controller.setSpeed(1.25f);
            PreferenceUtil.setFloatPref(helper.context, "DY_SET_SPEED", 1.25f);
            HashMap<String, Object> params = ThinkingAnalyticsHelper.createMap();
            params.put("button", "更多－倍速1.25");
            params.put("page", "魔法课本");
            ThinkingAnalyticsHelper.setup();
        } else {
            HashMap<String, Object> params = ThinkingAnalyticsHelper.createMap();
            params.put("button", "更多－倍速1.5");
            params.put("page", "魔法课本");
            ThinkingAnalyticsHelper.setup();
            helper.controller.setSpeed(1.5f);
            PreferenceUtil.setFloatPref(helper.context, "DY_SET_SPEED", 1.5f);
        }
        // The player rate is set only after snapping, so the player receives the snapped speed
        // rather than the dragged one.
        helper.controller.getMediaPlayer().setPlaybackRate(helper.controller.getSpeed());
        ClickTrackUtil.getInstance().trackButtonSimple(helper.context, helper.bookId, "倍速" + helper.controller.getSpeed());
    }
}
