/*
 * Checks ConfirmDialog and StrategyDialog shown over a plain activity. Exit closes a confirm
 * dialog without calling the listener, and confirm closes it and runs the listener once. Both
 * windows are 250 dp wide, and StrategyDialog closes on a tap outside it.
 */
package app.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.MotionEvent;
import android.widget.TextView;

import com.quadelin.bdd.R;

import app.util.DisplayUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DialogJobsTest {

    /** As the sign reminder and settings use it: texts set after show, the listener runs on confirm only. */
    @Test
    public void confirmDialogAndHelpDialog() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // An array so the lambdas can count; both dialogs share it, so 1 at the end means only the
        // second one confirmed.
        int[] confirmed = {0};
        ConfirmDialog cancelled = new ConfirmDialog(host);
        cancelled.show();
        ((TextView) cancelled.findViewById(R.id.tv_title)).setText("温馨提示");
        // The listener can be set as a field or through setListener, both after show.
        cancelled.confirmListener = () -> confirmed[0]++;
        cancelled.findViewById(R.id.tv_exit).performClick();
        assertFalse(cancelled.isShowing());
        assertEquals(0, confirmed[0]);

        ConfirmDialog dialog = new ConfirmDialog(host);
        dialog.show();
        assertEquals(DisplayUtils.dpToPx(250), dialog.getWindow().getAttributes().width);
        dialog.setListener(() -> confirmed[0]++);
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.cofirm_tv).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, confirmed[0]);

        // the sports and walk help: 250 dp wide, a tap outside closes it
        StrategyDialog help = new StrategyDialog(host);
        help.show();
        assertEquals(DisplayUtils.dpToPx(250), help.getWindow().getAttributes().width);
        assertTrue(help.isShowing());
        // (-50, -50) lies outside the dialog's window, so the down and up count as a touch outside
        // it.
        help.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, -50, -50, 0));
        help.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, -50, -50, 0));
        // Runs pending main-thread work before checking.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(help.isShowing());
    }
}
