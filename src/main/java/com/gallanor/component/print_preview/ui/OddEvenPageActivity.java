/*
 * Lets the user choose to print all pages, odd pages or even pages. A caller starts the screen
 * with createIntent, carrying the current choice under "intentType"; onCreate reads it, preselects
 * the matching radio button and only then listens for changes, keeping pageType in step. Choosing
 * odd or even shows a reminder dialog unless a stored flag in the APP MMKV store says it was
 * turned off; ticking the box and pressing OK sets that flag. The next button returns the choice
 * with RESULT_OK under the same extra key, while the return button just calls onBackPressed.
 */
package com.gallanor.component.print_preview.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import com.gallanor.circledialog.CircleDialog;
import com.gallanor.circledialog.params.CheckBoxParams;
import com.gallanor.component.print_preview.BaseActivity;
import com.gallanor.component.print_preview.R;
import com.gallanor.component.print_preview.databinding.PrintPreviewActivityOddEvenPageBinding;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.foundation.other.MMKVUtil;
import com.gallanor.foundation.other.MMKV_TYPE;
import com.gallanor.log.LogUtils;

/**
 *  @Des 打印预览层单双页页面
 */
public class OddEvenPageActivity extends BaseActivity {
    private static final String TAG = "OddEvenPageActivity";

    /**
     * 0 is also the default read in loadPageType, so an intent without the extra means all pages.
     */
    public static int pageTypeAll = 0;
    /**
     * 单页
     */
    public static int pageTypeOdd = 1;

    /**
     * 双页
     */
    public static int pageTypeEven = 2;

    private PrintPreviewActivityOddEvenPageBinding binding;

    /**
     * Holds one of the three page-type values; the next button sends it back as the result.
     */
    private int pageType = pageTypeAll;

    /** 弹框是否勾选不再提醒*/
    private boolean reminderChecked;
    /**
     * 拼接intent
     *
     */
    public static Intent createIntent(Context context, int pageType) {
        Intent intent = new Intent(context, OddEvenPageActivity.class);
        // The key "intentType" is shared by this method, loadPageType and the result intent, so
        // all three must use the same string.
        intent.putExtra("intentType", pageType);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = PrintPreviewActivityOddEvenPageBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());

        // 获取传输的参数
        loadPageType();

        initTitleBar();

        initView();
    }

    /**
     * 获取参数
     *
     */
    private void loadPageType(){
        Intent intent = getIntent();

        // Values other than 1 or 2 are kept as they are. For example, 5 makes initView check
        // rb_all, yet pageType stays 5 until the user picks an option, so pressing next at once
        // returns 5.
        pageType = intent.getIntExtra("intentType",0);

    }

    private void initTitleBar() {
        setImmersionBar(binding.commonTitleBar.titleBar);
        binding.commonTitleBar.titleBar.setBackgroundColor(getResources().getColor(R.color.common_bg_grey));
        binding.commonTitleBar.titleBarTitle.setText(getString(R.string.odd_even_print_title));
        binding.commonTitleBar.titleBarReturn.setOnClickListener(new DelayedClickListener(v -> {
            onReturnClicked(v);
        }));
        // Returns the current selection to the caller with RESULT_OK and closes the screen.
        binding.commonTitleBar.titleBarNext.setOnClickListener(new DelayedClickListener(v -> {
            Intent intent = new Intent();
            intent.putExtra("intentType", pageType);
            setResult(RESULT_OK, intent);
            finish();
        }));
    }

    private void onReturnClicked(View v) {
        onBackPressed();
    }

    private void initView() {
        // 页面参数
        if (pageType == pageTypeOdd) {
            binding.radioGroup.check(R.id.rb_odd);
        } else if (pageType == pageTypeEven) {
            binding.radioGroup.check(R.id.rb_even);
        } else {
            binding.radioGroup.check(R.id.rb_all);
        }

        binding.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Any other id, including rb_all or -1 from a cleared group, maps to all pages;
                // only odd and even trigger the reminder.
                if (checkedId == R.id.rb_odd) {
                    pageType = pageTypeOdd;
                    showReminderDialog();
                } else if (checkedId == R.id.rb_even) {
                    pageType = pageTypeEven;
                    showReminderDialog();
                } else {
                    pageType = pageTypeAll;
                }
            }
        });

        // setFlags replaces every paint flag with underline, clearing anti-aliasing, which is why
        // the next line turns it back on.
        binding.tvTips.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        binding.tvTips.getPaint().setAntiAlias(true);

        binding.tvTips.setOnClickListener(new DelayedClickListener(v -> {
            onTipsClicked(v);
        }));

    }

    private void onTipsClicked(View v) {
        startActivity(new Intent(this, BothSidesPrintTipsActivity.class));
    }

    private void showReminderDialog() {
        // 实例化缓存数据
        Boolean dialogRemain = MMKVUtil.Companion.get(MMKV_TYPE.APP).decodeBoolean("KEY_ODD_EVEN_DIALOG", false);

        if (Boolean.TRUE.equals(dialogRemain)) {
            LogUtils.d(TAG,"已弹出过提示");
            return;
        }

        // 弹框 默认不提醒
        new CircleDialog.Builder(this)
                .setTitle(getString(R.string.xh_app_dialog_title_default))
                .setText(getString(R.string.toast_odd_and_even_pages))
                .setCheckBox(new CheckBoxParams(getString(R.string.no_longer_remind_txt),
                        false, checked -> {
                    setNoLongerRemind(checked);
                }))
                .setPositive(getString(R.string.xh_app_dialog_button_ok), v -> {
                    onDialogOkClicked(v);
                })
                .show();
    }

    private void setNoLongerRemind(boolean checked){
        reminderChecked = checked;
    }

    private void onDialogOkClicked(View v) {
        // The flag is stored only if the box is ticked when OK is pressed; otherwise nothing is
        // written and the dialog appears on the next odd or even selection.
        if (reminderChecked) {
            MMKVUtil.Companion.get(MMKV_TYPE.APP).encode("KEY_ODD_EVEN_DIALOG", Boolean.TRUE);
        }
    }

}
