/*
 * Binds a layout resource whose root is a ConstraintLayout to five required child views: an
 * ImageView, two TextViews, a ScrollView and a LinearLayout. inflate expands the layout without
 * attaching it, adds it to the parent only on request, and hands it to bind. bind resolves the
 * children in a fixed order. It throws a NullPointerException naming the first id not found, and
 * otherwise builds an instance whose fields are all non-null.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import diyi.book.R;

public final class LayoutNewClickRulelayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView clickRuleButton;

  @NonNull
  public final TextView ruleContent;

  @NonNull
  public final ScrollView ruleScroll;

  @NonNull
  public final TextView ruleTitle;

  @NonNull
  public final LinearLayout tabRuleLayout;

  private LayoutNewClickRulelayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView clickRuleButton, @NonNull TextView ruleContent,
      @NonNull ScrollView ruleScroll, @NonNull TextView ruleTitle,
      @NonNull LinearLayout tabRuleLayout) {
    this.rootView = rootView;
    this.clickRuleButton = clickRuleButton;
    this.ruleContent = ruleContent;
    this.ruleScroll = ruleScroll;
    this.ruleTitle = ruleTitle;
    this.tabRuleLayout = tabRuleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNewClickRulelayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNewClickRulelayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes inflate return the inflated root rather than the parent.
    // The parent is still used to build LayoutParams. A true flag with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.layout_new_click_rulelayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNewClickRulelayoutBinding bind(@NonNull View rootView) {
    int id;
    // Every null lookup breaks here to the throw below, with id still holding the failed id.
    missingId: {
      id = R.id.click_rule_button;
      // A view with this id that is not an ImageView causes a ClassCastException on assignment,
      // not a missing-view error.
      ImageView clickRuleButton = rootView.findViewById(id);
      if (clickRuleButton == null) {
        break missingId;
      }

      id = R.id.rule_content;
      TextView ruleContent = rootView.findViewById(id);
      if (ruleContent == null) {
        break missingId;
      }

      id = R.id.rule_scroll;
      ScrollView ruleScroll = rootView.findViewById(id);
      if (ruleScroll == null) {
        break missingId;
      }

      id = R.id.rule_title;
      TextView ruleTitle = rootView.findViewById(id);
      if (ruleTitle == null) {
        break missingId;
      }

      id = R.id.tab_rule_layout;
      LinearLayout tabRuleLayout = rootView.findViewById(id);
      if (tabRuleLayout == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. A root that is not a ConstraintLayout throws a
      // ClassCastException at this cast.
      return new LayoutNewClickRulelayoutBinding((ConstraintLayout) rootView, clickRuleButton,
          ruleContent, ruleScroll, ruleTitle, tabRuleLayout);
    }
    // Turns the failed numeric id into its resource name so the exception message says which view
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
