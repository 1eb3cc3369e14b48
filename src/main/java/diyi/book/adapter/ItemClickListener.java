/*
 * Forwards a row click to the adapter's QuickEnterListener with the bean that row was bound to.
 */
package diyi.book.adapter;

import android.view.View;

import diyi.book.bean.QuickEnterBean;

class ItemClickListener implements View.OnClickListener {

    final DyQuickEnterAdapter adapter;
    final QuickEnterBean bean;

    @Override
    public void onClick(View v) {
        // Reads the listener at click time, so a listener changed after binding is the one called,
        // and a null one makes the click a no-op.
        if (adapter.listener != null) {
            adapter.listener.onQuickEnter(bean);
        }
    }

    ItemClickListener(DyQuickEnterAdapter adapter, QuickEnterBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }
}
