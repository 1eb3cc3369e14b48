/*
 * Static helpers that build a paper's display name with a fallback and show fixed toasts, with
 * text read through the application context.
 */
package com.gallanor.orion.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;

import com.gallanor.common_config.toast.GallanorToast;
import com.gallanor.comres.entity.orion.ExamPaperEntity;
import com.gallanor.foundation.app.ApplicationKt;
import com.gallanor.foundation.design.DisplayUtils;
import com.gallanor.orion.R;

public class ExamPaperUtils {


    /**
     * Returns the paper name as is when it is non-empty. Otherwise it builds the imported-paper
     * label, using the WeChat source when the client type is exactly "wechat" and the printer
     * source for any other value, including null.
     */
    public static String getPaperDisplayName(Context context, ExamPaperEntity entity) {
        String name = entity.getPaperName();
        if(TextUtils.isEmpty(name)) {
            if("wechat".equals(entity.getClientType())){
                name = context.getString(R.string.xh_app_pr_imported_paper,context.getString(R.string.xh_app_pr_wechat_imported));
            }else {
                name = context.getString(R.string.xh_app_pr_imported_paper, context.getString(R.string.xh_app_pr_printer_imported));
            }
        }
        return name;
    }

    /**
     * 在底部显示Toast
     */
    public static void showSaveSuccessToastAtTop() {
        // 200 dp converted to pixels for the current display density, passed as the last toast
        // argument together with Gravity.BOTTOM.
        int horizontalOffset = DisplayUtils.dp2px(ApplicationKt.getContext(), 200.0F);
        GallanorToast.toast(ApplicationKt.getContext().getString(R.string.toast_save_success), 0, 20L, Gravity.BOTTOM, horizontalOffset);
    }

    public static void showChoosePhotosLimitToast(){
        // The limit 20 is formatted into the localized message.
        GallanorToast.toast(String.format(ApplicationKt.getContext().getString(R.string.xh_app_toast_local_choose_photos_most), 20));
    }

    public static void showRemovePagesLimitToast() {
        // The limit 99 is formatted into the message as the string "99".
        GallanorToast.toast(String.format(ApplicationKt.getContext().getString(com.gallanor.orion.R.string.xh_app_toast_rm_pages_upper_limit), String.valueOf(99)));
    }

    public static void showSaveSuccessToast() {
        GallanorToast.toast(ApplicationKt.getContext().getString(R.string.toast_save_success));
    }
}
