/*
 * Launchers for PrintActivity, which prints or shows a PDF. Each method puts its arguments as
 * strings into a Bundle, and the Bundle is attached under KEY_BUNDLE. The four methods differ only
 * in which keys they fill: lesson questions, school exam papers, quiz papers, or a direct URL. The
 * grade name and subject keys are shared by the first three. The key constants are compile-time
 * constants, so declaring them below the methods that use them is legal.
 */
package com.garrora.monkey.lib_sdk.arouter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.garrora.monkey.lib_sdk.module.module_pdf.PrintActivity;

/**
 * 学习，拍照辅导路由
 */
public class PdfRouter {
    /**
     * Bundle
     */
    public static final String KEY_BUNDLE = "key_bundle";
    /**
     * Same string value as CommonRouter.KEY_URL.
     */
    public static final String KEY_URL = "key_url";


    /**
     * 打印试题PDF
     */
    public static void actionShowPdf(Context context, String type, String lessonId, String num, String grade_name, String subject) {
        // Fills type, lesson_id, num, grade and subject; keys this method does not set come back
        // as null in the receiver.
        Intent intent = new Intent(context, PrintActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TYPE, type);
        bundle.putString(KEY_LESSON_ID, lessonId);
        bundle.putString(KEY_NUM, num);
        // The grade name goes under "grade", which is separate from the "grade_id" key used by the
        // exam-paper launcher.
        bundle.putString(KEY_GRADE_NAME, grade_name);
        bundle.putString(KEY_SUBJECT, subject);

        intent.putExtra(KEY_BUNDLE, bundle);
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(0, 0);
        }
    }

    public static final String KEY_TYPE = "type";
    public static final String KEY_LESSON_ID = "lesson_id";
    public static final String KEY_NUM = "num";
    public static final String KEY_GRADE_NAME = "grade";
    public static final String KEY_SUBJECT = "subject";
    public static final String KEY_MATERIAL_VERSION_ID = "material_version_id";
    public static final String KEY_GRADE_ID = "grade_id";
    public static final String KEY_TERM_ID = "term_id";
    /**
     * 打印名校试卷PDF
     */
    public static void actionShowExercisePdf(Context context, String type, String materialVersionId, String gradeId, String termId, String grade_name, String subject) {
        // Exam-paper variant: it identifies the paper by material version, grade id and term id
        // instead of a lesson id and count.
        Intent intent = new Intent(context, PrintActivity.class);
        Bundle bundle = new Bundle();
        // Bundle.putString accepts null, so null arguments are stored as null values without an
        // exception.
        bundle.putString(KEY_TYPE, type);
        bundle.putString(KEY_MATERIAL_VERSION_ID, materialVersionId);
        bundle.putString(KEY_GRADE_NAME, grade_name);
        bundle.putString(KEY_SUBJECT, subject);
        bundle.putString(KEY_GRADE_ID, gradeId);
        bundle.putString(KEY_TERM_ID, termId);

        intent.putExtra(KEY_BUNDLE, bundle);
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(0, 0);
        }
    }


    /**
     * Keys used only by the quiz-paper launcher below.
     */
    public static final String KEY_JYY_ID = "jyy_id";
    public static final String KEY_DOWNLOAD_NUM = "download_num";
    public static final String KEY_TITLE = "title";

    /**
     * 自适应伪单元页面打印
     */
    public static void actionShowQuizPaperPdf(Context context, String type, String jyy_id, String title, String download_num, String grade_name, String subject) {
        // Quiz-paper variant: the paper is chosen by jyy_id, and title and download_num are stored
        // alongside the shared grade name and subject.
        Intent intent = new Intent(context, PrintActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TYPE, type);
        bundle.putString(KEY_JYY_ID, jyy_id);
        bundle.putString(KEY_TITLE, title);
        bundle.putString(KEY_DOWNLOAD_NUM, download_num);
        bundle.putString(KEY_GRADE_NAME, grade_name);
        bundle.putString(KEY_SUBJECT, subject);

        intent.putExtra(KEY_BUNDLE, bundle);
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(0, 0);
        }
    }


    /**
     * 根据url打印试题PDF
     */
    public static void actionShowPdf(Context context, String url) {
        // The URL overload sets only KEY_URL inside the bundle; type and the other keys are left
        // unset.
        Intent intent = new Intent(context, PrintActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(KEY_URL, url);

        intent.putExtra(KEY_BUNDLE, bundle);
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(0, 0);
        }
    }


}
