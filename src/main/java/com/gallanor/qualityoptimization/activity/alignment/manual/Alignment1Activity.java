/*
 * Manual-alignment step 1 of 7, for sample type 0, with its own correct and wrong example images
 * and subtitle. finishWithResult reuses the intent from the base class and points it at
 * Alignment2Activity. It is the only step before step 7 that overrides back, sending it to the
 * exit dialog.
 */
package com.gallanor.qualityoptimization.activity.alignment.manual;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallanor.qualityoptimization.R;
import com.gallanor.qualityoptimization.base.AbstractAlignmentActivity;
import com.gallanor.qualityoptimization.utils.QoptUtils;

public class Alignment1Activity extends AbstractAlignmentActivity {
    @Override
    public int getSampleType() {
        return 0;
    }

    @Override
    public void finishWithResult(Intent intent) {
        // setClassName changes only the target, so any extras the base class put on the intent
        // carry into the next step.
        intent.setClassName(this, Alignment2Activity.class.getName());
        startActivity(intent);
    }

    @Override
    public void loadRightSampleImage(ImageView view) {
        view.setImageResource(R.mipmap.qopt_ex_correct_01);
    }

    @Override
    public void loadErrorSampleImage(ImageView view) {
        view.setImageResource(R.mipmap.qopt_ex_wrong_01);
    }

    @Override
    public void setSubtitle(TextView subtitle) {
        subtitle.setText(getString(R.string.alignment_hr_sub));
    }

    @Override
    public void onBackPressed() {
        // Back opens the exit dialog here instead of closing the first step.
        QoptUtils.showExitDialog(this);
    }
}
