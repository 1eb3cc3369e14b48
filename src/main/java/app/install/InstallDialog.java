/*
 * Shows a dialog offering to install, or to upgrade, the package named by AppInfo.wpsPackageName.
 * onCreate sets the layout and then calls updateContent, which wires both buttons and fills the
 * title, message and button texts. The install or upgrade wording is chosen by whether
 * WpsInstallChecker reports a version name. Cancel dismisses the dialog, and confirm opens the
 * store page and then dismisses it.
 */
package app.install;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import cn.norvavio.moffice.sdk.R;

import common.AppInfo;
import common.WpsInstallChecker;
import log.Logger2;

public final class InstallDialog extends Dialog {
    public InstallDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }



    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // updateContent must run after setContentView, because findViewById finds nothing before a
        // layout is set.
        setContentView(R.layout.install_wps_dialog);
        updateContent();
    }

    public final void updateContent() {
        findViewById(R.id.cancel).setOnClickListener(view -> dismissIfShowing(view));
       final Button confirm= findViewById(R.id.confirm);
        confirm.setOnClickListener(view -> openMarketPage(view));
        // A null or empty version name is taken to mean the package is absent and selects the
        // install texts. Any other value selects the upgrade texts.
        if (TextUtils.isEmpty(WpsInstallChecker.getVersionName(getContext()))){
            ((TextView)findViewById(R.id.title)).setText(R.string.install_wps_dialog_title);
            ((TextView)findViewById(R.id.message)).setText(R.string.install_wps_dialog_message);
            ((TextView)findViewById(R.id.cancel)).setText(R.string.install_wps_dialog_cancel_text);
            confirm.setText(R.string.install_wps_dialog_confirm_text);
        }else{
            ((TextView)findViewById(R.id.title)).setText(R.string.upgrade_wps_dialog_title);
            ((TextView)findViewById(R.id.message)).setText(R.string.upgrade_wps_dialog_message);
            ((TextView)findViewById(R.id.cancel)).setText(R.string.upgrade_wps_dialog_cancel_text);
            confirm.setText(R.string.upgrade_wps_dialog_confirm_text);

        }
    }

    /**
     * Dismisses only while the dialog is showing, so a tap arriving after dismissal does nothing.
     */
    private void dismissIfShowing(View view) {
        if (this.isShowing()) {
            this.dismiss();
        }
    }
    /**
     * Opens the store page for AppInfo.wpsPackageName and dismisses the dialog whether or not the
     * launch succeeded.
     */
    private void openMarketPage(View view) {
        Context context = this.getContext();
        String packageName = AppInfo.wpsPackageName;
        try {
            Uri uri = Uri.parse("market://details?id=" + packageName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // NEW_TASK allows starting the activity from a dialog Context that need not be an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            Logger2.log("Utils " + e.getMessage());
        }
        this.dismiss();
    }
}
