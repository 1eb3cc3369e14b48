/*
 * Row view that inflates the permission tip layout into itself and shows the tip text that
 * PermissionUtil returns for the given permission.
 */
package com.brirafen.tools.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import diyi.book.R;

public class PermissionItemView extends LinearLayout {

    private String permission;

    public PermissionItemView(Context context, String permission) {
        super(context);
        this.permission = permission;
        String s = PermissionUtil.INSTANCE.permissionTip(permission);
        // With this view as root the layout is attached, so inflate returns this view and the
        // lookup searches its new children.
        View inflate = LayoutInflater.from(context).inflate(R.layout.permission_tip_item, this);

        TextView permissionTip = inflate.findViewById(R.id.permissionTip);
        permissionTip.setText(s);
    }
}
