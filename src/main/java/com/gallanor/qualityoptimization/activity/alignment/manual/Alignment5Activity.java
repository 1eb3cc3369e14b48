/*
 * Manual-alignment step 5, for sample type 4. It shows its own example images and subtitle, then
 * forwards the base class's intent, extras included, to Alignment6Activity.
 */
package com.gallanor.qualityoptimization.activity.alignment.manual;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallanor.qualityoptimization.R;
import com.gallanor.qualityoptimization.base.AbstractAlignmentActivity;

public class Alignment5Activity extends AbstractAlignmentActivity {
    @Override
    public int getSampleType() {
        return 4;
    }

    @Override
    public void finishWithResult(Intent intent) {
        // Only the component changes, so the extras gathered so far travel with the intent to the
        // next step.
        intent.setClassName(this, Alignment6Activity.class.getName());
        startActivity(intent);
    }

    @Override
    public void loadRightSampleImage(ImageView view) {
        view.setImageResource(R.mipmap.qopt_ex_correct_05);
    }

    @Override
    public void loadErrorSampleImage(ImageView view) {
        view.setImageResource(R.mipmap.qopt_ex_wrong_05);
    }

    @Override
    public void setSubtitle(TextView subtitle) {
        subtitle.setText(getString(R.string.alignment_skew_sub));
    }
}
