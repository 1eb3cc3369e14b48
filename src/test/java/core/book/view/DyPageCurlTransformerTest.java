/*
 * Checks, through three pages at three positions, how the curl transformer splits a page turn: how
 * far the outgoing and incoming pages have turned, and whether a page more than one width away is
 * hidden.
 */
package core.book.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import core.book.curl.PageCurlLayout;

/** The curl turn: the outgoing and the incoming page share the width, pages off screen are hidden. */
@RunWith(RobolectricTestRunner.class)
public class DyPageCurlTransformerTest {

    @Test
    public void pagesShareTheWidthDuringATurn() {
        DyPageCurlTransformer transformer = new DyPageCurlTransformer();
        PageCurlLayout outgoing = new PageCurlLayout(RuntimeEnvironment.getApplication());
        PageCurlLayout incoming = new PageCurlLayout(RuntimeEnvironment.getApplication());
        PageCurlLayout far = new PageCurlLayout(RuntimeEnvironment.getApplication());

        // A negative position is the page moving out to the left, and a positive position below 1
        // is the page coming in from the right. A position past 1 is more than one page away.
        transformer.transformPage(outgoing, -0.25f);
        transformer.transformPage(incoming, 0.75f);
        transformer.transformPage(far, 1.75f);

        assertTrue(outgoing.isOutgoing());
        // The outgoing progress is 1 + position: 1 - 0.25 = 0.75.
        assertEquals(0.75f, outgoing.getProgress(), 1e-6);
        assertFalse(incoming.isOutgoing());
        // The incoming progress is 1 - position: 1 - 0.75 = 0.25. The pair therefore sums to 1.
        assertEquals(0.25f, incoming.getProgress(), 1e-6);
        assertEquals(1f, outgoing.getProgress() + incoming.getProgress(), 1e-6);
        // The page at 1.75 is made INVISIBLE and its progress is set to 1.
        assertEquals(View.INVISIBLE, far.getVisibility());
        assertEquals(1f, far.getProgress(), 1e-6);
    }
}
