/*
 * Shows a role-choice screen offering two options: create an enterprise or join one. onCreate sets
 * the layout, then styles the title bar and looks up the two option layouts. All three clickable
 * views route through DelayedClickListener to onClick, which switches on the view id to go back or
 * to start EnterpriseCreateActivity or JoinEnterpriseActivity.
 */
package com.gallanor.enterprise.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gallanor.enterprise.BaseActivity;
import com.gallanor.enterprise.R;
import com.gallanor.enterprise.activity.create.EnterpriseCreateActivity;
import com.gallanor.enterprise.activity.join.JoinEnterpriseActivity;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * @Description 选择角色
 */
@Route(path = "/enterprise/EnterpriseGuideActivity")
public class EnterpriseGuideActivity extends BaseActivity implements View.OnClickListener {


    private LinearLayout createEnterpriseLayout,joinEnterpriseLayout;

    private void initView(){
        createEnterpriseLayout = findViewById(R.id.ll_create_enterprise);
        joinEnterpriseLayout = findViewById(R.id.ll_join_enterprise);

        createEnterpriseLayout.setOnClickListener(new DelayedClickListener(this));
        joinEnterpriseLayout.setOnClickListener(new DelayedClickListener(this));
    }

    /**
     * Paints the title bar grey, hands it to setImmersionBar, sets the title text and sends the
     * return button's clicks to onClick.
     */
    private void setupTitleBar() {
        View titleBarView = findViewById(R.id.title_bar);
        titleBarView.setBackgroundColor(getResources().getColor(R.color.common_bg_grey));
        setImmersionBar(titleBarView);

        TextView titleTv = findViewById(R.id.title_bar_title);
        titleTv.setText(R.string.choose_role_title);

        findViewById(R.id.title_bar_return).setOnClickListener(new DelayedClickListener(this));
    }

    /**
     * A click on any id other than the three handled ones is still reported to Sensors Data at the
     * end.
     */
    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.title_bar_return) {
            onBackPressed();
        }else if (id == R.id.ll_create_enterprise) {
            Intent intent = new Intent(EnterpriseGuideActivity.this,EnterpriseCreateActivity.class);
                startActivity(intent);
        }else if (id == R.id.ll_join_enterprise){
            Intent intent = new Intent(EnterpriseGuideActivity.this,JoinEnterpriseActivity.class);
            startActivity(intent);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come first, since both setup methods look up views by id and would
        // get null without the layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.enterprise_activity_enterprise_guide);
        setupTitleBar();
        initView();
    }

}
