/*
 * Inflates one row that shows a short Chinese label for the permission string passed to the
 * constructor. initView chooses the label once by matching the string against platform permission
 * names and a few custom keys. All storage and media permissions share a label taken from
 * StorageAdapterUtil. Any unmatched string gets the generic "其他" label.
 */
package com.jalrorix.commonlib.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrorix.tools.StorageAdapterUtil;

import diyi.book.R;

public class PermissionItemView extends LinearLayout {

    private String permission;

    public PermissionItemView(Context context, String permission) {
        super(context);
        this.permission = permission;
        initView(context);
    }

    private void initView(Context context) {
        String permissionTip = "";
        // A switch on a String throws NullPointerException when permission is null, so callers
        // must pass a non-null value.
        switch (permission) {
            case "android.permission.ACCESS_COARSE_LOCATION":
                permissionTip = "位置信息";
                break;
            case "android.permission.READ_PHONE_STATE":
                permissionTip = "手机/电话";
                break;
            case "android.permission.READ_EXTERNAL_STORAGE":
            case "android.permission.WRITE_EXTERNAL_STORAGE":
            case "android.permission.READ_MEDIA_IMAGES":
            case "android.permission.READ_MEDIA_VIDEO":
                // The storage label comes from StorageAdapterUtil rather than a literal, so these
                // four permissions always display the same text.
                permissionTip = StorageAdapterUtil.INSTANCE.getTipName();
                break;
            case "android.permission.CAMERA":
                permissionTip = "相机";
                break;
            case "android.permission.RECORD_AUDIO":
                permissionTip = "录音/麦克风";
                break;
            case "xuanfukuang":
                permissionTip = "悬浮框";
                break;
            case "suoping":
                permissionTip = "锁屏显示";
                break;
            case "NOTIFICATION_PERMISSION":
                permissionTip = "通知";
                break;

            default:
                permissionTip = "其他";
                break;
        }
        LayoutInflater mLayoutInflater = LayoutInflater.from(context);
        // Passing this as the root attaches the layout's children to this LinearLayout and returns
        // this, so the lookup below searches the newly added children.
        View mConvertView = mLayoutInflater.inflate(R.layout.permission_tip_item, this);
        TextView tvPermissionText = mConvertView.findViewById(R.id.permissionTip);
        tvPermissionText.setText(permissionTip);
    }
}
