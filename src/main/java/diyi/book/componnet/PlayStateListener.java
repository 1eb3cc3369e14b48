/*
 * Player callback for the follow-read component: on playback state 4 it clears the owner's
 * replaying flag and refreshes the result view's play status, so the next playRecord restarts the
 * clip.
 */
package diyi.book.componnet;

import com.example.exoaudioplayer.aduio.base.PlayerCallback;

final class PlayStateListener extends PlayerCallback {
    final DyFollowDigitalReadComponent owner;

    @Override
    public void playStateChange(boolean play, int playState) {
        super.playStateChange(play, playState);
        if (playState == 4) {
            owner.replaying = false;
            owner.resultView.updatePlayStatus();
        }
    }

    PlayStateListener(DyFollowDigitalReadComponent component) {
        owner = component;
    }
}
