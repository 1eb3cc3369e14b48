/*
 * Declares the data-binding holder for the clock inactivity layout as final fields for its views.
 * The class is abstract with a protected constructor, so every instance is a subclass that pulls
 * the views out of the parsed layout and passes them in. The static inflate and bind methods route
 * through ViewDataBinding with this layout's resource ID. When the caller gives no component, they
 * use DataBindingUtil's default component.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jalriro.widget.AspectRatioImageView;
import com.brirafen.view.view.circleprogress.DonutProgress;
import com.brirafen.view.view.text.ExpressionEditText;

import diyi.book.R;

public abstract class ActivityClockInactivityBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addImgIcon;

  @NonNull
  public final ConstraintLayout bgView;

  @NonNull
  public final ConstraintLayout clEmpty;

  @NonNull
  public final ConstraintLayout clVideo;

  @NonNull
  public final ConstraintLayout clVideoContent;

  @NonNull
  public final ExpressionEditText contentEdt;

  @NonNull
  public final ImageView deleteEmoji;

  @NonNull
  public final TextView dismissTv;

  @NonNull
  public final ImageView emoIcon;

  @NonNull
  public final RecyclerView emojiRecycle;

  @NonNull
  public final AspectRatioImageView ivCover;

  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final RecyclerView mRecycleView;

  @NonNull
  public final ConstraintLayout mRootView;

  @NonNull
  public final CheckBox mcheckBox;

  @NonNull
  public final TextView previewTitle;

  @NonNull
  public final DonutProgress progressBar2;

  @NonNull
  public final TextView sendTv;

  @NonNull
  public final View spaceView;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final View viewFakeStatus;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. Each view argument is
   * stored unchanged in the field of the same name, so a subclass must pass the views in exactly
   * this order or fields receive the wrong views.
   */
  protected ActivityClockInactivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView addImgIcon, ConstraintLayout bgView, ConstraintLayout clEmpty,
      ConstraintLayout clVideo, ConstraintLayout clVideoContent, ExpressionEditText contentEdt,
      ImageView deleteEmoji, TextView dismissTv, ImageView emoIcon, RecyclerView emojiRecycle,
      AspectRatioImageView ivCover, ImageView ivDel, ImageView ivEmpty, ImageView ivStatus,
      RecyclerView mRecycleView, ConstraintLayout mRootView, CheckBox mcheckBox,
      TextView previewTitle, DonutProgress progressBar2, TextView sendTv, View spaceView,
      TextView tvDes, View viewFakeStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addImgIcon = addImgIcon;
    this.bgView = bgView;
    this.clEmpty = clEmpty;
    this.clVideo = clVideo;
    this.clVideoContent = clVideoContent;
    this.contentEdt = contentEdt;
    this.deleteEmoji = deleteEmoji;
    this.dismissTv = dismissTv;
    this.emoIcon = emoIcon;
    this.emojiRecycle = emojiRecycle;
    this.ivCover = ivCover;
    this.ivDel = ivDel;
    this.ivEmpty = ivEmpty;
    this.ivStatus = ivStatus;
    this.mRecycleView = mRecycleView;
    this.mRootView = mRootView;
    this.mcheckBox = mcheckBox;
    this.previewTitle = previewTitle;
    this.progressBar2 = progressBar2;
    this.sendTv = sendTv;
    this.spaceView = spaceView;
    this.tvDes = tvDes;
    this.viewFakeStatus = viewFakeStatus;
  }

  @NonNull
  public static ActivityClockInactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component so callers without their own DataBindingComponent share the
    // one DataBindingUtil holds.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityClockInactivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving the caller to place the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityClockInactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_clock_inactivity into root, attaching it only
    // when attachToRoot is true. It returns the binding created for that view, typed as this
    // class.
    return ViewDataBinding.<ActivityClockInactivityBinding>inflateInternal(inflater, R.layout.activity_clock_inactivity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityClockInactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null root and no attaching. Because no parent is
    // given, the root's layout parameters are not resolved against one during inflation.
    return ViewDataBinding.<ActivityClockInactivityBinding>inflateInternal(inflater, R.layout.activity_clock_inactivity, null, false, component);
  }

  public static ActivityClockInactivityBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityClockInactivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding.bind with this layout's ID and casts the result to this class.
    return (ActivityClockInactivityBinding)bind(component, view, R.layout.activity_clock_inactivity);
  }
}
