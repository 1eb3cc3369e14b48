/*
 * Checks the builder-made circle dialog on a bare FragmentActivity: the text it shows, its button
 * callbacks and whether it closes. Each test shows the dialog and idles the main looper so the
 * pending fragment work runs. It then reads views through the dialog or through the two
 * tree-walking helpers.
 */
package com.gallanor.circledialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.mi.print.host.Finger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CircleDialogTest {

    /**
     * Depth-first, pre-order search that returns the root itself if it matches, otherwise the
     * first matching descendant, or null when none matches.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Same walk, returning true on the first TextView whose whole text equals the given string;
     * partial matches do not count.
     */
    private static boolean showsText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void builderShowsTitleAndTextAndPositiveCallsBackThenCloses() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        List<String> clicks = new ArrayList<>();
        AbsCircleDialog dialog = new CircleDialog.Builder(activity)
                .setTitle("Delete file")
                .setText("The file is removed for good.")
                .setNegative("Cancel", v -> clicks.add("negative"))
                .setPositive("Delete", v -> clicks.add("positive"))
                .show();
        // show() leaves fragment work queued on the main looper, and idling runs it before the
        // dialog is checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(dialog.getDialog().isShowing());
        assertEquals("Delete file", ((TextView) dialog.findView(R.id.id_title)).getText().toString());
        assertTrue(showsText(dialog.getView(), "The file is removed for good."));
        Finger.tap(dialog.findView(android.R.id.button1));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("positive"), clicks);
        // The positive click both calls back once and removes the dialog fragment.
        assertFalse(dialog.isAdded());
    }

    @Test
    public void inputDialogCapsLengthAndHandsTextToListenerButStaysOpenWithoutAutoDismiss() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        List<String> texts = new ArrayList<>();
        AbsCircleDialog dialog = new CircleDialog.Builder(activity)
                .setTitle("Rename")
                .setInputText("report.pdf")
                .setSelectNameOnly()
                .setInputCounter(8)
                .setPositiveInput("OK", (text, v) -> texts.add(text), false)
                .show();
        shadowOf(Looper.getMainLooper()).idle();

        EditText input = find(dialog.getView(), EditText.class);
        assertNotNull(input);
        assertEquals("report.pdf", input.getText().toString());
        // With name-only selection the range 0 to 6 covers "report" and stops before ".pdf".
        assertEquals(0, input.getSelectionStart());
        assertEquals(6, input.getSelectionEnd());
        input.setText("summary-2024");
        Finger.tap(dialog.findView(android.R.id.button1));
        shadowOf(Looper.getMainLooper()).idle();

        // A counter of 8 cuts the 12-character "summary-2024" to its first 8 characters,
        // "summary-", before the listener gets it.
        assertEquals(List.of("summary-"), texts);
        // The false passed with the positive input keeps the dialog added after the click.
        assertTrue(dialog.isAdded());
    }
}
