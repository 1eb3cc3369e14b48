/*
 * Tap handler for the kousuan quick tab. It follows the same command, sound and analytics steps as
 * the other topbar-catalog listeners, except that tga depends on the book category.
 */
package diyi.book.componnet;

import com.google.gson.JsonObject;
import com.jalrorix.tools.ThinkingAnalyticsHelper;

import java.util.HashMap;

import jalrorix.booksdk.ClickSoundPlayer;
import jalrorix.booksdk.view.ClickReadTabView;

final class MathChallengeClickListener extends ClickReadTabView.OnTouchSimpleListener {
    final BaseTitleComponent component;

    @Override
    public void onClick() {
        if (this.component.mController.getBookState() == 8) {
            return;
        }
        String kind = "口算闯关";
        // English category gives one label, Chinese another, and any other category the same label
        // as kind; kind and the analytics button stay fixed.
        String tga = this.component.mController.isEnglishCategory() ? "背单词" : this.component.mController.isChineseCategory() ? "记语文" : "口算闯关";
        JsonObject object = new JsonObject();
        object.addProperty("command", "openCubeTopbarCatelog");
        object.addProperty("kind", kind);
        object.addProperty("tga", tga);
        this.component.mController.handleAction(object);
        ClickSoundPlayer.getInstance().playClickIfEnabled("1_按钮点击、开关音效.mp3");
        HashMap<String, Object> map = ThinkingAnalyticsHelper.createMap();
        map.put("button", kind);
        map.put("page", this.component.mController.getEnginTypeName());
        ThinkingAnalyticsHelper.setup();
    }

    MathChallengeClickListener(BaseTitleComponent component) {
        super();
        this.component = component;
    }
}
