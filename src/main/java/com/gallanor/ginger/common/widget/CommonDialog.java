/*
 * Builds and wraps an Android Dialog from a layout resource or a supplied View. Builder collects
 * text, style, size, gravity, cancel flags and per-view click listeners, and build() hands itself
 * to the private constructor, which copies every setting and creates the Dialog at once in
 * createDialog. createDialog inflates the layout only when no View was given, then sizes and
 * positions the window, fills the title, message and label TextViews found by id, and wires each
 * listener so it receives the clicked view and the Dialog. Changes to the Builder after build() do
 * not reach the created Dialog, and the wrapper itself only shows, dismisses or returns it.
 */
package com.gallanor.ginger.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StyleRes;

import com.gallanor.foundation.design.DisplayUtils;
import com.gallanor.ginger.common.R;
import com.gallanor.log.LogUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class CommonDialog {
    private static final String TAG = "CommonDialog";

    /**
     * 实际生成的dialog对象
     */
    Dialog dialog;

    /**
     * 控件点击事件监听
     */
    SparseArray<ViewClickListener> clickListeners;

    /**
     * 自定义dialog的布局
     */
    int layoutRes;

    /**
     * 自定义的dialog显示的view
     */
    View view;

    /**
     * 设置备注等Label text
     */
    SparseArray<String> labelTexts;

    /**
     * 自定义dialog样式
     */
    int styleRes;

    /**
     * 提示标题的文本id
     */
    int text1Id;

    /**
     * 提示标题
     */
    String text1;

    /**
     * 信息文本id
     */
    int text2Id;

    /**
     * 信息文本
     */
    String text2;

    /**
     * Used to create the Dialog, to inflate the layout, to read display metrics and to convert dp
     * values.
     */
    Context context;

    /**
     * The builder defaults both flags to false, so the back key and outside touches do nothing
     * unless set.
     */
    boolean cancelable;

    boolean canceledOnTouchOutside;

    /**
     * In pixels; 0 means the width is derived from the display in createDialog.
     */
    private int width;

    /**
     * In pixels; 0 means WRAP_CONTENT.
     */
    private int height;

    /**
     * The builder default is Gravity.BOTTOM.
     */
    private int gravity;

    private CommonDialog(Builder builder) {
        this.context = builder.context;
        this.text1 = builder.titleText;
        this.text2 = builder.messageText;
        this.labelTexts = builder.labelTexts;
        this.clickListeners = builder.clickListeners;
        this.layoutRes = builder.layoutId;
        this.view = builder.view;
        this.text1Id = builder.titleId;
        this.text2Id = builder.messageId;
        // A style of -1 is skipped, leaving styleRes at 0, which the Dialog constructor treats as
        // its default dialog theme; the builder starts from R.style.CommDialogStyle.
        if (builder.styleRes != -1) {
            this.styleRes = builder.styleRes;
        }
        this.cancelable = builder.cancelable;
        this.canceledOnTouchOutside = builder.canceledOnTouchOutside;
        this.width = builder.width;
        this.height = builder.height;
        this.gravity = builder.gravity;
        // Every setting is read here, so the Dialog is fully configured before show() can be
        // called.
        this.dialog = createDialog();
    }


    private Dialog createDialog() {
        Dialog dialog = new Dialog(context, styleRes);
        // A supplied view takes precedence over layoutRes; the layout is inflated, with no parent,
        // only when no view was given.
        if (view == null) {
            view = View.inflate(context, layoutRes, null);
        }

        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.setCancelable(cancelable);

        Window dialogWindow = dialog.getWindow();

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // 0, the builder default, means the default display's width less DisplayUtils.dp2px(context,
        // 10.0F); any other value is used as the width.
        lp.width = width == 0 ? (getDisplayMetrics().widthPixels - DisplayUtils.dp2px(context, 10.0F)) : width; // 宽度
        lp.height = height == 0 ? WindowManager.LayoutParams.WRAP_CONTENT : height; // 高度
        lp.gravity = gravity;
        // Only bottom-gravity dialogs get this offset: subtracting the negated value adds
        // DisplayUtils.dp2px(context, 10.0F) to lp.y, so 0 becomes 30 if that call returns 30.
        if (gravity == Gravity.BOTTOM) {
            lp.y -= -DisplayUtils.dp2px(context, 10.0F);
        }
        dialogWindow.setAttributes(lp);

        // The title is filled only for non-empty text; the view with text1Id is made visible and
        // cast to TextView, so that id must name a TextView inside the content view.
        if (!TextUtils.isEmpty(text1)) {
            View titleView = view.findViewById(text1Id);
            titleView.setVisibility(View.VISIBLE);
            ((TextView) titleView).setText(text1);
        }

        // Same rule as the title: empty text leaves the message view untouched, and text2Id must
        // name a TextView.
        if (!TextUtils.isEmpty(text2)) {
            View messView = view.findViewById(text2Id);
            messView.setVisibility(View.VISIBLE);
            ((TextView) messView).setText(text2);
        }

        /*
         * 获取控件 设置文字
         */
        for (int i = 0, labelSize = labelTexts.size(); i < labelSize; i++) {
            // Each label set through addClickListener goes to the view with the same id; a view
            // that is not a TextView is still made visible, but it is only logged, not filled.
            int viewId = labelTexts.keyAt(i);
            String labelText = labelTexts.get(viewId);
            View labelView = view.findViewById(viewId);
            labelView.setVisibility(View.VISIBLE);
            if (labelView instanceof TextView) {
                ((TextView) labelView).setText(labelText);
            } else {
                LogUtils.e(TAG, "click label View need TextView !");
            }
        }


        /*
         * 获取控件 添加点击事件
         */
        for (int i = 0, viewSize = clickListeners.size(); i < viewSize; i++) {
            // One anonymous listener per id; it captures this listener and the local dialog, so
            // the callback gets the clicked view and this Dialog, and tracking runs after the
            // callback returns.
            final int viewId = clickListeners.keyAt(i);
            final ViewClickListener listener = clickListeners.get(viewId);
            view.findViewById(viewId).setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    listener.onViewClick(v, dialog);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        return dialog;
    }

    /**
     * Reads the default display's metrics through WindowManager; they are used only for the
     * default width.
     */
    private DisplayMetrics getDisplayMetrics() {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics;
    }

    /**
     * Only dismisses the Dialog; the wrapper keeps it, so show() can display it again.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public Dialog getDialog() {
        return this.dialog;
    }

    /**
     * Shows the Dialog only when it is not already showing, so repeated calls have no effect.
     */
    public void show() {
        if (dialog != null) {
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    /**
     * Collects settings through fluent setters that each return this; build() checks the layout or
     * view and creates the dialog.
     */
    public static class Builder {

        Context context;
        View view;

        int titleId;
        String titleText;                   //首行文本
        int messageId;
        String messageText;                  //次行文本
        int styleRes;                       //dialog custom style
        SparseArray<ViewClickListener> clickListeners;
        SparseArray<String> labelTexts;

        int layoutId;   //布局id

        boolean cancelable;             //设置返回键是否起作用
        boolean canceledOnTouchOutside; //再点击区域以外是否起作用

        int width;
        int height;

        int gravity = Gravity.BOTTOM;

        /**
         * Defaults: CommDialogStyle, title and message ids of -1 with empty text, no view,
         * layoutId 0, width and height 0, both cancel flags false and gravity BOTTOM.
         */
        public Builder(Context context) {
            this.context = context;
            clickListeners = new SparseArray<>();
            labelTexts = new SparseArray<>();
            this.styleRes = R.style.CommDialogStyle;
            this.titleId = -1;         //设置首行文本
            this.titleText = "";
            this.messageId = -1;
            this.view = null;
            this.messageText = "";             //设置次行文本

            cancelable = false;
            canceledOnTouchOutside = false;


        }

        /**
         * Throws when the layout id is -1, or when neither a layout nor a view is set. The Dialog
         * is created here, so all setters must be called first.
         */
        public CommonDialog build() {
            // layoutId starts at 0, so a view is required when setLayoutRes is never called; an
            // explicit -1 fails even when a view is set.
            if (layoutId == -1 || (layoutId == 0 && view == null)) {
                LogUtils.d(TAG, "必须添加自定义Dialog View id");
                throw new IllegalArgumentException("must add layout for show view...");
            }
            return new CommonDialog(this);
        }


        /**
         * Sets whether this dialog is cancelable with the
         * {@link android.view.KeyEvent#KEYCODE_BACK BACK} key.
         */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * Sets whether this dialog is canceled when touched outside the window's
         * bounds.
         *
         * @param canceledOnTouchOutside Whether the dialog should be canceled when touched outside the window.
         */
        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }


        /**
         * 添加点击事件
         *
         * @param viewId   控件id
         * @param label    控件文字
         * @param listener 点击事件监听
         */
        public Builder addClickListener(@IdRes int viewId, String label, ViewClickListener listener) {
            // A null listener is not stored, but a non-empty label still is, so this can also just
            // set text on a view; repeating a viewId replaces the earlier entry.
            if (listener != null) {
                this.clickListeners.put(viewId, listener);
            }

            if (!TextUtils.isEmpty(label)) {
                labelTexts.put(viewId, label);
            }
            return this;
        }


        /**
         * 设置布局id
         *
         * @param layoutRes 布局id
         */
        public Builder setLayoutRes(@LayoutRes int layoutRes) {
            this.layoutId = layoutRes;
            return this;
        }

        /**
         * 设置自定义view
         *
         * @param view 自定义view
         */
        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        /**
         * 设置次行文本
         *
         * @param messageId   文本id
         * @param messageText 文本内容
         */
        public Builder setMessage(@IdRes int messageId, String messageText) {
            // The id is always replaced, but empty text keeps the previous message ("" by
            // default), which leaves the message view hidden.
            this.messageId = messageId;
            if (!TextUtils.isEmpty(messageText)) {
                this.messageText = messageText;
            }
            return this;
        }


        /**
         * 设置dialog样式
         *
         * @param style 样式id
         */
        public Builder setStyle(@StyleRes int style) {
            this.styleRes = style;
            return this;
        }


        /**
         * In pixels; 0 restores WRAP_CONTENT.
         */
        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        /**
         * Takes any Gravity value; only Gravity.BOTTOM also gets the vertical offset in
         * createDialog.
         */
        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        /**
         * 设置标题
         *
         * @param titleId   标题id，没有可以设置-1
         * @param titleText 标题文本
         */
        public Builder setTitle(@IdRes int titleId, String titleText) {
            // The id is always replaced; empty text keeps the previous title, so the title view is
            // not filled.
            this.titleId = titleId;
            if (!TextUtils.isEmpty(titleText)) {
                this.titleText = titleText;
            }
            return this;
        }

        /**
         * In pixels; 0 means the display width less the 10 dp margin.
         */
        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }
    }

    /**
     * Callback for a view registered through addClickListener; it receives the clicked view and
     * the Dialog, so it can dismiss or inspect it.
     */
    public interface ViewClickListener {
        void onViewClick(View view, Dialog dialog);
    }
}
