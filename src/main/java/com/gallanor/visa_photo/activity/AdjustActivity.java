/*
 * Screen that only inflates the adjust layout. Its view setup, click handler and radio-group
 * handler all have empty bodies, so taps and radio changes on it have no effect.
 */
package com.gallanor.visa_photo.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import com.gallanor.visa_photo.R;

public class AdjustActivity extends BaseActivity implements
    View.OnClickListener,
    RadioGroup.OnCheckedChangeListener {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adjust);
        initViews();
    }
    private void initViews() {

    }


    @Override
    public void onClick(View view) {

    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

    }
}
