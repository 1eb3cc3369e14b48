/*
 * Receives scan results and routes them by icType, where 0 is the front and 1 is the back. In
 * rescan mode it returns the path for one side to the caller and finishes. Otherwise it keeps the
 * front path, switches to the back, and once the back arrives opens ICScanPreviewActivity with
 * both paths.
 */
package com.mi.print.activity.iccard;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;

import scan.sdk.device.core.api.result.ScanResult;

import com.gallanor.common.android.utils.LogUtils.EventTracker;
import com.mi.print.R;

public class ICScanningActivity extends BaseScanningActivity {

    /**
     * Holds the front path between the two scans of a first pass and is read only when the back
     * scan arrives.
     */
    private String positivePath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupPreviewViews(FrameLayout previewHolder, ImageView previewView) {
    }

    @Override
    protected void onScanResult(ScanResult scanResult) {
        String mainImagePath = scanResult.getImage().getPath();
        // Rescan mode: the path goes back under the extra name the caller reads for that side. An
        // unknown icType returns without setting a result or finishing.
        if (rePick) {
            Intent intent = new Intent();
            switch (icType) {
                case 0:
                    intent.putExtra("positivePath", mainImagePath);
                    break;
                case 1:
                    intent.putExtra("negativePath", mainImagePath);
                    break;
                default:
                    return;
            }
            getActivity().setResult(RESULT_OK, intent);
            finish();
        } else {
            switch (icType) {
                case 0:
                    this.positivePath = mainImagePath;
                    // The switch to the back side and the tip are posted to the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setIcType(1);
                            showTip(getString(R.string.single_ic_scan_tip));
                        }
                    });
                    break;
                case 1:
                    Intent intent = new Intent();
                    intent.putExtra("positivePath", this.positivePath);
                    intent.putExtra("negativePath", mainImagePath);
                    startActivityByName(intent, ICScanPreviewActivity.class.getName());
                    finish();
                    // After both paths are handed on, icType is reset to 0 so that a later pass
                    // starts again with the front.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setIcType(0);
                        }
                    });
                    break;
                default:
                    return;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onPageStart in onResume for page tracking of the scan screen.
        EventTracker.onPageEnd("GINGER_PAGE_EVENT_ID_CARD_SCAN");
    }

    @Override
    public void onResume() {
        super.onResume();
        EventTracker.onPageStart("GINGER_PAGE_EVENT_ID_CARD_SCAN");
    }
}
