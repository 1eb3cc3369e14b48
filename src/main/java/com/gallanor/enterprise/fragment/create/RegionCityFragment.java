/*
 * Region-choice page whose header shows R.string.city; loaded regions are shown unfiltered.
 */
package com.gallanor.enterprise.fragment.create;

import android.widget.TextView;

import com.gallanor.enterprise.R;

public class RegionCityFragment extends AbstractRegionChoiceFragment {
    @Override
    public void bindTypeView(TextView typeView) {
        typeView.setText(R.string.city);
    }
}
