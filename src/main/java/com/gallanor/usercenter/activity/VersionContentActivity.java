/*
 * Shows the release notes of one app version passed in through the intent. newIntent stores the
 * VersionBean under a private key, and onCreate reads it back before initView. initView fills in
 * the title, description and formatted release time only when the bean is present.
 */
package com.gallanor.usercenter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.gallanor.communication.entity.user.VersionBean;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.usercenter.BaseActivity;
import com.gallanor.usercenter.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * VersionContentActivity
 */
public class VersionContentActivity extends BaseActivity implements View.OnClickListener {

    private static final String EXTRA_VERSION = "version";

    /**
     * Null when the intent lacks the extra, in which case the three text views keep their layout
     * text.
     */
    private VersionBean version;

    private TextView titleView;
    private TextView timeView;
    private TextView contentView;

    private void initView() {
        DelayedClickListener listener = new DelayedClickListener(this);
        setImmersionBar(findViewById(R.id.title_bar));
        findViewById(R.id.title_bar_return).setOnClickListener(listener);
        TextView title = findViewById(R.id.title_bar_title);
        title.setText(R.string.app_version_update_content_title);

        titleView = findViewById(R.id.tv_title);
        timeView = findViewById(R.id.tv_time);
        contentView = findViewById(R.id.tv_content);

        if (version != null) {
            titleView.setText(getString(R.string.app_version_title_format, version.getVersion()));
            contentView.setText(version.getDescription());

            // The date pattern comes from a string resource and is applied with the default locale
            // and time zone.
            SimpleDateFormat formatter = new SimpleDateFormat(getString(R.string.version_format_date));
            // create_time is treated as seconds; multiplying by 1000L turns it into milliseconds
            // in long arithmetic, so 90 becomes 90000.
            timeView.setText(formatter.format(new Date(version.getCreate_time() * 1000L)));
        }
    }

    public static Intent newIntent(Context context, VersionBean version) {
        Intent intent = new Intent(context, VersionContentActivity.class);
        intent.putExtra(EXTRA_VERSION, version);

        return intent;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_bar_return) {
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_software_version_content);
        // Must come before initView, which reads version.
        version = getIntent().getParcelableExtra(EXTRA_VERSION);
        initView();
    }
}
