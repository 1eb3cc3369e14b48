/*
 * Declares the typed view fields of the activity_listen_book_detail layout for the data binding
 * library and leaves construction to a subclass. Every inflate overload funnels into
 * ViewDataBinding.inflateInternal with this layout id, and each bind overload funnels into
 * ViewDataBinding.bind. The forms without a component fetch DataBindingUtil.getDefaultComponent()
 * first. The library returns the concrete binding for the layout, which these methods cast to this
 * type.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import diyi.book.R;

public abstract class ActivityListenBookDetailBinding extends ViewDataBinding {
   @NonNull
   public final ViewPager2 ContentVP2;
   @NonNull
   public final ImageView closeDetail;
   @NonNull
   public final LinearLayout llTitle;
   @NonNull
   public final ConstraintLayout rootView;
   @NonNull
   public final RecyclerView rvDailySelectionList;
   @NonNull
   public final TextView title;
   @NonNull
   public final ConstraintLayout titleLayout;
   @NonNull
   public final ConstraintLayout topShowVip;
   @NonNull
   public final TextView topVipTxt;

   /**
    * Protected so only subclasses build it; _localFieldCount is passed to the superclass as the
    * number of observed fields, and the views arrive already resolved from the inflated layout.
    */
   protected ActivityListenBookDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, ViewPager2 ContentVP2, ImageView closeDetail, LinearLayout llTitle, ConstraintLayout rootView, RecyclerView rvDailySelectionList, TextView title, ConstraintLayout titleLayout, ConstraintLayout topShowVip, TextView topVipTxt) {
      super(_bindingComponent, _root, _localFieldCount);
      this.ContentVP2 = ContentVP2;
      this.closeDetail = closeDetail;
      this.llTitle = llTitle;
      this.rootView = rootView;
      this.rvDailySelectionList = rvDailySelectionList;
      this.title = title;
      this.titleLayout = titleLayout;
      this.topShowVip = topShowVip;
      this.topVipTxt = topVipTxt;
   }

   /**
    * Same as the four-argument form with the default component, so bindings created here use
    * whatever component DataBindingUtil holds at call time.
    */
   @NonNull
   public static ActivityListenBookDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   @NonNull
   public static ActivityListenBookDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      // The cast holds only if the library maps this layout id to a subclass of this class;
      // otherwise it throws ClassCastException.
      return (ActivityListenBookDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_listen_book_detail, root, attachToRoot, component);
   }

   @NonNull
   public static ActivityListenBookDetailBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   @NonNull
   public static ActivityListenBookDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
      // Inflates with no parent and no attachment, so the caller places the root view itself.
      return (ActivityListenBookDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_listen_book_detail, (ViewGroup)null, false, component);
   }

   /**
    * view must be the root of an already inflated activity_listen_book_detail layout, since bind
    * below resolves it by that layout id.
    */
   public static ActivityListenBookDetailBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   public static ActivityListenBookDetailBinding bind(@NonNull View view, @Nullable Object component) {
      return (ActivityListenBookDetailBinding)ViewDataBinding.bind(component, view, R.layout.activity_listen_book_detail);
   }
}
