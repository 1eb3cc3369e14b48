/*
 * Inflates the timer layout through DataBindingUtil and checks that the generated implementation
 * class is used. It then attaches a TimerComponentVm with the activity as lifecycle owner, presets
 * a time, and asserts the shown text and which of the four buttons are visible.
 */
package diyi.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import diyi.book.databinding.ActivityTimerComponentBinding;
import diyi.book.databinding.ActivityTimerComponentBindingImpl;
import diyi.book.vm.TimerComponentVm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Study timer (job 87): the timer screen binds through the book module's data-binding mapper to its view model. */
@RunWith(RobolectricTestRunner.class)
public class TimerComponentBindingTest {

    @Test
    public void aPresetTimeShowsAsPausedWithItsResumeButtons() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ActivityTimerComponentBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                R.layout.activity_timer_component, null, false);
        assertTrue(binding instanceof ActivityTimerComponentBindingImpl);
        // Lets the binding observe any LiveData fields of the view model within the activity's
        // lifecycle; without an owner, changes from the view model would not reach the views.
        binding.setLifecycleOwner(activity);
        TimerComponentVm vm = new TimerComponentVm();
        binding.setData(vm);

        // 125 seconds is 2 minutes and 5 seconds, so the text is expected as "02:05", with minutes
        // and seconds each zero-padded to two digits.
        vm.setDefaultData(125);
        // Idling the main looper runs anything the view model posted. executePendingBindings then
        // applies the bindings at once, so the asserts read the new values.
        shadowOf(Looper.getMainLooper()).idle();
        binding.executePendingBindings();

        assertEquals("02:05", binding.timetv.getText().toString());
        // A preset time leaves the timer paused: the stop and resume controls show while start and
        // pause are gone.
        assertEquals(View.VISIBLE, binding.tvStop.getVisibility());
        assertEquals(View.VISIBLE, binding.imgGoon.getVisibility());
        assertEquals(View.GONE, binding.imgStart.getVisibility());
        assertEquals(View.GONE, binding.imgPause.getVisibility());
    }
}
