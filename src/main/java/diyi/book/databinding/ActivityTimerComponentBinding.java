/*
 * Declares the data-binding class for the timer component layout: fifteen view references fixed at
 * construction, plus a bindable TimerComponentVm held in mData. A subclass supplies the
 * constructor arguments and the setData implementation, and getData returns whatever is stored.
 * The static inflate and bind methods all hand the activity_timer_component layout ID to
 * ViewDataBinding, and the shorter overloads fill in DataBindingUtil's default component.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import diyi.book.R;
import diyi.book.vm.TimerComponentVm;

public abstract class ActivityTimerComponentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clockCons;

  @NonNull
  public final ImageView closeLarge;

  @NonNull
  public final ImageView imgClock;

  @NonNull
  public final ImageView imgCompl;

  @NonNull
  public final ImageView imgGoon;

  @NonNull
  public final ImageView imgPause;

  @NonNull
  public final ImageView imgRest;

  @NonNull
  public final ImageView imgStart;

  @NonNull
  public final ImageView imgTongjiIcon;

  @NonNull
  public final ImageView imgdesk;

  @NonNull
  public final ImageView imgdeskdeep;

  @NonNull
  public final View positionView;

  @NonNull
  public final TextView timetv;

  @NonNull
  public final TextView tvStop;

  @NonNull
  public final TextView tvdes;

  /**
   * Starts as null and is returned unchanged by getData; only the subclass's setData can change
   * it.
   */
  @Bindable
  protected TimerComponentVm mData;

  protected ActivityTimerComponentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clockCons, ImageView closeLarge, ImageView imgClock, ImageView imgCompl,
      ImageView imgGoon, ImageView imgPause, ImageView imgRest, ImageView imgStart,
      ImageView imgTongjiIcon, ImageView imgdesk, ImageView imgdeskdeep, View positionView,
      TextView timetv, TextView tvStop, TextView tvdes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clockCons = clockCons;
    this.closeLarge = closeLarge;
    this.imgClock = imgClock;
    this.imgCompl = imgCompl;
    this.imgGoon = imgGoon;
    this.imgPause = imgPause;
    this.imgRest = imgRest;
    this.imgStart = imgStart;
    this.imgTongjiIcon = imgTongjiIcon;
    this.imgdesk = imgdesk;
    this.imgdeskdeep = imgdeskdeep;
    this.positionView = positionView;
    this.timetv = timetv;
    this.tvStop = tvStop;
    this.tvdes = tvdes;
  }

  /**
   * Abstract, so how a new value reaches mData and the views depends entirely on the subclass.
   */
  public abstract void setData(@Nullable TimerComponentVm data);

  @Nullable
  public TimerComponentVm getData() {
    return mData;
  }

  @NonNull
  public static ActivityTimerComponentBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the deprecated two-argument overload with the default component, which inflates
    // with no root and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTimerComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The attachToRoot flag goes straight to inflateInternal instead of being handled by a
    // separate addView call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTimerComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTimerComponentBinding>inflateInternal(inflater, R.layout.activity_timer_component, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityTimerComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTimerComponentBinding>inflateInternal(inflater, R.layout.activity_timer_component, null, false, component);
  }

  public static ActivityTimerComponentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTimerComponentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes ViewDataBinding's bind returns a binding for the layout ID given here.
    return (ActivityTimerComponentBinding)bind(component, view, R.layout.activity_timer_component);
  }
}
