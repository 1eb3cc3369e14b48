/*
 * Declares the abstract data-binding class for the component_coin_rule layout, holding sixteen
 * view references that include a CheckInView, a MaxHeightRecyclerView, two ConstraintLayout
 * sections and several TextViews. Instances are not built directly: the inflate and bind overloads
 * pass the layout id and a binding component to the data binding library, which creates the
 * concrete binding. The overloads without a component fill in DataBindingUtil's default component
 * and forward to the deprecated ones that take it explicitly.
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

import com.jalrorix.commonlib.view.CheckInView;
import com.jalrorix.commonlib.view.MaxHeightRecyclerView;

import diyi.book.R;

public abstract class ComponentCoinRuleBinding extends ViewDataBinding {
  @NonNull
  public final View bgView;

  @NonNull
  public final CheckInView checkInView;

  @NonNull
  public final ConstraintLayout clCoinDetail;

  @NonNull
  public final ConstraintLayout clLearnDetail;

  @NonNull
  public final ImageView ivTopHeader;

  @NonNull
  public final View line;

  @NonNull
  public final MaxHeightRecyclerView mRecycleView;

  @NonNull
  public final View posview;

  @NonNull
  public final TextView shangxianTv;

  @NonNull
  public final TextView suretv;

  @NonNull
  public final TextView tvCheck;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvEnergy;

  @NonNull
  public final TextView tvReadDuration;

  @NonNull
  public final TextView tvReadOperation;

  @NonNull
  public final TextView tvTitle;

  /**
   * Protected, so only subclasses call it. The component, root and count of observed local fields
   * go to ViewDataBinding, then each view reference is stored in a final field.
   */
  protected ComponentCoinRuleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bgView, CheckInView checkInView, ConstraintLayout clCoinDetail,
      ConstraintLayout clLearnDetail, ImageView ivTopHeader, View line,
      MaxHeightRecyclerView mRecycleView, View posview, TextView shangxianTv, TextView suretv,
      TextView tvCheck, TextView tvDuration, TextView tvEnergy, TextView tvReadDuration,
      TextView tvReadOperation, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgView = bgView;
    this.checkInView = checkInView;
    this.clCoinDetail = clCoinDetail;
    this.clLearnDetail = clLearnDetail;
    this.ivTopHeader = ivTopHeader;
    this.line = line;
    this.mRecycleView = mRecycleView;
    this.posview = posview;
    this.shangxianTv = shangxianTv;
    this.suretv = suretv;
    this.tvCheck = tvCheck;
    this.tvDuration = tvDuration;
    this.tvEnergy = tvEnergy;
    this.tvReadDuration = tvReadDuration;
    this.tvReadOperation = tvReadOperation;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ComponentCoinRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComponentCoinRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so no parent layout params are applied to
    // the new root.
    return ViewDataBinding.<ComponentCoinRuleBinding>inflateInternal(inflater, R.layout.component_coin_rule, null, false, component);
  }

  @NonNull
  public static ComponentCoinRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComponentCoinRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes root and attachToRoot through unchanged, so attaching to root is handled inside
    // inflateInternal rather than with an explicit addView.
    return ViewDataBinding.<ComponentCoinRuleBinding>inflateInternal(inflater, R.layout.component_coin_rule, root, attachToRoot, component);
  }

  public static ComponentCoinRuleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ComponentCoinRuleBinding bind(@NonNull View view, @Nullable Object component) {
    // The library's bind locates the binding class for R.layout.component_coin_rule. The cast
    // narrows its general ViewDataBinding result to this type.
    return (ComponentCoinRuleBinding)bind(component, view, R.layout.component_coin_rule);
  }
}
