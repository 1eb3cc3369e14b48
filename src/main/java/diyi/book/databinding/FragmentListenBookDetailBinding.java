/*
 * Exposes the views of the fragment_listen_book_detail layout as final typed fields for a
 * data-binding class, and a concrete subclass supplies the view instances. The static inflate
 * overloads inflate that layout through ViewDataBinding.inflateInternal, and the bind overloads
 * wrap a view that is already inflated. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() on to the deprecated overloads that take one. The
 * constructor only hands the component, root and local field count to ViewDataBinding and then
 * stores each view; it looks nothing up itself.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;
import com.jaygoo.widget.RangeSeekBar;
import com.jalrorix.commonlib.view.EnergyProgressView;

import diyi.book.R;

/**
 * Abstract, so callers hold this type while a subclass decides which inflated view fills each
 * field. The fields are public final, so they are set once in the constructor and cannot be
 * swapped afterwards.
 */
public abstract class FragmentListenBookDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backward;

  @NonNull
  public final ImageView bookMenu;

  @NonNull
  public final ConstraintLayout cdLayout;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final CircleImageView cover;

  @NonNull
  public final EnergyProgressView energyProgress;

  @NonNull
  public final ImageView forward;

  /**
   * A ConstraintLayout Guideline is a layout helper that positions other views and is not drawn
   * itself. It is filled from the line_top id.
   */
  @NonNull
  public final Guideline lineTop;

  @NonNull
  public final LinearLayout llSubTitle;

  @NonNull
  public final ConstraintLayout lyricLayout;

  @NonNull
  public final RecyclerView lyricRL;

  @NonNull
  public final TextView lyricText;

  @NonNull
  public final ImageView needle;

  @NonNull
  public final ImageView openBook;

  @NonNull
  public final TextView paperBuy;

  @NonNull
  public final ImageView paperCover;

  @NonNull
  public final ConstraintLayout paperParent;

  @NonNull
  public final TextView paperTitle;

  @NonNull
  public final TextView playDuration;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final ImageView playMode;

  @NonNull
  public final ImageView playNext;

  @NonNull
  public final TextView playPosition;

  @NonNull
  public final ImageView playPrev;

  @NonNull
  public final ImageView playSpeedICon;

  @NonNull
  public final FrameLayout playSpeedParent;

  @NonNull
  public final TextView playSpeedTxt;

  @NonNull
  public final ImageView playerBg;

  @NonNull
  public final TextView priceold;

  @NonNull
  public final TextView pricetv;

  /**
   * A public field separate from getRoot. The subclass fills it from slot 0 of the mapped views,
   * which is the layout's ConstraintLayout root.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RangeSeekBar seekBar;

  /**
   * Typed only as View, so only View members are reachable without a cast; the same holds for
   * topPositionView.
   */
  @NonNull
  public final View seekBarWidth;

  @NonNull
  public final ImageView shawView;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final ImageView timedClose;

  @NonNull
  public final TextView timedCloseTxt;

  /**
   * A ConstraintLayout Barrier takes its position from the edge of the views it references.
   */
  @NonNull
  public final Barrier topBarrier;

  @NonNull
  public final View topPositionView;

  @NonNull
  public final ImageView vipBtn;

  @NonNull
  public final ImageView vipIcon;

  @NonNull
  public final ConstraintLayout vipItemLayout;

  @NonNull
  public final TextView vipText;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the binding tracks, and the
   * subclass passes 0. The view arguments must arrive in exactly this order, because many
   * neighbours share a type: backward and bookMenu are both ImageView, so swapping them would
   * compile but put the wrong view in each field.
   */
  protected FragmentListenBookDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backward, ImageView bookMenu, ConstraintLayout cdLayout,
      FrameLayout container, CircleImageView cover, EnergyProgressView energyProgress,
      ImageView forward, Guideline lineTop, LinearLayout llSubTitle, ConstraintLayout lyricLayout,
      RecyclerView lyricRL, TextView lyricText, ImageView needle, ImageView openBook,
      TextView paperBuy, ImageView paperCover, ConstraintLayout paperParent, TextView paperTitle,
      TextView playDuration, ImageView playIcon, ImageView playMode, ImageView playNext,
      TextView playPosition, ImageView playPrev, ImageView playSpeedICon,
      FrameLayout playSpeedParent, TextView playSpeedTxt, ImageView playerBg, TextView priceold,
      TextView pricetv, ConstraintLayout rootView, RangeSeekBar seekBar, View seekBarWidth,
      ImageView shawView, TextView subtitle, ImageView timedClose, TextView timedCloseTxt,
      Barrier topBarrier, View topPositionView, ImageView vipBtn, ImageView vipIcon,
      ConstraintLayout vipItemLayout, TextView vipText) {
    // The superclass receives only the component, root and count; the views are kept in this
    // class's fields, not in ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.backward = backward;
    this.bookMenu = bookMenu;
    this.cdLayout = cdLayout;
    this.container = container;
    this.cover = cover;
    this.energyProgress = energyProgress;
    this.forward = forward;
    this.lineTop = lineTop;
    this.llSubTitle = llSubTitle;
    this.lyricLayout = lyricLayout;
    this.lyricRL = lyricRL;
    this.lyricText = lyricText;
    this.needle = needle;
    this.openBook = openBook;
    this.paperBuy = paperBuy;
    this.paperCover = paperCover;
    this.paperParent = paperParent;
    this.paperTitle = paperTitle;
    this.playDuration = playDuration;
    this.playIcon = playIcon;
    this.playMode = playMode;
    this.playNext = playNext;
    this.playPosition = playPosition;
    this.playPrev = playPrev;
    this.playSpeedICon = playSpeedICon;
    this.playSpeedParent = playSpeedParent;
    this.playSpeedTxt = playSpeedTxt;
    this.playerBg = playerBg;
    this.priceold = priceold;
    this.pricetv = pricetv;
    this.rootView = rootView;
    this.seekBar = seekBar;
    this.seekBarWidth = seekBarWidth;
    this.shawView = shawView;
    this.subtitle = subtitle;
    this.timedClose = timedClose;
    this.timedCloseTxt = timedCloseTxt;
    this.topBarrier = topBarrier;
    this.topPositionView = topPositionView;
    this.vipBtn = vipBtn;
    this.vipIcon = vipIcon;
    this.vipItemLayout = vipItemLayout;
    this.vipText = vipText;
  }

  /**
   * Resolves the component from DataBindingUtil.getDefaultComponent() and delegates to the
   * four-argument overload, so callers need not pass one.
   */
  @NonNull
  public static FragmentListenBookDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.fragment_listen_book_detail under root, attaching it when attachToRoot is
   * true, and returns the binding that ViewDataBinding creates for the inflated tree. The
   * component is forwarded unchanged.
   */
  @Deprecated
  @NonNull
  public static FragmentListenBookDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentListenBookDetailBinding>inflateInternal(inflater, R.layout.fragment_listen_book_detail, root, attachToRoot, component);
  }

  /**
   * Same delegation as the three-argument form, but with no parent.
   */
  @NonNull
  public static FragmentListenBookDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentListenBookDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated tree starts detached and the caller must add
    // the binding's root to a container.
    return ViewDataBinding.<FragmentListenBookDetailBinding>inflateInternal(inflater, R.layout.fragment_listen_book_detail, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  public static FragmentListenBookDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentListenBookDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_listen_book_detail, because the lookup
    // is keyed by that layout id.
    return (FragmentListenBookDetailBinding)bind(component, view, R.layout.fragment_listen_book_detail);
  }
}
