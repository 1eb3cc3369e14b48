package diyi.book.helper;

import android.view.View;

public final class ComponentMoreHelper$8 implements View.OnClickListener {
    final ComponentMoreHelper helper;

    public ComponentMoreHelper$8(ComponentMoreHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(View v) {
        // Closes the panel with no click sound and no tracking, unlike ComponentMoreHelper$1.
        helper.hideMorePanel();
    }
}
