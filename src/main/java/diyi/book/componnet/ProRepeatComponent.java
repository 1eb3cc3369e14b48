/*
 * Gives the repeat-reading component its pro layout and icon, and replaces the touch handling of
 * the start/pause button. A tap while the flag is set switches to the start background, runs the
 * controller's layout, stop, book-start and start hooks in that order, and logs a pause. A tap
 * while the flag is clear switches to the pause background and schedules a resume at the current
 * play track.
 */
package diyi.book.componnet;

import android.content.Context;
import android.view.View;

import diyi.book.R;

import jalrorix.booksdk.view.ClickReadTabView;

public final class ProRepeatComponent extends BaseRepeatComponent {
    /**
     * 复读模块
     * @param context
     */
    public ProRepeatComponent(Context context) {
        super(context);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dy_click_new_component_repeat_pro;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        modeIcon.setImageResource(R.drawable.click_new_mode_repeat_pro);
        startOrPauseView.setOnTouchListener(new ClickReadTabView.OnTouchSimpleListener() {
            @Override
            public void onClick() {
                // tabRepeatStartClick is set true only in the branch that schedules a resume, so
                // it tells which of the two actions the next tap performs.
                if (tabRepeatStartClick) {
                    tabRepeatStartClick = false;
                    startOrPauseView.setBackgroundResource(R.drawable.click_new_mode_repeat_start_pro);
                    mController.onLayoutHook();
                    mController.onStopHook();
                    mController.onBookStart();
                    mController.onStartHook();
                    trackButtonClick("复读暂停");
                } else {
                    startOrPauseView.setBackgroundResource(R.drawable.click_new_mode_repeat_pause_pro);
                    tabRepeatStartClick = true;
                    scheduleResumeAt(mController.getCurrentPlayTrack());
                    trackButtonClick("复读播放");
                }
            }
        });
    }
}
