/*
 * Holds direct references to the views of the fragment_web_view tree, whose root is a
 * SmartRefreshLayout. inflate always ends in bind, which resolves each child by ID once and throws
 * for the first one it cannot find. Four of the fields are ViewStubs, kept as references. The
 * toolbar is exposed not as a view but as a nested LayoutCustomActionbarBinding, built from the
 * view found under its ID.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import diyi.book.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentWebViewBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ViewStub engineStub;

  @NonNull
  public final ViewStub engineStubNew;

  @NonNull
  public final ImageView ivBackTop;

  @NonNull
  public final ViewStub loginStub;

  /**
   * Refers to the same object as rootView; bind fills it from the root itself, not from a lookup.
   */
  @NonNull
  public final SmartRefreshLayout swipeRefreshLayout;

  /**
   * A binding object, not a view; the toolbar's own views are reached through it.
   */
  @NonNull
  public final LayoutCustomActionbarBinding toolbarLayout;

  @NonNull
  public final View topShadow;

  @NonNull
  public final ViewStub wishStub;

  private FragmentWebViewBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RelativeLayout contentLayout, @NonNull ViewStub engineStub,
      @NonNull ViewStub engineStubNew, @NonNull ImageView ivBackTop, @NonNull ViewStub loginStub,
      @NonNull SmartRefreshLayout swipeRefreshLayout,
      @NonNull LayoutCustomActionbarBinding toolbarLayout, @NonNull View topShadow,
      @NonNull ViewStub wishStub) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.engineStub = engineStub;
    this.engineStubNew = engineStubNew;
    this.ivBackTop = ivBackTop;
    this.loginStub = loginStub;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbarLayout = toolbarLayout;
    this.topShadow = topShadow;
    this.wishStub = wishStub;
  }

  @Override
  @NonNull
  public final SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, and addView below runs only when attachToParent is
    // true; a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the exception below.
    int id;
    missingId: {
      id = R.id.contentLayout;
      RelativeLayout contentLayout = (RelativeLayout) rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.engine_stub;
      ViewStub engineStub = (ViewStub) rootView.findViewById(id);
      if (engineStub == null) {
        break missingId;
      }

      id = R.id.engine_stub_new;
      ViewStub engineStubNew = (ViewStub) rootView.findViewById(id);
      if (engineStubNew == null) {
        break missingId;
      }

      id = R.id.iv_back_top;
      ImageView ivBackTop = (ImageView) rootView.findViewById(id);
      if (ivBackTop == null) {
        break missingId;
      }

      id = R.id.login_stub;
      ViewStub loginStub = (ViewStub) rootView.findViewById(id);
      if (loginStub == null) {
        break missingId;
      }

      // No lookup and no null check: the root itself fills this field, so it cannot be missing,
      // though the cast throws ClassCastException if the root is of another type.
      SmartRefreshLayout swipeRefreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.toolbar_layout;
      // Kept as a plain View because it is only handed on to LayoutCustomActionbarBinding.bind; a
      // null from the lookup still ends in the missing-ID exception before that call.
      View toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The nested bind runs before top_shadow and wish_stub are looked up, so any exception it
      // throws comes before those checks.
      LayoutCustomActionbarBinding binding_toolbarLayout = LayoutCustomActionbarBinding.bind(toolbarLayout);

      id = R.id.top_shadow;
      View topShadow = rootView.findViewById(id);
      if (topShadow == null) {
        break missingId;
      }

      id = R.id.wish_stub;
      ViewStub wishStub = (ViewStub) rootView.findViewById(id);
      if (wishStub == null) {
        break missingId;
      }

      return new FragmentWebViewBinding((SmartRefreshLayout) rootView, contentLayout, engineStub,
          engineStubNew, ivBackTop, loginStub, swipeRefreshLayout, binding_toolbarLayout,
          topShadow, wishStub);
    }
    // Example: if top_shadow is absent, id still holds R.id.top_shadow, and its resource name is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
