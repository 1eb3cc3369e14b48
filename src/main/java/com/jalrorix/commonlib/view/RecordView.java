package com.jalrorix.commonlib.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jalrorix.tools.ActivityTracker;
import com.jalrorix.tools.PermissionHelper;
import com.jalrorix.util.Utils;

import diyi.book.R;

/**
 * The old-style record control of RecordViewContainer: a record button that starts and stops a
 * recording through the container, grows with the volume while recording, and a line of text.
 */
public class RecordView extends LinearLayout {
    private final ImageView recordButton;
    private final TextView textView;
    private RecordViewContainerCallback containerCallback;
    private boolean recording;

    public RecordView(Context context) {
        this(context, null);
    }

    public RecordView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setBackgroundResource(R.drawable.bg_record_view);
        recordButton = new ImageView(context);
        recordButton.setImageResource(R.drawable.record_icon_unpressed);
        addView(recordButton);
        textView = new TextView(context);
        textView.setText("点击后录音");
        addView(textView);
        recordButton.setOnClickListener(v -> {
            if (Utils.isFastClick()) return;
            PermissionHelper.request(context instanceof Activity ? (Activity) context : ActivityTracker.getTopActivity(), this::toggle, null, Manifest.permission.RECORD_AUDIO);
        });
    }

    private void toggle() {
        if (containerCallback == null) return;
        if (recording) {
            stop();
            containerCallback.stopRecord();
        } else if (containerCallback.evaluationCount() < RecordViewContainer.MAX_EVALUATION_COUNT) {
            recording = true;
            textView.setText("录音中，点击结束");
            containerCallback.startRecord();
        }
    }

    public void setRecordViewContainerCallback(RecordViewContainerCallback containerCallback) {
        this.containerCallback = containerCallback;
    }

    /** Back to the ready state (the recording has ended). */
    public void stop() {
        recording = false;
        setVolume(0);
        textView.setText("点击后录音");
    }

    /** Volume 0..100: the button grows up to a third while recording. */
    public void setVolume(int volume) {
        float scale = recording ? 1f + Math.max(0, Math.min(100, volume)) / 300f : 1f;
        recordButton.setScaleX(scale);
        recordButton.setScaleY(scale);
    }

    public void setBgAlpha(float alpha) {
        if (getBackground() != null) {
            getBackground().mutate().setAlpha((int) (255 * alpha));
        }
    }

    /** Shows a message in place of the prompt; the control stays off until enabled again. */
    public void showText(String text) {
        textView.setText(text);
        setEnabled(false);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        recordButton.setEnabled(enabled);
    }
}
