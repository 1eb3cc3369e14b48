// Stand-in for the document SDK's holder of the install dialog on screen (package not in the
// tree, not served).
package launch;

import android.app.Dialog;

public final class DialogHolder {
    public static Dialog dialog;

    private DialogHolder() {
    }
}
