/*
 * Inflates a layout that holds a ProgressBar and an OtaProgressTextView. One setProgress call
 * forwards the value to both, so the bar and its overlaid text stay in step.
 */
package com.gallanor.mires.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gallanor.mires.R;

public class OtaProgressBar extends FrameLayout {
    private OtaProgressTextView mTvProgress;
    private ProgressBar mPbOtaProgress;
    private int mProgress;

    public OtaProgressBar(@NonNull Context context) {
        this(context,null);
    }

    public OtaProgressBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OtaProgressBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context,attrs,defStyleAttr);
    }

    private void initView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr){
        // attachToRoot true adds the inflated views as children of this FrameLayout, which is why
        // findViewById on this finds them.
        LayoutInflater.from(context).inflate(R.layout.mi_layout_ota_progressbar,this,true);
        mPbOtaProgress = findViewById(R.id.pb_ota_progress);//获取ProgressBar
        mTvProgress = findViewById(R.id.tv_progress);
    }


    /**
     * The raw value is stored and passed to the bar, while the text view clamps its copy to
     * 0..100, so getProgress can return a value outside that range.
     */
    public void setProgress(int progress){
        mProgress=progress;
        mPbOtaProgress.setProgress(mProgress);
        mTvProgress.setProgress(mProgress);
    }

    public int getProgress(){
        return mProgress;
    }

}
