/*
 * Shows a cancelable single-choice list dialog for one scan setting and reports the row that is
 * tapped. showSettingDialog builds the dialog and routes each adapter click through
 * notifyItemSelected, which closes the dialog before calling back.
 */
package com.gallanor.ginger.activity.scan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gallanor.ginger.activity.scan.adapter.ScanSettingDialogAdapter;
import com.gallanor.ginger.common.R;
import com.gallanor.ginger.common.common.CommonDivider;
import com.gallanor.ginger.common.widget.CommonDialog;

/**
 * describe：显示设置项目选择对话框
 */
public class ScanSettingDialogUtils {


    /**
     * notify listener when item is selected out
     */
    private static void notifyItemSelected(CommonDialog alertDialog, ScanSettingDialogAdapter.OnItemClickListener listener, String content, int position) {
        // Dismissing first means the listener runs after the dialog has closed; with a null
        // listener the dialog only closes.
        alertDialog.dismiss();
        if (null != listener) {
            listener.onItemSelected(content, position);
        }
    }

    /**
     * show setting dialog for each settings
     */
    public static void showSettingDialog(Context context, String title,String[] content, int selectPos,
                                         final ScanSettingDialogAdapter.OnItemClickListener listener) {
        // The layout is inflated without a parent and given to the dialog as its whole content.
        View convertView = LayoutInflater.from(context).inflate(R.layout.pdf_select_dialog_layout, null);
        CommonDialog builder = new CommonDialog.Builder(context)
                .setView(convertView)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .build();
        RecyclerView selectData = convertView.findViewById(com.gallanor.ginger.R.id.select_container);
        selectData.setLayoutManager(new LinearLayoutManager(context));
        TextView titleView = convertView.findViewById(com.gallanor.ginger.R.id.title);
        titleView.setText(title);
        // selectPos marks the row shown as chosen when the dialog opens. The click listener is
        // attached after construction and captures the dialog that was built.
        ScanSettingDialogAdapter adapter = new ScanSettingDialogAdapter(content, selectPos, null);
        adapter.setOnItemClickListener((pdf, pos) -> notifyItemSelected(builder, listener, pdf, pos));

        selectData.setAdapter(adapter);
        CommonDivider divider = new CommonDivider(context, DividerItemDecoration.VERTICAL,
                ContextCompat.getDrawable(context, com.gallanor.ginger.R.drawable.setting_dialog_item_divider));
        selectData.addItemDecoration(divider);
        // Closing the dialog with back or an outside touch never calls the listener, so callers
        // keep their previous value.
        builder.show();
    }
}
