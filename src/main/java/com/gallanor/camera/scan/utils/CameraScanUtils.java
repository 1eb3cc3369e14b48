/*
 * Maps an integer scan type or use case to the resources used to present it: a function icon, a
 * selector background, and a dialog title paired with a sample icon. Each method is a pure switch,
 * and any unlisted code falls through to a default resource.
 */
package com.gallanor.camera.scan.utils;

import android.content.Context;
import android.util.Pair;

import com.gallanor.camera.scan.R;

/**
 * 拍照扫描工具
 */
public class CameraScanUtils {

    /**
     * 根据类型获取类型icon
     */
    public static int getTypeIcon(int scanType) {
        int iconRes;
        // Type 40 gives the question-book icon, 32 the note icon and 50 the exam-paper icon. Type
        // 31 and every other value give the homework icon.
        switch (scanType) {
            case 40:
                iconRes = R.mipmap.ic_all_fun_question_book;
                break;
            case 32:
                iconRes = R.mipmap.ic_all_fun_note;
                break;
            case 50:
                iconRes = R.mipmap.ic_all_fun_exam_paper;
                break;
            case 31:
            default:
                iconRes = R.mipmap.ic_all_fun_homework;
                break;
        }
        return iconRes;
    }

    /**
     * 根据类型获取背景图
     */
    public static int getTypeBackground(int scanType) {
        int background;
        // Only type 32 gets the composition selector. Types 31, 40, 50 and any other value all get
        // the homework selector.
        switch (scanType) {
            case 32:
                background = R.drawable.selector_fun_composition;
                break;
            case 31:
            default:
                background = R.drawable.selector_fun_homework;
                break;
        }
        return background;
    }

    public static Pair<String, Integer> getDialogTitleAndIcon(Context context, int usecase, boolean isClassify) {
        int titleRes;
        // The exam-paper sample icon is used for every use case except 40 when isClassify is true.
        int iconRes = R.mipmap.ic_exam_paper_sample_right;

        switch (usecase) {
            case 31:
                titleRes = R.string.correct_homework_dialog_title;
                break;
            case 32:
                titleRes = R.string.correct_composition_dialog_title;
                break;
            case 40:
                titleRes = R.string.wrong_notes_dialog_title;
                if (isClassify) {
                    iconRes = R.mipmap.ic_wrong_note_sample_right;
                }
                break;
            default:
                // Any use case other than 31, 32 or 40 gets the exam-paper tips string as its
                // title.
                titleRes = R.string.exam_paper_tips_txt;
                break;
        }

        // The title is resolved to text here, while the icon stays a resource id for the caller to
        // load.
        return new Pair<>(context.getString(titleRes), iconRes);
    }
}
