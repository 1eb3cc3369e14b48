/*
 * Swallows clicks: its onClick does nothing, so a view given this listener reacts to taps with no
 * action.
 */
package diyi.book.controller;

import android.view.View;

public final class IgnoreClickListener implements View.OnClickListener {
    final DyMagicClickReadController controller;

    public IgnoreClickListener(DyMagicClickReadController controller) {
        this.controller = controller;

    }

    @Override
    public final void onClick(View view) {
        // 不做处理
    }
}
