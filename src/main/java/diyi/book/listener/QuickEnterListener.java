/*
 * Callback receiving the QuickEnterBean passed when a quick enter happens.
 */
package diyi.book.listener;

import diyi.book.bean.QuickEnterBean;

public interface QuickEnterListener {
    void onQuickEnter(QuickEnterBean bean);
}
