/*
 * Shows the guide text of a PlayerWKStarView, pulses its scale, and after three seconds hides it
 * again. It then increments the view's shown count and stores it in shared preferences under
 * "heart_guide". It works directly on the view's public guideText and guideShownCount fields.
 */
package com.example.exoaudioplayer.video.component;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;

import com.jalrorix.util.PreferenceUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public final class GuideShowRunnable implements Runnable {
    final PlayerWKStarView playerView;
    final Context context;

    @Override
    public final void run() {
        playerView.guideText.setVisibility(View.VISIBLE);
        View target = playerView.guideText;

        ValueAnimator scaleGuideAnim = ValueAnimator.ofFloat(1.0f, 1.05f, 1.0f);
        scaleGuideAnim.addUpdateListener(it -> {
            float scaleValue = (float) it.getAnimatedValue();
            target.setScaleX(scaleValue);
            target.setScaleY(scaleValue);

        });
        // Repeat count 2 gives three passes of 1500 ms, 4.5 s in all, so the last pass is still
        // running after the 3 s timer has hidden the text.
        scaleGuideAnim.setRepeatCount(2);
        scaleGuideAnim.setDuration(1500);
        scaleGuideAnim.start();

        // Observable.timer emits on a background scheduler, so observeOn moves the callback to the
        // main thread before it touches the view.
        Observable.timer(3, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
            playerView.guideText.setVisibility(View.GONE);
            // The count is raised before saving, so the stored value includes this showing;
            // apply() writes asynchronously.
            playerView.guideShownCount++;
            PreferenceUtil.getInstance(context).getSharedPrefs("guide").edit().putInt("heart_guide", playerView.guideShownCount).apply();
        });
    }

    public GuideShowRunnable(PlayerWKStarView playerView, Context context) {
        this.playerView = playerView;
        this.context = context;
    }
}
