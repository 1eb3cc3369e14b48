/*
 * Binds the offline-help layout. It inflates the layout, finds the video player, the scroll view
 * and five text views by ID, and keeps them as final fields beside the root LinearLayout. Both
 * inflate overloads end in bind. bind checks the IDs in a fixed order and throws a
 * NullPointerException that names the first ID it cannot find.
 */
package com.gallanor.hpbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jzvd.JZVideoPlayerStandard;

import com.gallanor.hpbase.R;

public final class ActivityHpOfflineHelpBinding implements ViewBinding {

  /**
   * Root of the inflated layout, returned by getRoot; bind casts it to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final JZVideoPlayerStandard jzVideoplayer;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvM01Content;

  @NonNull
  public final TextView tvMethodTwo;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvPhoneSystemSet;

  @NonNull
  public final TextView tvResetDevice;

  /**
   * Private, so an instance only comes from bind, after each child has been found non-null.
   */
  private ActivityHpOfflineHelpBinding(@NonNull LinearLayout rootView,
      @NonNull JZVideoPlayerStandard jzVideoplayer, @NonNull ScrollView scrollView, @NonNull TextView tvM01Content,
      @NonNull TextView tvMethodTwo, @NonNull TextView tvNote, @NonNull TextView tvPhoneSystemSet,
      @NonNull TextView tvResetDevice) {
    this.rootView = rootView;
    this.jzVideoplayer = jzVideoplayer;
    this.scrollView = scrollView;
    this.tvM01Content = tvM01Content;
    this.tvMethodTwo = tvMethodTwo;
    this.tvNote = tvNote;
    this.tvPhoneSystemSet = tvPhoneSystemSet;
    this.tvResetDevice = tvResetDevice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * parent.
   */
  @NonNull
  public static ActivityHpOfflineHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHpOfflineHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the parent supply layout params, while attaching is done
    // apart by addView below.
    View root = inflater.inflate(R.layout.activity_hp_offline_help, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds each required child under rootView and returns a binding only when all seven are found.
   */
  @NonNull
  public static ActivityHpOfflineHelpBinding bind(@NonNull View rootView) {
    // Holds the ID most recently tried, so the error after the block can name the view that was
    // missing.
    int id;
    // Any null lookup breaks out of this labelled block straight to the throw; the only normal
    // exit is the return inside it.
    missingId: {
      id = R.id.jz_videoplayer;
      JZVideoPlayerStandard jzVideoplayer = ViewBindings.findChildViewById(rootView, id);
      if (jzVideoplayer == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_m01_content;
      TextView tvM01Content = ViewBindings.findChildViewById(rootView, id);
      if (tvM01Content == null) {
        break missingId;
      }

      id = R.id.tv_method_two;
      TextView tvMethodTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvMethodTwo == null) {
        break missingId;
      }

      id = R.id.tv_note;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tv_phone_system_set;
      TextView tvPhoneSystemSet = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneSystemSet == null) {
        break missingId;
      }

      id = R.id.tv_reset_device;
      TextView tvResetDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvResetDevice == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; any other root type fails with a
      // ClassCastException.
      return new ActivityHpOfflineHelpBinding((LinearLayout) rootView, jzVideoplayer,
          scrollView, tvM01Content, tvMethodTwo, tvNote, tvPhoneSystemSet, tvResetDevice);
    }
    // getResourceName turns the missing ID into its resource name, which makes the error readable.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
