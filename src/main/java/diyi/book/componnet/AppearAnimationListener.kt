/*
 * Plays the follow-read box sound when a track enters; the all-appeared callback does nothing.
 */
package diyi.book.componnet

import core.book.view.DyFollowReadViewBg
import jalrorix.booksdk.ClickSoundPlayer

internal class AppearAnimationListener : DyFollowReadViewBg.AppearAnimationCallback {
    override fun onTrackEnter() {
        ClickSoundPlayer.getInstance().playClickIfEnabled("跟读框出现.mp3")
    }

    override fun allAppear() {
    }

}
