/*
 * Shows a photo-spec requirement screen whose texts, color icons, page dots and pager height are
 * all chosen by the integer "id_card_type" extra, which defaults to 0 when the extra is absent.
 * onCreate inflates the layout and hands off to initView. initView reads the type once into
 * idCardType, fills the text views, wires the ViewPager with InchpageAdapter, and last calls
 * adjustPagerHeight. The page-change listener reads the same idCardType field and the dot views
 * built in initView. onResume and onPause open and close the same analytics page key.
 */
package com.gallanor.ginger.common.activity.IDPhoto;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.gallanor.ginger.common.R;
import com.gallanor.ginger.common.activity.IDPhoto.adapter.InchpageAdapter;
import com.gallanor.ginger.common.common.CommonBaseActivity;
import com.gallanor.collect.utils.MobclickAgentUtils;
import com.gallanor.log.LogUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 证件照规格要求界面
 */
public class VISAIntroductionActivity extends CommonBaseActivity implements View.OnClickListener {
    private ViewPager viewPager;
    private final static int MAX_ITEM_COUNT = 6;
    /**
     * Three background drawables, in white, blue, red order, handed unchanged to InchpageAdapter.
     */
    private int[] inchDrawables = {R.drawable.inch_white, R.drawable.inch_blue, R.drawable.inch_red};
    private TextView titleText, photoSizeText, backgroundRequirementText;
    private TextView requirementExplainText, colorText;
    private TextView faceDistanceText;
    private TextView clothOneText;
    private TextView clothTwoText;
    private TextView clothThreeText;
    private ImageView whiteIcon, blueIcon, redIcon;
    private FrameLayout frameContainer;
    /**
     * Set once from the intent in initView and read again later by the page listener; it is 0 when
     * the extra is missing.
     */
    private int idCardType;
    /**
     * Holds the page-dot views; children are only added here for types 3 and 4, so for other types
     * it keeps whatever the layout declares.
     */
    private LinearLayout indicatorGroup;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idcard_standard);

        initView();
    }

    /**
     * Sets a fixed pixel height on the pager, chosen by type and by exact screen width. A screen
     * exactly 720 px wide gets the base value, a narrower one gets half of it and a wider one gets
     * one and a half times it. For type 0 that gives 384, 192 or 576, so a 1080 px screen lands in
     * the wider branch and gets 576. Types 1 and 2 share 336/168/504, type 3 uses 256/128/384 and
     * type 4 uses 372/186/558. Any other type leaves the layout's height unchanged.
     */
    private void adjustPagerHeight(int idCardType) {
        ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        switch (idCardType) {
            case 0:
                if(displayMetrics.widthPixels == 720){
                    layoutParams.height = 384;
                }else if(displayMetrics.widthPixels < 720){
                    layoutParams.height = 192;
                }else{
                    layoutParams.height = 576;
                }
                break;
            case 2:
            case 1:
                if(displayMetrics.widthPixels == 720){
                    layoutParams.height = 336;
                }else if(displayMetrics.widthPixels < 720){
                    layoutParams.height = 168;
                }else{
                    layoutParams.height = 504;
                }
                break;
            case 3:
                if(displayMetrics.widthPixels == 720){
                    layoutParams.height = 256;
                }else if(displayMetrics.widthPixels < 720){
                    layoutParams.height = 128;
                }else{
                    layoutParams.height = 384;
                }
                break;
            case 4:
                if(displayMetrics.widthPixels == 720){
                    layoutParams.height = 372;
                }else if(displayMetrics.widthPixels < 720){
                    layoutParams.height = 186;
                }else{
                    layoutParams.height = 558;
                }
                break;
        }
        // Setting the params back makes the pager request a new layout with the changed height;
        // changing the object alone does not.
        viewPager.setLayoutParams(layoutParams);
    }

    private void initView() {
        Intent intent = getIntent();
        idCardType = intent.getIntExtra("id_card_type", 0);
        View titleBar = findViewById(R.id.title_bar);
        titleBar.setBackgroundColor(getColor(R.color.common_bg_grey));
        setImmersionBar(titleBar);
        activity().findViewById(R.id.title_bar_return).setOnClickListener(this);
        indicatorGroup = activity().findViewById(R.id.indicator_group);
        // Only types 3 and 4, which show all three color icons, get page dots. Three are built,
        // and the first starts with the _30 drawable as the selected state while the rest use _10.
        if (idCardType == 3 || idCardType == 4) {
            for (int i = 0; i < 3 ; i++) {
                ImageView imageView = new ImageView(this);
                imageView.setBackgroundResource(i == 0 ? R.drawable.shape_round_dot_white_30 : R.drawable.shape_round_dot_white_10);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Spacing goes on the left of every dot but the first, so the row has no leading
                // gap.
                if(i!=0){
                    lp.leftMargin = getResources().getDimensionPixelSize(R.dimen.imglist_text_margin_right);
                }
                indicatorGroup.addView(imageView, lp);
            }
        }
        titleText = activity().findViewById(R.id.title_bar_title);
        whiteIcon = activity().findViewById(R.id.ic_image_white);
        blueIcon = activity().findViewById(R.id.ic_image_blue);
        redIcon = activity().findViewById(R.id.ic_image_red);
        photoSizeText = activity().findViewById(R.id.photo_size);
        backgroundRequirementText = activity().findViewById(R.id.photo_background_requirement_text);
        requirementExplainText = activity().findViewById(R.id.photo_requirement_explain);
        colorText = activity().findViewById(R.id.photo_color_text);
        faceDistanceText = activity().findViewById(R.id.photo_face_distance);
        clothOneText = activity().findViewById(R.id.tv_cloth_1);
        clothTwoText = activity().findViewById(R.id.tv_cloth_2);
        clothThreeText = activity().findViewById(R.id.tv_cloth_3);

        LogUtils.log("Anise", "idcard type in visa introduction page:" + idCardType);
        // Each case sets only the views that differ for its type, and any view a case leaves alone
        // keeps what the layout file gives it. For example, type 2 leaves all three cloth texts as
        // inflated, and type 1 leaves clothThreeText's visibility as inflated.
        switch (idCardType) {
            case 0:
                titleText.setText(getString(R.string.id_navi_us_title) + getString(R.string.requirement_title));
                photoSizeText.setText(R.string.us_size_txt);
                whiteIcon.setVisibility(View.VISIBLE);
                blueIcon.setVisibility(View.GONE);
                redIcon.setVisibility(View.GONE);
                backgroundRequirementText.setText(R.string.visa_bg_txt);
                requirementExplainText.setText(R.string.guide_remark_visa_txt);
                colorText.setVisibility(View.VISIBLE);
                faceDistanceText.setVisibility(View.VISIBLE);
                faceDistanceText.setText(R.string.face_distance_us_txt);
                clothOneText.setText(getString(R.string.cloth_no_uniform_txt));
                clothTwoText.setText(getString(R.string.cloth_no_earphone_txt));
                clothThreeText.setVisibility(View.VISIBLE);
                clothThreeText.setText(getString(R.string.cloth_no_glasses_txt));
                break;
            case 2:
                titleText.setText(getString(R.string.id_navi_rest_title) + getString(R.string.requirement_title));
                photoSizeText.setText(R.string.rest_size_txt);
                whiteIcon.setVisibility(View.VISIBLE);
                blueIcon.setVisibility(View.GONE);
                redIcon.setVisibility(View.GONE);
                backgroundRequirementText.setText(R.string.visa_bg_txt);
                requirementExplainText.setText(R.string.guide_remark_visa_txt);
                colorText.setVisibility(View.VISIBLE);
                faceDistanceText.setVisibility(View.GONE);
                break;
            case 4:
                titleText.setText(getString(R.string.id_navi_2inch_title) + getString(R.string.requirement_title));
                photoSizeText.setText(R.string.id_navi_2inch_sub);
                whiteIcon.setVisibility(View.VISIBLE);
                blueIcon.setVisibility(View.VISIBLE);
                redIcon.setVisibility(View.VISIBLE);
                // Types 3 and 4 blank the background text rather than hiding it, so the view still
                // takes layout space; all three color icons are shown instead.
                backgroundRequirementText.setText("");
                requirementExplainText.setText(R.string.guide_remark_inch_txt);
                colorText.setVisibility(View.GONE);
                faceDistanceText.setVisibility(View.GONE);
                break;
            case 3:
                titleText.setText(getString(R.string.id_navi_1inch_title) + getString(R.string.requirement_title));
                photoSizeText.setText(R.string.id_navi_1inch_sub);
                whiteIcon.setVisibility(View.VISIBLE);
                blueIcon.setVisibility(View.VISIBLE);
                redIcon.setVisibility(View.VISIBLE);
                backgroundRequirementText.setText("");
                requirementExplainText.setText(R.string.guide_remark_inch_txt);
                colorText.setVisibility(View.GONE);
                faceDistanceText.setVisibility(View.GONE);
                break;
            case 1:
                titleText.setText(getString(R.string.id_navi_jp_title) + getString(R.string.requirement_title));
                photoSizeText.setText(R.string.jp_size_txt);
                whiteIcon.setVisibility(View.VISIBLE);
                blueIcon.setVisibility(View.GONE);
                redIcon.setVisibility(View.GONE);
                backgroundRequirementText.setText(R.string.visa_bg_txt);
                requirementExplainText.setText(R.string.guide_remark_visa_txt);
                colorText.setVisibility(View.VISIBLE);
                faceDistanceText.setVisibility(View.VISIBLE);
                faceDistanceText.setText(R.string.face_distance_ip_txt);
                // Only type 1 reveals these two extra cloth views, which are looked up by id and
                // not kept in fields.
                activity().findViewById(R.id.tv_cloth_jp_0).setVisibility(View.VISIBLE);
                activity().findViewById(R.id.tv_cloth_jp_1).setVisibility(View.VISIBLE);
                break;
            // Unknown types keep the layout defaults, but the adapter and adjustPagerHeight below
            // still receive the raw value.
            default:
                break;
        }

        viewPager = (ViewPager) activity().findViewById(R.id.viewPager);
        viewPager.setAdapter(new InchpageAdapter(activity(), idCardType, inchDrawables));
        // Only onPageSelected does any work; the two scroll callbacks are empty.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Repaints every dot so that only the one at the selected position uses the _30
                // drawable. For example, selecting page 2 gives the dots _10, _10, _30. Other
                // types skip this because no dots were added for them.
                if(idCardType == 3 || idCardType == 4){
                    int count = indicatorGroup.getChildCount();
                    for (int i = 0; i < count; i++) {
                        ImageView imageView = (ImageView) indicatorGroup.getChildAt(i);
                        imageView.setBackgroundResource(i == position ? R.drawable.shape_round_dot_white_30 : R.drawable.shape_round_dot_white_10);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Must run after viewPager is assigned above, because adjustPagerHeight reads its layout
        // params.
        adjustPagerHeight(idCardType);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with endPage in onPause under the same key, so each visible period produces one
        // start/end pair.
        MobclickAgentUtils.startPage("GINGER_PAGE_EVENT_ID_PHOTO_SPEC");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgentUtils.endPage("GINGER_PAGE_EVENT_ID_PHOTO_SPEC");
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        int id = view.getId();
        if(id == R.id.title_bar_return){
            finish();
        }
        // Reached on every click, including the return button after finish() is requested, so each
        // click is recorded.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
