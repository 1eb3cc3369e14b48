/*
 * Forwards a tap on a tab with an unlisted nav type to the controller as that nav item's own
 * action, with no sound or analytics.
 */
package diyi.book.componnet;

import jalrorix.booksdk.bean.BookMagicInfo;
import jalrorix.booksdk.view.ClickReadTabView;

final class NavActionClickListener extends ClickReadTabView.OnTouchSimpleListener {
    final BaseTitleComponent component;
    final BookMagicInfo.NavListBean navItem;

    @Override
    public void onClick() {
        if (this.component.mController.getBookState() == 8) {
            return;
        }
        // Uses the item captured at construction; taps in book state 8 never reach this call.
        this.component.mController.handleAction(this.navItem.action);
    }

    NavActionClickListener(BaseTitleComponent component, BookMagicInfo.NavListBean navItem) {
        super();
        this.component = component;
        this.navItem = navItem;
    }
}
