/*
 * Hosts one guide fragment per third-party app and switches between them as the user checks a
 * radio button. onCreate wires the title bar and sets the fragment container before initView
 * registers the five fragments and shows the first one. Each radio id maps to one fragment class,
 * and checking it swaps the visible fragment.
 */
package com.gallanor.module_doc.xiaomi.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.module_doc.BaseActivity;
import com.gallanor.module_doc.R;
import com.gallanor.module_doc.xiaomi.fragment.BaiduNetDiskGuideFragment;
import com.gallanor.module_doc.xiaomi.fragment.DingTalkGuideFragment;
import com.gallanor.module_doc.xiaomi.fragment.QQGuideFragment;
import com.gallanor.module_doc.xiaomi.fragment.WechatGuideFragment;
import com.gallanor.module_doc.xiaomi.fragment.WpsGuideFragment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class CommonlyAppActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {


    private RadioGroup appRadioGroup;

    private void initView() {
        appRadioGroup = findViewById(R.id.rg_app_group);
        appRadioGroup.setOnCheckedChangeListener(this);

        addFragment(WechatGuideFragment.class);
        addFragment(QQGuideFragment.class);
        addFragment(DingTalkGuideFragment.class);
        addFragment(WpsGuideFragment.class);
        addFragment(BaiduNetDiskGuideFragment.class);

        // Shows the initial page by position 0, so the order of the addFragment calls above
        // decides which guide appears first.
        changeFragment(0);


    }

    private void setupTitleBar() {
        setImmersionBar(findViewById(R.id.title_bar));
        TextView tvTitle = findViewById(R.id.title_bar_title);
        tvTitle.setText(R.string.doc_app_title);
        // The return button is wrapped in DelayedClickListener and routed to onClick below, which
        // handles only this id.
        findViewById(R.id.title_bar_return).setOnClickListener(new DelayedClickListener(this));
    }

    @Override
    @SensorsDataInstrumented
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Stays null for any id not listed, so an unknown button switches nothing but is still
        // tracked.
        Class clazz = null;
        if (checkedId == R.id.rb_wechat) { //微信
            clazz = WechatGuideFragment.class;
        } else if (checkedId == R.id.rb_qq) { //QQ
            clazz = QQGuideFragment.class;
        } else if (checkedId == R.id.rb_ding_talk) { //钉钉
            clazz = DingTalkGuideFragment.class;
        } else if (checkedId == R.id.rb_wps) { //WPS
            clazz = WpsGuideFragment.class;
        } else if (checkedId == R.id.rb_baidu) { //百度云
            clazz = BaiduNetDiskGuideFragment.class;
        }
        if (clazz != null) {
            changeFragment(clazz);
        }
        SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_bar_return) {
            onBackPressed();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.doc_activity_commonly_app);
        // Set before initView adds fragments into this container.
        setFragmentContainer(R.id.fragment_layout);
        setupTitleBar();
        initView();

    }


}
