// Stand-in for NiceDialog's ViewConvertListener (not served): binds a dialog's views.
package com.othershe.nicedialog;

public abstract class ViewConvertListener {
    public abstract void convertView(ViewHolder holder, BaseNiceDialog dialog);
}
