/*
 * Shows the recite tip and the loading dialog in a bare activity and reads their views only after
 * idling the main looper, because as fragments (isAdded, getView) they get their views when the
 * looper runs.
 */
package com.jalrorix.commonlib.dialog;

import com.mi.print.host.Finger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.othershe.nicedialog.BaseNiceDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import diyi.book.R;

/** The reader's score-rule tip runs its action from "知道了" and closes; the loading layer shows its text. */
@RunWith(RobolectricTestRunner.class)
public class DialogUtilTest {
    @Test
    public void tipRunsActionAndClosesAndLoadingShowsText() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // An array so the lambda can count clicks, since a captured local must be effectively
        // final.
        int[] clicks = {0};
        DialogUtil.Action action = new DialogUtil.Action();
        action.listener = v -> clicks[0]++;
        BaseNiceDialog tip = DialogUtil.showReciteTipDialog(activity, action);
        shadowOf(Looper.getMainLooper()).idle();
        TextView ok = tip.getView().findViewById(R.id.btnHorizontal2);
        assertEquals("知道了", ok.getText().toString());
        Finger.tap(ok);
        // The dismissal that the tap starts runs on the looper; after it, the tip is no longer
        // added.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, clicks[0]);
        assertFalse(tip.isAdded());

        DialogUtil.LoadingDialog loading = DialogUtil.showLoadingDialog(activity, "打开书本中...", false, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("打开书本中...", ((TextView) loading.getView().findViewById(R.id.text)).getText().toString());
        // With these arguments, the close control stays hidden.
        assertEquals(View.GONE, loading.getView().findViewById(R.id.close).getVisibility());
        assertTrue(loading.isAdded());
    }
}
