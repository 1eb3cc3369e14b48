/*
 * Scans the two sides of a card in turn, building on BaseScanningActivity, which hands each
 * scanned page to onPageScanned. In the normal flow, side 0 stores the front path and switches to
 * side 1. Side 1 then opens ICScanPreviewActivity with both paths and finishes. When isRePick is
 * set, one page goes back to the caller as a result keyed by side.
 */
package com.gallanor.ginger.activity.iccard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gallanor.ginger.R;
import com.gallanor.collect.utils.MobclickAgentUtils;
import com.hp.mobile.scan.sdk.model.ScanPage;

/**
 * The router path lets this screen be opened by path as well as by class name.
 */
@Route(path = "/ginger/iccard/ICScanningActivity")
public class ICScanningActivity extends BaseScanningActivity{
    /**
     * Front path kept between the two scans and read only when the back scan completes.
     */
    private String positivePath;

    @Override
    protected void setupNextButton(FrameLayout nextButton, ImageView nextButtonIcon) {

    }

    @Override
    protected void onPageScanned(ScanPage page) {
        // The page URI's path is used as a local file path.
        String path = page.getUri().getPath();

        if (isRePick) {
            returnResult(path);
            return;
        }

        switch (icType) {
            case 0:
                positivePath = path;
                // Switching to the back side and the toast are posted to the UI thread; icType
                // stays 0 until that runs.
                ICScanningActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setIcType(1);
                        ICScanningActivity.this.showToast(getString(R.string.toast_scan_done));
                    }
                });
                break;
            case 1:
                Intent intent = new Intent();
                intent.putExtra("positivePath", positivePath);
                intent.putExtra("negativePath", path);
                startActivity(intent, ICScanPreviewActivity.class.getName());
                ICScanningActivity.this.finish();
                // Resets to the front side so any later scan starts from side 0.
                ICScanningActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setIcType(0);
                    }
                });
                break;
            default:
                break;
        }
    }

    private void returnResult(String path) {
        Intent intent = new Intent();
        switch (icType) {
            case 0:
                intent.putExtra("positivePath", path);
                break;
            case 1:
                intent.putExtra("negativePath", path);
                break;
            // Any other side value returns without setting a result or finishing, so the screen
            // stays open.
            default:
                return;
        }
        activity().setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgentUtils.startPage("GINGER_PAGE_EVENT_ID_CARD_SCAN");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgentUtils.endPage("GINGER_PAGE_EVENT_ID_CARD_SCAN");
    }
}
