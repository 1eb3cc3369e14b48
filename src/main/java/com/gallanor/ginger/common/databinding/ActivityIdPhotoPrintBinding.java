/*
 * Binds the activity_id_photo_print layout: six LinearLayout children for person, type one and
 * two, and the jp, us and world visa entries, plus a TextView for a person count. inflate creates
 * the tree from the layout and hands it to bind. bind fetches all seven children under the root
 * LinearLayout and passes them with the root to the private constructor. The resulting fields are
 * final and non-null, so callers may use them without checks once bind has returned.
 */
package com.gallanor.ginger.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.ginger.common.R;

public final class ActivityIdPhotoPrintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout idCardPerson;

  @NonNull
  public final LinearLayout idCardTypeOne;

  @NonNull
  public final LinearLayout idCardTypeTwo;

  @NonNull
  public final LinearLayout idCardVisaJp;

  @NonNull
  public final LinearLayout idCardVisaUs;

  @NonNull
  public final LinearLayout idCardVisaWorld;

  @NonNull
  public final TextView personCount;

  private ActivityIdPhotoPrintBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout idCardPerson, @NonNull LinearLayout idCardTypeOne,
      @NonNull LinearLayout idCardTypeTwo, @NonNull LinearLayout idCardVisaJp,
      @NonNull LinearLayout idCardVisaUs, @NonNull LinearLayout idCardVisaWorld,
      @NonNull TextView personCount) {
    this.root = root;
    this.idCardPerson = idCardPerson;
    this.idCardTypeOne = idCardTypeOne;
    this.idCardTypeTwo = idCardTypeTwo;
    this.idCardVisaJp = idCardVisaJp;
    this.idCardVisaUs = idCardVisaUs;
    this.idCardVisaWorld = idCardVisaWorld;
    this.personCount = personCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityIdPhotoPrintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIdPhotoPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching but with the parent lets layout parameters come from it. addView
    // then attaches only when asked, which requires parent to be non-null in that case.
    View root = inflater.inflate(R.layout.activity_id_photo_print, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIdPhotoPrintBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by its resource name.
    int id;
    // Each child is searched once, in field order, and the search stops at the first null. The
    // label's break skips construction, so a partly found set of views is never stored; if only
    // tv_person_count is missing, six lookups succeed and the seventh reports it.
    missingId: {
      id = R.id.id_card_person;
      LinearLayout idCardPerson = ViewBindings.findChildViewById(rootView, id);
      if (idCardPerson == null) {
        break missingId;
      }

      id = R.id.id_card_type_one;
      LinearLayout idCardTypeOne = ViewBindings.findChildViewById(rootView, id);
      if (idCardTypeOne == null) {
        break missingId;
      }

      id = R.id.id_card_type_two;
      LinearLayout idCardTypeTwo = ViewBindings.findChildViewById(rootView, id);
      if (idCardTypeTwo == null) {
        break missingId;
      }

      id = R.id.id_card_visa_jp;
      LinearLayout idCardVisaJp = ViewBindings.findChildViewById(rootView, id);
      if (idCardVisaJp == null) {
        break missingId;
      }

      id = R.id.id_card_visa_us;
      LinearLayout idCardVisaUs = ViewBindings.findChildViewById(rootView, id);
      if (idCardVisaUs == null) {
        break missingId;
      }

      id = R.id.id_card_visa_world;
      LinearLayout idCardVisaWorld = ViewBindings.findChildViewById(rootView, id);
      if (idCardVisaWorld == null) {
        break missingId;
      }

      id = R.id.tv_person_count;
      TextView personCount = ViewBindings.findChildViewById(rootView, id);
      if (personCount == null) {
        break missingId;
      }

      // Construction happens only after all seven lookups succeed. The root is cast to
      // LinearLayout, which throws if the layout's top element is another type.
      return new ActivityIdPhotoPrintBinding((LinearLayout) rootView, idCardPerson, idCardTypeOne,
          idCardTypeTwo, idCardVisaJp, idCardVisaUs, idCardVisaWorld, personCount);
    }
    // The id left from the failed step is converted to its resource name for the exception text. A
    // NullPointerException is thrown instead of returning a binding with a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
