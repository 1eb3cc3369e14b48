/*
 * Declares the typed view holder for the dialog_edit_pwd layout. Ten final fields reference the
 * dialog's buttons, close image, password input, text labels and content container, and the
 * protected constructor fills them once. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the R.layout.dialog_edit_pwd id.
 * Those calls build and return a concrete subclass, since this class is abstract. The overloads
 * without a component pass DataBindingUtil.getDefaultComponent(), so a caller needs only an
 * inflater or an existing view.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import diyi.book.views.PwdInputView;

import diyi.book.R;

public abstract class DialogEditPwdBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView btnConfirmSendCode;

  @NonNull
  public final TextView btnForgetPwd;

  @NonNull
  public final TextView btnSendCode;

  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final ImageView ibClose;

  @NonNull
  public final PwdInputView inputPwd;

  @NonNull
  public final TextView tvPwdInfo;

  @NonNull
  public final TextView tvPwdTitleInfo;

  @NonNull
  public final TextView tvVerifyPhone;

  /**
   * Subclasses pass the views in exactly this order, each already cast to its field type, so the
   * argument order must match the field list.
   */
  protected DialogEditPwdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnConfirm, TextView btnConfirmSendCode, TextView btnForgetPwd, TextView btnSendCode, ConstraintLayout contentView, ImageView ibClose, PwdInputView inputPwd,
      TextView tvPwdInfo, TextView tvPwdTitleInfo, TextView tvVerifyPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.btnConfirmSendCode = btnConfirmSendCode;
    this.btnForgetPwd = btnForgetPwd;
    this.btnSendCode = btnSendCode;
    this.contentView = contentView;
    this.ibClose = ibClose;
    this.inputPwd = inputPwd;
    this.tvPwdInfo = tvPwdInfo;
    this.tvPwdTitleInfo = tvPwdTitleInfo;
    this.tvVerifyPhone = tvVerifyPhone;
  }

  @NonNull
  public static DialogEditPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogEditPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogEditPwdBinding>inflateInternal(inflater, R.layout.dialog_edit_pwd, null, false, component);
  }

  @NonNull
  public static DialogEditPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is handed on unchanged; when it is true, root receives the inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogEditPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogEditPwdBinding>inflateInternal(inflater, R.layout.dialog_edit_pwd, root, attachToRoot, component);
  }

  public static DialogEditPwdBinding bind(@NonNull View view) {
    // Uses the default component, so it behaves like the deprecated overload called with
    // DataBindingUtil.getDefaultComponent().
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogEditPwdBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogEditPwdBinding)bind(component, view, R.layout.dialog_edit_pwd);
  }
}
