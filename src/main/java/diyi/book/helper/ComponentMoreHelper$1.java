package diyi.book.helper;

import jalrorix.booksdk.ClickTrackUtil;
import jalrorix.booksdk.ClickSoundPlayer;
import jalrorix.booksdk.view.ClickReadTabView;

/**
 * 按钮监听事件
 */
public final class ComponentMoreHelper$1 extends ClickReadTabView.OnTouchSimpleListener {
    final ComponentMoreHelper helper;

    public ComponentMoreHelper$1(ComponentMoreHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick() {
        // Closes the panel first, then plays the click sound and records "关闭更多" for this book.
        helper.hideMorePanel();
        ClickSoundPlayer.getInstance().playClickIfEnabled("1_按钮点击、开关音效.mp3");
        ClickTrackUtil.getInstance().trackButtonSimple(helper.context, helper.bookId, "关闭更多");
    }
}
