/*
 * Shows a menu of the user's document categories, each opening its own screen, with count badges
 * beside the image-to-Word, image-to-Excel and paper-clip entries. onCreate inflates the view
 * binding and wires the title bar and every row to one DelayedClickListener around this activity.
 * onClick then routes each row by its view id. Each onResume requests the three counts again, and
 * each network callback writes its badge through setBadgeCount.
 */
package com.gallanor.module_doc.xiaomi.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.communication.utils.http.Img2OfcInterfaceUtils;
import com.gallanor.communication.utils.http.OrionInterfaceUtils;
import com.gallanor.comres.entity.orion.Image2OfcNewCountEntity;
import com.gallanor.comres.entity.orion.PaperClipCountEntity;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.htnetwork.callback.HtCallback;
import com.gallanor.log.LogUtils;
import com.gallanor.module_doc.BaseActivity;
import com.gallanor.module_doc.R;
import com.gallanor.module_doc.databinding.DocActivityDocumentTypeBinding;

public class DocumentTypeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Shared by the return button and every row; it is created in initTitleBar, so initView must
     * run after it or the rows would get a null listener.
     */
    private DelayedClickListener clickListener;
    private DocActivityDocumentTypeBinding binding;

    /**
     * Shows the badge only for a positive count and caps the text at 99: 150 shows 99 and 42 shows
     * 42, while zero or a negative count hides the badge.
     */
    private void setBadgeCount(int count, TextView view) {
        if (count > 0) {
            view.setVisibility(View.VISIBLE);
            if (count >= 99) {
                view.setText("99");
            } else {
                view.setText(String.valueOf(count));
            }
        } else {
            view.setVisibility(View.GONE);
        }
    }

    private void initTitleBar() {
        setImmersionBar(binding.titleBar.titleBar);

        clickListener = new DelayedClickListener(this);
        binding.titleBar.titleBarTitle.setText(R.string.my_document);
        binding.titleBar.titleBarReturn.setOnClickListener(clickListener);
    }

    private void initView() {
        binding.titleBar.titleBar.setBackgroundColor(getResources().getColor(R.color.transparent));
        binding.llUserMyDoc.setOnClickListener(clickListener);
        binding.llUserMyPapers.setOnClickListener(clickListener);
        binding.llUserImageToWorld.setOnClickListener(clickListener);
        binding.llUserImageToExcel.setOnClickListener(clickListener);
        binding.llUserMyIdCard.setOnClickListener(clickListener);
        binding.llUserMyIdPhoto.setOnClickListener(clickListener);
    }

    /**
     * Runs from onResume, so the badges are refreshed each time the screen returns to the front;
     * the three requests are independent of one another.
     */
    private void refreshCounts() {
        loadImageToOfficeCount(0);
        loadImageToOfficeCount(1);
        loadPaperClipCount();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_bar_return) {
            onBackPressed();
        } else if (v.getId() == R.id.ll_user_my_doc) {
            // My documents and ID card both open MyDocumentScannedActivity, told apart by the
            // source extra, 3 or 4.
            Intent intent = new Intent(this, MyDocumentScannedActivity.class);
            intent.putExtra("source", 3);
            startActivity(intent);
        } else if (v.getId() == R.id.ll_user_my_papers) {
            RouterUtil.getOrionService().openExamPaperMyFolder(5);
        } else if (v.getId() == R.id.ll_user_image_to_world) {
            // The hybrid page URL is the service's base web URL plus a path whose type query
            // selects word or excel; the page opens through the router's web view route.
            String url = RouterUtil.getMiHomeService().getBaseWebUrl() + "/hybird/image2doc?type=word&_ht_hideNav=true";
            ARouter.getInstance().build("/mibase/activity/WebViewActivity")
                    .withString("intent_key_web_url", url)
                    .navigation();
        } else if (v.getId() == R.id.ll_user_image_to_excel) {
            String url = RouterUtil.getMiHomeService().getBaseWebUrl() + "/hybird/image2doc?type=excel&_ht_hideNav=true";
            ARouter.getInstance().build("/mibase/activity/WebViewActivity")
                    .withString("intent_key_web_url", url)
                    .navigation();
        } else if (v.getId() == R.id.ll_user_my_id_card) {
            Intent intent = new Intent(this, MyDocumentScannedActivity.class);
            intent.putExtra("source", 4);
            startActivity(intent);
        } else if (v.getId() == R.id.ll_user_my_id_photo) {
            RouterUtil.getVisaPhotoService().openMyVisaPhoto();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DocActivityDocumentTypeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The binding must exist before these calls, since both read its views.
        initTitleBar();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshCounts();
    }

    private static final String LOG_TAG = "DocumentTypeActivity";
    private static final Integer IMAGE_TO_WORD_CODE = 1024;
    private static final Integer IMAGE_TO_EXCEL_CODE = 1025;
    private static final Integer PAPER_CLIP_CODE = 1026;


    /**
     * Type 0 fills the image-to-Word badge and type 1 the image-to-Excel badge; each callback
     * touches only the badge matching its own type.
     */
    private void loadImageToOfficeCount(int type) {
        Img2OfcInterfaceUtils.getNewCount(type, new HtCallback<Image2OfcNewCountEntity>() {
            @Override
            @SuppressLint("SetTextI18n")
            protected void onResult(Image2OfcNewCountEntity result) {
                if (type == 0) {
                    setBadgeCount(result.getCount(), binding.imageToWordCount);
                } else if (type == 2) {
                    setBadgeCount(result.getCount(), binding.paperClipCount);
                } else if (type == 1) {
                    setBadgeCount(result.getCount(), binding.imageToExcelCount);
                }
            }

            @Override
            protected void onFailure(int code, String msg) {
                // A failed request is only logged, so the badge keeps whatever it showed before.
                LogUtils.e(LOG_TAG, "getMyOfficeNewCount->onFailure:" + code + msg);
            }
        });
    }

    /**
     * The paper-clip badge comes from a separate request with its own callback.
     */
    private void loadPaperClipCount() {
        OrionInterfaceUtils.getClipCount(new HtCallback<PaperClipCountEntity>() {
            @Override
            protected void onResult(PaperClipCountEntity result) {
                setBadgeCount(result.getCount(), binding.paperClipCount);
            }

            @Override
            protected void onFailure(int code, String msg) {
                LogUtils.e(LOG_TAG, "hwremovetaskCount->onFailure:" + code + msg);
            }
        });
    }
}
