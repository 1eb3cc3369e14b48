/*
 * Asks the holder's controller to play the given video info as a track when run, passing the
 * bean's own isClick flag.
 */
package diyi.book.adapter;

import diyi.book.bean.AbsTrack;
import diyi.book.bean.PagesDTO;
import diyi.book.controller.DyMagicClickReadController;

final class VideoPlayRunnable implements Runnable {
    final DyComponentClickReadAdapter.PageViewHolder holder;
    final PagesDTO.VideoInfoBean bean;

    @Override
    public final void run() {
        DyMagicClickReadController controller = holder.controller;
        // No controller on the holder means nothing is played.
        if (controller != null) {
            AbsTrack track = bean;
            controller.playTrack(track, track.isClick);
        }

    }

    VideoPlayRunnable(DyComponentClickReadAdapter.PageViewHolder holder, PagesDTO.VideoInfoBean bean) {
        this.holder = holder;
        this.bean = bean;
    }
}
