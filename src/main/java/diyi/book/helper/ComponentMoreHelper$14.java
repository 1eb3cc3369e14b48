package diyi.book.helper;

import android.view.View;

import jalrorix.booksdk.ClickSoundPlayer;

public final class ComponentMoreHelper$14 implements View.OnClickListener {
    final ComponentMoreHelper helper;

    public ComponentMoreHelper$14(ComponentMoreHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(View v) {
        // Only plays the click sound; state changes are left to the checked-change listeners.
        ClickSoundPlayer.getInstance().playClickIfEnabled("1_按钮点击、开关音效.mp3");
    }
}
