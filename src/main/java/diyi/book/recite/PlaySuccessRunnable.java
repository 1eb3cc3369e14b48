/*
 * Runnable that, when run, asks the shared ClickSoundPlayer to play a fixed success sound file
 * through playClickIfEnabled.
 */
package diyi.book.recite;

import jalrorix.booksdk.ClickSoundPlayer;

final class PlaySuccessRunnable implements Runnable {
    final ReciteComponent owner;

    PlaySuccessRunnable(ReciteComponent reciteComponent) {
        owner = reciteComponent;
    }

    @Override
    public final void run() {
        ClickSoundPlayer.getInstance().playClickIfEnabled("单句背诵成功3.mp3");
    }
}
