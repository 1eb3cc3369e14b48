/*
 * Shows a printer status animation with a description, plus a detail button that reports the last
 * shown status to a DeviceStateListener. showStatus runs its work on the UI thread, records the
 * status and then swaps or restarts the animation; onViewCreated starts the display at status 4,
 * offline. setDetailEnabled caches the button state in isEnabled, so a call made before the view
 * exists is applied when initViews binds the button.
 */
package com.mi.print.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.gallanor.foundation.listener.DelayedClickListener;
import com.mi.print.R;
import com.mi.print.base.BaseFragment;

public class DeviceStateFragment extends BaseFragment implements View.OnClickListener {
    private RelativeLayout device_info;
    private ImageView printer_imageview;
    private TextView propDescription;
    private TextView detail_button;
    private AnimationDrawable mStatusAnimation;
    private DeviceStateListener listener;
    /**
     * The last value passed to showStatus, handed to the listener on a detail click.
     */
    private int status;
    private boolean isEnabled;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_device_state, null);
    }

    private void initViews(View view) {
        device_info = view.findViewById(R.id.device_info);
        printer_imageview = view.findViewById(R.id.printer_imageview);
        propDescription = view.findViewById(R.id.tv_prop_description);
        detail_button = view.findViewById(R.id.tv_show_detail);
        detail_button.setOnClickListener(new DelayedClickListener(this));
        // Applies any state set through setDetailEnabled before the view existed.
        detail_button.setEnabled(isEnabled);
    }

    public void setDetailEnabled(boolean isEnabled) {
        this.isEnabled = isEnabled;
        if (this.detail_button != null) {
            this.detail_button.setEnabled(isEnabled);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_show_detail) {
            // With no listener set, the click is ignored.
            if (listener != null) {
                listener.onDetailClick(v, status);
            }
        }

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        showStatus(4, getString(R.string.get_status_title));

    }

    public void setListener(DeviceStateListener listener) {
        this.listener = listener;
    }

    /**
     * The status is stored before the view check, so a detail click reports it even if the view
     * did not exist yet. Mapping: 1 is ready, 2 printing, 3 error, 5 sleep, and 4 or any other
     * value offline. The image view's tag holds the drawable resource id last loaded, or 0 when
     * none has been loaded.
     */
    public void showStatus(final int status, final String statusText) {
        requireActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DeviceStateFragment.this.status = status;
                if (printer_imageview == null) {
                    return;
                }
                final int currentResId = printer_imageview.getTag() == null ? 0 : (int) printer_imageview.getTag();
                final int newResId;
                propDescription.setText(statusText);
                switch (status) {
                    case 1:
                        newResId = R.drawable.printer_status_animlist_ready;
                        break;
                    case 2:
                        newResId = R.drawable.printer_status_animlist_printing;
                        break;
                    case 3:
                        newResId = R.drawable.printer_status_animlist_error;
                        break;
                    case 5:
                        newResId = R.drawable.printer_status_animlist_sleep;
                        break;
                    case 4:
                    default:
                        newResId = R.drawable.printer_status_animlist_offline;
                        break;
                }
                // Stops after the text is set if the fragment is detached or its activity is
                // finishing.
                if (!isAdded() || requireActivity().isFinishing()) {
                    return;
                }
                // When the drawable is unchanged, the cached animation is reused and restarted
                // rather than reloaded. For example, status 1 sent twice loads the ready list only
                // once.
                if (newResId == currentResId) {
                    if (mStatusAnimation != null) {
                        printer_imageview.setImageDrawable(mStatusAnimation);
                        mStatusAnimation.start();
                    }
                    return;
                }
                // The loaded drawable is cast to AnimationDrawable, so each status drawable must
                // be an animation list.
                mStatusAnimation = (AnimationDrawable) ContextCompat.getDrawable(requireActivity(), newResId);
                // The tag records the id for the next comparison above.
                printer_imageview.setTag(newResId);
                printer_imageview.setImageDrawable(mStatusAnimation);
                if (mStatusAnimation != null) {
                    mStatusAnimation.start();
                }

            }
        });
    }

    public interface DeviceStateListener {
        void onDetailClick(View v, int status);
    }
}
