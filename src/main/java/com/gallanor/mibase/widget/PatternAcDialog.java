/*
 * Shows a server-configured activity popup and carries out its accept action. loadActivity fetches
 * an OpActivityQueryBean, and showActivity fills in the title, content, icon, background and the
 * two buttons from it. The accept button's bean is kept so that a confirm click can act on it
 * later. A "free_vip" action claims the reward through UserInterfaceUtils, and a "url" action
 * opens WebViewActivity. Claim results go to the OnPatternAcListener as JSON tagged with callerId,
 * and a toast is shown as well.
 */
package com.gallanor.mibase.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.gallanor.common.R;
import com.gallanor.communication.entity.user.OpActivityQueryBean;
import com.gallanor.communication.utils.http.UserInterfaceUtils;
import com.gallanor.device_service.utils.EntityTransferUtil;
import com.gallanor.foundation.other.JsonUtil;
import com.gallanor.foundation.utils.DataParseUtil;
import com.gallanor.htnetwork.callback.HtCallback;
import com.gallanor.htnetwork.entity.HtResponseEntity;
import com.gallanor.imageloader.load.ImageLoader;
import com.gallanor.mibase.web.WebViewActivity;
import com.gallanor.mires.event.WebResultEntity;
import com.gallanor.network.base.Callback;

import java.util.Map;

public class PatternAcDialog extends Dialog implements View.OnClickListener {
    private Context context;

    private TextView titleView;
    private TextView contentView;
    private ImageView iconImage;
    private ImageView backgroundImage;
    private Button confirmButton;
    private Button cancelButton;
    private ImageView closeImage;

    /**
     * Stays empty unless setCallerId is called. The success JSON is sent only when this is
     * non-empty, but the failure JSON is sent with it either way.
     */
    private String callerId = "";

    /**
     * Assigned only when the accept button is shown. performAction reads it when confirm is
     * clicked.
     */
    private OpActivityQueryBean.BtnBean acceptBean;

    private OnPatternAcListener listener;

    public PatternAcDialog(@NonNull Context context) {
        super(context, R.style.PatternAcDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pattern_ac);

        // Taps outside the dialog do not dismiss it, so only cancel, confirm or the close icon
        // can.
        setCanceledOnTouchOutside(false);

        bindViews();
    }

    private void bindViews() {
        backgroundImage = findViewById(R.id.img_bkg);
        iconImage = findViewById(R.id.img_icon);
        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.tv_content);
        cancelButton = findViewById(R.id.btn_cancel);
        confirmButton = findViewById(R.id.btn_confirm);
        closeImage = findViewById(R.id.img_close);

        // These defaults last only until showActivity replaces them with non-empty server text.
        cancelButton.setText(context.getString(R.string.cancel));
        confirmButton.setText(context.getString(R.string.immediately_to_receive));

        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        closeImage.setOnClickListener(this);
    }

    public void showActivity(OpActivityQueryBean data) {
        if (data == null || data.getButton() == null) {
            return;
        }
        // show() must come first because Dialog runs onCreate, and so bindViews, on the first
        // show. Before that every view field is still null.
        show();

        titleView.setText(data.getTitle());
        contentView.setText(data.getContent());
        ImageLoader.forContext(getContext()).load(data.getIcon_img()).into(iconImage);
        ImageLoader.forContext(getContext()).load(data.getBackend_img()).into(backgroundImage);

        // 取消按钮文字为空，取消按钮不展示
        if (data.getButton().getCancel() != null && !TextUtils.isEmpty(data.getButton().getCancel().getContent())) {
            cancelButton.setVisibility(View.VISIBLE);
            cancelButton.setText(data.getButton().getCancel().getContent());
            // The close icon and the cancel button are never both visible, so the dialog always
            // keeps one way to leave.
            closeImage.setVisibility(View.GONE);
        } else {
            cancelButton.setVisibility(View.GONE);
            // If the cancel entry is missing or its text is empty, the close icon is the only way
            // out, unless confirm is also shown.
            closeImage.setVisibility(View.VISIBLE);
        }

        // 确定按钮文字为空，确定按钮不展示
        if (data.getButton().getAccept() != null && !TextUtils.isEmpty(data.getButton().getAccept().getContent())) {
            confirmButton.setVisibility(View.VISIBLE);
            confirmButton.setText(data.getButton().getAccept().getContent());
            acceptBean = data.getButton().getAccept();
        } else {
            // acceptBean is not reset here, but the hidden confirm button cannot be clicked, so
            // the old value is never used.
            confirmButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_cancel) {

            dismiss();
        } else if (id == R.id.btn_confirm) {
            // The action runs before dismiss(). A free-VIP claim finishes asynchronously, so its
            // callback arrives after the dialog is gone; the toast uses the stored context rather
            // than the dialog.
            performAction();

            dismiss();
        } else if (id == R.id.img_close) {

            dismiss();
        }
    }

    private void performAction() {
        if (acceptBean == null) {
            return;
        }
        if ("free_vip".equals(acceptBean.getAction())) {
            // extra_data is parsed into a map, and its "aid" and "sid" entries are passed on. If a
            // key is missing, null is passed for it.
            Map<String, String> dataMap = DataParseUtil.parseToMap(acceptBean.getExtra_data());
            claimFreeVip(dataMap.get("aid"), dataMap.get("sid"));
        } else if ("url".equals(acceptBean.getAction())) {
            Intent intent = new Intent(context, WebViewActivity.class);
            // WebViewActivity reads the page address under this extra key.
            intent.putExtra("intent_key_web_url", acceptBean.getUrl());
            context.startActivity(intent);
        } else if ("page".equals(acceptBean.getAction())) {

        } else if ("pay".equals(acceptBean.getAction())) {

        }
    }

    private void claimFreeVip(String aid, String sid) {
        UserInterfaceUtils.claimFreeForNewcomer(aid, sid, new Callback<HtResponseEntity>() {
            @Override
            public void onSuccess(HtResponseEntity data) {
                if (listener != null & !TextUtils.isEmpty(callerId)) {
                    // The server response is converted into a web result carrying callerId, then
                    // serialized to JSON.
                    listener.onJsonResult(JsonUtil.toJson(EntityTransferUtil.toWebResult(data, callerId)));
                }

                // Only response code 0 counts as success; any other code shows the failure text.
                showToast(data.getCode() == 0 ? context.getString(R.string.get_the_success) : context.getString(R.string.get_failure));
            }

            @Override
            public void onFailed(String error) {
                if (listener != null) {
                    // A failure result is built by hand with code 1, the caller id and the error
                    // text.
                    WebResultEntity<String> result = new WebResultEntity<>();
                    result.setCode(1);
                    result.setId(callerId);
                    result.setMessage(error);
                    listener.onJsonResult(JsonUtil.toJson(result));
                }

                showToast(context.getString(R.string.get_failure));
            }
        });
    }

    /**
     * 设置id
     *
     * @param callerId
     */
    public void setCallerId(String callerId) {
        this.callerId = callerId;
    }

    /**
     * osType is passed through to the request unchanged. A null result or a failed request shows
     * nothing.
     */
    public void loadActivity(int osType) {
        UserInterfaceUtils.fetchOpActivityPopup(osType, new HtCallback<OpActivityQueryBean>() {
            @Override
            protected void onResult(OpActivityQueryBean opActivityQueryData) {
                if (opActivityQueryData == null) {
                    return;
                }
                showActivity(opActivityQueryData);
            }

            @Override
            protected void onFailure(int code, String msg) {

            }
        });
    }

    public void showToast(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Receives the JSON result of a free-VIP claim.
     */
    public interface OnPatternAcListener {
        void onJsonResult(String result);
    }

    public void setOnPatternAcListener(OnPatternAcListener listener) {
        this.listener = listener;
    }
}
