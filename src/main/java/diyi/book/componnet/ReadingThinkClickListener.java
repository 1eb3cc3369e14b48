/*
 * Tap handler for the reading_think quick tab. Outside book state 8 it sends openCubeTopbarCatelog
 * with one fixed label as both kind and tga, plays the click sound when enabled, and builds the
 * usual button and page analytics map.
 */
package diyi.book.componnet;

import com.google.gson.JsonObject;
import com.jalrorix.tools.ThinkingAnalyticsHelper;

import java.util.HashMap;

import jalrorix.booksdk.ClickSoundPlayer;
import jalrorix.booksdk.view.ClickReadTabView;

final class ReadingThinkClickListener extends ClickReadTabView.OnTouchSimpleListener {
    final BaseTitleComponent component;

    @Override
    public void onClick() {
        if (this.component.mController.getBookState() == 8) {
            return;
        }
        String kind = "阅读思考";
        String tga = "阅读思考";
        JsonObject object = new JsonObject();
        object.addProperty("command", "openCubeTopbarCatelog");
        object.addProperty("kind", kind);
        object.addProperty("tga", tga);
        // The command object is built fresh on each tap, so nothing is shared between taps.
        this.component.mController.handleAction(object);
        ClickSoundPlayer.getInstance().playClickIfEnabled("1_按钮点击、开关音效.mp3");
        HashMap<String, Object> map = ThinkingAnalyticsHelper.createMap();
        map.put("button", kind);
        map.put("page", this.component.mController.getEnginTypeName());
        ThinkingAnalyticsHelper.setup();
    }

    ReadingThinkClickListener(BaseTitleComponent component) {
        super();
        this.component = component;
    }
}
