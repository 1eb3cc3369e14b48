/*
 * When a score view finishes, removes its ScoreGroup from the holder's score layout and adds
 * energy of type "WQ_STUDY_TYPE" through the holder's controller.
 */
package diyi.book.adapter;

import core.book.view.DyComponentScoreView;

import jalrorix.booksdk.view.ScoreGroup;

final class ScoreFinishCallback implements DyComponentScoreView.ResultCallback {
    final DyComponentClickReadAdapter.PageViewHolder holder;
    final ScoreGroup scoreGroup;

    @Override
    public final void onFinish() {
        holder.scoreLayout.removeView(this.scoreGroup);
        // Runs after the removal; the controller must be set on the holder by then.
        holder.controller.getEnergyHelper().addEnergy("WQ_STUDY_TYPE");
    }

    ScoreFinishCallback(DyComponentClickReadAdapter.PageViewHolder holder, ScoreGroup scoreGroup) {
        this.holder = holder;
        this.scoreGroup = scoreGroup;
    }
}
