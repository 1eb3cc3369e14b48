package diyi.book.componnet

import core.book.view.DyFollowReadViewBg
import jalrorix.booksdk.SoundPlayer

internal class AppearAnimationListener : DyFollowReadViewBg.AppearAnimationCallback {
    override fun onTrackEnter() {
        // Plays the sound when the track enters. allAppear does nothing.
        SoundPlayer.getInstance().playClickIfEnabled("跟读框出现.mp3")
    }

    override fun allAppear() {
    }

}
