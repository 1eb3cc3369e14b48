package diyi.book.componnet;

import android.view.View;

public final class PaperBookComponent$2 implements View.OnClickListener {
    final PaperBookComponent component;

    @Override
    public final void onClick(View v) {
        // The more panel is closed before the buy action runs. Both buyHelper and bookMagicInfo
        // must already be set.
        this.component.buyHelper.hideMorePanel();
        this.component.mController.handleAction(this.component.bookMagicInfo.paperBook
                .buy_action);
    }

    public PaperBookComponent$2(PaperBookComponent component) {
        this.component = component;
    }
}
