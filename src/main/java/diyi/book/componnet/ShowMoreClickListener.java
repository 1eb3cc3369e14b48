/*
 * Tap handler for the show_more tab. Outside book state 8 it calls the controller's showMore
 * directly rather than sending a command object, then plays the click sound and builds an
 * analytics map.
 */
package diyi.book.componnet;

import com.jalrorix.tools.ThinkingAnalyticsHelper;

import java.util.HashMap;

import jalrorix.booksdk.ClickSoundPlayer;
import jalrorix.booksdk.view.ClickReadTabView;

final class ShowMoreClickListener extends ClickReadTabView.OnTouchSimpleListener {
    final BaseTitleComponent component;

    @Override
    public void onClick() {
        if (this.component.mController.getBookState() == 8) {
            return;
        }
        this.component.mController.showMore();
        ClickSoundPlayer.getInstance().playClickIfEnabled("1_按钮点击、开关音效.mp3");
        HashMap<String, Object> map = ThinkingAnalyticsHelper.createMap();
        // The button label is a fixed string here rather than a kind variable.
        map.put("button", "更多");
        map.put("page", this.component.mController.getEnginTypeName());
        ThinkingAnalyticsHelper.setup();
    }

    ShowMoreClickListener(BaseTitleComponent component) {
        super();
        this.component = component;
    }
}
