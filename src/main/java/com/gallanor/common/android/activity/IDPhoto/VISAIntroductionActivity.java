/*
 * Shows the photo requirements for one ID photo type, chosen by the id_card_type extra (0 to 4),
 * and forwards a picked image to the adjust screen. onCreate sets the layout and calls
 * observeInstallEvents. That method reads the type, sets texts and visibility for it, attaches a
 * pager of sample images and sizes the pager by screen width. For types 3 and 4 it also builds
 * three indicator dots, which the page listener keeps in step with the current page.
 * onActivityResult handles request code 6: it checks the picked file's extension and starts the
 * adjust screen with the path and type.
 */
package com.gallanor.common.android.activity.IDPhoto;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallanor.common.android.R;
import com.gallanor.common.android.activity.IDPhoto.adapter.PhotoPagerAdapter;
import com.gallanor.common.android.common.AppPaths;
import com.gallanor.common.android.common.CommonBaseActivity;
import com.gallanor.common.android.utils.FileUtils;
import com.gallanor.common.android.utils.EventTracker;
import com.gallanor.common.android.utils.Logger;

public class VISAIntroductionActivity extends CommonBaseActivity implements View.OnClickListener {
    private ImageView redImage, blueImage, whiteImage;
    private TextView sizeText, backgroundText, requirementText, colorText, faceDistanceText;
    private TextView cloth1Text, cloth2Text, cloth3Text;
    private TextView titleView;
    /**
     * Read once from the intent, defaulting to 0. A value outside 0 to 4 matches no switch branch,
     * so the texts stay as laid out and the pager height is left unchanged.
     */
    private int idCardType;

    private ViewPager viewPager;
    /**
     * Sample images in the order white, blue, red, passed to the pager adapter. Their count also
     * sets how many indicator dots are built.
     */
    private int[] inchDrawables = new int[] {R.drawable.inch_white, R.drawable.inch_blue, R.drawable.inch_red};
    private LinearLayout indicatorGroup;

    /**
     * Sets up the whole screen from the intent extra. It must run after setContentView, because
     * every view is looked up by id.
     */
    private void observeInstallEvents() {
        Intent intent = getIntent();
        idCardType = intent.getIntExtra("id_card_type", 0);

        TitleBarUtils.setup(false, getActivity(), getActivity().findViewById(R.id.title_bar));
        getActivity().findViewById(R.id.title_bar_return).setOnClickListener(this);

        indicatorGroup = (LinearLayout) getActivity().findViewById(R.id.indicator_group);

        // Page indicator dots are only shown for the 1-inch (3) and 2-inch (4) types
        if (idCardType == 3 || idCardType == 4) {
            // One dot per sample image. The first dot starts highlighted, and every later dot gets
            // a left margin to space it from the one before.
            for (int i = 0; i < inchDrawables.length; i++) {
                ImageView selectView = new ImageView(this);
                selectView.setBackgroundResource(i == 0 ? R.drawable.shape_round_dot_white_30 : R.drawable.shape_round_dot_white_10);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                if (i != 0) {
                    params.leftMargin = getResources().getDimensionPixelSize(R.dimen.imglist_text_margin_right);
                }
                indicatorGroup.addView(selectView, params);
            }
        }

        titleView = (TextView)getActivity().findViewById(R.id.title_bar_title);
        whiteImage = (ImageView)getActivity().findViewById(R.id.ic_image_white);
        blueImage = (ImageView)getActivity().findViewById(R.id.ic_image_blue);
        redImage = (ImageView)getActivity().findViewById(R.id.ic_image_red);


        sizeText = (TextView)getActivity().findViewById(R.id.photo_size);
        backgroundText = (TextView)getActivity().findViewById(R.id.photo_background_requirement_text);
        requirementText = (TextView)getActivity().findViewById(R.id.photo_requirement_explain);
        colorText = (TextView)getActivity().findViewById(R.id.photo_color_text);
        faceDistanceText = (TextView)getActivity().findViewById(R.id.photo_face_distance);

        cloth1Text = (TextView)getActivity().findViewById(R.id.tv_cloth_1);
        cloth2Text = (TextView)getActivity().findViewById(R.id.tv_cloth_2);
        cloth3Text = (TextView)getActivity().findViewById(R.id.tv_cloth_3);

        Logger.logDebug("Anise", "idcard type in visa introduction page:" + idCardType);
        // Types 0 to 2 use the US, JP and rest-of-world strings and show only the white sample.
        // Types 3 and 4 use the 1-inch and 2-inch strings, show all three colour samples and hide
        // the colour and face-distance lines. Only type 0 fills the three clothing lines, and only
        // type 1 shows its own pair of clothing lines.
        switch (idCardType) {
            case 0:
                titleView.setText(getString(R.string.id_navi_us_title) + getString(R.string.requirement_title));
                sizeText.setText(R.string.us_size_txt);
                whiteImage.setVisibility(View.VISIBLE);
                blueImage.setVisibility(View.GONE);
                redImage.setVisibility(View.GONE);
                backgroundText.setText(R.string.visa_bg_txt);
                requirementText.setText(R.string.guide_remark_visa_txt);
                colorText.setVisibility(View.VISIBLE);
                faceDistanceText.setVisibility(View.VISIBLE);
                faceDistanceText.setText(R.string.face_distance_us_txt);
                cloth1Text.setText(getString(R.string.cloth_no_uniform_txt));
                cloth2Text.setText(getString(R.string.cloth_no_earphone_txt));
                cloth3Text.setVisibility(View.VISIBLE);
                cloth3Text.setText(getString(R.string.cloth_no_glasses_txt));
                break;
            case 1:
                titleView.setText(getString(R.string.id_navi_jp_title) + getString(R.string.requirement_title));
                sizeText.setText(R.string.jp_size_txt);
                whiteImage.setVisibility(View.VISIBLE);
                blueImage.setVisibility(View.GONE);
                redImage.setVisibility(View.GONE);
                backgroundText.setText(R.string.visa_bg_txt);
                requirementText.setText(R.string.guide_remark_visa_txt);
                colorText.setVisibility(View.VISIBLE);
                faceDistanceText.setVisibility(View.VISIBLE);
                faceDistanceText.setText(R.string.face_distance_ip_txt);
                getActivity().findViewById(R.id.tv_cloth_jp_0).setVisibility(View.VISIBLE);
                getActivity().findViewById(R.id.tv_cloth_jp_1).setVisibility(View.VISIBLE);
                break;
            case 2:
                titleView.setText(getString(R.string.id_navi_rest_title) + getString(R.string.requirement_title));
                sizeText.setText(R.string.rest_size_txt);
                whiteImage.setVisibility(View.VISIBLE);
                blueImage.setVisibility(View.GONE);
                redImage.setVisibility(View.GONE);
                backgroundText.setText(R.string.visa_bg_txt);
                requirementText.setText(R.string.guide_remark_visa_txt);
                colorText.setVisibility(View.VISIBLE);
                faceDistanceText.setVisibility(View.GONE);
                break;
            case 3:
                titleView.setText(getString(R.string.id_navi_1inch_title) + getString(R.string.requirement_title));
                sizeText.setText(R.string.id_navi_1inch_sub);
                whiteImage.setVisibility(View.VISIBLE);
                blueImage.setVisibility(View.VISIBLE);
                redImage.setVisibility(View.VISIBLE);
                // The inch types have no background requirement line, so its text is cleared.
                backgroundText.setText("");
                requirementText.setText(R.string.guide_remark_inch_txt);
                colorText.setVisibility(View.GONE);
                faceDistanceText.setVisibility(View.GONE);
                break;
            case 4:
                titleView.setText(getString(R.string.id_navi_2inch_title) + getString(R.string.requirement_title));
                sizeText.setText(R.string.id_navi_2inch_sub);
                whiteImage.setVisibility(View.VISIBLE);
                blueImage.setVisibility(View.VISIBLE);
                redImage.setVisibility(View.VISIBLE);
                backgroundText.setText("");
                requirementText.setText(R.string.guide_remark_inch_txt);
                colorText.setVisibility(View.GONE);
                faceDistanceText.setVisibility(View.GONE);
                break;
        }

        viewPager = (ViewPager) getActivity().findViewById(R.id.viewPager);
        PhotoPagerAdapter adapter = new PhotoPagerAdapter(getActivity(), idCardType, inchDrawables);
        viewPager.setAdapter(adapter);
        // Pages are indexed like the dots, so page 2 highlights the third dot and dims the first
        // two. For types 0 to 2 no dots were built, and the guard skips the loop.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (idCardType == 3 || idCardType == 4) {
                    int childCount = indicatorGroup.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        ImageView childView = (ImageView) indicatorGroup.getChildAt(i);
                        childView.setBackgroundResource(i == position ? R.drawable.shape_round_dot_white_30 : R.drawable.shape_round_dot_white_10);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Sized after the adapter is set, using the same type that chose the texts.
        adjustPagerHeight(idCardType);
    }

    /**
     * Sets the pager height in pixels from the screen width in three bands. Exactly 720 gives the
     * base value, a narrower screen gives half of it and a wider screen one and a half times it.
     * For type 0 that is 384, 192 or 576; types 1 and 2 share 336, 168 and 504. Every screen wider
     * than 720 gets the same height, however wide it is.
     */
    private void adjustPagerHeight(int idCardType) {
        ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        switch (idCardType) {
            case 0:
                if (metrics.widthPixels == 720) {
                    layoutParams.height = 384;
                } else if (metrics.widthPixels < 720) {
                    layoutParams.height = 192;
                } else {
                    layoutParams.height = 576;
                }
                break;
            case 1:
                if (metrics.widthPixels == 720) {
                    layoutParams.height = 336;
                } else if (metrics.widthPixels < 720) {
                    layoutParams.height = 168;
                } else {
                    layoutParams.height = 504;
                }
                break;
            case 2:
                if (metrics.widthPixels == 720) {
                    layoutParams.height = 336;
                } else if (metrics.widthPixels < 720) {
                    layoutParams.height = 168;
                } else {
                    layoutParams.height = 504;
                }
                break;
            case 3:
                if (metrics.widthPixels == 720) {
                    layoutParams.height = 256;
                } else if (metrics.widthPixels < 720) {
                    layoutParams.height = 128;
                } else {
                    layoutParams.height = 384;
                }
                break;
            case 4:
                if (metrics.widthPixels == 720) {
                    layoutParams.height = 372;
                } else if (metrics.widthPixels < 720) {
                    layoutParams.height = 186;
                } else {
                    layoutParams.height = 558;
                }
                break;
        }
        // Reassigning the params makes the pager lay out again with the new height.
        viewPager.setLayoutParams(layoutParams);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored, and only request code 6 is handled after this.
        if(resultCode != RESULT_OK) {
            return;
        }

        if(requestCode == 6) {
            Uri uri = data.getData();
            // A result without a data Uri is ignored.
            if (uri == null) {
                return;
            }

            String imagePath = AppPaths.getPathFromUri(getActivity(), uri);
            // The extension is the text after the last dot, so a path ending in photo.JPG gives
            // JPG. A path with no dot gives the whole path, and the format check decides on that.
            String ext = imagePath.substring(imagePath.lastIndexOf(".") + 1);
            if (FileUtils.isSupportedImage(ext)) {
                Intent intent = new Intent();
                intent.putExtra("image_path", imagePath);
                intent.putExtra("id_card_type", idCardType);
                startActivityByClassName(intent, VISAPhotoAdjustActivity.class.getName());
            } else {
                showHintText(getString(R.string.toast_wrong_format));
            }
        }
    }

    @Override
    public void onClick(View v) {
       // Only the return button reaches this branch. It closes the screen with finish directly
       // rather than going through onBackPressed.
       int id = v.getId();
       if(id == R.id.title_bar_return) {
           finish();
       }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be set before observeInstallEvents looks up its views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idcard_standard);
        observeInstallEvents();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the page start in onResume, so the tracker times only the foreground period
        // of this screen.
        EventTracker.recordPageEnd("GINGER_PAGE_EVENT_ID_PHOTO_SPEC");
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventTracker.recordPageStart("GINGER_PAGE_EVENT_ID_PHOTO_SPEC");
    }
}
