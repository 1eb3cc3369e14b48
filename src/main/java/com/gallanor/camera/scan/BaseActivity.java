package com.gallanor.camera.scan;

import com.gallanor.common.CommonActivity;
import com.gallanor.common_config.widget.LoadingDialog;

public class BaseActivity extends CommonActivity {

    private LoadingDialog loadingDialog;

    /**
     * One bundle of folders, output size and image paths shared by the scan steps (camera pick,
     * then adjust), which start each other without extras.
     */
    private static ScanBundleParcel scanBundleParcel;

    protected ScanBundleParcel getScanBundleParcel() {
        return scanBundleParcel;
    }

    protected void setScanBundleParcel(ScanBundleParcel parcel) {
        scanBundleParcel = parcel;
    }

    /**
     * Creates one loading dialog lazily and reuses it, so repeated calls never stack dialogs.
     */
    protected void showLoading(){
        if(loadingDialog == null){
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setMessage(this.getString(R.string.toast_loading));
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        if(!loadingDialog.isShowing()){
            loadingDialog.show();
        }
    }

    /**
     * Does nothing if the dialog was never created or is already hidden.
     */
    protected void hideLoading(){
        if(loadingDialog != null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
    }

}
