/*
 * Shows one message, received as a Parcelable extra under INTENT_KEY_MESSAGE_BEAN, with its title,
 * formatted creation time and description. onCreate sets the layout, reads the message in initData
 * and only then fills the views in initView, because initView reads messageBean. The back button
 * finishes the activity.
 */
package com.gallanor.usercenter.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.gallanor.communication.entity.user.MessageBean;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.usercenter.BaseActivity;
import com.gallanor.usercenter.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MessageDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * MessageActivity puts the MessageBean extra under this key, so both sides must use this
     * constant.
     */
    public static final String INTENT_KEY_MESSAGE_BEAN = "intent_key_message_bean";

    private MessageBean messageBean;

    private TextView infoTitle;
    private TextView createTimeText;
    private TextView descriptionText;
    private TextView titleBarTitle;
    private DelayedClickListener clickListener;

    /**
     * Only a pattern is given, so the device's default locale and time zone shape the output.
     */
    private final SimpleDateFormat dateFormat  = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    private void initView() {
        setImmersionBar(findViewById(R.id.title_bar));
        findViewById(R.id.title_bar).setBackgroundColor(getResources().getColor(R.color.common_bg_grey));
        clickListener = new DelayedClickListener(this);
        findViewById(R.id.title_bar_return).setOnClickListener(clickListener);
        titleBarTitle = findViewById(R.id.title_bar_title);
        titleBarTitle.setText(getString(R.string.message_details));

        infoTitle = findViewById(R.id.info_title);
        createTimeText = findViewById(R.id.info_create_time);
        descriptionText = findViewById(R.id.info_description);

        // create_time is treated as seconds and multiplied by 1000L for Date's milliseconds; for
        // example, 60 becomes 60000 ms, one minute after the epoch. The long literal makes the
        // product a long.
        Date date = new Date(messageBean.getCreate_time() * 1000L);
        infoTitle.setText(messageBean.getTitle());
        createTimeText.setText(dateFormat.format(date));
        descriptionText.setText(messageBean.getDescription());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_bar_return) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        initData();
        initView();
    }

    private void initData() {
        messageBean = getIntent().getParcelableExtra(INTENT_KEY_MESSAGE_BEAN);
    }
}
