/*
 * Handles the reply to a password-state request for the controller's book. onSuccess reads the
 * reply's "data" object. A "bind_phone_action" entry goes to the controller's handleAction.
 * Otherwise a boolean "result" picks a PwdDialogFragment built with 3 and the book id when true,
 * or 1 and the book id when false. The dialog is stored in controller.pwdDialog, wired to an
 * AnswerPasswordCallback wrapping this listener, and shown at once.
 */
package diyi.book.controller;

import android.preference.PreferenceManager;

import com.google.gson.JsonObject;

import core.book.dialog.PwdDialogFragment;

import diyi.book.listener.ConfirmCancelListener;

import jalrorix.sdk.SDKController;

final class AnswerPasswordStateListener extends com.brirafen.common.nonView.AbstractNetListener {
    @Override
    public final void onSuccess(Object o) {
        JsonObject jsonObject = (JsonObject) o;
        // bind_phone_action is checked first, so a reply holding both keys takes only that path; a
        // null reply or one with neither key does nothing.
        if (jsonObject != null && jsonObject.has("data")
                && jsonObject.get("data") != null
                && jsonObject.get("data").getAsJsonObject().has("bind_phone_action")) {
            // 前去绑定手机号
            controller.handleAction(jsonObject.get("data").getAsJsonObject().get("bind_phone_action").getAsJsonObject());
        } else if (jsonObject != null && jsonObject.has("data")
                && jsonObject.get("data") != null
                && jsonObject.get("data").getAsJsonObject().has("result")) {

            boolean isPasswordSet = jsonObject.get("data").getAsJsonObject().get("result").getAsBoolean();
            if (isPasswordSet) {
                // 已经设置答案 可更改
                controller.pwdDialog = new PwdDialogFragment().newInstance(3, controller.getBookId());
                // Only the true branch writes this per-user flag, keyed by user id plus
                // "_isSetAnswerPwd"; commit writes synchronously, and the false branch never
                // clears it.
                PreferenceManager.getDefaultSharedPreferences(controller.getContext().getApplicationContext())
                        .edit()
                        .putBoolean(SDKController.getInstance().getUserId() + "_isSetAnswerPwd", true).commit();

            } else {
                // 未设置密码 强制
                controller.pwdDialog = new PwdDialogFragment().newInstance(1, controller.getBookId());
            }

            if (controller.pwdDialog != null) {
                // The callback reads this object's listener when the dialog succeeds, so the
                // listener given to the constructor is the one confirmed.
                controller.pwdDialog.setCallBackListener(new AnswerPasswordCallback(this));

                controller.pwdDialog.showNow(controller.getActivity().getSupportFragmentManager(), "pwdDialog");
            }
        }

    }

    AnswerPasswordStateListener(DyMagicClickReadController controller, ConfirmCancelListener listener)
    {
        this.controller = controller;
        this.listener = listener;
    }

    final DyMagicClickReadController controller;
    final ConfirmCancelListener listener;

}
