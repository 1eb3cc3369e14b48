package diyi.book.helper;

import android.view.View;

import jalrorix.booksdk.ClickSoundPlayer;

public final class ComponentMoreHelper$12 implements View.OnClickListener {
    final ComponentMoreHelper helper;

    public ComponentMoreHelper$12(ComponentMoreHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(View v) {
        // Only plays the click sound; state changes are left to the checked-change listeners.
        ClickSoundPlayer.getInstance().playClickIfEnabled("1_按钮点击、开关音效.mp3");
    }
}
