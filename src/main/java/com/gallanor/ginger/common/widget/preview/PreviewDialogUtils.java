/*
 * Builds and shows two single-choice dialogs over a SettingParams array: a general one with a
 * caller-given title and a quality one with a fixed title. Each inflates a layout, wraps it in a
 * CommonDialog that the back key or an outside touch can cancel, fills its RecyclerView with an
 * adapter and adds a divider between rows. A row click first lets the adapter move its highlight,
 * then reaches the lambda here. The lambda closes the dialog, writes the choice into the caller's
 * views and forwards the value and index to the caller's listener.
 */
package com.gallanor.ginger.common.widget.preview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gallanor.foundation.utils.LanguageUtils;
import com.gallanor.ginger.common.R;
import com.gallanor.ginger.common.common.CommonDivider;
import com.gallanor.ginger.common.widget.CommonDialog;

public class PreviewDialogUtils {
    /**
     * selectedIndex picks the row drawn highlighted when the dialog opens. settingTv may be null
     * and is then left alone, but itemClickListener is called without a check, so callers must
     * pass one.
     */
    public static void showSettingDialog(Context context, SettingParams[] params, String title, int selectedIndex, TextView settingTv, SettingDialogAdapter.OnItemClickListener itemClickListener){
        View dialogView = LayoutInflater.from(context).inflate(R.layout.pdf_select_dialog_layout,null);
        CommonDialog dialog = new CommonDialog.Builder(context).setView(dialogView).setCancelable(true).setCanceledOnTouchOutside(true).build();
        RecyclerView recyclerView = dialogView.findViewById(R.id.select_container);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        TextView titleTxt = dialogView.findViewById(R.id.title);
        titleTxt.setText(title);
        // Dismiss the dialog before handing the result to the caller
        SettingDialogAdapter adapter = new SettingDialogAdapter(params, selectedIndex, (value, index) -> {
            dialog.dismiss();
            if (settingTv!=null) {
                settingTv.setText(value.getName());
            }

            // By this point the dialog is closed and settingTv already shows the chosen name, so
            // the listener can read it back or open another dialog.
            itemClickListener.onItemClick(value,index);
        });
        recyclerView.setAdapter(adapter);
        // The divider drawable is drawn between the vertical rows; the same decoration is used by
        // the quality dialog.
        recyclerView.addItemDecoration(new CommonDivider(context,DividerItemDecoration.VERTICAL, ContextCompat.getDrawable(context,R.drawable.setting_dialog_item_divider)));
        dialog.show();
    }

    /**
     * qualityImg and qualityTv are written on every pick without null checks, so both must be
     * non-null, while itemClickListener may be null.
     */
    public static void showQualityDialog(Context context, SettingParams[] params, ImageView qualityImg, TextView qualityTv, int selectedIndex, QualitySettingDialogAdapter.OnItemClickListener itemClickListener){
        View dialogView = LayoutInflater.from(context).inflate(R.layout.select_dialog_layout,null);
        CommonDialog dialog = new CommonDialog.Builder(context).setView(dialogView).setCancelable(true).setCanceledOnTouchOutside(true).build();
        RecyclerView recyclerView = dialogView.findViewById(R.id.select_container);
        TextView titleTxt = dialogView.findViewById(R.id.title);
        // Unlike showSettingDialog, the title comes from a fixed string resource rather than a
        // parameter.
        titleTxt.setText(R.string.qualty_sub);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        QualitySettingDialogAdapter adapter = new QualitySettingDialogAdapter(params, selectedIndex, (value, index) -> {
            // The name is always set first. Outside Chinese it is then replaced by a sub-label for
            // the chosen level; for example, picking Middle shows the middle icon and
            // copy_set_mid_sub.
            qualityTv.setText(value.getName());
            // Constants are compared by identity, so a NumberParams or any other non-quality value
            // never matches High or Middle.
            if (value == SettingParams.QualityParams.High) {
                qualityImg.setImageResource(R.mipmap.setting_quality_high);
                if (!LanguageUtils.isChinese())
                    qualityTv.setText(R.string.copy_set_high_sub);
            } else if (value == SettingParams.QualityParams.Middle) {
                qualityImg.setImageResource(R.mipmap.setting_quality_middle);
                if (!LanguageUtils.isChinese())
                    qualityTv.setText(R.string.copy_set_mid_sub);
            } else {
                qualityImg.setImageResource(R.mipmap.setting_quality_low);
                if (!LanguageUtils.isChinese())
                    qualityTv.setText(R.string.copy_set_low_sub);
            }
            dialog.dismiss();
            if (itemClickListener != null) {
                itemClickListener.onItemClick(value, index);
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new CommonDivider(context, DividerItemDecoration.VERTICAL, ContextCompat.getDrawable(context, R.drawable.setting_dialog_item_divider)));
        dialog.show();
    }
}
