/*
 * Shows a five-page guide in a ViewPager, with a page indicator and one button that moves forward
 * page by page. The first four pages carry body text with one phrase colored and bolded, while the
 * fifth uses plain text. On the last page the button label changes and the button leaves the
 * guide. The title bar return button and the final button both leave through onBackPressed, which
 * also asks DocController to return to the document page.
 */
package com.gallanor.module_doc.xiaomi.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.gallanor.comres.view.GuidePointView;
import com.gallanor.module_doc.BaseActivity;
import com.gallanor.module_doc.R;
import com.gallanor.module_doc.adapter.SafGuideAdapter;
import com.gallanor.module_doc.common.DocController;
import com.gallanor.module_doc.databinding.DocActivitySafGuideBinding;
import com.gallanor.module_doc.entity.SafGuideEntity;

import java.util.ArrayList;
import java.util.List;

public class SafGuideActivity extends BaseActivity {

    private DocActivitySafGuideBinding binding;

    private ViewPager viewPager;

    private SafGuideAdapter adapter;

    private TextView nextButton;

    private GuidePointView indicator;

    /**
     * Builds a new list on each call, and onPageSelected also calls it to read the page count of
     * five when finding the last page.
     */
    private List<SafGuideEntity> buildGuidePages() {
        List<SafGuideEntity> pages = new ArrayList<>();
        pages.add(new SafGuideEntity(R.mipmap.doc_saf_guide_01, getString(R.string.saf_first_step_sub),
                buildHighlightedText(R.string.saf_first_step_content_txt, R.string.saf_first_step_content_highlight_txt)));
        pages.add(new SafGuideEntity(R.mipmap.doc_saf_guide_02, getString(R.string.saf_second_step_sub),
                buildHighlightedText(R.string.saf_second_step_content_txt, R.string.saf_second_step_content_highlight_txt)));
        pages.add(new SafGuideEntity(R.mipmap.doc_saf_guide_03, getString(R.string.saf_third_step_sub),
                buildHighlightedText(R.string.saf_third_step_content_txt, R.string.saf_third_step_content_highlight_txt)));
        pages.add(new SafGuideEntity(R.mipmap.doc_saf_guide_04, getString(R.string.saf_forth_step_sub),
                buildHighlightedText(R.string.saf_forth_step_content_txt, R.string.saf_forth_step_content_highlight_txt)));
        pages.add(new SafGuideEntity(R.mipmap.doc_saf_guide_05, getString(R.string.saf_fifth_step_sub),
                getString(R.string.saf_fifth_step_content_txt)));
        return pages;
    }

    /**
     * The full text resource is a format string filled in with the highlight text. The first
     * occurrence of that text gets a color span and a bold span. For example, a 5-character
     * highlight found at index 12 is styled over characters 12 to 16, since the end index 17 is
     * exclusive.
     */
    private SpannableString buildHighlightedText(int fullTextResId, int highlightTextResId) {
        String highlightTxt = getString(highlightTextResId);
        String fullTxt = getString(fullTextResId,highlightTxt);

        int startIndex = fullTxt.indexOf(highlightTxt);
        int endIndex = startIndex + highlightTxt.length();
        SpannableString spannable = new SpannableString(fullTxt);
        spannable.setSpan(new ForegroundColorSpan(getColor(R.color.blue_highlight)), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new StyleSpan(Typeface.BOLD), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    private void initTitleBar() {
        setImmersionBar(binding.commonTitleBar.titleBar);

        binding.commonTitleBar.titleBarReturn.setOnClickListener(this::onTitleBarReturnClick);
        binding.commonTitleBar.titleBarTitle.setText(getString(R.string.saf_guide_title));
    }

    private void initView() {
        indicator = binding.gpvSaf;
        nextButton = binding.tvUse;
        nextButton.setText(getString(R.string.button_next));
        // A tap before any page change moves straight to page 1. onPageSelected replaces this
        // listener whenever a page is selected.
        nextButton.setOnClickListener(this::onNextClick);
        adapter = new SafGuideAdapter(this, buildGuidePages());
        viewPager = binding.viewPager;
        viewPager.setAdapter(adapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
                indicator.setSelectedIndex(position);
                // With five pages the last index is 4, and only there does the button become the
                // exit action.
                if (position == buildGuidePages().size() - 1) {
                    nextButton.setText(getString(R.string.go_to_use_txt));
                    nextButton.setOnClickListener(this::onGoToUseClick);
                } else {
                    nextButton.setText(getString(R.string.button_next));
                    // position is captured on each selection, so the next tap goes to the page
                    // after the one just selected.
                    nextButton.setOnClickListener(v -> onNextPageClick(position, v));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {}

            private void onGoToUseClick(View ignored) {
                // Leaves through onBackPressed so that DocController.returnToDocumentPage also
                // runs.
                SafGuideActivity.this.onBackPressed();
            }

            private void onNextPageClick(int position, View ignored) {
                viewPager.setCurrentItem(position + 1);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The activity's own back handling runs first, then DocController is asked to show the
        // document page.
        super.onBackPressed();
        DocController.getInstance().returnToDocumentPage();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DocActivitySafGuideBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initTitleBar();
        initView();
    }

    private void onTitleBarReturnClick(View ignored) {
        this.onBackPressed();
    }

    private void onNextClick(View ignored) {
        viewPager.setCurrentItem(1);
    }
}
