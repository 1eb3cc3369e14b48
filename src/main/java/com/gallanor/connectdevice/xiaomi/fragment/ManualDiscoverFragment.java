/*
 * Fills a progress bar from 0 to 100 over a 45-second timeout while devices are searched for. If
 * the animation ends and updateHasDevices has not reported any device, the fragment asks the host
 * ManualDiscoverDeviceActivity to show a scan-failed dialog. resumeAnimation starts the countdown
 * again. onDestroyView detaches the listeners and cancels the animation so nothing fires after the
 * view is gone.
 */
package com.gallanor.connectdevice.xiaomi.fragment;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gallanor.connectdevice.BaseFragment;
import com.gallanor.connectdevice.R;
import com.gallanor.connectdevice.xiaomi.activity.ManualDiscoverDeviceActivity;
import com.lanvirel.common.abstractdevice.AbstractDevice;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ManualDiscoverFragment extends BaseFragment {

    private ProgressBar progressBar;

    /**
     * 45 * 1000 = 45000 ms, which is the time the bar takes to fill.
     */
    private long timeoutMillis = 45 * 1000;
    private ValueAnimator animator;
    private boolean hasDevices;

    @Override
    public View onCreateView(@NonNull @NotNull LayoutInflater inflater, @Nullable @org.jetbrains.annotations.Nullable ViewGroup container, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_manual_discover, null);
    }

    private void initProgressBar(View view) {
        progressBar = view.findViewById(R.id.pb_discover_device);
        // Despite its name, 100 is the animator's end value, that is, the bar's final progress.
        // The time comes from timeoutMillis.
        int duration = 100;
        startProgressAnimation(progressBar, duration);
    }

    private void startProgressAnimation(ProgressBar progressBar, int duration) {
        // Counts from 0 to 100 over 45000 ms. With the default accelerate-decelerate interpolator,
        // the bar reads 50 at 22.5 s.
        animator = ValueAnimator.ofInt(0, duration).setDuration(timeoutMillis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // ofInt yields Integer values, so the cast unboxes the value directly.
                progressBar.setProgress((int) animation.getAnimatedValue());
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // No device found before the progress ran out
                if (!hasDevices) {
                    // The cast throws if the host is any other activity. getActivity is null once
                    // the fragment is detached, which the next check handles.
                    ManualDiscoverDeviceActivity activity = (ManualDiscoverDeviceActivity) getActivity();
                    if (activity != null) {
                        activity.showScanFailedDialog();
                    }
                }

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    /**
     * start() runs the animator from value 0 again, so the bar resets rather than continuing, and
     * the full 45-second timeout restarts.
     */
    public void resumeAnimation(){
        if (animator != null) {
            animator.start();
        }
    }

    @Override
    public void onDestroyView() {
        if (animator != null) {
            // The listeners are removed before cancel because cancel also calls onAnimationEnd,
            // which would otherwise show the failed dialog for a view that is being destroyed.
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull @NotNull View view, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initProgressBar(view);

    }

    public void updateHasDevices(List<AbstractDevice> devices) {
        // Each report overwrites the previous one, so an empty list clears an earlier true. A null
        // list throws.
        hasDevices = devices.size() > 0;
    }
}
