/*
 * Full-screen preview that pages through images and lets the user mark one as the chosen picture.
 * The launching Intent supplies the tapped image, any earlier selection and the start page. The
 * selection lives in resultList: the check mark toggles it, and the page listener reads it to
 * redraw the mark. Confirming hands the first selected path to setConfirmResult for compression.
 * Back or the back icon instead returns result code 101 with the image, the selection and commit
 * set to false.
 */
package com.garrora.monkey.lib_sdk.library.multiselectimage;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.garrora.monkey.lib_sdk.R;
import com.garrora.monkey.lib_sdk.common.presenter.BasePresenter;
import com.garrora.monkey.lib_sdk.library.multiselectimage.adapter.ViewImageAdapter;
import com.garrora.monkey.lib_sdk.library.multiselectimage.bean.Image;
import com.garrora.monkey.lib_sdk.library.multiselectimage.view.BaseCompressActivity;

import java.util.ArrayList;
import java.util.List;

public class ViewImageActivity extends BaseCompressActivity implements View.OnClickListener {

    ViewPager mViewPager;
    ImageView ivCheckMark;
    TextView tvCommit;
    Image image;
    /**
     * Pages shown by the pager: a copy of the incoming selection, or just the tapped image when
     * there is none.
     */
    private List<Image> mDatas = new ArrayList<>();
    /**
     * Selected images; only index 0 is read, both for the check mark and on commit. It is never
     * null once initUIAndData has run.
     */
    private List<Image> resultList;
    /**
     * Set on the first commit tap, so a second tap cannot start another compression.
     */
    private boolean isFinishing = false;
    private Image currentImage;
    private int defaultPos = 0; //与mDatas中下标对应

    private void findView()
    {
        ivCheckMark = findViewById(R.id.checkmark_big);
        tvCommit = findViewById(R.id.tv_commit);
        mViewPager = findViewById(R.id.multi_viewpage);

        findViewById(R.id.ivBack).setOnClickListener(this);
        tvCommit.setOnClickListener(this);
        ivCheckMark.setOnClickListener(this);
    }

    private void setImageList(List<Image> imageList)
    {
        ViewImageAdapter adapter = new ViewImageAdapter(mContext, imageList);
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(defaultPos);
        // The listener is added after the start page is set, so the mark for the first page comes
        // from the isSelected extra, not from onPageSelected.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position >= imageList.size()) {
                    return;
                }
                // A page counts as selected only when its path equals that of the first selected
                // image; other entries in resultList are ignored.
                if (resultList.size() > 0 && resultList.get(0).getPath().equals(imageList.get(position).getPath())) {
                    ivCheckMark.setImageResource(R.drawable.monkey_sdk_mis_btn_selected);

                } else {
                    ivCheckMark.setImageResource(R.drawable.monkey_sdk_mis_unselected);
                }
                currentImage = imageList.get(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void setResult(boolean commit)
    {
        Intent intent = new Intent();
        intent.putExtra("commit", commit);
        intent.putExtra("image", image);
        // resultList is an ArrayList here, either from the Intent or created in initUIAndData, so
        // the cast holds.
        intent.putParcelableArrayListExtra("resultList", (ArrayList<? extends Parcelable>) resultList);
        setResult(101, intent);
    }

    private void updateDoneText(List<Image> list)
    {
        boolean isEnable = true;
        // Confirm is enabled only for a non-empty list; null and empty both disable it.
        if (list == null || list.size() <= 0) {
            isEnable = false;
        }
        tvCommit.setBackgroundResource(isEnable ? R.drawable.monkey_sdk_confirm_bg_enable : R.drawable.monkey_sdk_confirm_bg_disable);
        tvCommit.setEnabled(isEnable);
    }

    public String getSelectedPath()
    {
        // Returns null when nothing is selected, which the check-mark handler treats as empty.
        if (resultList.size() > 0) {
            return resultList.get(0).getPath();
        }
        return null;
    }

    @Override
    public void initUIAndData(Bundle savedInstanceState) {
        findView();

        boolean isSelected = getIntent().getBooleanExtra("isSelected", false);
        defaultPos = getIntent().getIntExtra("position", 0);
        resultList = getIntent().getParcelableArrayListExtra("resultList");
        if (resultList == null) {
            resultList = new ArrayList<>();
        }
        Image tempImage = getIntent().getParcelableExtra("image");
        currentImage = tempImage;
        image = tempImage;
        ivCheckMark.setImageResource(isSelected ? R.drawable.monkey_sdk_mis_btn_selected : R.drawable.monkey_sdk_mis_unselected);

        if (resultList != null && !resultList.isEmpty()) {
            mDatas = new ArrayList<>(resultList);
        } else {
            mDatas.add(image);
        }
        updateDoneText(resultList);

        setImageList(mDatas);
    }

    @Override
    public void onBackPressed() {
        // Reports commit as false before the normal back handling finishes the activity.
        setResult(false);
        super.onBackPressed();

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_commit) {
            if (isFinishing) {
                return;
            }
            isFinishing = true;
            // With nothing marked, commit falls back to the page being viewed, or to the launching
            // image if currentImage is null.
            if (resultList.size() == 0) {
                if (currentImage == null) {
                    currentImage = image;
                }
                resultList.add(currentImage);
            }
            setConfirmResult(resultList.get(0).getPath());
        } else if (id == R.id.ivBack) {
            setResult(false);
            finish();
        } else if (id == R.id.checkmark_big) {
            // Toggles a single choice: an empty selection gains the current page, and any existing
            // selection is cleared entirely.
            if (TextUtils.isEmpty(getSelectedPath())) {
                resultList.add(currentImage);
                ivCheckMark.setImageResource(R.drawable.monkey_sdk_mis_btn_selected);
            } else {
                resultList.clear();
                ivCheckMark.setImageResource(R.drawable.monkey_sdk_mis_unselected);
            }
            updateDoneText(resultList);
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int setLayoutId() {
        return R.layout.monkey_sdk_act_view_image;
    }
}
