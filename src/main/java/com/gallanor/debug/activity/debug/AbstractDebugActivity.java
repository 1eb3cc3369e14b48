/*
 * Base for debug screens that list named test actions. onCreate inflates a shared layout, wires
 * the title bar's back button, and sets the title from getActivityTitle(). It then creates the
 * preferences helper, calls the optional setupExtra() hook, and finally calls addItem(), where
 * subclasses append rows through addTestCase or addListItem.
 */
package com.gallanor.debug.activity.debug;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.gallanor.circledialog.CircleDialog;
import com.gallanor.debug.R;
import com.gallanor.debug.activity.BaseActivity;
import com.gallanor.foundation.helper.SharedPreferencesHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public abstract class AbstractDebugActivity extends BaseActivity {

    protected LinearLayout container;

    protected LayoutInflater inflater;

    protected SharedPreferencesHelper preferencesHelper;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug_base);
        container = findViewById(R.id.container);
        inflater = LayoutInflater.from(this);

        initTitleBar();

        // Created before setupExtra and addItem, so subclasses can use preferencesHelper there and
        // in the click handlers they register.
        preferencesHelper = new SharedPreferencesHelper("share_preferences_file");

        setupExtra();

        // Must stay last, because addListItem needs both container and inflater, which are set
        // above.
        addItem();
    }

    private void initTitleBar() {
        findViewById(R.id.title_bar_return).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                onBackPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        TextView titleBar = findViewById(R.id.title_bar_title);
        titleBar.setText(getActivityTitle());
    }

    public abstract String getActivityTitle();

    /**
     * Empty by default. Override it for work that must happen after the title and preferences
     * exist but before any rows are added.
     */
    protected void setupExtra() {

    }

    public abstract void addItem();

    protected void addListItem(String name, View.OnClickListener listener, View.OnLongClickListener longClickListener) {
        // Inflated without a parent, so the row gets its layout params from addView below: full
        // width, with height wrapping the content.
        View item = inflater.inflate(R.layout.list_item, null);
        final TextView nameView = item.findViewById(R.id.name);
        nameView.setText(name);
        item.setOnClickListener(listener);
        // A null long-click listener leaves the row without one. A null click listener is passed
        // straight to setOnClickListener.
        if (longClickListener != null) {
            item.setOnLongClickListener(longClickListener);
        }
        RadioGroup.LayoutParams vl = new RadioGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
        container.addView(item, vl);
    }

    protected void addTestCase(String name, View.OnClickListener click) {
        addListItem(name, click, null);
    }

    protected void showAlertDialog(String title, String message) {
        new CircleDialog.Builder(this)
            .setTitle(title)
            .setText(message)
            .setPositive("知道了", null)
            .show();
    }
}
