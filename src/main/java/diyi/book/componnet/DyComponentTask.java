package diyi.book.componnet;

import diyi.book.views.DyComponentClickReadActivity;

/**
 * Starts one step of the reader's feature guide (the "from" of DyGuideLessionComponent) when the
 * controller runs it.
 */
public final class DyComponentTask implements Runnable {
    private final DyComponentClickReadActivity activity;
    private final int from;

    public DyComponentTask(DyComponentClickReadActivity activity, int from) {
        this.activity = activity;
        this.from = from;
    }

    @Override
    public void run() {
        if (activity.mController != null && !activity.isFinishing()) {
            activity.mController.setGuideComponent(new DyGuideLessionComponent(activity, from));
        }
    }
}
