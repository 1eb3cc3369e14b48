/*
 * Binds a click_energy_rule_tablayout tree, a LinearLayout holding a plain View and two TextViews,
 * to final fields that are found once. inflate builds the tree and hands it to bind. bind looks up
 * each view by id, at the root or below it, and returns the full binding or throws naming the
 * first id it cannot find.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import diyi.book.R;

public final class ClickEnergyRuleTablayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View tabRuleLine;

  @NonNull
  public final TextView tabRuleName;

  @NonNull
  public final TextView tabRuleValue;

  /**
   * tabRuleLine arrives typed as plain View, so any view class under that id is accepted and
   * callers get only View methods without a cast.
   */
  private ClickEnergyRuleTablayoutBinding(@NonNull LinearLayout rootView,
      @NonNull View tabRuleLine, @NonNull TextView tabRuleName, @NonNull TextView tabRuleValue) {
    this.rootView = rootView;
    this.tabRuleLine = tabRuleLine;
    this.tabRuleName = tabRuleName;
    this.tabRuleValue = tabRuleValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClickEnergyRuleTablayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClickEnergyRuleTablayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to the parent only through addView, so it is attached at most once;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.click_energy_rule_tablayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClickEnergyRuleTablayoutBinding bind(@NonNull View rootView) {
    // When a view is missing, id still holds its id for the error message.
    int id;
    // The order of the lookups decides which id is reported: if tab_rule_name and tab_rule_value
    // are both absent, only tab_rule_name appears in the exception.
    missingId: {
      id = R.id.tab_rule_line;
      View tabRuleLine = rootView.findViewById(id);
      if (tabRuleLine == null) {
        break missingId;
      }

      id = R.id.tab_rule_name;
      TextView tabRuleName = rootView.findViewById(id);
      if (tabRuleName == null) {
        break missingId;
      }

      id = R.id.tab_rule_value;
      TextView tabRuleValue = rootView.findViewById(id);
      if (tabRuleValue == null) {
        break missingId;
      }

      return new ClickEnergyRuleTablayoutBinding((LinearLayout) rootView, tabRuleLine, tabRuleName,
          tabRuleValue);
    }
    // getResourceName gives the full package:type/entry name, so the message points at the exact
    // resource that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
