/*
 * Manual-alignment step 6, for sample type 5, which forwards the base class's intent to
 * Alignment7Activity. Unlike steps 1 to 5, it overrides getMode to return 2, the same mode used by
 * step 7.
 */
package com.gallanor.qualityoptimization.activity.alignment.manual;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallanor.qualityoptimization.R;
import com.gallanor.qualityoptimization.base.AbstractAlignmentActivity;

public class Alignment6Activity extends AbstractAlignmentActivity {
    @Override
    public int getSampleType() {
        return 5;
    }

    @Override
    public void finishWithResult(Intent intent) {
        intent.setClassName(this, Alignment7Activity.class.getName());
        startActivity(intent);
    }

    @Override
    public void loadRightSampleImage(ImageView view) {
        view.setImageResource(R.mipmap.qopt_ex_correct_06);
    }

    @Override
    public void loadErrorSampleImage(ImageView view) {
        view.setImageResource(R.mipmap.qopt_ex_wrong_06);
    }

    @Override
    public void setSubtitle(TextView subtitle) {
        subtitle.setText(getString(R.string.alignment_coclog_sub));
    }

    @Override
    protected int getMode() {
        return 2;
    }
}
