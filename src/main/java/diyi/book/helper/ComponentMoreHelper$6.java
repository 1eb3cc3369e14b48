package diyi.book.helper;

import androidx.core.view.ViewCompat;

public final class ComponentMoreHelper$6 implements Runnable {
    final ComponentMoreHelper helper;

    public ComponentMoreHelper$6(ComponentMoreHelper helper) {
        this.helper = helper;
    }

    public void run() {
        // Dims the mask to opaque black at half alpha; hideMorePanel resets both.
        helper.maskView.setBackgroundColor(ViewCompat.MEASURED_STATE_MASK);
        helper.maskView.setAlpha(0.5f);
    }
}
