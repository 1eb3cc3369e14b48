/*
 * Tap handler for the xsss quick tab. Outside book state 8 it sends openCubeTopbarCatelog, plays
 * the click sound when enabled and builds an analytics map, with the tga label chosen by
 * isCubeMagicVersion.
 */
package diyi.book.componnet;

import com.google.gson.JsonObject;
import com.jalrorix.tools.ThinkingAnalyticsHelper;

import java.util.HashMap;

import jalrorix.booksdk.ClickSoundPlayer;
import jalrorix.booksdk.view.ClickReadTabView;

final class XiaoshiShenshouClickListener extends ClickReadTabView.OnTouchSimpleListener {
    final BaseTitleComponent component;

    @Override
    public void onClick() {
        if (this.component.mController.getBookState() == 8) {
            return;
        }
        String kind = "小试身手";
        // kind stays fixed while tga switches label with isCubeMagicVersion.
        String tga = this.component.mController.isCubeMagicVersion() ? "课课练" : "小试身手";
        JsonObject object = new JsonObject();
        object.addProperty("command", "openCubeTopbarCatelog");
        object.addProperty("kind", kind);
        object.addProperty("tga", tga);
        this.component.mController.handleAction(object);
        ClickSoundPlayer.getInstance().playClickIfEnabled("1_按钮点击、开关音效.mp3");
        HashMap<String, Object> map = ThinkingAnalyticsHelper.createMap();
        // Unlike the other listeners, this one records tga as the analytics button, so the label
        // follows the version switch.
        map.put("button", tga);
        map.put("page", this.component.mController.getEnginTypeName());
        ThinkingAnalyticsHelper.setup();
    }

    XiaoshiShenshouClickListener(BaseTitleComponent component) {
        super();
        this.component = component;
    }
}
