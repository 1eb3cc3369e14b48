/*
 * Text view that counts its displayed number up or down to a new value. runWithAnimation reads the
 * current number from the text and drives an ObjectAnimator on the "number" property. On every
 * frame that animator calls setNumber, which updates both the field and the text.
 */
package jalrorix.booksdk.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.appcompat.widget.AppCompatTextView;

import com.jalrorix.util.LogUtil;

import java.util.regex.Pattern;

/**
 * 数字跳动动画控件
 */
public class RunTextView extends AppCompatTextView {
    private int number;
    private int duration = 1500;
    private AnimatorListenerAdapter listenerAdapter;
    private final Pattern pattern = Pattern.compile("[0-9]*");
    private static final String TAG = "RunTextView";

    public RunTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Text that is not a String, or that holds anything but digits, gives 0. Empty text matches
     * the pattern, but parseInt throws on it, so it also gives 0; so does a digit string too large
     * for an int.
     */
    public int getCurrentNumber() {
        try {
            return getText() instanceof String && pattern.matcher(getText()).matches()
                    ? Integer.parseInt(getText().toString()) : 0;
        } catch (NumberFormatException e) {
            e.printStackTrace();
            LogUtil.error(TAG, null, "字符串转数字报错："+e.toString() + "--"+getText());
            return 0;
        }
    }

    public void runWithAnimation(int addNumber) {
        int currentNumber = getCurrentNumber();
        // For text "12" and addNumber 5, the view shows 12 through 17 over the duration; a
        // negative addNumber counts down.
        ObjectAnimator animator = ObjectAnimator.ofInt(this, "number", currentNumber, currentNumber + addNumber);
        animator.setDuration(duration);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The listener is read when the run ends, so one set during a run still receives
                // that end.
                if (listenerAdapter != null) {
                    listenerAdapter.onAnimationEnd(animation);
                }
            }
        });
        animator.start();
    }

    public void setNumber(int number) {
        this.number = number;
        setText(String.valueOf(number));
    }

    public int getNumber() {
        return number;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setListenerAdapter(AnimatorListenerAdapter listenerAdapter) {
        this.listenerAdapter = listenerAdapter;
    }
}
