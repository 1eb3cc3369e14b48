/*
 * Listens to one VideoView in a page holder and ties its playback to click-read bookkeeping.
 * Videos are looked up by URL in the holder's videoInfos map, and unknown URLs are ignored.
 * Progress updates fill in the video duration once and count a click when playback crosses four
 * fifths; state 4 releases the texture, records clicks on linked tracks, may schedule a sequence
 * track, then shows the energy animation and tells the holder; state 3 starts the translate popup.
 * Play positions are kept per video id in the energy helper's playRecords, shared with other users
 * of the helper.
 */
package diyi.book.adapter;

import com.brirafen.tools.utils.CommonLogger;
import com.brirafen.tools.utils.LOG;

import diyi.book.bean.PagesDTO;
import diyi.book.componnet.TranslateComponent;
import diyi.book.controller.DyMagicClickReadController;

import java.util.List;

import jalrorix.booksdk.view.VideoView;

final class VideoStateListener implements VideoView.OnStateChangeListener {
    final DyComponentClickReadAdapter.PageViewHolder holder;
    final VideoView videoView;

    @Override
    public void onPlayerError(Exception e) {
        LOG.e("NewClickReadAdapter-VH", e, "onPlayerError");
        videoView.stop();
        videoView.releaseTexture();
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        DyMagicClickReadController controller;
        // State 4 is the branch that hands the video to holder.onVideoEnded.
        if (playbackState == 4) {
            videoView.releaseTexture();
            if (holder.videoInfos.containsKey(videoView.getUrl())) {
                final PagesDTO.VideoInfoBean temp = holder.videoInfos.get(videoView.getUrl());
                // Refreshes the page's global rect on the bean before it is used by the energy
                // animation.
                temp.globalRect = holder.pageView.getGlobalRect();
                controller = holder.controller;
                TranslateComponent translatePopup = controller.translateComponent;
                if (translatePopup != null) {
                    translatePopup.hideTranslate();
                }

                // With no linked track ids, the loops are skipped and only the fallback below
                // runs.
                List<String> track_node_ids = temp.track_node_ids;
                if (track_node_ids != null && !track_node_ids.isEmpty()) {
                    // Compares each track_id as a string with each linked id and records a click
                    // for every match.
                    for (String id : temp.track_node_ids) {
                        for (PagesDTO.TrackInfoBean track : controller.getCurrentPage().track_info) {
                            if (("" + track.track_id).equals(id)) {
                                controller.getBookStatusHelper().recordTrackClick(track);
                            }
                        }
                    }

                    // Only the last linked id decides whether a sequence track follows.
                    String lastTid = temp.track_node_ids.get(temp.track_node_ids.size() - 1);
                    PagesDTO.TrackInfoBean sequenceTrack = null;

                    for (PagesDTO.TrackInfoBean track : controller.getCurrentPage().track_info) {
                        if (("" + track.track_id).equals(lastTid) && track.is_sequence_play) {
                            sequenceTrack = track;
                            break;
                        }
                    }

                    // When found, auto-play is scheduled except in the cube magic version, and the
                    // return keeps the fallback below from running the animation and end callback
                    // twice.
                    if (sequenceTrack != null) {
                        if (!controller.isCubeMagicVersion()) {
                            controller.scheduleAutoPlay(sequenceTrack);
                        }

                        controller.getEnergyHelper().showEnergyAnimation(temp, "click_read");
                        holder.onVideoEnded(temp);
                        return;
                    }
                }

                controller.getEnergyHelper().showEnergyAnimation(temp, "click_read");
                holder.onVideoEnded(temp);
            }
        } else if (playbackState == 3 && holder.controller.translateComponent != null) {
            controller = holder.controller;
            TranslateComponent translatePopup = controller.translateComponent;
            translatePopup.startTranslate();
        }

    }

    @Override
    public void playUpdate(long position, long bufferedPosition, long duration) {
        PagesDTO.VideoInfoBean videoInfo;
        if (holder.videoInfos.containsKey(videoView.getUrl())) {
            videoInfo = holder.videoInfos.get(videoView.getUrl());
            // Set once; later updates keep the first rect.
            if (videoInfo.globalRect == null) {
                videoInfo.globalRect = holder.pageView.getGlobalRect();
            }

            DyMagicClickReadController controller = holder.controller;
            List<PagesDTO.TrackInfoBean> relatedTracks = videoInfo.relatedTracks;
            // Learns the duration only when related tracks exist, none is stored and the player
            // reports one: 12500 gives 12.5 and starts translation timed to 12500.
            if (relatedTracks != null && relatedTracks.size() > 0 && videoInfo.video_duration == 0.0F && duration > 0L) {
                CommonLogger.INSTANCE.commonLogger("url:" + videoInfo.video_url + "，totalTime:" + duration);
                videoInfo.video_duration = (float) duration / 1000.0F;
                TranslateComponent translatePopup = controller.translateComponent;
                if (translatePopup != null) {
                    translatePopup.applyDuration(duration);
                    controller.translateComponent.startTranslate();
                }
            }

            // Defaults to 0 when this video id has no stored position yet.
            long lastPosition = 0L;
            if (controller.getEnergyHelper().playRecords.containsKey("" + videoInfo.video_id)) {
                lastPosition = controller.getEnergyHelper().playRecords.get("" + videoInfo.video_id);
            }

            // Stores the new position before the threshold test, which uses only the previous one.
            controller.getEnergyHelper().playRecords.put("" + videoInfo.video_id, position);
            // 播放进度首次越过时长的 4/5 时计一次点击
            long threshold = duration * 4L / 5L;
            // With duration 10000 the threshold is 8000: going from 7800 to 8100 counts once, and
            // 8100 to 8300 does not; seeking back below 8000 and crossing again counts again.
            if (lastPosition < threshold && position >= threshold) {
                controller.getEnergyHelper().addClickCount(videoInfo);
            }
        }

    }

    VideoStateListener(DyComponentClickReadAdapter.PageViewHolder holder, VideoView videoView) {
        this.holder = holder;
        this.videoView = videoView;
    }
}
