/*
 * Watches the audio player's state for a ReciteComponent and acts only when playback reaches state
 * 4: it resets the player state, clears the playing track and refreshes the play-status and
 * result-list views.
 */
package diyi.book.recite;

import com.example.exoaudioplayer.aduio.base.BasePlayerListener;

final class PlayStateListener extends BasePlayerListener {
    final ReciteComponent owner;

    PlayStateListener(ReciteComponent reciteComponent) {
        owner = reciteComponent;
    }

    @Override
    public final void playStateChange(boolean playWhenReady, int playbackState) {
        super.playStateChange(playWhenReady, playbackState);
        // Every other state goes only to the base listener.
        if (playbackState == 4) {
            ReciteComponent.resetPlayerState(owner);
            ReciteComponent.clearPlayingTrack(owner);
            owner.playStatusView.updatePlayStatus(false);
            owner.resultListView.notifyPlayerStatus();
        }
    }
}
