// Stand-in for the document SDK's install-dialog dismiss handling (package not in the tree, not
// served): forgets the dialog and closes the screen it stood on.
package launch;

import android.app.Activity;
import android.content.DialogInterface;

public final class DialogDismissListener2 implements DialogInterface.OnDismissListener {
    private final Activity activity;

    public DialogDismissListener2(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        DialogHolder.dialog = null;
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}
