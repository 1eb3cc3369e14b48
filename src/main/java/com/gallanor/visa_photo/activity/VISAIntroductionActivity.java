/*
 * Shows the photo requirements for one CardType read from the launching intent. initView does all
 * the work, in order. It builds page indicator dots for the one- and two-inch types and fills or
 * hides the size, background, remark, face and clothing texts for the type. It then attaches an
 * InchpageAdapter to the ViewPager, keeps the dots in step with the selected page, and finally
 * sizes the ViewPager from the screen width. The only interaction is the title bar return button.
 */
package com.gallanor.visa_photo.activity;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gallanor.comres.entity.CardType;
import com.gallanor.log.LogUtils;
import com.gallanor.visa_photo.R;
import com.gallanor.visa_photo.adapter.InchpageAdapter;

@Route(path = "/Visa/VISAIntroductionActivity")
public class VISAIntroductionActivity extends BaseActivity implements View.OnClickListener {

    private ViewPager viewPager;
    private LinearLayout indicatorGroup;
    private CardType cardType;
    /**
     * Three drawables handed to InchpageAdapter in this order, together with the card type.
     */
    private final int[] inchIcons = new int[] {R.drawable.inch_white, R.drawable.inch_blue, R.drawable.inch_red};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idcard_standard);

        initView();
    }

    private void initView() {
        // Both switches below throw NullPointerException if this extra is missing, so callers must
        // pass KEY_VISA_IMAGE_TYPE.
        cardType = (CardType) getIntent().getSerializableExtra("KEY_VISA_IMAGE_TYPE");
        findViewById(R.id.title_bar).setBackgroundColor(getColor(R.color.common_bg_grey));
        setImmersionBar(findViewById(R.id.title_bar));
        findViewById(R.id.title_bar_return).setOnClickListener(this);
        indicatorGroup = (LinearLayout) findViewById(R.id.indicator_group);

        //初始化指示器
        if (cardType == CardType.VISA_ONE_INCH || cardType == CardType.VISA_TWO_INCH) {
            // Exactly three dots are built. The first starts highlighted with the 30 variant, and
            // every later dot gets a small left margin so the dots are spaced apart.
            for (int i = 0; i < 3; i++) {
                ImageView img_dot = new ImageView(this);
                if (i == 0) {
                    img_dot.setBackgroundResource(R.drawable.shape_round_dot_white_30);
                } else {
                    img_dot.setBackgroundResource(R.drawable.shape_round_dot_white_10);
                }
                LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                if (i != 0) {
                    mLayoutParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.common_padding_small);
                }
                indicatorGroup.addView(img_dot, mLayoutParams);
            }
        }

        TextView titleText = (TextView) findViewById(R.id.title_bar_title);
        ImageView icWhite = (ImageView) findViewById(R.id.ic_image_white);
        ImageView icBlue = (ImageView) findViewById(R.id.ic_image_blue);
        ImageView icRed = (ImageView) findViewById(R.id.ic_image_red);
        TextView defText = findViewById(R.id.photo_size);
        TextView bgText = (findViewById(R.id.photo_background_requirement_text));
        TextView remarkText = (findViewById(R.id.photo_requirement_explain));
        TextView photoColorText = (findViewById(R.id.photo_color_text));

        TextView faceText = (findViewById(R.id.photo_face_distance));

        TextView textCloth1 = (findViewById(R.id.tv_cloth_1));
        TextView textCloth2 = (findViewById(R.id.tv_cloth_2));
        TextView textCloth3 = (findViewById(R.id.tv_cloth_3));

        LogUtils.w("Anise", "idcard type in visa introduction page:" + cardType);
        // Each branch sets the title, size text, colour icons and remarks for its type. Views a
        // branch does not touch keep their layout defaults; for example, JP leaves the three
        // clothing texts as declared and only hides the two JP clothing rows. An unlisted type
        // falls to default and changes nothing.
        switch (cardType) {
            case VISA_US:
                titleText.setText(getString(R.string.visa_us_content));
                defText.setText(R.string.us_size_txt);
                icWhite.setVisibility(View.GONE);
                icBlue.setVisibility(View.GONE);
                icRed.setVisibility(View.GONE);
                bgText.setText(R.string.visa_bg_txt_2);
                // The remark is a format string filled with the country name.
                remarkText.setText(getString(R.string.guide_remark_visa_txt, getString(R.string.visa_us)));
                photoColorText.setVisibility(View.VISIBLE);
                faceText.setVisibility(View.VISIBLE);
                faceText.setText(R.string.face_distance_us_txt);
                textCloth1.setText(getString(R.string.cloth_no_uniform_txt));
                textCloth2.setText(getString(R.string.cloth_no_earphone_txt));
                textCloth3.setVisibility(View.VISIBLE);
                textCloth3.setText(getString(R.string.cloth_no_glasses_txt));
                break;
            case VISA_JP:
                titleText.setText(getString(R.string.visa_jp_content));
                defText.setText(R.string.jp_size_txt);
                icWhite.setVisibility(View.GONE);
                icBlue.setVisibility(View.GONE);
                icRed.setVisibility(View.GONE);
                bgText.setText(R.string.visa_bg_txt);
                remarkText.setText(getString(R.string.guide_remark_visa_txt, getString(R.string.visa_jp)));
                photoColorText.setVisibility(View.VISIBLE);
                faceText.setVisibility(View.VISIBLE);
                faceText.setText(R.string.face_distance_ip_txt);
                findViewById(R.id.tv_cloth_jp_0).setVisibility(View.GONE);
                findViewById(R.id.tv_cloth_jp_1).setVisibility(View.GONE);
                break;
            case VISA_ONE_INCH:
                titleText.setText(getString(R.string.visa_one_inch_content));
                defText.setText(R.string.id_navi_1inch_sub);
                icWhite.setVisibility(View.VISIBLE);
                icBlue.setVisibility(View.VISIBLE);
                icRed.setVisibility(View.VISIBLE);
                // Inch types show the three colour icons instead of a background text, so that
                // text is cleared.
                bgText.setText("");
                remarkText.setText(R.string.guide_remark_inch_txt);
                // One-inch hides the colour text, while two-inch keeps it visible.
                photoColorText.setVisibility(View.GONE);
                faceText.setVisibility(View.VISIBLE);
                faceText.setText(R.string.face_distance_ip_txt);
                break;
            case VISA_TWO_INCH:
                titleText.setText(getString(R.string.visa_two_inch_content));
                defText.setText(R.string.id_navi_2inch_sub);
                icWhite.setVisibility(View.VISIBLE);
                icBlue.setVisibility(View.VISIBLE);
                icRed.setVisibility(View.VISIBLE);
                bgText.setText("");
                remarkText.setText(R.string.guide_remark_inch_txt);
                photoColorText.setVisibility(View.VISIBLE);
                faceText.setVisibility(View.VISIBLE);
                faceText.setText(R.string.face_distance_ip_txt);
                break;
            case VISA_OTHER:
                titleText.setText(getString(R.string.visa_other_content));
                defText.setText(R.string.rest_size_txt);
                icWhite.setVisibility(View.VISIBLE);
                icBlue.setVisibility(View.GONE);
                icRed.setVisibility(View.GONE);
                bgText.setText(R.string.visa_bg_txt);
                remarkText.setText(getString(R.string.guide_remark_visa_txt, getString(R.string.visa_other)));
                photoColorText.setVisibility(View.VISIBLE);
                faceText.setVisibility(View.VISIBLE);
                faceText.setText(R.string.face_distance_ip_txt);
                break;
            default:
                break;
        }

        //ViewPager
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        // The adapter gets the same card type and icon array, so its pages follow this type.
        viewPager.setAdapter(new InchpageAdapter(this, cardType, inchIcons));
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only inch types have dots. The dot whose index equals the selected page is
                // highlighted and all others are dimmed; for example, selecting page 2 lights the
                // third dot. A position at or beyond the dot count highlights none.
                if (cardType == CardType.VISA_ONE_INCH || cardType == CardType.VISA_TWO_INCH) {
                    int childCount = indicatorGroup.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        ImageView childAt = (ImageView) indicatorGroup.getChildAt(i);
                        if (i == position) {
                            childAt.setBackgroundResource(R.drawable.shape_round_dot_white_30);
                        } else {
                            childAt.setBackgroundResource(R.drawable.shape_round_dot_white_10);
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Runs after the adapter is set and replaces the layout height with a value for this type.
        setViewPagerHeight(cardType);
    }

    /**
     * 动态设置ViewPager高度
     * @param cardType 证件类型
     */
    private void setViewPagerHeight(CardType cardType) {
        // Heights are raw pixels chosen from the screen width. Exactly 720 px uses the base value,
        // narrower screens get half of it and wider screens one and a half times; for example,
        // VISA_ONE_INCH gives 256, 128 or 384. Only the width is compared, so every width above
        // 720 gets the same height.
        ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Any CardType not listed here keeps the height from the layout.
        switch (cardType) {
            case VISA_ONE_INCH:
                if (metrics.widthPixels == 720) {
                    layoutParams.height = 256;
                } else if (metrics.widthPixels < 720) {
                    layoutParams.height = 128;
                } else {
                    layoutParams.height = 384;
                }
                break;
            case VISA_JP:
            case VISA_OTHER:
                if (metrics.widthPixels == 720) {
                    layoutParams.height = 336;
                } else if (metrics.widthPixels < 720) {
                    layoutParams.height = 168;
                } else {
                    layoutParams.height = 504;
                }
                break;
            case VISA_TWO_INCH:
                if (metrics.widthPixels == 720) {
                    layoutParams.height = 372;
                } else if (metrics.widthPixels < 720) {
                    layoutParams.height = 186;
                } else {
                    layoutParams.height = 558;
                }
                break;
            case VISA_US:
                if (metrics.widthPixels == 720) {
                    layoutParams.height = 384;
                } else if (metrics.widthPixels < 720) {
                    layoutParams.height = 192;
                } else {
                    layoutParams.height = 576;
                }
                break;
        }
        // Setting the params back on the view makes the ViewPager lay out again with the new
        // height.
        viewPager.setLayoutParams(layoutParams);
    }

    @Override
    public void onClick(View v) {
        // Unlike PreviewActivity, closing here needs no confirmation dialog.
        if (v.getId() == R.id.title_bar_return) {
            finish();
        }
    }

    /**
     * Adds nothing to resume or pause beyond the superclass behaviour.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
