/*
 * Starts the recording once a track's reveal animation has ended. It shows the countdown view,
 * then on the next post clears the owner's evaluationStopping so stopEvaluation works again. The
 * mediator receives the track's evaluation text and its duration in milliseconds, the countdown
 * starts from the mediator's maximum duration, and the quit buttons appear.
 */
package diyi.book.componnet;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.brirafen.tools.utils.Logger;

import diyi.book.bean.PagesDTO;

final class ShowAnimatorListener extends AnimatorListenerAdapter {
    final DyFollowDigitalReadComponent owner;

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        Logger.i("DyFollowDigitalReadComponent", "评测界面显示动画结束，开始评测");
        if (owner.evaluationTrackInfo != null) {
            final PagesDTO.TrackInfoBean trackInfo = owner.evaluationTrackInfo.trackInfoBean;
            owner.evaluationWidgets.showCountDownView();
            owner.evaluationWidgets.post(new Runnable() {
                @Override
                public void run() {
                    owner.evaluationStopping = false;
                    // Example: a track_duration of 2.5 becomes 2500 ms, and any fraction of a
                    // millisecond is dropped by the long cast.
                    owner.evaluationMediator.startEvaluation(
                            trackInfo.track_evaluation,
                            (long) (trackInfo.track_duration * 1000),
                            false,
                            false,
                            "",
                            -1
                    );
                    owner.evaluationWidgets.startCountDown(owner.evaluationMediator.getMaxEvaluationDuration());
                    owner.quitImg.setVisibility(View.VISIBLE);
                    owner.quitTxt.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    ShowAnimatorListener(DyFollowDigitalReadComponent component) {
        owner = component;
    }
}
