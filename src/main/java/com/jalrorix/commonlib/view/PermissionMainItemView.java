/*
 * Inflates a header row showing the running app's icon and name. It falls back to a bundled
 * drawable when Utils.getAppIcon returns null. It falls back to the fixed name "示例应用" when the app
 * name is null or empty.
 */
package com.jalrorix.commonlib.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrorix.util.Utils;

import diyi.book.R;

public class PermissionMainItemView extends LinearLayout {
    public PermissionMainItemView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Attached to this view as root, so the icon and name views are found among its own
        // children.
        View view = inflater.inflate(R.layout.permission_main_icon_item, this);
        ImageView iconView = view.findViewById(R.id.iv_app_icon);
        TextView mAppNameView = view.findViewById(R.id.tv_app_name);
        Drawable iconDrawable = Utils.getAppIcon(context);
        if (iconDrawable != null) {
            iconView.setImageDrawable(iconDrawable);
        } else {
            iconView.setImageResource(R.drawable.native_page_wk_screen_logo);
        }
        String appName = Utils.getAppName(context);
        if (!TextUtils.isEmpty(appName)) {
            mAppNameView.setText(appName);
        } else {
            mAppNameView.setText("示例应用");
        }


    }
}
