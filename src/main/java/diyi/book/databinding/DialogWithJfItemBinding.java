/*
 * Binds the dialog_with_jf_item layout, whose LinearLayout root holds three TextViews. inflate
 * creates the tree and can add it to a given parent. bind finds each TextView by id before
 * building the instance, so an instance always has all three set.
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

public final class DialogWithJfItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView jfScoreName;

  @NonNull
  public final TextView jfScoreNum;

  @NonNull
  public final TextView tvScoreWord;

  private DialogWithJfItemBinding(@NonNull LinearLayout rootView, @NonNull TextView jfScoreName,
      @NonNull TextView jfScoreNum, @NonNull TextView tvScoreWord) {
    this.rootView = rootView;
    this.jfScoreName = jfScoreName;
    this.jfScoreNum = jfScoreNum;
    this.tvScoreWord = tvScoreWord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWithJfItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWithJfItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_with_jf_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWithJfItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // A null from findViewById breaks out of this block with id still naming the lookup that
    // failed. For example, if jf_score_num is missing, id is left at R.id.jf_score_num and
    // tv_score_word is never searched.
    missingId: {
      id = R.id.jf_score_name;
      TextView jfScoreName = (TextView) rootView.findViewById(id);
      if (jfScoreName == null) {
        break missingId;
      }

      id = R.id.jf_score_num;
      TextView jfScoreNum = (TextView) rootView.findViewById(id);
      if (jfScoreNum == null) {
        break missingId;
      }

      id = R.id.tv_score_word;
      TextView tvScoreWord = (TextView) rootView.findViewById(id);
      if (tvScoreWord == null) {
        break missingId;
      }

      return new DialogWithJfItemBinding((LinearLayout) rootView, jfScoreName, jfScoreNum,
          tvScoreWord);
    }
    // Reached only by a break. The resource name makes the NullPointerException message identify
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
