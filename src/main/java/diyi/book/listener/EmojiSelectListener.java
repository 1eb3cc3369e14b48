/*
 * Callback receiving a selected emoji item's position and its DyEmojiModel.
 */
package diyi.book.listener;

import com.jalrorix.commonlib.model.DyEmojiModel;

public interface EmojiSelectListener {
    void onEmojiItemSelect(int position,DyEmojiModel dyEmojiModel);
}
