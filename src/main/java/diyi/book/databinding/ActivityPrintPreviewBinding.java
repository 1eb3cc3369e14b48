/*
 * Declares typed view fields for the print preview screen on top of the data-binding base class
 * and leaves the binding logic to a concrete subclass. The static inflate and bind overloads all
 * lead to ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_print_preview. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). The protected constructor sets each view field once, so
 * an instance keeps referring to the same views.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import diyi.book.R;

import jalrorix.booksdk.view.ClickReadTabView;

public abstract class ActivityPrintPreviewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bottomLayout;

  @NonNull
  public final ClickReadTabView btnSendFile;

  @NonNull
  public final ClickReadTabView btnSendPrint;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageButton ibAddNum;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final ImageButton ibReduceNum;

  @NonNull
  public final ImageView ivPageNoBg;

  @NonNull
  public final ImageView ivPreviewTop;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout progressBarParent;

  @NonNull
  public final TextView tvPageEnd;

  @NonNull
  public final TextView tvPrintNum;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleInfo;

  @NonNull
  public final View viewBgBtn;

  /**
   * _localFieldCount is forwarded to ViewDataBinding as the number of observable local fields the
   * base class tracks. The view arguments are stored as given, without null checks.
   */
  protected ActivityPrintPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bottomLayout, ClickReadTabView btnSendFile, ClickReadTabView btnSendPrint,
      LinearLayout container, ImageButton ibAddNum, ImageButton ibBack, ImageButton ibReduceNum,
      ImageView ivPageNoBg, ImageView ivPreviewTop, ProgressBar progressBar,
      FrameLayout progressBarParent, TextView tvPageEnd, TextView tvPrintNum, TextView tvTitle,
      TextView tvTitleInfo, View viewBgBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.btnSendFile = btnSendFile;
    this.btnSendPrint = btnSendPrint;
    this.container = container;
    this.ibAddNum = ibAddNum;
    this.ibBack = ibBack;
    this.ibReduceNum = ibReduceNum;
    this.ivPageNoBg = ivPageNoBg;
    this.ivPreviewTop = ivPreviewTop;
    this.progressBar = progressBar;
    this.progressBarParent = progressBarParent;
    this.tvPageEnd = tvPageEnd;
    this.tvPrintNum = tvPrintNum;
    this.tvTitle = tvTitle;
    this.tvTitleInfo = tvTitleInfo;
    this.viewBgBtn = viewBgBtn;
  }

  @NonNull
  public static ActivityPrintPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, so callers that never set one get the same result as calling
    // the four-argument form with it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPrintPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, which gives the same result as
    // inflate(inflater, null, false).
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityPrintPreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPrintPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout through the data-binding machinery and returns the
    // binding created for it. When attachToRoot is true, the view is added to root.
    return ViewDataBinding.<ActivityPrintPreviewBinding>inflateInternal(inflater, R.layout.activity_print_preview, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityPrintPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPrintPreviewBinding>inflateInternal(inflater, R.layout.activity_print_preview, null, false, component);
  }

  @Deprecated
  public static ActivityPrintPreviewBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns a ViewDataBinding for the given layout id, and the cast narrows
    // it to this type.
    return (ActivityPrintPreviewBinding)bind(component, view, R.layout.activity_print_preview);
  }
}
