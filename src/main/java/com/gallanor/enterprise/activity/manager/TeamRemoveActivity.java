/*
 * Confirms and carries out disbanding a team on a template state page, whose icon, message, title
 * and bottom button are set through the base class's hook methods. Tapping the bottom button shows
 * a loading dialog and asks the server to remove the enterprise whose id was read from the intent.
 * Success opens a success screen; failure opens a failure screen and passes it the same id. Hooks
 * left empty leave their views as the base class sets them.
 */
package com.gallanor.enterprise.activity.manager;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallanor.common.AbstractStateActivity;
import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.communication.utils.http.EnterpriseManager;
import com.gallanor.comres.entity.EmptyEntity;
import com.gallanor.enterprise.R;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.htnetwork.callback.HtCallback;

public class TeamRemoveActivity extends AbstractStateActivity {
    private String enterpriseId;

    /**
     * Created in onCreate and shown while the removal request is running.
     */
    private LoadingDialog loadingDialog;

    @Override
    public void handleIcon(ImageView iconView) {
        iconView.setImageResource(R.mipmap.ic_warning);
    }

    @Override
    public void handleContent(TextView contentView) {
        // Left-aligned message in the common text size with a fixed dark color.
        contentView.setGravity(Gravity.LEFT);
        contentView.setText(getString(R.string.remove_team_confirm_msg));
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimensionPixelSize(R.dimen.common_text_size));
        contentView.setTextColor(Color.parseColor("#333333"));
    }

    @Override
    public void handleTips(TextView tipsView) {

    }

    @Override
    public void handleTopBtn(TextView firstBtn) {

    }

    @Override
    public void handleMiddleBtn(TextView secondBtn) {

    }

    @Override
    public void handleBottomBtn(TextView thirdBtn) {
        thirdBtn.setText(getString(R.string.still_remove_team));
        thirdBtn.setBackgroundResource(R.drawable.selector_bg_button_red);
        thirdBtn.setOnClickListener(new DelayedClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap that gets through DelayedClickListener starts a removal request.
                requestRemoveTeam();
            }
        }));
    }

    private void requestRemoveTeam(){
        // The dialog is dismissed in both callbacks before the result screen opens.
        loadingDialog.show();
        EnterpriseManager.removeEnterprise(enterpriseId, new HtCallback<EmptyEntity>() {
            @Override
            protected void onResult(EmptyEntity o) {
                loadingDialog.dismiss();
                Intent intent = new Intent(TeamRemoveActivity.this, TeamRemoveSuccessActivity.class);
                startActivity(intent);
            }

            @Override
            protected void onFailure(int errcode, String errmsg) {
                loadingDialog.dismiss();
                Intent intent = new Intent(TeamRemoveActivity.this, TeamRemoveFailedActivity.class);
                // The failure screen receives the same enterprise id under the same key.
                intent.putExtra("intent_key_enterprise_id", enterpriseId);
                startActivity(intent);
            }
        });
    }

    @Override
    public void handleTitleBar(TextView titleBarTitle, FrameLayout titleBarReturn) {
        titleBarTitle.setText(R.string.btn_team_dissolve);
        titleBarReturn.setVisibility(View.VISIBLE);
        titleBarReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void handleLinkText(TextView linkTextView) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readEnterpriseId();
        // The dialog is built once here so every removal request can reuse it; its message area is
        // hidden.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessageVisible(View.GONE);
    }

    private void readEnterpriseId() {
        Intent intent = getIntent();
        // Set by TeamInfoActivity's disband button under this key.
        enterpriseId = intent.getStringExtra("intent_key_enterprise_id");
    }
}
